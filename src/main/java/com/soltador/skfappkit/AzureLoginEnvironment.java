/*
 * Both constants hold the same login base URL. getUrl passes that URL through ApiConfig.signInUrl
 * and returns the result.
 */
package com.soltador.skfappkit;

import com.soltador.skfbearingdatakit.connectivity.ApiConfig;

public enum AzureLoginEnvironment {
    TEST("https://login.microsoftonline.com/"),
    PROD("https://login.microsoftonline.com/");

    private final String url;

    public final String getUrl() {
        return ApiConfig.INSTANCE.signInUrl(this.url);
    }

    private AzureLoginEnvironment(String url) {
        this.url = url;
    }
}
