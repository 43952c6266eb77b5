/*
 * Adapts an MVPBaseActivity to the update presenter's view contract. It shows a forced or optional
 * update prompt and asks for external storage write permission when the user accepts. It then
 * shows a progress dialog while the presenter downloads, and finally asks the presenter to install
 * the APK. Toast and waiting calls are passed straight to the activity. setPresenter must run
 * before the update button is pressed, because the download path calls the presenter without a
 * null check.
 */
package com.cymevio.igas.mvp;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.utils.net.NetUtils;
import com.cymevio.igas.view.dialog.CommonProgressDialog;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.cymevio.igas.view.dialog.UpdateDialog;

import java.util.Arrays;

public class UpdateView implements UpdatePresenter.View {

    MVPBaseActivity activity;
    UpdatePresenter presenter;
    public UpdateView(MVPBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setPresenter(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showForceDialog(String [] msgs) {
        showUpdateInfoDialog(msgs, true);
    }

    @Override
    public void showNotifyDialog(String[] msgs) {
        showUpdateInfoDialog(msgs, false);
    }

    private void showUpdateInfoDialog(final String[] msgs, boolean isForce) {
        // A forced update passes false to the builder and an optional one passes true, since the
        // argument is the negation of isForce.
        UpdateDialog.Builder builder = new UpdateDialog.Builder(activity, !isForce);

        builder.setMessage(Arrays.asList(msgs));

        // Declining only reports to the presenter's update callback; if the presenter or its
        // callback is null, nothing happens.
        builder.setCancelListener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(presenter != null) {
                    UpdatePresenter.UpdateCallback callback = presenter.getUpdateCallback();
                    if(callback != null) {
                        callback.notUpdate();
                    }
                }
            }
        });
        builder.setBottom("立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only one permission is requested, so results[0] holds its outcome; on denial the
                // user is told where to enable it and the activity is finished.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MVPBaseActivity.PermissionsCallback() {
                    @Override
                    public void onRequestPermissionsResult(int... results) {
                        if (results[0] == PackageManager.PERMISSION_GRANTED) {
                            showDownloadingDialog();
                        } else {
                            DialogUtil dialogUtil = new DialogUtil();
                            dialogUtil.showToast(activity, "请在设置-权限管理中开启读写文件权限");
                            activity.finish();
                        }
                    }
                });
            }
        });

        builder.create().show();

    }

    @Override
    public void showDownloadingDialog() {
        // The dialog cannot be cancelled and counts up to 100, so in this code it closes only when
        // the download reports done or throws.
        final CommonProgressDialog commonProgressDialog = new CommonProgressDialog(activity);
        commonProgressDialog.setMessage("下载中...");
        commonProgressDialog.setIcon(R.mipmap.user_id);
        commonProgressDialog.setMax(100);
        commonProgressDialog.setCancelable(false);
        commonProgressDialog.show();

        presenter.downLoad(new NetUtils.HttpDownloadCallBack() {
            @Override
            public void onException(Exception exp) {
                exp.printStackTrace();
                commonProgressDialog.dismiss();
                activity.finish();
            }

            @Override
            public void onDownloading(long bytesRead, long contentLength, boolean isDone) {
                // The percentage is computed in float before truncation, e.g. 512 of 2048 bytes
                // gives 0.25 * 100 = 25; integer division would give 0 until the end.
                int progress = (int) (bytesRead / (float) contentLength * 100);
                commonProgressDialog.setProgress(progress);
                // Install is requested only after the dialog is dismissed on the final progress
                // report.
                if (isDone) {
                    commonProgressDialog.dismiss();
                    presenter.installAPK();
                }
            }
        });
    }

    @Override
    public void showCommonErrorToast() {
        activity.showCommonErrorToast();
    }

    @Override
    public void showNetworkErrorToast() {
        activity.showNetworkErrorToast();
    }

    @Override
    public void showToast(String message) {
        activity.showToast(message);
    }

    @Override
    public void showWaiting() {
        activity.showWaiting();
    }

    @Override
    public void dismissWaiting() {
        activity.dismissWaiting();
    }
}
