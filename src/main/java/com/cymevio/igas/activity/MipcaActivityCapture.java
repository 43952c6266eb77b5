/*
 * Scans codes from the camera preview. onResume opens the camera once camera permission is
 * granted, asking for it first if needed. Each preview frame is handed to one background thread
 * for ZXing decoding, and the first decoded text ends the screen with its result. Two flags set on
 * the UI thread coordinate this: decoding keeps at most one frame in flight and drops the others,
 * while answered makes the first result or failure final so later frames and resumes do nothing.
 * onPause releases the camera and onDestroy stops the decode thread.
 */
package com.cymevio.igas.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cymevio.igas.AppConfig;
import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫描二维码：从相机预览帧中识别二维码（或条形码），识别到后以 AppConfig.FROMMIPCA 返回，extra "result" 为内容；
 * 打不开相机或没有相机权限时以 AppConfig.FROMMIPCAFAILD 返回。
 */
public class MipcaActivityCapture extends MVPBaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * 识别在后台线程进行，一次只识别一帧
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * Set when a frame is submitted and cleared on the UI thread after that decode finishes.
     * Frames that arrive in between are dropped.
     */
    private boolean decoding;
    /**
     * Once true, the camera is not reopened and no further scan result is delivered.
     */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        surfaceHolder = ((SurfaceView) findViewById(R.id.previewView)).getHolder();
        surfaceHolder.addCallback(this);
        findViewById(R.id.captureBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, because onPause closes the camera and each resume has to open
        // it again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionsCallback() {
                @Override
                public void onRequestPermissionsResult(int... grantResults) {
                    // An empty grant array counts as a denial and ends the screen through fail.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        fail();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Released before super.onPause so the camera is free for other apps and for the next
        // resume.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Ends the decode thread; tasks still queued are dropped and a running decode is not
        // waited for.
        decoder.shutdownNow();
        super.onDestroy();
    }

    private void openCamera() {
        // This guard makes openCamera idempotent: a repeated resume or a late permission grant
        // does nothing while the camera is open or after a result.
        if (camera != null || answered) {
            return;
        }
        try {
            // Camera.open() returns null on a device with no back-facing camera, and that case is
            // treated as a failure.
            camera = Camera.open();
            if (camera == null) {
                fail();
                return;
            }
            camera.setPreviewDisplay(surfaceHolder);
            // The callback is set before startPreview so the very first frames already reach
            // onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Releases a camera that was opened before a later step threw, for example
            // setPreviewDisplay.
            closeCamera();
            fail();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame is delivered for a camera that is being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        // Skips frames while a decode is running or after a result, so the decoder never holds
        // more than one frame.
        if (decoding || answered || data == null) {
            return;
        }
        decoding = true;
        // The preview size is read here on the callback thread, because the camera may be released
        // before the background decode runs.
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared whether or not a code was found, so the next frame is accepted.
                        decoding = false;
                        // answered and isFinishing are checked again because the back button or a
                        // failure may have ended the screen while the decode ran.
                        if (text != null && !answered && !isFinishing()) {
                            answer(text);
                        }
                    }
                });
            }
        });
    }

    /**
     * 预览帧（NV21，前 width*height 字节为亮度）中的码的内容，没有识别到时为 null
     */
    private static String decode(byte[] data, int width, int height) {
        try {
            // The crop is the full frame with no mirroring: left 0, top 0, width × height. For
            // example, a 1280×720 preview gives a 921600-byte luminance plane.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // A new reader is made for each frame, so no state is shared between decodes.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }

    private void answer(String text) {
        // Set before the camera closes and the screen finishes, so any frame or decode that
        // completes afterwards is ignored.
        answered = true;
        closeCamera();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", text);
        intent.putExtras(bundle);
        setResult(AppConfig.FROMMIPCA, intent);
        finish();
    }

    private void fail() {
        answered = true;
        setResult(AppConfig.FROMMIPCAFAILD);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the camera opened before the surface existed, this binds the preview once the surface
        // is created.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                closeCamera();
                fail();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
