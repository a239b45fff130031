/*
 * Reports true when the Camera API counts at least one camera.
 */
package com.belrotia.androidshenzan.widgets;

import android.hardware.Camera;

public class CameraProvider {

    public static boolean hasCamera() {
        return Camera.getNumberOfCameras() > 0;
    }
}
