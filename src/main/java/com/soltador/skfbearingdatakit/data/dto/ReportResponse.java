/*
 * Carries the report service's reply: Gson maps the fileURL key onto fileUrl, which stays null
 * when the key is absent or null.
 */
package com.soltador.skfbearingdatakit.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the report service: the URL of the generated PDF, absent when none was made.
 */
public final class ReportResponse {
    @SerializedName("fileURL")
    private final String fileUrl;

    public ReportResponse(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }
}
