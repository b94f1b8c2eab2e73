/*
 * Keeps the HttpAuthHandler of a WebView auth request so package code can fetch it later through
 * getHandler.
 */
package app.webauth;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

public class AuthHandlerHolder {

    private HttpAuthHandler handler;
    AuthHandlerHolder(WebView view, HttpAuthHandler handler, String host, String realm) {
        this.handler = handler;
    }

    HttpAuthHandler getHandler() {
        return handler;
    }
}
