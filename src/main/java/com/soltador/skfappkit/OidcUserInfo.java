/*
 * Holds a user profile decoded from JSON by Gson, in six nullable string fields with value-based
 * equality. equals and hashCode cover all six fields with null-safe comparison, and toString
 * prints them under their JSON names.
 */
package com.soltador.skfappkit;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OidcUserInfo {
    private String sub;
    private String countryIso;
    /**
     * Gson maps the JSON keys last_name, preferred_username and first_name onto these fields; sub,
     * countryIso and email match by their own names.
     */
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("preferred_username")
    private String preferredUsername;
    @SerializedName("first_name")
    private String firstName;
    private String email;

    public final String getCountryIso() {
        return this.countryIso;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPreferredUsername() {
        return this.preferredUsername;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            OidcUserInfo that = other instanceof OidcUserInfo ? (OidcUserInfo)other : null;
            if (that == null || !Intrinsics.areEqual(this.sub, that.sub) || !Intrinsics.areEqual(this.countryIso, that.countryIso) || !Intrinsics.areEqual(this.lastName, that.lastName) || !Intrinsics.areEqual(this.preferredUsername, that.preferredUsername) || !Intrinsics.areEqual(this.firstName, that.firstName) || !Intrinsics.areEqual(this.email, that.email)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        String value = this.sub;
        // Each field's hash is added and the running total multiplied by 31, in int arithmetic
        // that wraps. With only sub set to "a" (hash 97) the result is 97 × 31^5 = 2777027647,
        // which wraps to -1517939649. With only email set to "a" it is 97.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.countryIso;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.lastName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.preferredUsername;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.firstName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.email;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label reads UserInfo, and the three renamed fields appear under their JSON names.
        return "UserInfo(sub=" + this.sub + ", countryIso=" + this.countryIso + ", last_name=" + this.lastName + ", preferred_username=" + this.preferredUsername + ", first_name=" + this.firstName + ", email=" + this.email + ")";
    }
}
