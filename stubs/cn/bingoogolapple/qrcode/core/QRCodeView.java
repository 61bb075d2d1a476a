// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.core.QRCodeView): a scanner view keeping its
// camera, spot and flashlight state. There is no camera here, so nothing is decoded by itself; a decoded
// text reaches the Delegate's onScanQRCodeSuccess the way the camera would hand it over.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean showRect;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    /** Closing the camera also ends spotting and turns the flashlight off. */
    public void stopCamera() {
        cameraOn = false;
        spotting = false;
        showRect = false;
        flashlightOn = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public boolean isSpotting() {
        return spotting;
    }

    /** A text that the camera decodes while spotting: spotting ends until startSpot is called again. */
    public void decoded(String result) {
        if (spotting && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    public void startSpotAndShowRect() {
        showRect = true;
        startSpot();
    }

    public void openFlashlight() {
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
