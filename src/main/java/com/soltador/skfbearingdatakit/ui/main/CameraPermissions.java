/*
 * Gives the permission list to request for camera use.
 */
package com.soltador.skfbearingdatakit.ui.main;

public final class CameraPermissions {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    public static final String[] getCameraPermissions() {
        return CAMERA_PERMISSIONS;
    }
}
