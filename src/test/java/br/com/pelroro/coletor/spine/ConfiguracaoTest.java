/*
 * Exercises the settings screens reached from a first launch with nothing configured. The
 * connections screen adds, lists and removes named server URLs, and it writes them to
 * urlbases.txt. The update screen saves a URL and two switches to urlserver.txt and shows them
 * again when reopened. Both tests read the files back from the app's file directory, so what is
 * shown on screen and what is stored are checked together.
 */
package br.com.pelroro.coletor.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.databinding.ActivityConfiguraConexaoBinding;
import br.com.pelroro.coletor.databinding.ActivityConfiguraUpdateBinding;
import br.com.pelroro.coletor.features.configuracao.configuraconexao.ConfiguraConexao;
import br.com.pelroro.coletor.features.configuracao.configuraupdate.ConfiguraUpdate;
import br.com.pelroro.coletor.features.configuracao.menuconfiguracao.Configuracao;
import br.com.pelroro.coletor.features.splash.Splash;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracaoTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    /** Splash with nothing configured leads to the settings menu. */
    private static Configuracao configuracao() {
        // With no configuration present, the splash asks a question. Accepting it opens the
        // settings menu.
        Splash splash = App.iniciar();
        App.responder(true);
        return App.seguir(splash, Configuracao.class);
    }

    private static List<String> nomes(RecyclerView lista) {
        // RecyclerView creates its child rows only during layout, so the list is measured and laid
        // out at 480×1600 before its children are read.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 1600);
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            nomes.add(((TextView) lista.getChildAt(i).findViewById(R.id.tvItemApelido)).getText().toString());
        }
        return nomes;
    }

    private static String arquivo(String nome) throws Exception {
        // The file is read from the same directory that RepositorioArquivos gives the app, as
        // UTF-8 text.
        return new String(Files.readAllBytes(new File(new RepositorioArquivos().getDiretorio(), nome).toPath()), "UTF-8");
    }

    @Test
    public void conexaoIncluidaListadaEExcluidaAposConfirmar() throws Exception {
        Configuracao menu = configuracao();
        App.clicar(menu.findViewById(R.id.cardConexao));
        ActivityConfiguraConexaoBinding b = App.binding(App.seguir(menu, ConfiguraConexao.class));
        App.clicar(b.btAdicionar);
        // Adding with empty fields is refused, and nothing goes into the list.
        assertEquals("Preencha todos os campos.", App.mensagem());
        App.responder(true);
        for (String nome : new String[]{"Matriz", "Filial"}) {
            App.digitar(b.edtApelido, nome);
            App.digitar(b.edtUrl, servidor.url() + "/" + nome);
            App.clicar(b.btAdicionar);
            App.responder(true);
        }
        // Rows keep the order in which they were added.
        assertEquals(Arrays.asList("Matriz", "Filial"), nomes(b.recyclerView));

        App.clicar(b.recyclerView.getChildAt(0).findViewById(R.id.btnDelete));
        assertEquals("Deseja remover esta conexão?", App.mensagem());
        // The removal dialog offers a negative button, and answering no keeps both connections.
        assertTrue(App.dialogo().findViewById(R.id.btnNegative).isShown());
        App.responder(false);
        assertEquals(2, nomes(b.recyclerView).size());
        App.clicar(b.recyclerView.getChildAt(0).findViewById(R.id.btnDelete));
        App.responder(true);
        // The first answer confirms the removal. The second closes the dialog that follows it.
        App.responder(true);
        assertEquals(Arrays.asList("Filial"), nomes(b.recyclerView));
        // Each connection is one line in urlbases.txt, apelido;url, so only Filial's line remains.
        assertEquals("Filial;" + servidor.url() + "/Filial\n", arquivo("urlbases.txt"));
    }

    @Test
    public void atualizacaoGravadaEMostradaDeNovo() throws Exception {
        Configuracao menu = configuracao();
        App.clicar(menu.findViewById(R.id.cardUpdate));
        ActivityConfiguraUpdateBinding b = App.binding(App.seguir(menu, ConfiguraUpdate.class));
        assertTrue(b.switchWms.isChecked());
        App.digitar(b.etUrlUpdate, servidor.url());
        b.switchImpressora.setChecked(true);
        b.switchWms.setChecked(false);
        App.clicar(b.btnSalvar);
        App.responder(true);
        // With the printer switch on and the WMS switch off, the file reads as the URL followed by
        // ";1;0".
        assertEquals(servidor.url() + ";1;0", arquivo("urlserver.txt"));

        App.clicar(menu.findViewById(R.id.cardUpdate));
        b = App.binding(App.seguir(menu, ConfiguraUpdate.class));
        // Reopening the screen reads the file back into the field and both switches.
        assertEquals(servidor.url(), b.etUrlUpdate.getText().toString());
        assertTrue(b.switchImpressora.isChecked());
        assertFalse(b.switchWms.isChecked());
    }
}
