package com.cymevio.igas.utils.crop;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪用的文件操作：由选图返回的 Uri 找到文件路径，把文件复制到裁剪输出位置
 */
public class CropFileUtil {

    private static final String TAG = "CropFileUtil";

    /**
     * 由 Uri 得到本地文件路径：file:// 直接取路径；content:// 查媒体库的 _data 列
     * （4.4 起的文档 Uri 先换成对应的媒体库或外部存储位置）。找不到返回 null。
     */
    public static String getSmartFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris are checked before the generic content branch, since they also use the
        // content scheme but their id needs translating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // For "primary:DCIM/a.jpg" this gives ["primary", "DCIM/a.jpg"]; a bare "primary:"
            // splits to one element because trailing empty strings are dropped.
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    // Only the primary volume is mapped; other volume ids fall through to null.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // For "image:42" this queries the image table with _id=42.
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // An empty result, or a provider without the _data column (index -1), returns null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "query " + uri + " failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 把 srcPath 复制到 dstPath（覆盖，必要时建目录）；源为空或不存在、或读写出错时返回 false
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        if (srcPath == null || dstPath == null) {
            return false;
        }
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dst = new File(dstPath);
        // FileOutputStream truncates on open, so copying a file onto itself would empty it before
        // it is read; the same path therefore counts as already copied.
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
            return true;
        }
        File parent = dst.getParentFile();
        // Failing to create a missing parent directory stops the copy; an existing parent is used
        // as it is.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // An existing target is overwritten from its start.
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copy " + srcPath + " -> " + dstPath + " failed", e);
            return false;
        } finally {
            // Both streams are closed on every path, including after an IOException, and errors
            // from close are dropped.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // 已无法处理
            }
        }
    }
}
