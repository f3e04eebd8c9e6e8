package com.google.firebase.auth;

/** A stand-in for Firebase Auth's AuthCredential: a provider and the token it issued. */
public class AuthCredential {
    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }
}
