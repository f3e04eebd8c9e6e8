package net.gallevio.lw.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.example.adjust.Tools.ServerAddress;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.data.WidgetDataLoader;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.State;
import net.gallevio.lw.shadows.ShadowWidgetHost;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Issue 18: the small home-screen widget against the backend stand-in's recommend list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinWidgetTest {

    private static final int RED = 0xFFFF0000;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void freshLoader() {
        org.robolectric.shadows.ShadowLog.stream = System.out; // SCRATCH
        UserHelp.getInstance().deleteUserAll();
        ReflectionHelpers.setStaticField(WidgetDataLoader.class, "self", null);
    }

    @Test
    public void aPhotoAFriendSentShowsOnTheWidgetAndATapOpensTheApp() throws Exception {
        User me = TestBackend.signUp("Ada");
        User friend = TestBackend.signUp("Bob");
        TestBackend.befriend(me, friend);
        int imageId = uploadPhoto(friend);
        TestBackend.post("gapi/v1/user/friend/photo/send", friend.getToken(),
                "image_id", String.valueOf(imageId), "to_uid_list", String.valueOf(me.getUid()));
        UserHelp.getInstance().putMyUser(me);
        UserHelp.getInstance().saveMyKey(app(), me.getUid());

        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app()));
        int widgetId = host.createWidget(MinWidget.class, R.layout.min_widget);

        TestBackend.waitUntil(() -> centre(host.getViewFor(widgetId)) == RED);
        View widget = host.getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.friend_share).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.local_info).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.play_button).getVisibility());
        ImageView image = widget.findViewById(R.id.max_image);
        image.performClick();
        // The tap intent matches the one the widget set first (request code 0), so its extras stay.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MinWidget", opened.getStringExtra("from"));
    }

    /** The colour at the centre of the widget's main image. */
    private static int centre(View widget) {
        ImageView image = widget.findViewById(R.id.max_image);
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A PNG uploaded by the user as the camera screen does; its image id. */
    private static int uploadPhoto(User user) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        BufferedImage red = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                red.setRGB(x, y, RED);
            }
        }
        ImageIO.write(red, "png", png);
        String boundary = "widgettest";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"photo_name\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(png.toByteArray());
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ServerAddress.PROPERTY) + "api/v1/upload/photo").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setRequestProperty("token", user.getToken());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toByteArray());
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.getAsJsonArray("data").get(0).getAsJsonObject().get("image_id").getAsInt();
        }
    }

}
