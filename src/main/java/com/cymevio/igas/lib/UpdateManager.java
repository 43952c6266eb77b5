/*
 * Runs an in-app update: a notice dialog, then an optional APK download shown in a progress
 * dialog, a package and signature check of the file, the system installer and a relaunch of the
 * app. checkUpdate stores the App and opens the notice; each button sends one Message to the
 * caller's Handler with obj set to "error" or "success". The Message, progress dialog, save path
 * and App live in fields that the callbacks share, so checkUpdate must run before the download
 * path, whose last step calls exitApp on the stored App.
 */
package com.cymevio.igas.lib;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cymevio.igas.App;
import com.cymevio.igas.R;
import com.cymevio.igas.utils.net.NetUtils;
import com.cymevio.igas.utils.view.DialogUtil;
import com.cymevio.igas.view.dialog.CommonProgressDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class UpdateManager {

    private Context mContext;
    private boolean cancelUpdate = false;
    private static final int DOWNLOAD_FINISH = 2;
    private String mSavePath;
    private CommonProgressDialog progress1;
    private App Application;
    /**
     * Static, so every instance shares it; each notice replaces it, and the button listeners read
     * it only when clicked, so they send whichever Message the latest notice created.
     */
    public static Message msg;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the installed version name, or null if it cannot be read.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }

    /**
     * isupdate marks a forced update: declining then finishes the activity, and its inverse is the
     * last argument given to the dialog; isGetPermission decides whether confirming downloads or
     * only shows a toast.
     */
    public void checkUpdate(Activity context, App myApplication, boolean isupdate, Handler myHandler, int what, boolean isGetPermission, List message) {
        Application = myApplication;
        showNoticeDialog(context, isGetPermission, isupdate, myHandler, what, message);
    }

    private boolean isUpdate() {
        return false;
    }

    private static final int DOWNLOAD = 1;

    /**
     * Shows the update notice; the result ("error" / "success") is sent to the handler.
     */
    private void showNoticeDialog(final Activity activity, final boolean isGetPermission, final boolean isupdate, final Handler myHandler, int what, List message) {
        msg = myHandler.obtainMessage();
        msg.what = what;
        msg.obj = "error";
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDownloadDialog(activity,message, "\u7acb\u5373\u66f4\u65b0", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog(activity, isGetPermission);
                // Confirming reports "error" too; only declining a non-forced update reports
                // "success".
                msg.obj = "error";
                myHandler.sendMessage(msg);
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Forced update: declining closes the activity, and the handler still receives the
                // message.
                if (isupdate) {
                    msg.obj = "error";
                    dialog.dismiss();
                    activity.finish();
                } else {
                    msg.obj = "success";
                    dialog.dismiss();
                }
                myHandler.sendMessage(msg);
            }
        }, !isupdate);
    }

    private int progress;

    private void showDownloadDialog(Activity context, boolean isGetPermission) {
        if (isGetPermission) {
            progress1 = new CommonProgressDialog(mContext);
            progress1.setMessage("\u4e0b\u8f7d\u4e2d...");
            progress1.setIcon(R.mipmap.user_id);
            progress1.setProgressStyle(1);
            progress1.setMax(100);
            progress1.setCancelable(false);
            progress1.show();
            downloadApk();
        } else {
            DialogUtil dialogUtil = new DialogUtil();
            dialogUtil.showToast(context, "\u8bf7\u73b0\u5728");
        }
    }


    /**
     * Downloads the APK to external storage, updating the progress dialog.
     */
    private void downloadApk() {
        // Downloads only when external storage is mounted; the file goes to the storage root.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mSavePath = Environment.getExternalStorageDirectory() + "/";
            String   url  ="http://download-app.example/appdownload/IGas.apk";
            // installApk rebuilds this same path from mSavePath and the file name, so both must
            // stay in step.
            File apkFile = new File(mSavePath + "IGas.apk");
            NetUtils.download(url, apkFile, new NetUtils.HttpDownloadCallBack() {
                @Override
                public void onDownloading(long bytes, long totalBytes, boolean isDone) {
                    // Float division keeps the fraction, e.g. 512 of 2048 bytes gives 0.25 * 100 =
                    // 25; a totalBytes of 0 gives Infinity or NaN, which the int cast turns into
                    // Integer.MAX_VALUE or 0.
                    progress = (int) ((bytes / (float) (totalBytes) * 100));
                    progress1.setProgress(progress);
                    // The dialog is closed and installation starts only on the call that reports
                    // the download done.
                    if (isDone) {
                        progress1.dismiss();
                        installApk();
                    }
                }

                @Override
                public void onException(Exception e) {
                    // A failed download closes the dialog; nothing is installed and no further
                    // message is sent.
                    progress1.dismiss();
                }
            });
        }
    }


    /**
     * Opens the installer for the downloaded APK and restarts the app.
     */
    private void installApk() {
        File apkfile = new File(mSavePath, "IGas.apk");
        // A missing file ends the install with no message.
        if (!apkfile.exists()) {
            return;
        }
        // A file for another package or with other signatures is deleted instead of installed.
        if (!isSignedLikeInstalledApp(apkfile)) {
            apkfile.delete();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);
        // The welcome screen is started as a new task after exitApp runs, so the app comes back at
        // its welcome screen.
        Intent intent1 = new Intent();
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setClassName("com.cymevio.igas",
                "com.cymevio.igas.mvp.WelcomeActivity");
        Application.exitApp();
        mContext.startActivity(intent1);
    }

    /**
     * Checks that the APK is this app's package and carries the same signing certificates.
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Missing archive info, no archive signatures or another package name all fail before any
        // comparison.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order is ignored but both must hold the same certificates, e.g.
            // installed {A, B} matches archive {B, A} but not {A}.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

}
