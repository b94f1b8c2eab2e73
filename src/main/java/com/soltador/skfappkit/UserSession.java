/*
 * Holds the result of a login, namely the user's identity, tokens, expiry time and an optional
 * tenant, exposed through getters only.
 */
package com.soltador.skfappkit;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class UserSession {

    private final String username;

    private final String accessToken;

    private String tenant;

    private final Date expiresOn;

    private final String fullName;

    private final String idToken;

    private String refreshToken;

    /**
     * Every parameter except tenant must be non-null, or the check throws before any field is set.
     * type is checked for null but is not stored.
     */
    public UserSession(String username, Date expiresOn, String accessToken, IdentityProvider type, String fullName, String idToken, String refreshToken, String tenant) {
        String paramName = "username";
        Intrinsics.checkNotNullParameter(username, paramName);
        paramName = "expiresOn";
        Intrinsics.checkNotNullParameter(expiresOn, paramName);
        paramName = "accessToken";
        Intrinsics.checkNotNullParameter(accessToken, paramName);
        paramName = "type";
        Intrinsics.checkNotNullParameter(type, paramName);
        paramName = "fullName";
        Intrinsics.checkNotNullParameter(fullName, paramName);
        paramName = "idToken";
        Intrinsics.checkNotNullParameter(idToken, paramName);
        paramName = "refreshToken";
        Intrinsics.checkNotNullParameter(refreshToken, paramName);
        this.username = username;
        this.expiresOn = expiresOn;
        this.accessToken = accessToken;
        this.fullName = fullName;
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.tenant = tenant;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    /**
     * May return null, since the constructor does not check tenant.
     */
    public final String getTenant() {
        return this.tenant;
    }

    /**
     * Returns the stored Date object itself, so changing it through the result also changes this
     * session's expiry.
     */
    public final Date getExpiresOn() {
        return this.expiresOn;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getUsername() {
        return this.username;
    }
}
