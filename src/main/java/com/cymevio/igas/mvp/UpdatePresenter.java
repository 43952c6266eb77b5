/*
 * Checks the server for a newer app version and, from the returned state, shows a forced or
 * optional update dialog or reports through UpdateCallback that no update follows. Dagger builds
 * the presenter with its view, repository and an isShowDetail flag, then calls setupListeners to
 * link the view back. start triggers the check; downLoad fetches the package to IGas.apk at the
 * external storage root, and installAPK launches the installer only when that file's package name
 * and signatures match the installed app. apkFile is resolved lazily and shared by both.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.data.model.Update;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.utils.net.NetUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class UpdatePresenter extends BasePresenter {
    CommonRepository commonRepository;
    View view;
    File apkFile;
    /**
     * Optional; every path that ends without showing an update dialog calls notUpdate on it when
     * set.
     */
    UpdateCallback updateCallback;
    /**
     * When true, states that would stay silent still reach the user: NotNotify shows the notify
     * dialog and Lastest shows a toast.
     */
    boolean isShowDetail;

    public interface UpdateCallback {
        void notUpdate();//无更新callback
    }


    public interface View extends BaseView<UpdatePresenter> {
        void showForceDialog(String[] updateDesc);//强制更新显示

        void showNotifyDialog(String[] updateDesc);//提示更新显示

        void showDownloadingDialog();//如果需要显示下载弹框，在此显示
    }


    @Inject
    public UpdatePresenter(View view, CommonRepository commonRepository, boolean isShowDetail) {
        this.view = view;
        this.commonRepository = commonRepository;
        this.isShowDetail = isShowDetail;
    }


    @Override
    public void start() {
        checkVersion();
    }

    @Inject
    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    private void checkVersion() {
        commonRepository.getVersion(new RemoteCallback<BasicResponse<Update>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<Update>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                if (updateCallback != null)
                    updateCallback.notUpdate();
            }

            @Override
            public void onResponse(Call<BasicResponse<Update>> call, Response<BasicResponse<Update>> response) {
                view.dismissWaiting();
                BasicResponse<Update> basicResponse = response.body();
                // Both the server-level flag and the HTTP status must signal success; otherwise
                // the body's message is shown and notUpdate fires.
                if (basicResponse.isSuccess() && response.isSuccessful()) {
                    Update update = basicResponse.getResult();
                    switch (update.getState()) {
                        case ForceUpdate:
                            view.showForceDialog(update.getRemarks());
                            break;
                        case Notify:
                            view.showNotifyDialog(update.getRemarks());
                            break;
                        // A non-urgent update stays silent unless isShowDetail is set, in which
                        // case it is shown like Notify.
                        case NotNotify:
                            if (isShowDetail)
                                view.showNotifyDialog(update.getRemarks());
                            else if (updateCallback != null)
                                updateCallback.notUpdate();
                            break;
                        case Lastest:
                            // No break here: Lastest falls into default, so notUpdate is still
                            // called after the optional toast.
                            if (isShowDetail)
                                view.showToast(" 已是最新版本");
                        default:
                            if (updateCallback != null)
                                updateCallback.notUpdate();
                            break;
                    }
                } else {
                    view.showToast(basicResponse.getMessage());
                    if (updateCallback != null)
                        updateCallback.notUpdate();
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<Update>> call, Throwable t) {
                t.printStackTrace();
                view.dismissWaiting();
                view.showCommonErrorToast();
                if (updateCallback != null)
                    updateCallback.notUpdate();
            }
        }).addToPool(getRetrofitCallPool());
    }


    public void downLoad(NetUtils.HttpDownloadCallBack callback) {
        getAPKFile();
        // The base address comes from the igas.server system property, with a built-in default;
        // the appended path is fixed.
        NetUtils.download(System.getProperty("igas.server", "http://download-app.vendor.example/") + "appdownload/IGas.apk", apkFile, callback);
    }

    public boolean installAPK() {
        getAPKFile();
        // Returns false without starting anything when the file is missing or signed differently
        // from the installed app.
        if (!apkFile.exists())
            return false;
        if (!isSignedLikeInstalledApp(apkFile))
            return false;
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Points the installer at the external storage copy through a file URI; NEW_TASK is needed
        // because the activity is started from the application context.
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IGasApplication.getInstance().startActivity(intent);
        return true;
    }

    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = IGasApplication.getInstance().getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed or carries no signatures is rejected at once.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0)
            return false;
        try {
            PackageInfo installed = pm.getPackageInfo(IGasApplication.getInstance().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element in order, so the
            // package name and every signature must match.
            return installed.packageName.equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void getAPKFile() {
        // Resolves once and only while external storage is mounted; an unmounted card leaves
        // apkFile null and a later call tries again.
        if (apkFile == null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdPath = Environment.getExternalStorageDirectory() + "/";
            apkFile = new File(sdPath + "IGas.apk");
        }
    }

    public UpdateCallback getUpdateCallback() {
        return updateCallback;
    }

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }
}
