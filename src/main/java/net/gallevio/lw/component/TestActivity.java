/*
 * Sets up a demo screen for the sticker editor. initView gives StickerView four corner icons, each
 * tied to an action event. It then adds an operation listener that logs each event and turns a
 * clicked text sticker red. Finally it loads sample stickers at once if storage permissions are
 * present, or after the permission request is granted. The public methods that take a View have
 * the shape of layout click handlers, and they replace, lock, remove, clear, reset or add stickers
 * on the same StickerView. The sticker field is prepared in initView but not added, so testReplace
 * has a sticker to swap in.
 */
package net.gallevio.lw.component;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.paster.BitmapStickerIcon;
import net.gallevio.lw.paster.DeleteIconEvent;
import net.gallevio.lw.paster.DrawableSticker;
import net.gallevio.lw.paster.FlipHorizontallyEvent;
import net.gallevio.lw.paster.HelloIconEvent;
import net.gallevio.lw.paster.Sticker;
import net.gallevio.lw.paster.StickerView;
import net.gallevio.lw.paster.TextSticker;
import net.gallevio.lw.paster.ZoomIconEvent;
import net.gallevio.lw.widget.groupPhoto.OptimizeGroupPhoto;

public class TestActivity extends BaseActivity {
    OptimizeGroupPhoto photo;

    /**
     * Left empty; the View overload below does the setup with the inflated content.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected View createContentView(int contentView) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        return LayoutInflater.from(this).inflate(contentView, null, false);
    }

    @Override
    protected void initView(View view) {
        photo = view.findViewById(R.id.optimize);
        stickerView = (StickerView) view.findViewById(R.id.sticker_view);
        // set icon types
        Drawable drawableDelete = ContextCompat.getDrawable(TestActivity.this, R.drawable.ic_favorite_white_24dp);
        // The int is the icon's slot in StickerView. The four icons use 0, 3, 1 and 2, so each
        // slot holds exactly one icon.
        BitmapStickerIcon delete = new BitmapStickerIcon(
                drawableDelete,
                0);
        // Each icon is paired with the event that runs when it is tapped: delete, zoom, horizontal
        // flip and a hello event.
        delete.setIconEvent(new DeleteIconEvent());

        Drawable drawableZoom = ContextCompat.getDrawable(TestActivity.this, R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon zoom = new BitmapStickerIcon(
                drawableZoom,
                3);
        zoom.setIconEvent(new ZoomIconEvent());

        Drawable drawableFlip = ContextCompat.getDrawable(TestActivity.this, R.drawable.sticker_ic_flip_white_18dp);
        BitmapStickerIcon flip = new BitmapStickerIcon(
                drawableFlip,
                1);
        flip.setIconEvent(new FlipHorizontallyEvent());

        Drawable drawableHello = ContextCompat.getDrawable(TestActivity.this, R.drawable.ic_favorite_white_24dp);
        BitmapStickerIcon heart = new BitmapStickerIcon(
                drawableHello,
                2);
        heart.setIconEvent(new HelloIconEvent());

        stickerView.setIcons(Arrays.asList(delete, zoom, flip, heart));

        //set behaviors
        stickerView.setBackgroundColor(Color.WHITE);
        // Unlocked, so stickers respond to touches; testLock toggles this state later.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Built here but never added in initView, so it exists only as the replacement used by
        // testReplace.
        sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        sticker.setText("Hello, world!");
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // resizeText runs after the text and alignment are set, so it sizes the text that will
        // actually be shown.
        sticker.resizeText();

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Only text stickers react to a click. Replacing the sticker with itself and
                // invalidating redraws it in its new color.
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).setTextColor(Color.RED);
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });

        // Stickers load only when both write and read storage are granted; otherwise only the
        // write permission is requested.
        if (ActivityCompat.checkSelfPermission(TestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(TestActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            loadSticker();
        else
            ActivityCompat.requestPermissions(TestActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERM_RQST_CODE);
    }

    private void loadSticker() {
        // Two image stickers and one text-in-bubble sticker are added. The int after a sticker is
        // a placement value handed to StickerView.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.haizewang_215);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.haizewang_23);
        stickerView.addSticker(new DrawableSticker(drawable));
        stickerView.addSticker(new DrawableSticker(drawable2), 24);

        Drawable bubble = ContextCompat.getDrawable(this, R.drawable.bubble);
        stickerView.addSticker(
                new TextSticker(getApplicationContext())
                        .setDrawable(bubble)
                        .setText("Sticker\n")
                        .setMaxTextSize(14)
                        .resizeText(),
                2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the result arrays are empty when the request is interrupted
        if (requestCode == PERM_RQST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            loadSticker();
    }

    /**
     * Links the request in initView to the check in onRequestPermissionsResult.
     */
    public static final int PERM_RQST_CODE = 110;

    private StickerView stickerView;
    private TextSticker sticker;

    public void testReplace(View view) {
        // replace returns whether a sticker was swapped in, and the toast reports either outcome.
        if (stickerView.replace(sticker)) {
            Toast.makeText(TestActivity.this, "Replace Sticker successfully!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(TestActivity.this, "Replace Sticker failed!", Toast.LENGTH_SHORT).show();
        }
    }

    public void testLock(View view) {
        // Flips the current lock state, so repeated calls alternate between locked and unlocked.
        TestActivity.this.stickerView.setLocked(!TestActivity.this.stickerView.isLocked());
    }

    public void testRemove(View view) {
        // removeCurrentSticker returns whether a selected sticker was removed.
        if (stickerView.removeCurrentSticker()) {
            Toast.makeText(TestActivity.this, "Remove current Sticker successfully!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(TestActivity.this, "Remove current Sticker failed!", Toast.LENGTH_SHORT).show();
        }
    }

    public void testRemoveAll(View view) {
        stickerView.removeAllStickers();
    }

    public void reset(View view) {
        // Clears the view, then adds the same three sample stickers as the first load.
        stickerView.removeAllStickers();
        loadSticker();
    }

    public void testAdd(View view) {
        // A new local sticker, separate from the field that testReplace uses, is added each time.
        TextSticker sticker = new TextSticker(this);
        sticker.setText("Hello, world!");
        sticker.setTextColor(Color.BLUE);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        stickerView.addSticker(sticker);
    }

    private static final String TAG = "TestActivity";

    @Override
    protected int getContentView() {
        return R.layout.sticker_test_layout;
    }
}
