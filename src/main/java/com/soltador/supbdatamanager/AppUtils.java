package com.soltador.supbdatamanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.Toast;

import app.analytics.FirebaseTracker;

import com.soltador.supbdatamanager.api.ApiClient;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Utility object for miscellaneous application-wide helper functions.
 */
public final class AppUtils {

    /**
     * Downloads a file from a given URL, saves it to the cache, and triggers a callback
     * with the resulting file object on success.
     *
     * @param url           The URL of the file to download.
     * @param context       The context to use for accessing the cache directory.
     * @param fileExtension The extension to be appended to the filename.
     * @param callback      The callback interface to handle success or failure events.
     */
	public static final void downloadFile(HttpUrl url, Context context, String fileExtension, FileDownloadCallback callback) {
        // A null url returns without calling either callback method.
        if (url == null) return;

        ApiClient.INSTANCE.getService().getFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody = response.body();
                // An empty body of a successful answer also returns with no callback.
                if (responseBody == null && response.isSuccessful()) return;

                try {
                    // An error status is thrown here and the catch below passes it to
                    // callback.onFailure.
                    if (!response.isSuccessful())
                        throw new IOException("Unexpected code " + response);

                    Uri uri = Uri.parse(url.toString());
                    if (uri == null) return;

                    String filename = uri.getLastPathSegment();
                    if (filename == null) return;

                    // Dots in the last segment become underscores, so the extension is passed
                    // separately: "report-v1.pdf" with "pdf" gives "report_v1_pdf.pdf".
                    File cacheFile = new File(context.getCacheDir(), sanitizeFileName(filename) + "." + fileExtension);
                    if (!writeBodyToFile(responseBody, cacheFile)) throw new IOException("Could not write " + cacheFile);
                    callback.onFileReady(cacheFile);
                } catch (IOException e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                FirebaseTracker.INSTANCE.recordMessage(t.toString());
                callback.onFailure(t);
            }
        });
    }

    public static final String integerToString(Integer number) {
        String result;
        // Null gives an empty string; 42 gives "42".
        if (number != null) {
            int value = number.intValue();
            result = String.valueOf(value);
            if (result != null) return result;
        }
        return "";
    }

    /**
     * Opens the Google Play Store by the given package name. If the Play store app is not installed,
     * the web page will open instead.
     *
     * @param context     The context to use
     * @param packageName The package name of the application
     */
    public static final void openPlayStore(Context context, String packageName) {
        String packageNameParam = "id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market scheme is tried first and the web page is the fallback; if neither resolves,
        // nothing opens.
        intent.setData(Uri.parse("market://details?" + packageNameParam));

        if (canResolveIntent(context, intent))
            context.startActivity(intent);
        else {
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?" + packageNameParam));

            if (canResolveIntent(context, intent))
                context.startActivity(intent);
        }
    }

    public static final void openUrl(Context context, String url) {
        Intent webIntent = null;

        try {
            webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // When nothing resolves, no activity starts and no toast shows; the toast covers only
            // a throw from startActivity.
            if (canResolveIntent(context, webIntent))
                context.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context,
                    "No application can handle this request."
                            + " Please install a web browser or check your URL.",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
            FirebaseTracker.INSTANCE.recordException(e);
        }
    }

    /**
     * 替代指定的字符串在给定字符串中
     *
     * @param text             原字符串
     * @param replace          需要替代的字符串
     * @param with             新字符串
     * @return 替代过后的字符串
     */
    public static final String replaceEach(String text, String[] replace, String with) {
        String s = text;
        // Replacements run in array order on the running result and are case-sensitive, so
        // "a-b:c.d" with "_" gives "a_b_c_d".
        for (String r : replace) s = StringsKt.replace(s, r, with, false);
        return s;
    }

    /**
     * 判断 intent 是否 能被系统的某个 Activity resolve, 即判断是否有 APP 能够 响应intent 请求
     */
    public static final boolean canResolveIntent(Context context, Intent intent) {
        ActivityInfo activityInfo = intent.resolveActivityInfo(context.getPackageManager(), intent.getFlags());
        // A resolved activity that is not exported cannot be started from this app, so it counts
        // as no match.
        return activityInfo != null && activityInfo.exported;
    }

    public static final String sanitizeFileName(String fileName) {
        return AppUtils.replaceEach(fileName, new String[]{"-", ":", "."}, "_");
    }

    /**
     * Returns false when the copy fails, but an exception from closing a stream still propagates.
     */
    public static final boolean writeBodyToFile(ResponseBody body, File file) throws IOException {
        boolean result;

        InputStream inputStream = body != null ? body.byteStream() : null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[4096];
            // Opening the stream truncates any existing file of that name.
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(fileReader);
                // read returns -1 only at end of stream; fewer than 4096 bytes may arrive per
                // call, hence the length passed to write.
                if (read == -1)
                    break;
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            result = true;
        } catch (IOException e) {
            FirebaseTracker.INSTANCE.recordException(e);
            result = false;
        } finally {
            if (inputStream != null) inputStream.close();
            if (outputStream != null) outputStream.close();
        }

        return result;
    }
}
