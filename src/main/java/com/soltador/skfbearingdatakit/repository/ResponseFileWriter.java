/*
 * Copies an HTTP response body into a file in 4096-byte chunks. It returns true after the stream
 * ends and the output is flushed. It returns false when an IOException during the copy is recorded
 * through the analytics tracker. Both streams are closed in the finally block, and closing can
 * itself throw. A null body fails the Kotlin not-null check with an exception that is not caught
 * here, after the file has already been opened and truncated.
 */
package com.soltador.skfbearingdatakit.repository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class ResponseFileWriter {
    public static final boolean writeBodyToFile(ResponseBody body, File file) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");
            InputStream inputStream = body != null ? body.byteStream() : null;
            OutputStream outputStream = null;

            boolean written;
            try {
                    byte[] fileReader = new byte[4096];

                    outputStream = new FileOutputStream(file);

                    while(true) {
                        Intrinsics.checkNotNull(inputStream);
                        int read;
                        // A read of -1 marks the end of the stream. Every other read writes
                        // exactly the bytes it got.
                        if ((read = inputStream.read(fileReader)) == -1) {
                            outputStream.flush();
                            written = true;
                            break;
                        }

                        outputStream.write(fileReader, 0, read);
                    }
            } catch (IOException e) {
                app.analytics.FirebaseTracker.INSTANCE.recordException(e);
                written = false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

            }

            return written;
    }
}
