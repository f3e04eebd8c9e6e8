/*
 * Tests LightWidgetRepository against a JDK HttpServer on loopback, whose address the
 * ServerAddress property gives the app's request setup. The server answers each path with JSON a
 * test has set, or a bare success envelope, and records the last request per path; both maps are
 * guarded by the answers lock, since server threads and the test thread share them. Each test
 * subscribes a Recorder, which extends the app's FastObserver, waits until the stream ends and
 * asserts on the callbacks the recorder received or on the recorded requests.
 */
package net.gallevio.lw.data.repository.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.example.adjust.Tools.ServerAddress;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.TestBackend;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.retrofit.FastRetrofit;
import net.gallevio.lw.data.user.AddCWIDBean;
import net.gallevio.lw.data.user.MaxBean;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.ApiSigUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * LightWidgetRepository as the app sets it up (BaseApplication.initRequest), pointed through the
 * "lw.server" setting at an HTTP server on this machine that answers each path as a test says.
 */
@RunWith(RobolectricTestRunner.class)
public class LightWidgetRepositoryTest {

    private static HttpServer server;
    /**
     * Path to the response JSON; this map is also the lock for requests.
     */
    private static final Map<String, String> answers = new HashMap<>();
    /** Path to {raw query, token header, body, connect header} of the last request on it. */
    private static final Map<String, String[]> requests = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and binding to loopback keeps the server local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads the whole request body before answering; a zero or -1 from read ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            String answer;
            synchronized (answers) {
                requests.put(path, new String[]{exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("token"), body.toString("UTF-8"),
                        exchange.getRequestHeaders().getFirst("connect")});
                // Unset paths get {"code":10000}, the success envelope, so calls a test does not
                // care about still succeed.
                answer = answers.getOrDefault(path, "{\"code\":10000}");
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The exact byte count is sent as Content-Length before the body is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set before any test runs, so the app's request setup sends its requests to this server.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Before
    public void setUp() {
        // Both maps are cleared so a test cannot see answers or requests left by the previous one.
        synchronized (answers) {
            answers.clear();
            requests.clear();
        }
        // The user that an earlier test class stored stays in UserHelp for the process.
        UserHelp.getInstance().deleteUserAll();
    }

    private static void answer(String path, String json) {
        synchronized (answers) {
            answers.put(path, json);
        }
    }

    private static String[] request(String path) {
        synchronized (answers) {
            return requests.get(path);
        }
    }

    /**
     * Stores a user with uid 42 and the given token, so requests go out with that token.
     */
    private static User signIn(String token) {
        User user = new User();
        user.setUid(42);
        user.setToken(token);
        UserHelp.getInstance().putMyUser(user);
        return user;
    }

    @Test
    public void successUnwrapsData() throws Exception {
        // 10000 is the success code; the repository should pass on only the data object, as a
        // MaxBean.
        answer("/gapi/v1/admin/config/friends/max",
                "{\"code\":10000,\"msg\":\"ok\",\"data\":{\"max_count\":50,\"now_count\":3,\"user_id\":7}}");
        Recorder<MaxBean> recorder = new Recorder<>();
        LightWidgetRepository.getInstance().getMax().subscribe(recorder);
        recorder.await();

        assertNull(recorder.error);
        assertEquals(1, recorder.items.size());
        assertEquals(50, recorder.items.get(0).getMax_count());
        assertEquals(3, recorder.items.get(0).getNow_count());
    }

    @Test
    public void serverErrorCodeReachesObserverAsCustomResponseException() throws Exception {
        // A non-success code with a message; the repository must not treat it as data.
        answer("/gapi/v1/user/friend/add/by/cwid", "{\"code\":41002,\"msg\":\"No user with this ID\"}");
        Recorder<String> recorder = new Recorder<>();
        AddCWIDBean bean = new AddCWIDBean();
        bean.setCw_id("nobody");
        LightWidgetRepository.getInstance().addFriendCwid(bean).subscribe(recorder);
        recorder.await();

        assertTrue(recorder.items.isEmpty());
        assertTrue(recorder.error instanceof CustomResponseException);
        // The envelope's code survives inside the exception, and its msg reaches onError(String).
        assertEquals(41002, ((CustomResponseException) recorder.error).getCode());
        assertEquals("No user with this ID", recorder.message);
    }

    @Test
    public void requestCarriesTokenAndSignature() throws Exception {
        signIn("token-42");
        answer("/gapi/v1/user/info/by/cwid/or/phone", "{\"code\":10000,\"data\":[]}");
        answer("/gapi/v1/user/add/cwid", "{\"code\":10000,\"data\":\"ok\"}");

        Recorder<Object> get = new Recorder<>();
        LightWidgetRepository.getInstance().searchSingleUser("alice").subscribe(get);
        get.await();
        Recorder<Object> post = new Recorder<>();
        LightWidgetRepository.getInstance().setCwid("alice_1").subscribe(post);
        post.await();

        String[] search = request("/gapi/v1/user/info/by/cwid/or/phone");
        String[] cwid = request("/gapi/v1/user/add/cwid");
        // Both the GET and the POST carry the token header and a connect header beginning
        // "android|".
        for (String[] request : new String[][]{search, cwid}) {
            assertEquals("token-42", request[1]);
            assertTrue(request[3].startsWith("android|"));
        }
        // The GET's parameters travel in the query string, and the POST's in the form body.
        Map<String, String> query = params(search[0]);
        assertEquals("alice", query.get("kw"));
        assertSigned(query);
        Map<String, String> form = params(cwid[2]);
        assertEquals("alice_1", form.get("cw_id"));
        assertSigned(form);
    }

    @Test
    public void unreachableServerIsReportedAsConnectError() throws Exception {
        int port;
        // Binding and then closing a socket yields a port that was free a moment ago, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        FastRetrofit.getInstance().setBaseUrl("http://127.0.0.1:" + port);
        Recorder<MaxBean> recorder = new Recorder<>();
        LightWidgetRepository.getInstance().getMax().subscribe(recorder);
        recorder.await();

        // A refused connection is reported to _onError with code 4099.
        assertEquals(4099, recorder.code);
    }

    @Test
    public void errorWhileOfflineIsReportedAsNoNetwork() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The server still answers with an error code, but offline the recorder must get 4096
        // instead.
        answer("/gapi/v1/admin/config/friends/max", "{\"code\":41002,\"msg\":\"No user with this ID\"}");
        Recorder<MaxBean> recorder = new Recorder<>();
        LightWidgetRepository.getInstance().getMax().subscribe(recorder);
        recorder.await();
        screen.destroy();

        // Expected: the offline code 4096, not the server's 41002.
        assertEquals(4096, recorder.code);
    }

    private static void assertSigned(Map<String, String> params) {
        // The request must carry the access key value and a nonce and timestamp.
        assertEquals("YOUR_ACCESS_KEY", params.get("accesskey"));
        assertNotNull(params.get("nonce"));
        assertNotNull(params.get("timestamp"));
        // sign is removed first, because it is not part of its own input; the rest is then signed
        // again with ApiSigUtil and must match.
        String sign = params.remove("sign");
        assertEquals(ApiSigUtil.getSigOriginaInfo(params), sign);
    }

    private static Map<String, String> params(String encoded) {
        Uri uri = Uri.parse("http://x/?" + encoded);
        Map<String, String> map = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /**
     * Records what the app's observer receives; await runs the main looper until the stream ends.
     */
    private static class Recorder<T> extends FastObserver<T> {
        /**
         * items, error, message and code are filled by the callbacks; done is volatile because the
         * callbacks and the polling in await may run on different threads.
         */
        final List<T> items = new ArrayList<>();
        Throwable error;
        String message;
        int code;
        volatile boolean done;

        @Override
        public void _onNext(T entity) {
            items.add(entity);
        }

        @Override
        public void onError(String msg) {
            message = msg;
        }

        @Override
        public void _onError(int message, int code, Throwable t) {
            this.code = code;
        }

        /**
         * super.onError sends the error on to onError(String) and _onError, so message and code
         * are set before done is raised.
         */
        @Override
        public void onError(Throwable t) {
            error = t;
            super.onError(t);
            done = true;
        }

        @Override
        public void onComplete() {
            done = true;
        }

        /**
         * Polls until either onError or onComplete has set done.
         */
        void await() throws InterruptedException {
            TestBackend.waitUntil(() -> done);
        }
    }
}
