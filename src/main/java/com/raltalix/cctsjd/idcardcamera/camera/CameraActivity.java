/*
 * Shows a live camera preview on a SurfaceView and captures a single JPEG, handing the saved
 * file's path back to the caller. Opening the camera and getting the surface are separate events.
 * The camera opens in onResume or after permission is granted, the surface arrives in
 * surfaceCreated, and whichever comes second starts the preview. onPause stops and releases the
 * camera, so it is reopened on every resume. The taking flag blocks a second capture until the
 * picture callback either finishes the activity or restarts the preview after a failed save.
 */
package com.raltalix.cctsjd.idcardcamera.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.idcardcamera.global.Constant;
import com.raltalix.cctsjd.idcardcamera.utils.FileUtils;
import com.raltalix.cctsjd.idcardcamera.utils.ImageUtils;

import java.io.IOException;

/**
 * Takes one picture with the device camera. Started for result with request code 17; on success
 * it returns result code 18 with the saved file path and the take_type it was started with.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * The caller's onActivityResult receives this value as requestCode for pictures started
     * through toCameraActivity.
     */
    private static final int REQUEST_CODE = 17;
    /**
     * Set only after a successful save; leaving the screen any other way keeps the default
     * canceled result.
     */
    private static final int RESULT_CODE = 18;
    private static final String TAKE_TYPE = "take_type";
    private static final String IMAGE_PATH = "image_path";

    private Camera camera;
    private SurfaceHolder holder;
    /**
     * True from the start of a capture until it ends in finish, a failed save, or onPause; this
     * guards against double taps on the shutter button.
     */
    private boolean taking;

    public static void toCameraActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Null data, as when the user backs out, yields null instead of throwing.
     */
    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
        findViewById(R.id.camera_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        // Without permission the camera stays closed; onRequestPermissionsResult opens it once the
        // user grants access.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the permission itself rather than reading grantResults, so requestCode and the
        // arrays are not consulted.
        if (hasCameraPermission()) {
            openCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            openCamera();
        }
    }

    private void openCamera() {
        // Both onResume and the permission callback can call this, so an already-open camera is
        // kept rather than opened twice.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open returns null when there is no back-facing camera and throws a
            // RuntimeException when it cannot connect; both cases end at the toast below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "相机不可用", Toast.LENGTH_SHORT).show();
        } else if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera while the activity is hidden. taking is reset so that a
        // capture cut off by the release does not block captures after resume.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            taking = false;
        }
    }

    private void startPreview() {
        try {
            // Needs both a non-null camera and a non-null holder, and every caller checks the
            // other one first. A failure is only logged, leaving the camera open with no preview.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // A null or undecodable byte array gives a null bitmap, which is still passed to
                // ImageUtils.save, and that call's result decides success.
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                // A millisecond timestamp gives each capture its own name of the form DIR_ROOT +
                // "TCCSJD.camera" + millis + ".jpg".
                String path = Constant.DIR_ROOT + "TCCSJD.camera" + System.currentTimeMillis() + ".jpg";
                // The && short-circuits, so no save is attempted when the directory cannot be
                // created.
                if (FileUtils.createOrExistsDir(Constant.DIR_ROOT)
                        && ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG, true)) {
                    Intent intent = new Intent();
                    intent.putExtra(IMAGE_PATH, path);
                    // Echoes the take_type this activity was started with, or 0 if it was missing,
                    // so the caller can tell which picture this is.
                    intent.putExtra(TAKE_TYPE, getIntent().getIntExtra(TAKE_TYPE, 0));
                    setResult(RESULT_CODE, intent);
                    finish();
                } else {
                    Toast.makeText(CameraActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    taking = false;
                    // The preview stops after takePicture, so it is restarted here to allow
                    // another attempt.
                    cam.startPreview();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The holder is kept so that openCamera can start the preview if the camera opens after
        // the surface already exists.
        holder = surfaceHolder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so that openCamera does not attach a preview to a destroyed surface.
        holder = null;
    }
}
