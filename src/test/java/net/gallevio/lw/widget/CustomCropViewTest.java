package net.gallevio.lw.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop view loads a 400x200 picture (left half red, right half blue) into a 300x300 square
 * crop area and cuts out what the square shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomCropViewTest {

    private CustomCropImageView image;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 200, 200);
        canvas.drawColor(Color.RED);
        File file = new File(context.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CustomCropView cropView = new CustomCropView(context);
        image = cropView.getCropImageView();
        image.setTargetAspectRatio(1f);
        image.setImageUri(Uri.fromFile(file));
        cropView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        cropView.layout(0, 0, 300, 300);
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void cropsTheSquareAtThePictureResolution() {
        Bitmap crop = image.cropImage();

        // The picture is scaled by 1.5 to cover the square, so the square holds 200x200 of it,
        // from x 100 to 300: red, then blue.
        assertEquals(200, crop.getWidth());
        assertEquals(200, crop.getHeight());
        assertEquals(Color.RED, crop.getPixel(50, 100));
        assertEquals(Color.BLUE, crop.getPixel(150, 100));
    }

    @Test
    public void keepsToTheMaximumResultSize() {
        image.setMaxResultImageSizeX(100);
        image.setMaxResultImageSizeY(100);

        Bitmap crop = image.cropImage();

        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
    }

    @Test
    public void picturePulledOffTheSquareComesBackToItsEdge() {
        image.postTranslate(1000, 0);
        image.setImageToWrapCropBounds();

        Bitmap crop = image.cropImage();

        // The picture's left edge now lines up with the square's: x 0 to 200, all red.
        assertEquals(200, crop.getWidth());
        assertEquals(Color.RED, crop.getPixel(5, 100));
        assertEquals(Color.RED, crop.getPixel(150, 100));
    }
}
