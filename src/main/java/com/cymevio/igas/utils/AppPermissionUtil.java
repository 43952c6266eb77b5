package com.cymevio.igas.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：getPermission 发起请求，结果经 Activity.onRequestPermissionsResult 回来后交给 doNext 分发。
 * 调用方在 getPermission 之后才设置回调，所以结果总是异步送达（已全部授予时也是 post 到主线程）。
 */
public class AppPermissionUtil {

    public interface PermissionCallback {
        void onGetPermissionSuccess();

        void onGetPermissionFailed();
    }

    /**
     * 请求 permissions 中的运行时（dangerous）权限；普通权限与系统/签名级权限不能在运行时申请，跳过。
     * 没有需要申请的（都已授予，或都不是运行时权限）时，以“全部授予”回调 onRequestPermissionsResult。
     */
    public static void getPermission(final Activity activity, final String[] permissions, final int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (isRuntimePermission(activity, permission)
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                int[] granted = new int[permissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(requestCode, permissions, granted);
            }
        });
    }

    /**
     * 仅当 requestCode 是 expectedCode 时处理：全部授予回调 onGetPermissionSuccess，否则 onGetPermissionFailed
     * （请求被打断时 grantResults 为空，也算失败）。callback 为 null 时不处理。
     */
    public static void doNext(int expectedCode, int requestCode, int[] grantResults, PermissionCallback callback) {
        if (expectedCode != requestCode || callback == null) {
            return;
        }
        boolean allGranted = grantResults != null && grantResults.length > 0;
        if (allGranted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            callback.onGetPermissionSuccess();
        } else {
            callback.onGetPermissionFailed();
        }
    }

    /**
     * 是否是需要运行时申请的 dangerous 权限；查不到定义的权限按需要申请处理
     */
    private static boolean isRuntimePermission(Activity activity, String permission) {
        try {
            PermissionInfo info = activity.getPackageManager().getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
