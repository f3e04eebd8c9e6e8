package net.gallevio.lw.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A user of the backend stand-in (see LwServer). It is sent as the app's User JSON, so the sent
 * fields carry the names of the User entity's columns; transient fields stay on the server.
 */
public class Account {
    int uid;
    int user_id;
    String country_code = "";
    String mobile;
    String first_name;
    String last_name;
    String step;
    String avatar;
    String avatar_box;
    String photo_box;
    String cw_id;
    int color_id;
    String color_name;
    String color_value;
    int motion_id;
    String motion_name;
    int status_id;
    String status_name;
    String default_value;
    String actual_value;
    boolean recommended;
    boolean allow_recommend;

    transient String fcmToken;
    transient int badgeCount;
    transient final Set<Integer> friends = new LinkedHashSet<>();
    /** The users who sent this one a friend request. */
    transient final Set<Integer> requestsFrom = new LinkedHashSet<>();
    /** When the friendship or request with each other user began, in epoch seconds. */
    transient final Map<Integer, Long> since = new HashMap<>();
    /** The shop goods keys whose purchase the server has checked. */
    transient final Set<String> purchases = new LinkedHashSet<>();
    /** The users who came through this one's invite link. */
    transient final Set<Integer> invited = new LinkedHashSet<>();
    /** The users this one turned down as friend suggestions. */
    transient final Set<Integer> rejectedSuggestions = new LinkedHashSet<>();
    /** The moods friends sent this user (MoodDTO JSON), oldest first. */
    transient final List<JsonObject> moods = new ArrayList<>();

    Account(int uid) {
        this.uid = uid;
        this.user_id = uid;
        this.cw_id = "cw" + uid;
    }
}
