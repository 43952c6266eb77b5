package com.cymevio.igas.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.pojo.CropParamsBean;
import com.cymevio.igas.utils.crop.CropHandler;
import com.cymevio.igas.utils.crop.CropHelper;
import com.soundcloud.android.crop.Crop;

/**
 * 带拍照/选图裁剪的基类：相机、相册和裁剪页的返回结果交给 CropHelper 处理，
 * 结果再回调到子类覆盖的 CropHandler 方法。
 * 子类的布局都带标题栏（topMenuLeftRL），并用 setTitle(String) 设置标题。
 */
public abstract class BasePhotoCropActivity extends TitleMVPBaseActivity implements CropHandler {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so parent handlers still receive every result, not only the crop ones.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the capture, crop and pick requests belong to the crop flow; other results
        // (pay channel, red envelope ...) are left to the subclass.
        switch (requestCode) {
            case CropHelper.REQUEST_CAMERA:
            case CropHelper.REQUEST_CROP:
            // All four codes must stay distinct: duplicate case labels would not compile.
            case Crop.REQUEST_CROP:
            case Crop.REQUEST_PICK:
                CropHelper.handleResult(this, requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * 子类不拍照时返回 null，CropHelper 随即回调 onCropFailed。
     */
    @Override
    public CropParamsBean getCropParams() {
        return null;
    }

    /**
     * Empty defaults, so a subclass overrides only the callbacks it uses.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
    }

    @Override
    public void onCropCancel() {
    }

    @Override
    public void onCropFailed(String message) {
    }
}
