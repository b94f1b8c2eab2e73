/*
 * Holds a display name and a user principal name with value-based equality. equals compares both
 * nullable fields null-safely, and hashCode combines them so that equal objects get equal hashes.
 */
package com.soltador.skfappkit;

import kotlin.jvm.internal.Intrinsics;

public final class AzureUserInfo {
    private String displayName;
    private String userPrincipalName;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getUserPrincipalName() {
        return this.userPrincipalName;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            AzureUserInfo that = other instanceof AzureUserInfo ? (AzureUserInfo)other : null;
            if (that == null || !Intrinsics.areEqual(this.displayName, that.displayName) || !Intrinsics.areEqual(this.userPrincipalName, that.userPrincipalName)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        String value = this.displayName;
        // Example: with displayName "a" (hash 97) and userPrincipalName null, the result is 97 ×
        // 31 + 0 = 3007. With both fields null it is 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.userPrincipalName;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AzureUserInfo(displayName=" + this.displayName + ", userPrincipalName=" + this.userPrincipalName + ")";
    }
}
