/*
 * Static entry point that wraps a WebView HTTP auth request in an AuthHandlerHolder.
 */
package app.webauth;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

public final class AuthHandlerFactory {
    public static AuthHandlerHolder create(WebView view, HttpAuthHandler handler, String host, String realm) {
        return new AuthHandlerHolder(view, handler, host, realm);
    }
}
