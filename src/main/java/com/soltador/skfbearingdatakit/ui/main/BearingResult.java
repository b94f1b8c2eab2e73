/*
 * Immutable value pairing a result message with a Severity, with value-based equality, hashing and
 * text form.
 */
package com.soltador.skfbearingdatakit.ui.main;

import com.soltador.skfbearingdatakit.bearing.Severity;

import kotlin.jvm.internal.Intrinsics;

public final class BearingResult {

    private final String message;
    private final Severity status;

    public BearingResult(String message, Severity status) {
        this.message = message;
        this.status = status;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BearingResult) {
                BearingResult bearingResult = (BearingResult) obj;
                if (!Intrinsics.areEqual(this.message, bearingResult.message) || !Intrinsics.areEqual(this.status, bearingResult.status)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Severity getStatus() {
        return this.status;
    }

    /**
     * Combines the two hashes as message*31 + status, counting null as 0, so equal objects hash
     * alike: with a null message, the result is just the status hash.
     */
    public int hashCode() {
        String str = this.message;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Severity severity = this.status;
        if (severity != null) {
            i = severity.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "BearingResult(message=" + this.message + ", status=" + this.status + ")";
    }
}
