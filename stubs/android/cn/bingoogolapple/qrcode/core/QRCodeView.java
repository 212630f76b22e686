package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the BGA QR code scanner view (no registry serves it; it drives the camera): no
 * camera, the camera, scanning and flash calls only keep their state. Test hook: deliverFrame(text)
 * is a camera frame holding a code: only while spotting, it stops spotting, as the library does
 * after a read, and hands the text to the Delegate; while not spotting, a frame is ignored.
 * getDelegate() returns the Delegate that was set, so a test can report the light through it.
 */
public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    private boolean mCameraOpened;
    private boolean mSpotting;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public Delegate getDelegate() {
        return mDelegate;
    }

    /** Test hook: a camera frame in which the code reads as this text. */
    public void deliverFrame(String text) {
        if (mSpotting && mDelegate != null) {
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(text);
        }
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        mCameraOpened = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        mCameraOpened = false;
    }

    public void startSpotAndShowRect() {
        mSpotting = true;
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpotAndHiddenRect() {
        mSpotting = false;
        mScanBoxView.setVisibility(GONE);
    }

    public void openFlashlight() {
        mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isCameraOpened() {
        return mCameraOpened;
    }

    public boolean isSpotting() {
        return mSpotting;
    }

    public boolean isFlashlightOn() {
        return mFlashlightOn;
    }
}
