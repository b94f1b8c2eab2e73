/*
 * Stand-in for com.budiyev.android:code-scanner (not served by any registry we can reach): the
 * preview view. It shows the last camera frame that the stand-in camera (CodeScanner) produced.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CodeScannerView extends FrameLayout {
    private final ImageView frame;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        frame = new ImageView(context);
        frame.setScaleType(ImageView.ScaleType.CENTER);
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows one camera frame (ARGB pixels); called on the main thread. */
    void showFrame(int[] pixels, int width, int height) {
        frame.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }
}
