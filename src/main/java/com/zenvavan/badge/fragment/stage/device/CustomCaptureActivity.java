package com.zenvavan.badge.fragment.stage.device;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseActivity;

import es.dmoral.toasty.Toasty;

/**
 * @description：扫一扫。相机预览的每一帧交给 zxing 解码，扫到的文字作为 "deviceId" 以 RESULT_OK 带回。
 * "isShowNotice" 为 true 时提示先扫工牌上的二维码绑定工牌（WifiCollectionByBadgeActivity：不绑定无法标定）。
 */
public class CustomCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.textNotice)
    TextView textNotice;
    private Camera camera;
    private Camera.Size previewSize;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_capture;
    }

    @Override
    protected void init() {
        textNotice.setVisibility(getIntent().getBooleanExtra("isShowNotice", false) ? View.VISIBLE : View.GONE);
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * The camera lives as long as the preview surface: it goes when the screen is left and opens
     * again on return.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            previewSize = parameters.getPreviewSize();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // No camera, or it is taken or not allowed: leave with RESULT_CANCELED.
            Toasty.error(this, "相机打开失败").show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // QR codes decode in any rotation, so the landscape frame is read as it comes.
        decode(new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false));
    }

    /**
     * 解码一帧：有二维码就带着它的文字返回，没有就等下一帧
     */
    public void decode(LuminanceSource source) {
        if (isFinishing()) {
            return;
        }
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra("deviceId", text));
            finish();
        } catch (ReaderException e) {
            // No readable code in this frame.
        }
    }
}
