package net.gallevio.lw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Making, turning, scaling, merging and saving bitmaps.
 */
public class BitmapUtil {

    public static Bitmap createBitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * The source with rounded corners and a border of strokeWidth in strokeColor; with strokeOnly just the border.
     */
    public static Bitmap createCornerBitmap(Bitmap source, int rx, int ry, boolean strokeOnly, int strokeWidth, int strokeColor) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        float half = strokeWidth / 2f;
        RectF rect = new RectF(half, half, source.getWidth() - half, source.getHeight() - half);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (!strokeOnly) {
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, rx, ry, paint);
            paint.setShader(null);
        }
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, rx, ry, paint);
        }
        return out;
    }

    /**
     * A circle cut from the middle of the source, shrunk by scale, with an optional border.
     */
    public static Bitmap createCircleBitmap(Bitmap source, int scale, boolean border, int borderWidth, int borderColor) {
        int size = Math.min(source.getWidth(), source.getHeight()) / Math.max(1, scale);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        float factor = (float) size / Math.min(source.getWidth(), source.getHeight());
        matrix.setScale(factor, factor);
        matrix.postTranslate((size - source.getWidth() * factor) / 2f, (size - source.getHeight() * factor) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        if (border && borderWidth > 0) {
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(borderWidth);
            stroke.setColor(borderColor);
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, stroke);
        }
        return out;
    }

    public static Bitmap fromText(float textSize, String text, int width, int height) {
        return fromText(textSize, text, width, height, Color.GRAY);
    }

    /**
     * The text in white bold, centred on a background colour, e.g. an avatar's initials.
     */
    public static Bitmap fromText(float textSize, String text, int width, int height, int bgColor) {
        Bitmap bitmap = createBitmap(width, height, bgColor);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, width / 2f, height / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
        return bitmap;
    }

    public static Bitmap getBitmapPath(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * The colour at fraction (0..1) of the way from startColor to endColor, each ARGB channel mixed on its own.
     */
    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        return Color.argb(
                mix(fraction, Color.alpha(startColor), Color.alpha(endColor)),
                mix(fraction, Color.red(startColor), Color.red(endColor)),
                mix(fraction, Color.green(startColor), Color.green(endColor)),
                mix(fraction, Color.blue(startColor), Color.blue(endColor)));
    }

    private static int mix(float fraction, int start, int end) {
        return Math.round(start + (end - start) * fraction);
    }

    /**
     * 90, 180 or 270 for a turned picture, otherwise the EXIF orientation code itself (0 unknown, 1 normal,
     * 2 mirrored, 4 upside-down mirrored, 5 transposed ...).
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return orientation;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Mirrors left to right.
     */
    public static Bitmap scaleX(Bitmap bitmap) {
        return flip(bitmap, -1, 1);
    }

    private static Bitmap flip(Bitmap bitmap, float sx, float sy) {
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleWithWH(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales to fit inside width × height, keeping the proportions.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        float factor = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return scaleWithWH(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)), Math.max(1, Math.round(bitmap.getHeight() * factor)));
    }

    /**
     * The overlay drawn over the background, stretched to the background's size.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap overlay) {
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null) {
            new Canvas(out).drawBitmap(overlay, null, new Rect(0, 0, out.getWidth(), out.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return out;
    }

    /**
     * What a laid-out view shows, as a bitmap of its size.
     */
    public static Bitmap togetherBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean saveFile(String path, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves into the cache folder; the file doesn't exist when saving failed.
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
        if (bitmap != null) {
            saveFile(file.getPath(), bitmap);
        }
        return file;
    }

    /**
     * Scales to width × height (where both are set) and saves as a JPEG of at most maxSizeKb, lowering the quality
     * as far as needed.
     */
    public static boolean scaleAndCompressAndSave(Bitmap bitmap, int maxSizeKb, String path, int width, int height) {
        if (bitmap == null) {
            return false;
        }
        Bitmap scaled = width > 0 && height > 0 ? scaleWithWH(bitmap, width, height) : bitmap;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decodes the file, turns it (only a multiple of 90 is a turn: the other values are EXIF codes), flips it
     * ("x" left to right, "y" top to bottom, null not), draws the photo frame over it, then scales, compresses and
     * saves it as {@link #scaleAndCompressAndSave} does.
     */
    public static boolean rotateAndScaleAndCompressAndSave(File source, int rotate, String flip, int maxSizeKb, String path,
                                                          Bitmap photoFrame, int width, int height) {
        Bitmap bitmap = getBitmapPath(source.getPath());
        if (bitmap == null) {
            return false;
        }
        if (rotate != 0 && rotate % 90 == 0) {
            bitmap = rotate(bitmap, rotate);
        }
        if ("x".equals(flip)) {
            bitmap = scaleX(bitmap);
        } else if ("y".equals(flip)) {
            bitmap = flip(bitmap, 1, -1);
        }
        if (photoFrame != null) {
            bitmap = combineBitmap(bitmap, photoFrame);
        }
        return scaleAndCompressAndSave(bitmap, maxSizeKb, path, width, height);
    }
}
