/*
 * Parses incoming deep-link Uris and passes the id and phone details of invite links to a callback
 * the caller supplies. handleUrl drops a null Uri and splits out the host and path segments.
 * onHandleDeepLink filters on the host suffix and segment count, then dispatches on the second
 * path segment.
 */
package net.gallevio.lw.constants.router;

import android.net.Uri;

import java.util.List;

public class RouterHandler {
    private static final String TAG = "InviteHandler";
    public static void handleUrl(Uri uri, DeepLinkCallback callback) {
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        List<String> pathSegments = uri.getPathSegments();
        onHandleDeepLink(uri, host, pathSegments, callback);
    }

    private static void onHandleDeepLink(Uri uri, String host, List<String> pathSegments, DeepLinkCallback callback) {
        if (host == null
                || !host.endsWith(".deeplink.example")
                || pathSegments.size() < 2) {
            return;
        }
        String id = pathSegments.get(0);
        String action = pathSegments.get(1);

        if (pathSegments.size() >= 3) {
            String biz_type = pathSegments.get(2);
        }
        switch (action) {
            case "Invite":
                callback.invite(id, uri.getQueryParameter("country_code"), uri.getQueryParameter("phone_number"));
                break;
        }
    }
    public interface DeepLinkCallback {
        void invite(String id, String country_code, String phoneNumber);
    }
}
