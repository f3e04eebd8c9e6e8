package com.google.firebase.auth;

/** A stand-in for Firebase Auth's GoogleAuthProvider: a credential from a Google id token (or access token). */
public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
