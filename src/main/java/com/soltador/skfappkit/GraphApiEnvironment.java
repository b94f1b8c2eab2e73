/*
 * Both constants hold the same Graph API base URL. getUrl passes that URL through
 * ApiConfig.signInUrl and returns the result.
 */
package com.soltador.skfappkit;

import com.soltador.skfbearingdatakit.connectivity.ApiConfig;

public enum GraphApiEnvironment {
    TEST("https://graph.microsoft.com/v1.0/"),
    PROD("https://graph.microsoft.com/v1.0/");

    private final String url;

    public final String getUrl() {
        return ApiConfig.INSTANCE.signInUrl(this.url);
    }

    private GraphApiEnvironment(String url) {
        this.url = url;
    }
}
