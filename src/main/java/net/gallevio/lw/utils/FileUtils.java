/*
 * Whole-stream reads and copies all go through copy's 8 KB loop, and text is always UTF-8.
 * writeFile, copyFile and uri2File print failures and carry on; read and upZipJustFile throw
 * IOException to the caller. The size, extension and MIME lookups are plain path arithmetic plus
 * the platform's MimeTypeMap.
 */
package net.gallevio.lw.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reading, writing, copying and unpacking files.
 */
public class FileUtils {

    public static String read(String path) throws IOException {
        // The whole file is held in memory, so it suits small text files.
        try (InputStream in = new FileInputStream(path)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    public static void writeFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // An existing folder is fine, and an existing file of that name is overwritten.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyFile(String src, String dst) {
        // The destination is truncated on open, so a failed copy can leave it partial.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The extension of the path in lower case, e.g. "jpg", or "" when it has none.
     */
    public static String getFileType(String path) {
        String name = new File(path).getName();
        // Only the last path part is searched, so "a.b/c" gives "". "x.tar.GZ" gives "gz",
        // ".nomedia" gives "nomedia" and "name." gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String findMimeType(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(path));
        return type == null ? "*/*" : type;
    }

    /**
     * The bytes of all files under a folder.
     */
    public static long getFolderSize(File dir) {
        // A missing or null path counts as 0, and a plain file counts as its own length.
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles is null for an unreadable folder, which then adds nothing.
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    /**
     * Unpacks the files of a zip straight into destDir: folder entries are skipped and each file keeps only its name.
     */
    public static void upZipJustFile(File zip, String destDir) throws IOException {
        new File(destDir).mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // "a/b/c.png" lands as "c.png", so equal names from different folders overwrite
                // each other.
                String name = new File(entry.getName()).getName();
                if (entry.isDirectory() || name.isEmpty() || name.startsWith(".")) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(destDir, name))) {
                    // copy stops at the end of the current entry; getNextEntry then moves on.
                    copy(in, out);
                }
            }
        }
    }

    /**
     * The file behind a file:// Uri or a media content:// Uri.
     */
    public static File uri2File(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // The DATA column holds the file path. The cursor is closed by try-with-resources, and
            // any failure returns null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return new File(cursor.getString(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return new File(uri.getPath());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
