/*
 * Turns a picked-image Uri into a filesystem path. File URIs give their path directly, content
 * URIs are queried for the MediaStore DATA column, and when that yields nothing the content is
 * streamed into a temp file in the cache directory, whose path is returned. A failed copy returns
 * null.
 */
package com.telvebex.hs.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RealPathFromURI {

    /**
     * 相册返回的uri对应的文件路径：file uri取路径，content uri查MediaStore的DATA列；
     * 没有DATA列的content uri（系统选择器的document uri）把内容复制到缓存目录，返回该文件路径
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // The column index is -1 when the provider has no DATA column, and an empty cursor
            // fails moveToFirst; either way path stays null and the copy fallback runs.
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path != null ? path : copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File file = File.createTempFile("album", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (IOException e) {
            Log.e("RealPathFromURI", "copy failed: " + uri, e);
            return null;
        }
    }
}
