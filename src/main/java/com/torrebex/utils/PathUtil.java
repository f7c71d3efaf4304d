package com.torrebex.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Turns a picked image's Uri into a file path that can be decoded.
 */
public class PathUtil {

    /**
     * A file Uri gives its path; a content Uri gives its media path when that file is readable,
     * else a copy of its content in the cache folder. Any other Uri has no path.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) throw new URISyntaxException("null", "No image was picked");
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (!"content".equalsIgnoreCase(uri.getScheme()))
            throw new URISyntaxException(uri.toString(), "No file path for this Uri");

        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) return path;
            }
        } catch (Exception e) {
            // No media path for this provider: fall back to a copy.
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new URISyntaxException(uri.toString(), "Unreadable Uri");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        } catch (IOException e) {
            throw new URISyntaxException(uri.toString(), "Unreadable Uri: " + e.getMessage());
        }
        return copy.getAbsolutePath();
    }
}
