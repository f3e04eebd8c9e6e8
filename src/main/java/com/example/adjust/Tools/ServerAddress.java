package com.example.adjust.Tools;

import java.net.URI;

/**
 * Where the app's servers are. A run on this machine sets the system property "lw.server" to the
 * base URL of its local server (e.g. "http://127.0.0.1:41234/"): each address the app calls then
 * keeps its path and query but goes to that server. Without the property an address stays as written.
 */
public class ServerAddress {

    public static final String PROPERTY = "lw.server";

    /**
     * With "lw.server" set to "http://127.0.0.1:41234/", "https://pixel.example/pixel.jpg" becomes
     * "http://127.0.0.1:41234/pixel.jpg" and "https://app.vendor.example" becomes "http://127.0.0.1:41234/".
     */
    public static String of(String address) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return address;
        }
        URI uri = URI.create(address);
        String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return server.replaceAll("/+$", "") + (rest.isEmpty() ? "/" : rest);
    }
}
