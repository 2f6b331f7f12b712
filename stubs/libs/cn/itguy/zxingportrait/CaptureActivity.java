/*
 * Stand-in for the ZXingPortrait library's CaptureActivity (not the real library). There is no camera here:
 * no preview is opened, so handleDecode is never called by this class; beep, torch and restart do nothing.
 */
package cn.itguy.zxingportrait;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.Result;

public class CaptureActivity extends Activity {
    protected final BeepManager beepManager = new BeepManager();
    private final CameraManager cameraManager = new CameraManager();

    /** Called once a code has been decoded from the camera preview. */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
    }

    public void restartPreviewAfterDelay(long delayMS) {
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public static class BeepManager {
        public void playBeepSoundAndVibrate() {
        }
    }

    public static class CameraManager {
        public void setTorch(boolean newSetting) {
        }
    }
}
