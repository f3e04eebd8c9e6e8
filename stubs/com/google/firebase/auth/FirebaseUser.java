package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A stand-in for Firebase Auth's FirebaseUser. Its id token has the form of a JWT (header, claims,
 * no signature) whose "sub" claim is the uid and whose "firebase.sign_in_provider" is the provider:
 * the backend stand-in's firebase/login reads the uid from it.
 */
public class FirebaseUser {
    private final String uid;
    private final String provider;

    FirebaseUser(String uid, String provider) {
        this.uid = uid;
        this.provider = provider;
    }

    public String getUid() {
        return uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        String claims = "{\"sub\":\"" + uid + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600)
                + ",\"firebase\":{\"sign_in_provider\":\"" + provider + "\"}}";
        return Tasks.forResult(new GetTokenResult(part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims) + "."));
    }

    private static String part(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return "FirebaseUser{" + uid + "}";
    }
}
