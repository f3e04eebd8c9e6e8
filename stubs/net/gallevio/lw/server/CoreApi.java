package net.gallevio.lw.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import net.gallevio.lw.server.LwServer.ApiError;
import net.gallevio.lw.server.LwServer.Call;

/**
 * Endpoints of the backend stand-in (see LwServer) for signing in, the user's own record and the
 * app's settings: verification codes, phone/Firebase/Snapchat sign-in, logout, user info, step,
 * cw_id, FCM token and badge, A/B tests, countries, version and friends max.
 */
class CoreApi {

    /** The key the app signs its Snapchat sign-in with (LoginSnapchat). */
    static final String SNAP_SECRET = "YOUR_SIGN_SECRET_KEY";

    private static final Gson gson = new Gson();

    static void register(LwServer s) {
        s.on("GET", "/api/v1/getvcode", c -> c.state().sendCode(c.require("country_code"), c.require("mobile")));
        s.on("POST", "/gapi/v2/auth/phone/send_validation", CoreApi::sendCode);
        s.on("POST", "/gapi/v2/auth/phone/send_validation_code", CoreApi::sendCode);
        s.on("GET", "/api/v1/validate/phone", c -> phoneSignIn(c, c.require("country_code"), c.require("mobile"), c.require("vcode")));
        s.on("POST", "/gapi/v2/auth/phone/login", c -> phoneSignIn(c, c.require("country_code"), c.require("phone_number"), c.require("validation_code")));
        s.on("POST", "/gapi/v2/auth/firebase/login", CoreApi::firebaseSignIn);
        s.on("POST", "/gapi/v2/auth/snapchat/login", CoreApi::snapchatSignIn);
        s.on("POST", "/gapi/v1/auth/logout", c -> {
            c.user();
            c.state().revokeToken(c.token());
            return null;
        });

        s.on("GET", "/gapi/v1/user/info", c -> userJson(c.user(), c.token()));
        s.on("GET", "/gapi/v2/user/info", c -> userJson(c.user(), c.token()));
        s.on("POST", "/gapi/v1/user/info", CoreApi::saveInfo);
        s.on("POST", "/api/v1/user/info", CoreApi::saveInfo);
        s.on("POST", "/api/v1/user/step", c -> {
            c.user().step = c.require("step");
            return null;
        });
        s.on("POST", "/gapi/v1/user/add/cwid", CoreApi::setCwid);
        s.on("POST", "/gapi/v1/user/fcm", c -> {
            c.user().fcmToken = c.require("token");
            return null;
        });
        s.on("POST", "/gapi/v1/user/fcm/reset_badge_count", c -> {
            c.user().badgeCount = 0;
            return null;
        });
        s.on("GET", "/gapi/v1/admin/config/friends/max", c -> {
            Account user = c.user();
            JsonObject max = new JsonObject();
            max.addProperty("max_count", c.state().settings().get("friends_max").getAsInt());
            max.addProperty("now_count", user.friends.size());
            max.addProperty("user_id", user.uid);
            return max;
        });

        // The device's uuid is the fifth field of the "connect" header: android|os|61|package|uuid|...
        s.on("GET", "/gapi/v1/app/ab/test/list", c -> {
            String[] connect = String.valueOf(c.header("connect")).split("\\|");
            return c.state().abTests(connect.length > 4 ? connect[4] : null);
        });
        s.on("GET", "/gapi/v1/app/ab/test/list/by/uuid", c -> c.state().abTests(c.require("uuid")));
        s.on("GET", "/api/v1/country/details", c -> c.state().countries());
        s.on("GET", "/api/v1/ip/details", CoreApi::callerCountry);
        s.on("GET", "/gapi/v1/version/upgrades", c -> {
            JsonObject version = c.state().settings().getAsJsonObject("version");
            if (!version.has("version_url")) {
                version.addProperty("version_url", c.base() + "download");
            }
            return version;
        });
    }

    private static Object sendCode(Call c) throws ApiError {
        return c.state().sendCode(c.require("country_code"), c.require("phone_number"));
    }

    private static JsonElement phoneSignIn(Call c, String countryCode, String phone, String code) throws ApiError {
        if (!c.state().checkCode(countryCode, phone, code)) {
            throw new ApiError(LwServer.WRONG_CODE, "The verification code is wrong or has expired");
        }
        Account account = c.state().signIn(State.phoneKey(countryCode, phone));
        account.country_code = countryCode;
        account.mobile = phone;
        return signedIn(c, account);
    }

    /** The id token is a JWT as Firebase issues them; its "sub" claim is the Firebase user. */
    private static JsonElement firebaseSignIn(Call c) throws ApiError {
        String[] parts = c.require("id_token").split("\\.");
        JsonObject claims = null;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            // not a JWT: refused below
        }
        if (claims == null || !claims.has("sub")) {
            throw new ApiError(LwServer.BAD_REQUEST, "Invalid id token");
        }
        return signedIn(c, c.state().signIn("firebase:" + claims.get("sub").getAsString()));
    }

    private static JsonElement snapchatSignIn(Call c) throws Exception {
        String externalId = c.require("external_id");
        String signed = "external_id=" + externalId + "&invitation_user_id=" + c.param("invitation_user_id")
                + "&timestamp=" + c.param("timestamp") + "&secret_key=" + SNAP_SECRET;
        byte[] digest = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        if (!String.format("%032x", new BigInteger(1, digest)).equalsIgnoreCase(c.param("sign_code"))) {
            throw new ApiError(LwServer.BAD_REQUEST, "Invalid sign");
        }
        return signedIn(c, c.state().signIn("snapchat:" + externalId));
    }

    private static JsonElement signedIn(Call c, Account account) {
        return userJson(account, c.state().issueToken(account));
    }

    private static JsonElement userJson(Account account, String token) {
        JsonObject user = gson.toJsonTree(account).getAsJsonObject();
        user.addProperty("token", token);
        return user;
    }

    private static Object saveInfo(Call c) throws ApiError {
        Account user = c.user();
        user.first_name = keep(c.param("first_name"), user.first_name);
        user.last_name = keep(c.param("last_name"), user.last_name);
        user.avatar = keep(c.param("avatar"), user.avatar);
        user.country_code = keep(c.param("country_code"), user.country_code);
        return null;
    }

    private static String keep(String sent, String old) {
        return sent != null ? sent : old;
    }

    private static Object setCwid(Call c) throws ApiError {
        Account user = c.user();
        String cwId = c.require("cw_id");
        synchronized (c.state()) {
            Account owner = c.state().accountByCwid(cwId);
            if (owner != null && owner != user) {
                throw new ApiError(LwServer.BAD_REQUEST, "This ID is already taken");
            }
            user.cw_id = cwId;
        }
        return cwId;
    }

    /** The caller's country: the one set in the settings ("country", an ISO code), this being a local address. */
    private static JsonElement callerCountry(Call c) throws Exception {
        String iso2 = c.state().settings().get("country").getAsString();
        for (JsonElement country : c.state().countries()) {
            if (iso2.equalsIgnoreCase(country.getAsJsonObject().get("iso2").getAsString())) {
                return country;
            }
        }
        throw new ApiError(LwServer.BAD_REQUEST, "Unknown country " + iso2);
    }
}
