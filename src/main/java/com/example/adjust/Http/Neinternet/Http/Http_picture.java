/*
 * Fetches images from URL streams and decodes them into Bitmaps. Images can be decoded at full
 * size, downsampled toward a target size, or fetched in bulk for a list of URLs. Each call blocks,
 * reports through PictureBack or PictureBackList, and the single-image methods also return the
 * bitmap. zoom decodes the stream twice: first for the image bounds, then again from the same
 * point with the chosen inSampleSize.
 */
package com.example.adjust.Http.Neinternet.Http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Http_picture {
    public boolean isDestroy  = true;
    public Http_picture(){

    }
    /**
     * i and h are passed on as the requested width and height; zoom returns null instead of
     * throwing when decoding fails, so Success can receive null.
     */
    public Bitmap getPicture(int i, int h, String url, PictureBack back){
        Bitmap bitmap = null;
        try {
            URL URL=new URL(url);
            InputStream in = URL.openStream();
            bitmap = zoom(i,h,in);
            // Success runs before the stream is closed; an exception from close afterwards would
            // also call Failed.
            back.Success(bitmap);
            in.close();
            isDestroy = false;
            return bitmap;
        }catch (Exception e) {
            e.printStackTrace();
            back.Failed(e.getMessage());
            return null;
        }
    }

    public Bitmap getPicture( String url, PictureBack back){
        Bitmap bitmap = null;
        try {
            URL URL=new URL(url);
            InputStream in = URL.openStream();
            // decodeStream returns null for data it cannot decode, and that null still goes to
            // Success.
            bitmap = BitmapFactory.decodeStream(in);
            back.Success(bitmap);
            in.close();
            isDestroy = false;
            return bitmap;
        }catch (Exception e) {
            e.printStackTrace();
            Log.e("不缩放 获取图片",url);
            back.Failed(e.getMessage());
            return null;
        }
    }

    /**
     * Handles the URLs in order: success and bitmap stay index-aligned, a failed URL is added to
     * fail without stopping the loop, and the callback fires exactly once, even for an empty list.
     */
    public void getPictureList(List<String> list, PictureBackList back){
        List<String> success = new ArrayList<>();
        List<Bitmap> bitmap = new ArrayList<>();
        List<String> fail = new ArrayList<>();
        for(String url : list) {
            try {
                URL URL = new URL(url);
                InputStream in = URL.openStream();
                Bitmap bitmap1 = BitmapFactory.decodeStream(in);
                success.add(url);
                bitmap.add(bitmap1);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                fail.add(url);
            }
        }
        isDestroy = false;
        back.Success(success,bitmap,fail);
    }

    public Bitmap zoom(int i,int h,InputStream inputStream){
        Bitmap bitmap;
        try {
            BufferedInputStream in=new BufferedInputStream(inputStream);
            // The bounds pass may read up to 1 MiB before reset; if the header needs more than
            // that, reset throws and zoom returns null.
            in.mark(1024*1024);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds =  true;
            BitmapFactory.decodeStream(in, null, options);
            in.reset();
            int scale = calculateInSampleSize(options, i, h);
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds =  false;
            options1.inSampleSize = scale;
            bitmap = BitmapFactory.decodeStream(in, null, options1);
            // Closes both the wrapper and the caller's stream, but only when both decodes succeed.
            in.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns a power of two, stopping as soon as either dimension fits. For 4000x3000 with
     * 1000x1000: 2 gives 2000x1500, 4 gives 1000x750, so 4. If only one side is too large, the
     * result is still 2: 1200x500 becomes 600x250.
     */
    private  int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = 2;
            while ((height / inSampleSize) > reqHeight &&
                    (width / inSampleSize > reqWidth )) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public void destroy(){
    }

    public interface PictureBack{
        void Success(Bitmap bitmap);
        void Failed(String msg);
    }

    public interface PictureBackList{
        void Success(List<String> urlList, List<Bitmap> list, List<String> failList);
    }

}
