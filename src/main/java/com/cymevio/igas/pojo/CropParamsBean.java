/*
 * Default settings for a photo crop request. The constructor fills every field, and the fields are
 * public and mutable, so a caller can adjust them after construction.
 */
package com.cymevio.igas.pojo;

import android.graphics.Bitmap;
import android.net.Uri;

import com.cymevio.igas.utils.crop.CropHelper;

/**
 * 拍照/裁剪参数，字段由 CropHelper 直接读取
 */
public class CropParamsBean {

    public static final String CROP_TYPE = "image/*";
    /**
     * Resolves to the enum constant's name, JPEG.
     */
    public static final String OUTPUT_FORMAT = Bitmap.CompressFormat.JPEG.toString();

    public static final int DEFAULT_ASPECT = 1;
    public static final int DEFAULT_OUTPUT = 300;

    /** 拍照与裁剪输出文件 */
    public Uri uri;

    public String type;
    public String outputFormat;
    public String crop;

    public boolean scale;
    public boolean returnData;
    public boolean noFaceDetection;
    public boolean scaleUpIfNeeded;

    public int aspectX;
    public int aspectY;

    public int outputX;
    public int outputY;

    /**
     * @param unique 用于生成输出文件名的键（如用户 id）
     */
    public CropParamsBean(String unique) {
        uri = CropHelper.buildUri(unique);
        type = CROP_TYPE;
        outputFormat = OUTPUT_FORMAT;
        crop = "true";
        scale = true;
        returnData = false;
        noFaceDetection = true;
        scaleUpIfNeeded = true;
        // An aspect of 1:1 with outputX and outputY both set to 300 describes a square output of
        // 300 by 300.
        aspectX = DEFAULT_ASPECT;
        aspectY = DEFAULT_ASPECT;
        outputX = DEFAULT_OUTPUT;
        outputY = DEFAULT_OUTPUT;
    }
}
