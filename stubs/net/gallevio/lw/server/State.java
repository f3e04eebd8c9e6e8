package net.gallevio.lw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The data of the backend stand-in (see LwServer): accounts, their sign-in keys and tokens, the
 * verification codes and the outbox they are "sent" to, and the settings file.
 */
public class State {

    /** System property naming another settings file. */
    public static final String SETTINGS_PROPERTY = "lw.server.settings";
    static final long CODE_LIFETIME = 300;
    static final long RESEND_AFTER = 60;

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> signIns = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Sms> codes = new HashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 1001;
    private final Map<Integer, Media> media = new LinkedHashMap<>();
    /** Purchase tokens the store would vouch for, each with its shop goods key; used up when checked. */
    final Map<String, String> purchaseTokens = new HashMap<>();
    private int nextMediaId = 1;

    /** A text message the server "sent": a verification code for a phone. */
    public static class Sms {
        public final String countryCode;
        public final String phone;
        public final String code;
        final long sentAt;

        Sms(String countryCode, String phone, String code, long sentAt) {
            this.countryCode = countryCode;
            this.phone = phone;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** All messages sent so far, oldest first. */
    public synchronized List<Sms> outbox() {
        return new ArrayList<>(outbox);
    }


    /**
     * Sends a new code to the phone, unless one went out less than RESEND_AFTER seconds ago.
     * Returns the seconds until another may be asked for and when the code expires.
     */
    synchronized Map<String, Long> sendCode(String countryCode, String phone) {
        long now = System.currentTimeMillis() / 1000;
        String key = phoneKey(countryCode, phone);
        Sms sms = codes.get(key);
        if (sms == null || now - sms.sentAt >= RESEND_AFTER) {
            sms = new Sms(countryCode, phone, String.format("%04d", random.nextInt(10000)), now);
            codes.put(key, sms);
            outbox.add(sms);
            System.out.println("[lw-server] SMS to +" + countryCode + " " + phone + ": your verification code is " + sms.code);
        }
        Map<String, Long> answer = new LinkedHashMap<>();
        answer.put("remaining_second", RESEND_AFTER - (now - sms.sentAt));
        answer.put("expiration_time", sms.sentAt + CODE_LIFETIME);
        return answer;
    }

    /** Uses up the phone's code if it is the one sent and not expired. */
    synchronized boolean checkCode(String countryCode, String phone, String code) {
        String key = phoneKey(countryCode, phone);
        Sms sms = codes.get(key);
        if (sms == null || !sms.code.equals(code) || System.currentTimeMillis() / 1000 - sms.sentAt > CODE_LIFETIME) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    static String phoneKey(String countryCode, String phone) {
        return "phone:" + countryCode.replaceAll("\\D", "") + ":" + phone.replaceAll("\\D", "");
    }

    /** The account signed in under the key ("phone:..", "firebase:..", "snapchat:.."), made on first use. */
    synchronized Account signIn(String key) {
        Integer uid = signIns.get(key);
        if (uid != null) {
            return accounts.get(uid);
        }
        Account account = new Account(nextUid++);
        accounts.put(account.uid, account);
        signIns.put(key, account.uid);
        MoodApi.setDefault(this, account);
        return account;
    }

    synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.uid);
        return token;
    }

    synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    synchronized Media addMedia(int owner, int fileType, String name, byte[] data, byte[] cover) {
        Media m = new Media(nextMediaId++, owner, fileType, name, data, cover);
        media.put(m.id, m);
        return m;
    }

    synchronized Media removeMedia(int id) {
        return media.remove(id);
    }

    synchronized Media media(int id) {
        return media.get(id);
    }

    /** All uploaded photos and videos, oldest first. */
    public synchronized List<Media> media() {
        return new ArrayList<>(media.values());
    }

    /** Makes the token known as a purchase of the goods, as the store would after a real payment. */
    public synchronized void knowPurchase(String token, String goodsKey) {
        purchaseTokens.put(token, goodsKey);
    }

    synchronized Account account(int uid) {
        return accounts.get(uid);
    }

    /** The users who sent a friend request to the user with the uid. */
    public synchronized Set<Integer> requestsTo(int uid) {
        return new LinkedHashSet<>(accounts.get(uid).requestsFrom);
    }

    public synchronized Account accountByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : accounts.get(uid);
    }

    synchronized Account accountByCwid(String cwId) {
        for (Account account : accounts.values()) {
            if (cwId.equals(account.cw_id)) {
                return account;
            }
        }
        return null;
    }

    public static Path settingsFile() {
        return Paths.get(System.getProperty(SETTINGS_PROPERTY, "stubs/net/gallevio/lw/server/settings.json"));
    }

    /** The settings file, read anew on each call so a run may change it. */
    JsonObject settings() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(settingsFile()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The A/B tests of the settings that apply to the device: those naming no "uuids", or naming it. */
    JsonArray abTests(String uuid) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement test : settings().getAsJsonArray("ab_tests")) {
            JsonArray uuids = test.getAsJsonObject().getAsJsonArray("uuids");
            if (uuids == null || (uuid != null && uuids.contains(new JsonPrimitive(uuid)))) {
                list.add(test);
            }
        }
        return list;
    }

    /** The countries of the settings, each with its flag (as HTML entities) and dial code. */
    JsonArray countries() throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : settings().getAsJsonArray("countries")) {
            JsonObject country = element.getAsJsonObject().deepCopy();
            String iso2 = country.get("iso2").getAsString();
            country.addProperty("flag", "&#" + (0x1F1E6 + iso2.charAt(0) - 'A') + ";&#" + (0x1F1E6 + iso2.charAt(1) - 'A') + ";");
            country.addProperty("country_code", country.get("phone_code").getAsString());
            list.add(country);
        }
        return list;
    }
}
