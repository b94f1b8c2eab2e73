/*
 * Checked exception carrying an ErrorCode and a Severity, whose message is the code's enum name,
 * such as ERROR_MISSING_DATA.
 */
package com.soltador.skfbearingdatakit.bearing;

import kotlin.jvm.internal.Intrinsics;

public final class BearingException extends Exception {
    private final ErrorCode errorCode;
    private final Severity status;

    public BearingException(ErrorCode error, Severity status) {
        super(error.toString());
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(status, "status");
        this.errorCode = error;
        this.status = status;
    }

    public final ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final Severity getStatus() {
        return this.status;
    }
}
