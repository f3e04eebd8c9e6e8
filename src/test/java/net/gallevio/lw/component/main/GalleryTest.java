/*
 * Covers sending a gallery picture from the camera screen of WidgetMainActivity. The
 * PictureSelectorActivity album is opened, its single picture is picked and cut square in
 * ImageCropActivity, and the result is sent to a friend through the backend. Gallery is an
 * in-memory ContentProvider registered under the media store authority before each test.
 * Gallery.put writes a picture file and inserts its row, so the album's query finds that picture.
 * pickTheOnlyPicture drives the album and startedFor finds started screens, and AvatarTest reuses
 * both. forgetLastTap comes before taps that reach the album, because DoubleUtils keeps its last
 * tap time in a static field.
 */
package net.gallevio.lw.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adjust.Tools.ServerAddress;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.tools.PictureSelectorActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * A picture of the device's gallery is picked in the album, cut to a square and sent to a
 * friend through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends BackendTest {

    @Before
    public void freshProcess() {
        TestBackend.freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Each call registers a new Gallery with an empty database.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @Test
    public void aGalleryPictureIsCutSquareAndSentToTheChosenFriend() throws Exception {
        User me = TestBackend.signUp("Ada");
        User friend = TestBackend.signUp("Bob");
        TestBackend.befriend(me, friend);
        WidgetMainActivity main = TestBackend.openMainScreenAs(me);
        View camera = main.fragments[0].getView();
        RecyclerView friends = camera.findViewById(R.id.select_friends).findViewById(R.id.friends);
        // Waits until the one befriended user is listed before the picture is picked.
        TestBackend.waitUntil(() -> friends.getAdapter().getItemCount() == 1);
        pickOnTheCameraScreen(main);
        AvatarTest.tap(camera, R.id.after_pictured);

        // The wait ends once this user owns an upload whose sentTo list is not empty.
        TestBackend.waitUntil(() -> !uploadsOf(me).isEmpty() && !uploadsOf(me).get(0).sentTo.isEmpty());
        Media photo = uploadsOf(me).get(0);
        // sentTo must hold exactly the friend's uid.
        assertEquals(Collections.singleton(friend.getUid()), photo.sentTo);
        byte[] bytes;
        // The sent picture is fetched back from the backend's files.jpg endpoint by its media id.
        try (InputStream in = new URL(System.getProperty(ServerAddress.PROPERTY) + "files.jpg?id=" + photo.id).openStream()) {
            bytes = in.readAllBytes();
        }
        Bitmap sent = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The picture went in at 600 by 300, so equal sides show that the crop made it square.
        assertEquals(sent.getWidth(), sent.getHeight());
    }

    @Test
    public void cancellingAGalleryPictureOpensTheAlbumAgain() throws Exception {
        WidgetMainActivity main = TestBackend.openMainScreenAs(TestBackend.signUp("Cy"));
        View camera = main.fragments[0].getView();
        pickOnTheCameraScreen(main);

        // The cancel comes right after the pick, so the DoubleUtils guard is reset along with
        // ClickHelper's.
        forgetLastTap();
        AvatarTest.tap(camera, R.id.picture_cancel);

        // After the cancel, the confirm control is hidden and a new start of the album for a
        // result has been recorded.
        assertEquals(View.GONE, camera.findViewById(R.id.after_pictured).getVisibility());
        assertNotNull(startedFor(main, PictureSelectorActivity.class));
    }

    /** Opens the album from the camera screen and picks a picture put into the gallery; the screen shows it. */
    private static void pickOnTheCameraScreen(WidgetMainActivity main) throws Exception {
        View camera = main.fragments[0].getView();
        // A 600 by 300 picture, wider than it is tall, so cutting it square has a visible effect.
        Gallery.put(main, 600, 300);
        forgetLastTap();
        AvatarTest.tap(camera, R.id.base_setting);
        ShadowActivity.IntentForResult album = startedFor(main, PictureSelectorActivity.class);
        Activity picked = pickTheOnlyPicture(album.intent);
        shadowOf(main).receiveResult(album.intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        // 100 ms of looper time run the result handling that the screen posts, before the wait on
        // visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
    }

    /** The album opens on no tap within 600 ms of the last one (DoubleUtils), whose time outlives a test. */
    static void forgetLastTap() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
    }

    /**
     * Runs the album the intent opens: its one picture is ticked and confirmed, then cut as it
     * comes; the album, finished with its result, is returned.
     */
    static Activity pickTheOnlyPicture(android.content.Intent albumIntent) throws Exception {
        PictureSelectorActivity album = Robolectric.buildActivity(PictureSelectorActivity.class, albumIntent).setup().get();
        RecyclerView grid = album.findViewById(R.id.recycler);
        // The camera cell comes first.
        TestBackend.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // The grid is laid out by hand so that child 1, the picture, exists; child 0 is the camera
        // cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        // btnCheck ticks the picture and ps_complete_select confirms the selection, which starts
        // the crop screen for a result.
        grid.getChildAt(1).findViewById(R.id.btnCheck).performClick();
        album.findViewById(R.id.ps_complete_select).performClick();

        ShadowActivity.IntentForResult cut = shadowOf(album).getNextStartedActivityForResult();
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cut.intent).setup().get();
        View square = crop.findViewById(R.id.weixin_act_ucrop);
        // weixin_act_ucrop shows once the picture has been loaded into the crop view.
        TestBackend.waitUntil(() -> square.getVisibility() == View.VISIBLE);
        crop.findViewById(R.id.done_crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop result is fed back by hand, and the album then finishes with its own result.
        shadowOf(album).receiveResult(cut.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(album.isFinishing());
        return album;
    }

    /** The last start for a result of the activity class. */
    static ShadowActivity.IntentForResult startedFor(Activity activity, Class<?> type) {
        ShadowActivity.IntentForResult last = null;
        // Drains every recorded start for a result, so a second call on the same activity finds
        // nothing until something new starts. The last match wins: if the album was started twice,
        // the second start is returned.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (type.getName().equals(next.intent.getComponent().getClassName())) {
                last = next;
            }
        }
        return last;
    }

    private static List<Media> uploadsOf(User user) {
        // Called on every poll inside the waits, so each poll sees the current server state.
        List<Media> uploads = LwServer.get().state().media();
        uploads.removeIf(m -> m.owner != user.getUid());
        return uploads;
    }

    /** The device's media store, as the picture selector queries it: one table of files. */
    public static class Gallery extends ContentProvider {
        /**
         * An in-memory database created in onCreate, one for each provider instance.
         */
        private SQLiteDatabase db;

        /** Saves a two-colour picture of the size and enters it into the media store as a camera photo. */
        static void put(Context context, int width, int height) throws IOException {
            // The picture is blue with its left half painted red through the clip rect at width /
            // 2; at 600 wide, columns 0 to 299 are red.
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            canvas.drawColor(Color.BLUE);
            canvas.clipRect(0, 0, width / 2, height);
            canvas.drawColor(Color.RED);
            // The file name is always the same, so a second put on the same context overwrites the
            // file but inserts another row.
            File file = new File(context.getExternalFilesDir(null), "IMG_0001.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            ContentValues values = new ContentValues();
            // The columns written match the files table created in onCreate; insert adds
            // media_type.
            values.put(MediaStore.MediaColumns.DATA, file.getPath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.WIDTH, width);
            values.put(MediaStore.MediaColumns.HEIGHT, height);
            values.put(MediaStore.MediaColumns.BUCKET_ID, 1);
            values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            // The resolver routes this call to the registered Gallery's insert.
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) makes a database held only in memory.
            db = SQLiteDatabase.create(null);
            // The column names follow MediaStore's, so the picture selector's projections,
            // selections and sort orders resolve against this table.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER, duration INTEGER DEFAULT 0,"
                    + " orientation INTEGER DEFAULT 0, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER,"
                    + " date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The Uri is ignored, so every query goes to the one files table.
            return db.query("files", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle query, CancellationSignal signal) {
            // This is the Bundle form of query: selection, arguments, sort order and limit are
            // read from ContentResolver's query arguments, and a missing key gives null, which
            // db.query treats as absent.
            return db.query("files", projection, query.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    query.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null,
                    query.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), query.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every inserted row is tagged as an image, whatever the caller passed.
            values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            // Returns the given Uri with the new row id appended, so the first row inserted ends
            // in /1.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The id at the end of the Uri picks the row, and its _data path is opened read-only.
            try (Cursor row = db.query("files", new String[]{"_data"}, "_id=?",
                    new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
                if (!row.moveToFirst()) {
                    // An id with no row fails with FileNotFoundException, the exception openFile
                    // declares.
                    throw new FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletions and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
