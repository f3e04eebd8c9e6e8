package net.gallevio.lw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.server.LwServer.ApiError;
import net.gallevio.lw.server.LwServer.Call;

/**
 * Friend endpoints of the backend stand-in (see LwServer): the friends and requests of a user,
 * adding by CW ID or phone, answering, cancelling and removing, search, the contacts who use the
 * app, invite links and the ad rows of the friends screen. A friend request of A to B is held in
 * B's requestsFrom; friends are held on both sides.
 */
class FriendsApi {

    static final int LIMIT_REACHED = 10002;
    static final int NOT_A_USER = 10004;

    /** Friend states as the app reads them: none, a request of mine, a request to me, friends. */
    static final int NONE = 0;
    static final int SENT = 1;
    static final int RECEIVED = 2;
    static final int FRIENDS = 3;

    static void register(LwServer s) {
        s.on("GET", "/gapi/v1/user/friend/agg/list", FriendsApi::aggList);
        s.on("POST", "/gapi/v1/user/friend/add/by/cwid", c -> {
            Account target = c.state().accountByCwid(c.require("cw_id"));
            if (target == null) {
                throw new ApiError(NOT_A_USER, "No user has this ID");
            }
            return request(c, c.user(), target);
        });
        s.on("POST", "/gapi/v1/user/friend/add/by/phone", c -> {
            Account target = byPhone(c.state(), c.require("country_code"), c.require("mobile"));
            if (target == null) {
                throw new ApiError(NOT_A_USER, "This number does not use the app yet");
            }
            return request(c, c.user(), target);
        });
        s.on("POST", "/gapi/v1/user/friend/add/answer", c -> {
            Account user = c.user();
            Account other = other(c, c.require("user_id"));
            synchronized (c.state()) {
                if (!user.requestsFrom.remove(other.uid)) {
                    throw new ApiError(LwServer.BAD_REQUEST, "No such friend request");
                }
                if (Boolean.parseBoolean(c.require("is_allow"))) {
                    befriend(user, other);
                }
            }
            return String.valueOf(other.uid);
        });
        s.on("POST", "/api/v1/user/contact_request/delete", c -> {
            Account user = c.user();
            Account other = other(c, c.require("contact_user_id"));
            synchronized (c.state()) {
                other.requestsFrom.remove(user.uid);
            }
            return String.valueOf(other.uid);
        });
        s.on("POST", "/api/v1/user/contact/delete", c -> {
            Account user = c.user();
            Account other = other(c, c.require("contact_user_id"));
            synchronized (c.state()) {
                user.friends.remove(other.uid);
                other.friends.remove(user.uid);
            }
            return String.valueOf(other.uid);
        });
        s.on("GET", "/gapi/v1/user/info/by/cwid/or/phone", FriendsApi::search);
        s.on("POST", "/gapi/v1/user/friend/registered/user/list/by/phone/list", FriendsApi::registered);
        s.on("POST", "/gapi/v1/firebase/make/invitation/link/tmp", FriendsApi::inviteLink);
        s.on("GET", "/gapi/v1/ad/list", c -> {
            JsonArray ads = new JsonArray();
            JsonArray all = c.state().settings().getAsJsonArray("ads");
            for (JsonElement ad : all == null ? new JsonArray() : all) {
                if (c.param("location") == null || c.param("location").equals(ad.getAsJsonObject().get("location").getAsString())) {
                    ads.add(ad);
                }
            }
            return ads;
        });
    }

    /** A friend request of the user to the target; becomes a friendship when the target asked first. */
    static String request(Call c, Account user, Account target) throws Exception {
        synchronized (c.state()) {
            if (target == user) {
                throw new ApiError(LwServer.BAD_REQUEST, "You cannot add yourself");
            }
            if (user.friends.contains(target.uid)) {
                throw new ApiError(InviteApi.ALREADY_FRIENDS, "You are already friends");
            }
            if (user.friends.size() >= c.state().settings().get("friends_max").getAsInt()) {
                throw new ApiError(LIMIT_REACHED, "You have reached the friend limit");
            }
            if (user.requestsFrom.remove(target.uid)) {
                befriend(user, target);
            } else {
                target.requestsFrom.add(user.uid);
                target.since.put(user.uid, now());
                user.since.put(target.uid, now());
            }
        }
        return String.valueOf(target.uid);
    }

    private static void befriend(Account a, Account b) {
        a.friends.add(b.uid);
        b.friends.add(a.uid);
        a.since.put(b.uid, now());
        b.since.put(a.uid, now());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Account other(Call c, String uid) throws ApiError {
        Account other = c.state().account(Integer.parseInt(uid));
        if (other == null) {
            throw new ApiError(LwServer.BAD_REQUEST, "No such user");
        }
        return other;
    }

    private static JsonObject aggList(Call c) throws ApiError {
        Account user = c.user();
        JsonObject lists = new JsonObject();
        JsonArray friends = new JsonArray();
        JsonArray sent = new JsonArray();
        JsonArray received = new JsonArray();
        synchronized (c.state()) {
            for (Account other : c.state().accounts()) {
                int status = status(user, other);
                if (status != NONE) {
                    (status == FRIENDS ? friends : status == SENT ? sent : received).add(friend(user, other));
                }
            }
        }
        lists.add("friends_list", friends);
        lists.add("send_list", sent);
        lists.add("receive_list", received);
        return lists;
    }

    static int status(Account user, Account other) {
        if (user.friends.contains(other.uid)) {
            return FRIENDS;
        }
        if (user.requestsFrom.contains(other.uid)) {
            return RECEIVED;
        }
        return other.requestsFrom.contains(user.uid) ? SENT : NONE;
    }

    /** The other user as the app's Friend JSON, seen from the user. */
    static JsonObject friend(Account user, Account other) {
        JsonObject friend = new JsonObject();
        friend.addProperty("user_id", other.uid);
        friend.addProperty("first_name", other.first_name);
        friend.addProperty("last_name", other.last_name);
        friend.addProperty("cw_id", other.cw_id);
        friend.addProperty("avatar", other.avatar);
        friend.addProperty("avatar_box", other.avatar_box);
        friend.addProperty("mobile", other.mobile);
        friend.addProperty("country_code", other.country_code);
        friend.addProperty("created_at", user.since.getOrDefault(other.uid, 0L));
        friend.addProperty("status", status(user, other));
        friend.addProperty("is_self", user == other);
        return friend;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Whether a number as written in an address book is the account's phone, with or without its country code. */
    static boolean hasPhone(Account account, String number) {
        String mobile = digits(account.mobile);
        String n = digits(number);
        return !mobile.isEmpty() && (n.equals(mobile) || n.equals(digits(account.country_code) + mobile));
    }

    private static Account byPhone(State state, String countryCode, String mobile) {
        synchronized (state) {
            for (Account account : state.accounts()) {
                if (digits(countryCode).equals(digits(account.country_code)) && hasPhone(account, mobile)) {
                    return account;
                }
            }
        }
        return null;
    }

    /** Users whose CW ID or phone is the keyword. */
    private static JsonArray search(Call c) throws ApiError {
        Account user = c.user();
        String kw = c.require("kw").trim();
        JsonArray found = new JsonArray();
        synchronized (c.state()) {
            for (Account other : c.state().accounts()) {
                if (kw.equalsIgnoreCase(other.cw_id) || (kw.matches("[+\\d\\s()-]+") && hasPhone(other, kw))) {
                    found.add(friend(user, other));
                }
            }
        }
        return found;
    }

    /** The users, not yet friends, whose phone is one of the comma-separated numbers. */
    private static JsonArray registered(Call c) throws ApiError {
        Account user = c.user();
        String list = c.param("phone_list_str");
        JsonArray found = new JsonArray();
        synchronized (c.state()) {
            for (Account other : c.state().accounts()) {
                if (other == user || user.friends.contains(other.uid)) {
                    continue;
                }
                for (String number : list == null ? new String[0] : list.split(",")) {
                    if (hasPhone(other, number)) {
                        found.add(friend(user, other));
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * An invite link of the user, of the form the app's RouterHandler reads:
     * https://HOST.deeplink.example/UID/TYPE?country_code=..&phone_number=.. (query_data's pairs).
     */
    private static JsonObject inviteLink(Call c) throws ApiError {
        Account user = c.user();
        List<String> query = new ArrayList<>();
        String data = c.param("query_data");
        if (data != null && !data.isEmpty()) {
            for (JsonElement pair : JsonParser.parseString(data).getAsJsonArray()) {
                JsonObject p = pair.getAsJsonObject();
                if (p.has("key") && p.has("value")) {
                    query.add(p.get("key").getAsString() + "=" + URLEncoder.encode(p.get("value").getAsString(), StandardCharsets.UTF_8));
                }
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty("link", "https://lw.deeplink.example/" + user.uid + "/" + c.require("type")
                + (query.isEmpty() ? "" : "?" + String.join("&", query)));
        return link;
    }
}
