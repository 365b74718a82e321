package br.com.pelroro.coletor.separar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityCountBackBinding;
import br.com.pelroro.coletor.databinding.ActivitySepararDerrubadaBinding;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menuseparar.MenuSeparar;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada.SepararDerrubada;
import br.com.pelroro.coletor.operacoes.separar.produto.produto.SepararProduto;
import standin.wms.WmsServer;

/** A pending task in maria's login answer resumes the picking it belongs to. */
@RunWith(RobolectricTestRunner.class)
public class PendenciaTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    /**
     * The pending object is put into maria's record before login so that the login answer carries
     * it. The menu is then followed without clicking its card, so it is the pending task that
     * opens the next screen.
     */
    private MenuSeparar entrarCom(String pendencia) throws Exception {
        Separar.registro(servidor, "usuarios", "login", "maria").put("pendencia", new JSONObject(pendencia));
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        return App.seguir(geral, MenuSeparar.class);
    }

    /**
     * Types the quantity with Enter, finalises and confirms. It then waits until CountBack is
     * finishing, so callers can hand its result back at once.
     */
    private void contar(CountBack cb, String quantidade) {
        ActivityCountBackBinding b = App.binding(cb);
        App.digitarEnter(b.editQuantidade, quantidade);
        App.clicar(b.btnFinalizar);
        App.responder(true);
        App.esperar(cb::isFinishing);
    }

    @Test
    public void acao3RetomaOCountBackDaSeparacao() throws Exception {
        // Action 3 names the countback code 70000. After counting, the picking screen finishes as
        // well, and the server marks that countback as concluded.
        MenuSeparar menu = entrarCom("{\"acao\":\"3\",\"cod_wecb\":\"70000\",\"sshow_wmse\":\"P10-02-02\",\"scod_for_prod\":\"LUV-M\","
                + "\"snome_prod\":\"Luva de procedimento M\",\"cod_prod\":\"102\"}");
        SepararProduto tela = App.seguir(menu, SepararProduto.class);
        CountBack cb = App.seguir(tela, CountBack.class);
        contar(cb, "30");
        App.devolver(cb, tela);
        assertTrue(tela.isFinishing());
        assertTrue(Separar.registro(servidor, "separar_countbacks", "cod_wecb", "70000").getBoolean("concluido"));
    }

    @Test
    public void acao4RetomaADerrubadaPeloCountBack() throws Exception {
        // Action 4 wraps the item in a data array. The CountBack position comes from its
        // sshow_wmse, and the drop screen stays open with that one item listed.
        MenuSeparar menu = entrarCom("{\"acao\":\"4\",\"data\":[{\"derrubada_we\":\"902\",\"cod_prod\":\"101\",\"sshow_wmse\":\"10-02-01\","
                + "\"scod_for_prod\":\"SER-10ML\",\"snome_prod\":\"Seringa 10 ml\"}]}");
        SepararDerrubada tela = App.seguir(menu, SepararDerrubada.class);
        CountBack cb = App.seguir(tela, CountBack.class);
        assertEquals("10-02-01", ((ActivityCountBackBinding) App.binding(cb)).tvPosicao.getText().toString());
        contar(cb, "20");
        App.devolver(cb, tela);
        ActivitySepararDerrubadaBinding b = App.binding(tela);
        App.esperar(() -> b.rvItens.getAdapter().getItemCount() == 1);
        assertFalse(tela.isFinishing());
    }

    @Test
    public void acao5AbreOCountBackDaDerrubada() throws Exception {
        // Action 5 skips every intermediate screen and opens CountBack from the menu. tvLocal
        // joins snome_uni and snome_wms as "UN: Matriz - ARM: Armazém Central".
        MenuSeparar menu = entrarCom("{\"acao\":\"5\",\"derrubada_we\":\"902\",\"cod_prod\":\"101\",\"sshow_wmse\":\"10-02-01\","
                + "\"snome_uni\":\"Matriz\",\"snome_wms\":\"Armazém Central\",\"scod_for_prod\":\"SER-10ML\",\"snome_prod\":\"Seringa 10 ml\"}");
        CountBack cb = App.seguir(menu, CountBack.class);
        assertEquals("UN: Matriz - ARM: Armazém Central", ((ActivityCountBackBinding) App.binding(cb)).tvLocal.getText().toString());
        contar(cb, "20");
        // This pending task carries no cod_wecb, so the concluded countback is looked up under
        // 70001.
        assertTrue(Separar.registro(servidor, "separar_countbacks", "cod_wecb", "70001").getBoolean("concluido"));
    }
}
