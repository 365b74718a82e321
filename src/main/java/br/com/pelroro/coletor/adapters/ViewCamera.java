package br.com.pelroro.coletor.adapters;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

import br.com.pelroro.coletor.databinding.LayoutCameraBinding;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Tela de câmera para pegar o código de barras: the camera's preview runs on surface_view and each
 * frame is decoded; the first code read goes back to the caller with result code 1
 * (RESULT_FIRST_USER) in the extras "retorno" and "codigo".
 */
public class ViewCamera extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private LayoutCameraBinding binding;
    private Camera camera;
    private final MultiFormatReader leitor = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Câmera", "Não foi possível abrir a câmera.", this::finish);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** A preview frame in NV21: its luminance plane is what the barcode reader needs. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size tamanho = cam.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource fonte = new PlanarYUVLuminanceSource(data, tamanho.width, tamanho.height,
                0, 0, tamanho.width, tamanho.height, false);
        try {
            Result lido = leitor.decodeWithState(new BinaryBitmap(new HybridBinarizer(fonte)));
            Intent retorno = new Intent();
            retorno.putExtra("retorno", lido.getText());
            retorno.putExtra("codigo", lido.getText());
            setResult(RESULT_FIRST_USER, retorno);
            finish();
        } catch (ReaderException e) {
            // No code in this frame: the next one is tried.
        } finally {
            leitor.reset();
        }
    }
}
