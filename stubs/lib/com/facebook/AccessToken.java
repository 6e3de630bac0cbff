// Stand-in for the Facebook SDK (AccessToken): only the members this app calls.
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
