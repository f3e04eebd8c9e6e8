/*
 * Decodes an image stream into a bitmap shrunk by a power-of-two sample size toward a target width
 * and height. zoom reads the whole stream into bytes with readAll, decodes once for the bounds
 * only, gets the sample size from calculateInSampleSize, then decodes the same bytes again for the
 * pixels.
 */
package com.example.adjust.Http.Neinternet.Uitools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapZoom {

    public Bitmap zoom(int req,int height,InputStream inputStream){
        //第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A stream can't be read twice, so both decodes use these buffered bytes; a read error
        // returns null.
        byte[] data = readAll(inputStream);
        if (data == null) {
            return null;
        }
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // 调用上面定义的方法计算inSampleSize值
        int inSampleSize = calculateInSampleSize(options, req, height);
        //使用获取到的inSampleSize值再次解析图片
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inSampleSize = inSampleSize;
        // This can still be null if the bytes are not an image that can be decoded.
        Bitmap wBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        return wBitmap;
    }

    private static byte[] readAll(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            // The loop reads to end of stream and does not close it, so the caller keeps
            // ownership.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 1000x800 image with a 300x300 target tries 2 (500x400, both still above),
        // then 4 (250x200), and stops at 4; doubling goes on only while both sides exceed the
        // target.
        if (height > reqHeight || width > reqWidth) {
            // 每次翻倍，直到宽或高不再大于目标值
            do {
                inSampleSize *= 2;
            } while (height / inSampleSize > reqHeight && width / inSampleSize > reqWidth);
        }
        return inSampleSize;
    }
}
