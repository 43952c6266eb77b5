/*
 * Static helpers for getting a photo from the camera or a picker and cropping it to a square.
 * Callers build a capture, system-crop or gallery intent from a CropParamsBean, then pass every
 * activity result to handleResult. handleResult uses the request code to choose the next step:
 * start the Crop library's square crop, report the params Uri as cropped, or first copy a picked
 * file over that Uri. The Crop library is always started with the params Uri as its destination,
 * so onPhotoCropped always receives that same Uri. Other helpers build a unique file Uri, test or
 * delete the output file, and decode a Uri into a Bitmap.
 */
package com.cymevio.igas.utils.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.cymevio.igas.pojo.CropParamsBean;
import com.cymevio.igas.utils.net.TokenProvider;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;

public class CropHelper {

    public static final String TAG = "CropHelper";

    //request code
    public static final int REQUEST_CROP        = 127;
    public static final int REQUEST_CAMERA      = 128;

    /**
     * Builds a file Uri directly under the external storage root. Its last segment is getMD5Value
     * of the key with the current time in milliseconds appended, so the hashed input changes from
     * one call to the next.
     */
    public static Uri buildUri(String unique) {
        String uriPath = "";
        try {
            uriPath = TokenProvider.getMD5Value(unique + System.currentTimeMillis(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri dir = Uri.fromFile(Environment.getExternalStorageDirectory());
        return dir.buildUpon().appendPath(uriPath).build();
    }
    /**
     * 处理返回结果，根据需要处理的成功和失败的情况进行处理
     *
     * @param handler  返回结果处理接口
     * @param requestCode 请求
     * @param resultCode  resultCode: RESULT_OK = -1; RESULT_CANCELED = 0;
     * @param result    返回的数据
     */
    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent result) {
        // Without a handler nothing happens. RESULT_CANCELED goes to onCropCancel, RESULT_OK is
        // dispatched by request code, and any other result code is ignored.
        if (handler == null) {
            return;
        }

        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCropCancel();
        } else if (resultCode == Activity.RESULT_OK) {
            CropParamsBean cropParams = handler.getCropParams();

            // Checked before the switch because every case below dereferences getCropParams().uri.
            if (cropParams == null) {
                handler.onCropFailed("CropHandler's params MUST NOT be null!");
                return;
            }

            switch (requestCode) {
                // The params Uri is both source and destination, so the Crop library crops the
                // file in place and overwrites it. The crop is started from the handler's
                // activity.
                case REQUEST_CAMERA:
                    Crop.of(handler.getCropParams().uri, handler.getCropParams().uri).asSquare()
                            .start(handler.getContext());
                    break;

                case REQUEST_CROP:
                    // A non-empty output file means the crop intent already wrote into the params
                    // Uri. Otherwise the returned data is treated as a picked image: it is
                    // resolved to a path, copied over the params Uri and then cropped in place.
                    if (isPhotoReallyCropped(handler.getCropParams().uri)) { // 验证是否剪裁成功
                        Log.d(TAG, "Photo cropped!");
                        handler.onPhotoCropped(handler.getCropParams().uri);
                    } else {
                        // The activity is needed to resolve the returned Uri to a file path, so a
                        // missing one fails here before any copy.
                        Activity context = handler.getContext();
                        if (context == null) {
                            handler.onCropFailed("CropHandler's context MUST NOT be null!");
                            return;
                        }

                        String luckyPath   = CropFileUtil.getSmartFilePath(context, result.getData());
                        boolean copyStatus = CropFileUtil.copyFile(luckyPath, handler.getCropParams().uri.getPath());
                        // If the copy fails there is nothing to crop, so the flow ends with a
                        // generic failure.
                        if (copyStatus) {
                            Crop.of(handler.getCropParams().uri, handler.getCropParams().uri).asSquare()
                                    .start(handler.getContext());
                        } else {
                            handler.onCropFailed("Unknown error occurred!");
                        }
                    }
                    break;

                case 6709: // Crop 库裁剪返回
                    // The crop was started with the params Uri as its destination, so that Uri is
                    // reported without a further check.
                    handler.onPhotoCropped(handler.getCropParams().uri);
                    break;

                case 9162: // Crop 库选图返回
                    // Here the picked image in the result data is the source, and the params Uri
                    // is the destination.
                    Crop.of(result.getData(), handler.getCropParams().uri).asSquare().start(handler.getContext());
                    break;
            }
        }
    }

    /**
     * 检查剪裁是否成功
     *
     * @param outputUri 生成文件的Uri
     */
    public static boolean isPhotoReallyCropped(Uri outputUri) {
        // File.length() returns 0 for a file that does not exist, so a missing output and an empty
        // output both count as not cropped.
        File croppedFile = new File(outputUri.getPath());
        return croppedFile.length() > 0;
    }

    /**
     * 清除剪裁出来的缓存
     *
     * @param outputUri 生成文件的Uri
     */
    public static boolean clearCachedCropFile(Uri outputUri) {
        // A null Uri returns false without logging. An existing file returns the result of
        // delete(), and a missing file returns false with a warning.
        if (outputUri == null) {
            return false;
        }

        boolean deleted  = false;
        File    cropFile = new File(outputUri.getPath());
        if (cropFile.exists()) {
            deleted = cropFile.delete();

            if (deleted) {
                Log.i(TAG, "Cached crop file cleared.");
            } else {
                Log.e(TAG, "Failed to clear cached crop file.");
            }
        } else {
            Log.w(TAG, "Trying to clear cached crop file but it does not exist.");
        }
        return deleted;
    }

    /**
     * 拍照
     */
    public static Intent buildCaptureIntent(Uri uri) {
        // EXTRA_OUTPUT tells the camera app to write the full-size photo to the given Uri instead
        // of returning a thumbnail.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    /**
     * 构建裁剪配置Intent
     *
     * @param params 构建参数
     * @return 返回结果Intent
     */
    public static Intent buildCropFromUriIntent(CropParamsBean params) {
        // Uses the system crop action on params.uri. Because buildCropIntent also sets params.uri
        // as EXTRA_OUTPUT, the crop writes back over its source.
        return buildCropIntent("com.android.camera.action.CROP", params);
    }

    /**
     * 构建裁剪配置Intent
     *
     * @param params 构建参数
     * @return 返回结果Intent
     */
    public static Intent buildCropFromGalleryIntent(CropParamsBean params) {
        // Same extras as the crop intent, but with the content picker action, so the user first
        // chooses an image.
        return buildCropIntent(Intent.ACTION_GET_CONTENT, params);
    }

    /**
     * 构建裁剪配置Intent
     *
     * @param  action 动作
     * @param params 构建参数
     */
    public static Intent buildCropIntent(String action, CropParamsBean params) {
        // params.uri is used both as the intent data and as EXTRA_OUTPUT. Every other extra is
        // copied from params unchanged.
        Intent intent = new Intent(action, null).setDataAndType(params.uri, params.type)
                .putExtra("crop", params.crop)
                .putExtra("scale", params.scale);
        // On any device whose Build.MODEL contains "HUAWEI", the fixed values 9998 and 9999
        // replace params.aspectX and params.aspectY. All other devices use the values from params.
        if (Build.MODEL.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", params.aspectX)          // aspectX ： 裁剪比例的宽
                    .putExtra("aspectY", params.aspectY);       // aspectY ： 裁剪比例的高
        }
        intent.putExtra("outputX", params.outputX)              // outputX ： 输出裁剪的宽
                .putExtra("outputY", params.outputY)            // outputY ： 输出裁剪的高
                .putExtra("return-data", params.returnData)
                .putExtra("outputFormat", params.outputFormat)
                .putExtra("noFaceDetection", params.noFaceDetection)
                .putExtra("scaleUpIfNeeded", params.scaleUpIfNeeded)
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri); // MediaStore.EXTRA_OUTPUT : 输出裁剪Uri
        return intent;

    }

    /**
     * 将输入的Uri界面资源读入为Bitmap
     *
     * @param context 上下文
     * @param uri       Uri 地址
     * @return Bitmap 图片资源
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        // Returns null when either argument is null or the stream cannot be opened.
        // BitmapFactory.decodeStream also yields null for data it cannot decode.
        if (context == null || uri == null) {
            return null;
        }

        try {
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
