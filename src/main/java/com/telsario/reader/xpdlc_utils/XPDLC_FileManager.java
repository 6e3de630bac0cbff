/*
 * Maps image URLs and chapters to files under one storage root, and reads or writes whole files as
 * byte arrays. getRoot picks the app's external files folder, or the internal one when that is
 * unavailable. getDir creates named subfolders on demand, and fileName turns a URL into a stable
 * name. createFile and getBytesByFile are the write and read halves; each closes its stream
 * through close and reports failure as false or null rather than throwing.
 */
package com.telsario.reader.xpdlc_utils;

import android.content.Context;
import android.text.TextUtils;

import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_model.XPDLC_BaseComicImage;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local files under the app's files folder (external when available): start-page images,
 * comic pages and picked/cropped images. Downloaded files are named by the MD5 of their URL.
 */
public class XPDLC_FileManager {

    private static File getRoot() {
        Context context = XPDLC_BWNApplication.applicationContext;
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback to internal storage.
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    private static File getDir(String name) {
        File dir = new File(getRoot(), name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * The MD5 of the full URL, query included, keeps names unique. An extension of up to five
     * characters after the last slash is added only after the query is removed. For example,
     * .../cover.jpg?w=300 gets ".jpg", while a URL whose only dot is in the host gets none.
     */
    private static String fileName(String url) {
        String name = XPDLC_UserUtils.MD5(url);
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/') && path.length() - dot <= 6) {
            name += path.substring(dot);
        }
        return name;
    }

    /**
     * Local copy of a start-page image.
     */
    public static File getLocalPathFile(String url) {
        return new File(getDir("splash"), fileName(url));
    }

    /**
     * Local copy of a comic page; null when the page has no image URL.
     */
    public static File getLocalComicImageFile(XPDLC_BaseComicImage data) {
        if (data == null || TextUtils.isEmpty(data.image)) return null;
        return new File(getDir("comic"), fileName(data.image));
    }

    /**
     * Folder for photos and crops, ending with a separator.
     */
    public static String getImgs() {
        return getDir("imgs").getAbsolutePath() + File.separator;
    }

    public static boolean isExistLocalBookTxtPath(XPDLC_BookChapter chapter) {
        // True only for a chapter whose stored path is non-empty and points to an existing file.
        return chapter != null && !TextUtils.isEmpty(chapter.getChapter_path()) && new File(chapter.getChapter_path()).exists();
    }

    /**
     * Writes the bytes to the file, replacing it; false when nothing could be written.
     */
    public static boolean createFile(File file, byte[] bytes) {
        if (file == null || bytes == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (Exception e) {
            // Removes a partly written file so later reads do not see truncated data.
            file.delete();
            return false;
        } finally {
            close(out);
        }
    }

    public static byte[] getBytesByFile(File file) {
        if (file == null || !file.exists()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Sized from the file length, at least 32 bytes, so most files fit without regrowing;
            // bytes are then copied in 8KB chunks until the end of the stream.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 32));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static byte[] readFile(String path) {
        return path == null ? null : getBytesByFile(new File(path));
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
