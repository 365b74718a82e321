/*
 * Starts Splash under Robolectric to cover two start-up paths. With no saved connection it warns
 * and, once confirmed, opens Configuracao. An exception thrown on another thread during one run is
 * shown in a dialog at the next start. The default uncaught-exception handler is saved before each
 * test and restored after it, because the crash test replaces it, and each test has its own
 * WmsServer.
 */
package br.com.pelroro.coletor.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.features.configuracao.configuraconexao.ConexaoModel;
import br.com.pelroro.coletor.features.configuracao.menuconfiguracao.Configuracao;
import br.com.pelroro.coletor.features.splash.Splash;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Thread.UncaughtExceptionHandler anterior;
    private WmsServer servidor;

    @Before
    public void guardar() throws Exception {
        anterior = Thread.getDefaultUncaughtExceptionHandler();
        servidor = new WmsServer();
    }

    @After
    public void repor() {
        Thread.setDefaultUncaughtExceptionHandler(anterior);
        servidor.stop();
    }

    @Test
    public void semConexaoAvisaEAbreConfiguracao() {
        Splash splash = App.iniciar();
        assertEquals("O sistema não possui conexões configuradas.", App.mensagem());
        App.responder(true);
        App.seguir(splash, Configuracao.class);
    }

    /** Crash kept at one start, shown at the next, not at the third (whose connection lacks an update URL). */
    @Test
    public void crashGuardadoApareceUmaVezNoInicioSeguinte() throws Exception {
        // A no-op default keeps the thrown exception away from the runner's own handler. It is set
        // before the first Splash, so any handler installed at start-up is installed over it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        Robolectric.buildActivity(Splash.class).setup();
        Thread falha = new Thread(() -> {
            throw new IllegalStateException("falha de teste");
        });
        falha.start();
        // join makes sure the throw has finished before the second Splash looks for a kept crash.
        falha.join();

        Robolectric.buildActivity(Splash.class).setup();
        assertTrue(App.mensagem().contains("java.lang.IllegalStateException: falha de teste"));
        // Confirming dismisses the crash dialog, so the third start's message is the next one
        // read.
        App.responder(true);

        new RepositorioArquivos().salvarConexoes(Collections.singletonList(new ConexaoModel("Matriz", servidor.url())));
        Splash terceira = App.iniciar();
        assertEquals("O sistema não possui conexões configuradas.", App.mensagem());
        App.responder(true);
        App.seguir(terceira, Configuracao.class);
    }
}
