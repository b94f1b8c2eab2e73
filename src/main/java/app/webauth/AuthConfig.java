/*
 * Holds authorization settings (scopes, redirect URI, client ID, state and the auth and token
 * endpoints), set once by the nested Builder; only getters are exposed.
 */
package app.webauth;

import java.io.Serializable;
import java.util.List;

public class AuthConfig implements Serializable {
    private List<String> scopes;
    private String redirectUri;
    private String clientId;
    private String state;
    private String tokenEndpoint;
    private String authEndpoint;
    /**
     * Copies each builder field; the scopes list is the same object the builder holds, so later
     * changes to it show through both.
     */
    protected AuthConfig(Builder builder) {
        this.clientId =builder.clientId;
        this.redirectUri = builder.redirectUri;
        this.scopes = builder.scopes;
        this.state = builder.state;
        this.authEndpoint = builder.authEndpoint;
        this.tokenEndpoint = builder.tokenEndpoint;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTokenEndpoint() {
        return tokenEndpoint;
    }

    public String getState() {
        return state;
    }

    public String getAuthEndpoint() {
        return authEndpoint;
    }

    /**
     * Fluent builder: each setter stores its value and returns the same builder, so calls chain,
     * e.g. new Builder().setClientId(id).setScopes(list).build().
     */
    public static class Builder {
        private List<String> scopes;
        private String redirectUri;
        private String clientId;
        private String state;
        private  String tokenEndpoint;
        private String authEndpoint;

        {
            // clientId, redirectUri and state start as empty strings instead of null; scopes and
            // both endpoints stay null unless set.
            this.clientId = "";
            this.redirectUri = "";
            this.state = "";
        }

        public Builder self() {
            return this;
        }
        /**
         * Each build creates a new AuthConfig from the current values, so the builder can be
         * reused.
         */
        public AuthConfig build() {
            return new AuthConfig(this);
        }
        public Builder setScopes(List<String> scopes) {
            this.scopes = scopes;
            return self();
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return self();
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return self();
        }

        public Builder setTokenEndpoint(String tokenEndpoint) {
            this.tokenEndpoint = tokenEndpoint;
            return self();
        }

        public Builder setAuthEndpoint(String authEndpoint) {
            this.authEndpoint = authEndpoint;
            return self();
        }
    }
}
