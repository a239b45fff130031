package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for bga-qrcode-core's QRCodeView. There is no camera here: whoever plays the device
 * hands each camera frame to onPreviewFrame. While the camera is on, the frame is shown; while
 * spotting, it is decoded by the subclass, and a decoded text stops spotting and goes to the
 * delegate. Without the camera permission the camera does not open and the delegate is told.
 */
public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint rectPaint = new Paint();
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean showRect;
    private Bitmap frame;

    private final Runnable spotTask = new Runnable() {
        @Override
        public void run() {
            spotting = true;
        }
    };

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4);
        rectPaint.setColor(Color.GREEN);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
        frame = null;
        invalidate();
    }

    public void showScanRect() {
        showRect = true;
        invalidate();
    }

    public void startSpotAndShowRect() {
        showScanRect();
        startSpotDelay(0);
    }

    public void startSpotDelay(int delay) {
        handler.removeCallbacks(spotTask);
        handler.postDelayed(spotTask, delay);
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(spotTask);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** One camera frame. */
    public void onPreviewFrame(Bitmap frame) {
        if (!cameraOn) {
            return;
        }
        this.frame = frame;
        invalidate();
        if (!spotting) {
            return;
        }
        String result = processBitmapData(frame);
        if (result != null) {
            spotting = false;
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        }
    }

    /** The text encoded in the picture, or null when none is found. */
    protected abstract String processBitmapData(Bitmap bitmap);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        if (showRect) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, rectPaint);
        }
    }
}
