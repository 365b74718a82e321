/*
 * Tests the camera path of the audit-by-label screen from start to finish. The screen's camera
 * button starts ViewCamera for a result. The test feeds the camera's preview callback a synthetic
 * NV21 frame holding a Code 128 barcode, then delivers ViewCamera's result back to the screen. It
 * checks that the decoded text ends up in the position field.
 */
package br.com.pelroro.coletor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityConsultaAuditarProdutoEtiquetaBinding;
import br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarprodutoetiqueta.ConsultaAuditarProdutoEtiqueta;

@RunWith(RobolectricTestRunner.class)
public class ViewCameraTest {

    /** A preview frame (NV21) of the camera pointed at a Code 128 barcode. */
    private static byte[] quadro(String texto, int largura, int altura) throws Exception {
        // The barcode spans the full width and half the frame height; for 640×480 it is 640×240.
        BitMatrix barras = new MultiFormatWriter().encode(texto, BarcodeFormat.CODE_128, largura, altura / 2);
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of the size:
        // 640×480 gives 307200 + 153600 = 460800 bytes. Filling with 128 first leaves the chroma
        // neutral gray.
        byte[] nv21 = new byte[largura * altura * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < altura; y++) {
            for (int x = 0; x < largura; x++) {
                // Only luma bytes are written. Rows from altura/4 to altura/4 + bar height take
                // the barcode's dark modules, shifted up so barras is indexed from 0; for 480 that
                // is rows 120 to 359. Everything else is white (255).
                boolean preto = y >= altura / 4 && y < altura / 4 + barras.getHeight() && barras.get(x, y - altura / 4);
                nv21[y * largura + x] = (byte) (preto ? 0 : 255);
            }
        }
        return nv21;
    }

    @Test
    public void codigoLidoPelaCameraVoltaAoCampoDaTela() throws Exception {
        Intent abrir = new Intent(RuntimeEnvironment.getApplication(), ConsultaAuditarProdutoEtiqueta.class)
                .putExtra("codArmazem", "0010").putExtra("codUnidade", "0001").putExtra("sSistemaColetor", "0");
        ConsultaAuditarProdutoEtiqueta tela = App.abrir(ConsultaAuditarProdutoEtiqueta.class, abrir);
        ActivityConsultaAuditarProdutoEtiquetaBinding b = App.binding(tela);
        App.clicar(b.btnCameraPosicao);

        Intent pedido = shadowOf(tela).getNextStartedActivityForResult().intent;
        ViewCamera camera = App.abrir(ViewCamera.class, pedido);
        java.lang.reflect.Field campo = ViewCamera.class.getDeclaredField("camera");
        campo.setAccessible(true);
        Camera aberta = (Camera) campo.get(camera);
        // The frame bytes carry no dimensions, so the camera's preview size is set to the 640×480
        // the frame was built with.
        Camera.Parameters parametros = aberta.getParameters();
        parametros.setPreviewSize(640, 480);
        aberta.setParameters(parametros);
        shadowOf(aberta).invokePreviewCallback(quadro("A01-01-01", 640, 480));

        // ViewCamera has already set its result from the frame, asserted as code 1. Robolectric
        // does not route results between activities, so receiveResult hands it to the screen by
        // hand.
        assertEquals(1, shadowOf(camera).getResultCode());
        shadowOf(tela).receiveResult(pedido, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("A01-01-01", b.editPosicao.getText().toString());
    }
}
