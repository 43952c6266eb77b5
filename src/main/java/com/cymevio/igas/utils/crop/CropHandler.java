/*
 * Callback contract for the crop flow: CropHelper takes the activity and crop parameters from it
 * and reports a cropped, cancelled or failed result back to it.
 */
package com.cymevio.igas.utils.crop;

import android.app.Activity;
import android.net.Uri;

import com.cymevio.igas.pojo.CropParamsBean;

public interface CropHandler {

    public void onPhotoCropped(Uri uri);

    public void onCropCancel();

    public void onCropFailed(String message);

    public Activity getContext();

    public CropParamsBean getCropParams();
}
