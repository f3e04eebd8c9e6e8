/*
 * Passes deep-link URIs to RouterHandler.handleUrl and records each call of the callback as
 * "id|country code|phone". Only an app.deeplink.example link whose path is "<id>/Invite" reaches
 * the callback; another host, another last segment or a missing id does not.
 */
package net.gallevio.lw.constants.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouterHandlerTest {

    @Test
    public void inviteLinkReachesTheCallbackAndOtherLinksDoNot() {
        List<String> calls = new ArrayList<>();
        // Joining the three arguments into one string lets a single list assertion check both
        // their order and their values.
        RouterHandler.DeepLinkCallback callback = (id, cc, phone) -> calls.add(id + "|" + cc + "|" + phone);

        RouterHandler.handleUrl(Uri.parse("https://app.deeplink.example/42/Invite?country_code=44&phone_number=7700900"), callback);
        assertEquals(List.of("42|44|7700900"), calls);

        RouterHandler.handleUrl(Uri.parse("https://other.example/42/Invite"), callback);
        RouterHandler.handleUrl(Uri.parse("https://app.deeplink.example/42/Share"), callback);
        // These three differ in the host, the last path segment and the missing id respectively,
        // and none of them may add a call.
        RouterHandler.handleUrl(Uri.parse("https://app.deeplink.example/Invite"), callback);
        assertEquals(1, calls.size());

        RouterHandler.handleUrl(Uri.parse("https://app.deeplink.example/7/Invite"), callback);
        // Missing query parameters arrive as null, which string concatenation turns into "null".
        assertTrue(calls.contains("7|null|null"));
    }
}
