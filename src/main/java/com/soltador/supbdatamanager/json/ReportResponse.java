/*
 * Holds the file URL returned for a generated report, fixed at construction.
 */
package com.soltador.supbdatamanager.json;

public final class ReportResponse {
    private final String fileURL;

    public final String getFileURL() {
        return fileURL;
    }

    public ReportResponse(String fileURL) {
        this.fileURL = fileURL;
    }
}
