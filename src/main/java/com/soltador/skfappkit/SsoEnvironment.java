/*
 * Pairs each single-sign-on environment with its OpenID Connect base address. getUrl returns that
 * address as transformed by ApiConfig.signInUrl rather than unchanged.
 */
package com.soltador.skfappkit;

import com.soltador.skfbearingdatakit.connectivity.ApiConfig;

public enum SsoEnvironment {
    TEST("https://sso-qa.vendor.example/auth/realms/VENDOR/protocol/openid-connect/"),
    PROD("https://sso.vendor.example/auth/realms/VENDOR/protocol/openid-connect/");

    private final String url;

    SsoEnvironment(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return ApiConfig.INSTANCE.signInUrl(url);
    }
}
