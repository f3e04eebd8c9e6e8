/*
 * Shows a pager of SelectAdapter pages above a looping Lottie animation built from bundled asset
 * JSON. Tapping the text view reloads that animation from a JSON file on external storage, after
 * replacing one literal number sequence with another. The SVGA helpers build a drawable from a
 * parsed video entity plus replacement bitmaps keyed by layer name, then start playback.
 */
package net.gallevio.lw.component.expression;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.expression.adapter.SelectAdapter;
import net.gallevio.lw.utils.AssetsUtil;
import net.gallevio.lw.utils.FileUtils;

public class SelectActivity extends BaseActivity {

    ViewPager2 viewPager2;
    LottieAnimationView animationView;

    /**
     * Launches the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expression_select);
        viewPager2 = findViewById(R.id.viewpager2);

        // Runs before the click listener is set, so animationView is assigned by the time the
        // listener can use it.
        setLottie();

        SelectAdapter adapter = new SelectAdapter();


        viewPager2.setAdapter(adapter);


        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = Environment.getExternalStorageDirectory() + "/FindU/datass.json";
                try {

                    // Stops the running animation before its composition is replaced.
                    if (animationView.isAnimating()) {
                        animationView.cancelAnimation();
                    }
                    String alibaba_data_1 = FileUtils.read(path);


                    // Every occurrence of the first literal in the JSON text is replaced with the
                    // second before parsing.
                    alibaba_data_1 = alibaba_data_1.replace("0.980000035903,0.776000019148,0.187999994615,1", "0.000000035903,0.996000019148,0.997999994615,1");

                    // Cache key "222" differs from the "111" used in setLottie, so the edited
                    // composition is not served from the asset one's cache entry.
                    animationView.setAnimationFromJson(alibaba_data_1, "222");
                    animationView.loop(true);
                    animationView.playAnimation();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private SVGAImageView svgaImageView;
    private SVGAParser svgaParser;

    /**
     * Decodes an SVGA asset with the shared parser. On completion it swaps the "img_9" layer for a
     * bitmap from a mipmap resource and starts playback; decode errors are ignored.
     */
    private void setSVGAView() {

        svgaImageView = findViewById(R.id.svga_iv);

        svgaParser = SVGAParser.Companion.shareParser();

        svgaParser.decodeFromAssets("MerryChristmas.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                //如果要用bitmap，示例如下：
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                InputStream original = getResources().openRawResource(R.mipmap.icon_delete_red_36_pre);


                // BitmapDrawable decodes the raw resource stream into the bitmap passed to
                // setDynamicImage.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),original);
                dynamicEntity.setDynamicImage(bitmapDrawable.getBitmap(), "img_9");

                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);

    }

    /**
     * A worker thread posts to the view. There, each non-null bitmap in the map is set on the
     * dynamic entity under its key, and the drawable is then built and started on the UI thread.
     */
    public void playCPAnimSVGA(Activity context, SVGAVideoEntity videoItem, SVGAImageView animationView) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Bitmap> bitmapList = new HashMap<>();
                animationView.post(new Runnable() {
                    @Override
                    public void run() {
                        for (String key : bitmapList.keySet()) {
                            if (bitmapList.get(key) != null) {
                                dynamicEntity.setDynamicImage(Objects.requireNonNull(bitmapList.get(key)), key);
                            }
                        }
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                                animationView.setImageDrawable(drawable);
                                animationView.startAnimation();
                            }
                        });
                    }
                });
            }
        }).start();
    }


    /**
     * Returns an x-by-y ARGB_8888 bitmap filled entirely with the red color resource.
     */
    private Bitmap toRoundBitmap(int x,int y) {
        Bitmap bitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.red));
        canvas.drawRect(0, 0, x, y, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return bitmap;
    }

    /**
     * Loads the animation JSON from AssetsUtil.getStates with "m" under cache key "111", resolves
     * its images from the "images/" assets folder, and plays it in a loop.
     */
    private void setLottie() {
        animationView = findViewById(R.id.animation_view);
        animationView.setImageAssetsFolder("images/");
        String states = AssetsUtil.getStates(this, "m");
        animationView.setAnimationFromJson(states, "111");
        animationView.loop(true);
        animationView.playAnimation();
    }


}
