package br.com.pelroro.coletor.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SpinnerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivityLoginBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.features.login.Login;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.update.Update;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    private static Login login() {
        // When configured, launch passes through the Update screen before Login, so both are
        // followed in order.
        return App.seguir(App.seguir(App.iniciar(), Update.class), Login.class);
    }

    private static void entrar(Login tela, String usuario, String senha) {
        ActivityLoginBinding b = App.binding(tela);
        App.digitar(b.editLogin, usuario);
        App.digitar(b.editSenha, senha);
        App.clicar(b.btLogin);
    }

    @Test
    public void entraNoMenuGeralComNomeEConexao() {
        MenuGeral menu = App.entrar(servidor, "maria", "m123");
        ActivityMenuGeralBinding b = App.binding(menu);
        assertEquals("Maria Souza", b.tvNomeUsuario.getText().toString());
        // The connection line joins the connection name and the URL with " - ".
        assertEquals("Stand-in - " + servidor.url(), b.tvConexaoInfo.getText().toString());
        SessionManager sessao = SessionManager.getInstance(menu);
        assertEquals("Maria Souza", sessao.getNomeUsuario());
        assertEquals("1", sessao.getSistemaColetor());
        assertEquals("0", sessao.getTemImpressora());
        // The ACL list from the login answer is kept in the session.
        assertTrue(sessao.getAcls().contains("tms_separar_palete"));
    }

    /** The Digest carries the password: a wrong one is refused and the server's message shows. */
    @Test
    public void senhaErradaMostraAMensagemDoServidor() {
        App.configurar("Stand-in", servidor.url(), false);
        Login tela = login();
        entrar(tela, "maria", "errada");
        assertEquals("Usuário ou senha inválidos.", App.mensagem());
        // After the refusal the server holds no logged-in user, and no next screen was started.
        assertNull(servidor.user);
        assertNull(shadowOf(tela).getNextStartedActivity());
    }

    /**
     * urlbases.txt in its three forms, the connection picked on the spinner; urlserver.txt holding only the URL
     * gives the default flags; fefe.txt prefills user and password.
     */
    @Test
    public void arquivosDeConexaoNasTresFormasEPadroes() throws Exception {
        File pasta = new RepositorioArquivos().getDiretorio();
        // The three line forms are apelido;url, a name followed by spaces and the URL, and a bare
        // URL. The blank line gives no entry, and the leading space before Matriz and the
        // space-run before the URL are dropped.
        Files.write(new File(pasta, "urlbases.txt").toPath(), (" Matriz;" + servidor.url() + "/matriz\nFilial Sul  "
                + servidor.url() + "\n\n" + servidor.url() + "/norte\n").getBytes("UTF-8"));
        Files.write(new File(pasta, "urlserver.txt").toPath(), (servidor.url() + "\n").getBytes("UTF-8"));
        Files.write(new File(pasta, "fefe.txt").toPath(), "maria m123\n".getBytes("UTF-8"));
        Login tela = login();
        ActivityLoginBinding b = App.binding(tela);
        SpinnerAdapter conexoes = b.comboConexao.getAdapter();
        assertEquals(3, conexoes.getCount());
        assertEquals("Matriz", conexoes.getItem(0));
        assertEquals("Filial Sul", conexoes.getItem(1));
        // The bare URL on the third entry gets a generated name that follows its position:
        // Servidor 3.
        assertEquals("Servidor 3", conexoes.getItem(2));

        b.comboConexao.setSelection(1);
        // No user or password is typed: fefe.txt supplies "maria m123", and the login goes to
        // Filial Sul's URL.
        App.clicar(b.btLogin);
        MenuGeral menu = App.seguir(tela, MenuGeral.class);
        assertEquals("Filial Sul - " + servidor.url(), ((ActivityMenuGeralBinding) App.binding(menu)).tvConexaoInfo.getText().toString());
        // urlserver.txt holds only the URL, so the session gets "1" and "0", the same values as in
        // the first test.
        assertEquals("1", SessionManager.getInstance(menu).getSistemaColetor());
        assertEquals("0", SessionManager.getInstance(menu).getTemImpressora());
    }
}
