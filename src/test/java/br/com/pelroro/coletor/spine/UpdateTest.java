/*
 * Checks the self-update path. The server reports a version string, Splash routes to Update, and
 * pressing the download button fetches the APK from the server and starts the installer. The
 * installer intent must be ACTION_VIEW with the APK MIME type, carry a URI under the app's package
 * name plus ".provider" and grant read access. The saved file must be exactly as long as what the
 * server serves.
 */
package br.com.pelroro.coletor.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityUpdateBinding;
import br.com.pelroro.coletor.features.update.Update;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    @Test
    public void versaoDiferenteBaixaOApkEPedeAInstalacao() throws Exception {
        servidor.data.put("versao", "20-08-2026-09-30");
        App.configurar("Stand-in", servidor.url(), false);
        Update tela = App.seguir(App.iniciar(), Update.class);
        ActivityUpdateBinding b = App.binding(tela);
        // The button shows BAIXAR only after the version check has finished.
        App.esperar(() -> b.btIniciarUpdate.getText().toString().contains("BAIXAR"));
        App.clicar(b.btIniciarUpdate);

        // A one-element array lets the lambda keep the intent it pops. getNextStartedActivity
        // consumes that intent, so it has to be caught inside the poll.
        Intent[] instalar = new Intent[1];
        App.esperar(() -> (instalar[0] = shadowOf(tela).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, instalar[0].getAction());
        assertEquals("application/vnd.android.package-archive", instalar[0].getType());
        assertEquals(tela.getPackageName() + ".provider", instalar[0].getData().getAuthority());
        assertTrue((instalar[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("100%", b.tvPorcentagem.getText().toString());
        assertEquals(100, b.progressBar.getProgress());
        // The download lands under getExternalFilesDir in atualizacoes/coletor.apk, and equal
        // lengths show the whole file arrived.
        assertEquals(servidor.apk().length, new File(tela.getExternalFilesDir(null), "atualizacoes/coletor.apk").length());

        // The install can be cancelled: Back is free again.
        tela.onBackPressed();
        assertTrue(tela.isFinishing());
    }
}
