package com.soltador.supbdatamanager;

import java.io.File;

/**
 * Callback interface for file download operations.
 */
public interface FileDownloadCallback {
    /**
     * Called when file download is successful.
     *
     * @param downloadedFile The downloaded file
     */
    void onFileReady(File downloadedFile);

    /**
     * Called when file download fails.
     *
     * @param throwable The error that occurred
     */
    void onFailure(Throwable throwable);
}
