/*
 * Stand-in for com.budiyev.android:code-scanner (not served by any registry we can reach): the
 * members that the app's scanner calls, around a stand-in camera. There is no camera here: the
 * scene in front of it is the system property "codescanner.code" (the text of the code held up to
 * the camera), which the start command's scan step and the tests set. While the preview runs, the
 * camera takes a frame every 50 ms; a frame with a code shows that code as a Data Matrix symbol
 * (drawn with zxing), which is decoded with zxing like the library decodes camera frames, and the
 * zxing Result goes to the DecodeCallback on this decoder thread. A code is read once: the scene is
 * cleared when it has been framed. Without the camera permission the camera does not open and the
 * ErrorCallback is told.
 */
package com.budiyev.android.codescanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class CodeScanner {
    /** The system property that holds the code in front of the camera. */
    public static final String SCENE_PROPERTY = "codescanner.code";

    public static final int CAMERA_BACK = -1;
    public static final int CAMERA_FRONT = -2;
    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private static final int FRAME_SIZE = 192;
    private static final int QUIET_ZONE = 16;

    private final Context context;
    private final CodeScannerView view;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private ScanMode scanMode = ScanMode.SINGLE;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private volatile Thread camera;

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
        this.view = view;
    }

    public void setCamera(int cameraId) {
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public void setAutoFocusMode(AutoFocusMode mode) {
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public void setAutoFocusEnabled(boolean enabled) {
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
    }

    public synchronized void startPreview() {
        if (camera != null) return;
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (errorCallback != null) errorCallback.onError(new SecurityException("no camera permission"));
            return;
        }
        Thread thread = new Thread(this::takeFrames, "code-scanner-camera");
        thread.setDaemon(true);
        camera = thread;
        thread.start();
    }

    public synchronized void stopPreview() {
        camera = null;
    }

    public void releaseResources() {
        stopPreview();
    }

    private void takeFrames() {
        while (camera == Thread.currentThread()) {
            String scene;
            synchronized (CodeScanner.class) {
                scene = System.getProperty(SCENE_PROPERTY);
                if (scene != null) System.clearProperty(SCENE_PROPERTY);
            }
            if (scene != null && !scene.isEmpty()) {
                int[] frame = frameOf(scene);
                view.post(() -> view.showFrame(frame, FRAME_SIZE, FRAME_SIZE));
                Result result = decode(frame);
                if (result != null && scanMode != ScanMode.PREVIEW) {
                    if (scanMode == ScanMode.SINGLE) stopPreview();
                    if (decodeCallback != null) decodeCallback.onDecoded(result);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A camera frame of the code: a Data Matrix symbol, black on white, with a quiet zone. */
    private static int[] frameOf(String code) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        int inner = FRAME_SIZE - 2 * QUIET_ZONE;
        BitMatrix symbol = new DataMatrixWriter().encode(code, BarcodeFormat.DATA_MATRIX, inner, inner, hints);
        int[] pixels = new int[FRAME_SIZE * FRAME_SIZE];
        Arrays.fill(pixels, 0xFFFFFFFF);
        int left = (FRAME_SIZE - symbol.getWidth()) / 2;
        int top = (FRAME_SIZE - symbol.getHeight()) / 2;
        for (int y = 0; y < symbol.getHeight(); y++) {
            for (int x = 0; x < symbol.getWidth(); x++) {
                if (symbol.get(x, y)) pixels[(top + y) * FRAME_SIZE + left + x] = 0xFF000000;
            }
        }
        return pixels;
    }

    private Result decode(int[] frame) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(FRAME_SIZE, FRAME_SIZE, frame))), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
