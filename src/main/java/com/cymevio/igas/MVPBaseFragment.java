/*
 * Base fragment that mirrors MVPBaseActivity for fragments. It caches the host activity on attach,
 * destroys registered presenters and closes the waiting dialog in onDestroy, and routes permission
 * requests to a single callback. It has no connectivity receiver, so presenters registered here
 * are never told to retry.
 */
package com.cymevio.igas;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.cymevio.igas.view.dialog.CustomProgressDialog;
import com.cymevio.igas.view.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 抽象类，所有带有presenter的Fragment的基类
 */
public abstract class MVPBaseFragment extends Fragment {
    protected List<BasePresenter> presenters;

    private CustomProgressDialog waitingDialog;
    /**
     * Set in onAttach, so toasts, dialogs and getContext see null before the fragment is attached.
     */
    private AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) super.getActivity();
    }

    /**
     * Narrows the return type to AppCompatActivity and returns the cached host rather than asking
     * the framework.
     */
    @Override
    public AppCompatActivity getContext() {
        return activity;
    }

    protected void register(BasePresenter presenter) {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        presenters.add(presenter);
    }

    @Override
    public void onDestroy() {
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                if (presenter != null) {
                    presenter.destroy();
                }
            }
        }
        dismissWaiting();
        super.onDestroy();
    }

    public interface PermissionsCallback {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);
    }

    private PermissionsCallback permissionsCallback;

    /**
     * On Android M and later, asks through the fragment with request code 1. Below M, it answers
     * at once with every entry set to PERMISSION_GRANTED; for example, two permissions give the
     * callback [0, 0] before this method returns.
     */
    public void requestPermissions(String[] permissions, PermissionsCallback permissionsCallback) {
        this.permissionsCallback = permissionsCallback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 1);
        } else {
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            permissionsCallback.onRequestPermissionsResult(permissions, grantResults);
        }
    }

    /**
     * Forwards both arrays to the last stored callback whatever the request code was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsCallback != null) {
            permissionsCallback.onRequestPermissionsResult(permissions, grantResults);
        }
    }

    public void showCommonErrorToast() {
        new DialogUtil().showToast(activity,
                MVPBaseActivity.COMMM_ERR);
    }

    public void showNetworkErrorToast() {
        new DialogUtil().showToast(activity,
                "网络连接失败，请检查您的网络");
    }

    public void showToast(String message) {
        new DialogUtil().showToast(activity, message);
    }

    /**
     * Replaces any existing dialog, so only one waiting dialog is held at a time.
     */
    public void showWaiting() {
        dismissWaiting();
        waitingDialog = CustomProgressDialog.createDialog(activity,
                new CustomProgressDialog(activity, R.style.CustomProgressDialog));
        waitingDialog.setMessage("请稍等", waitingDialog);
        waitingDialog.show();
    }

    public void dismissWaiting() {
        if (waitingDialog != null) {
            waitingDialog.cancel();
            waitingDialog = null;
        }
    }
}
