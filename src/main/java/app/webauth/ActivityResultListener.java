/*
 * Receives a zoom toggle and an activity result with request code and data.
 */
package app.webauth;

import android.content.Intent;

public interface ActivityResultListener {
    void onToggle(boolean zoomIn);
    void onActivityResult(int requestCode, Intent data);
}
