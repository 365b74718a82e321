/*
 * Exercises the derrubada picking flow across its four screens against a WmsServer built per test,
 * plus the unlock screen reached from the picking menu. The screens are the list of open
 * documents, one document's product list, the target position screen and the label and quantity
 * screen. The helpers open the list once it has loaded, read a position and then a label, and type
 * a quantity. The main test walks every product to completion through a full pick, a CountBack, a
 * skip and a reported divergence, then checks stock and the stored divergence reason.
 */
package br.com.pelroro.coletor.separar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityAcusarDivergenciaBinding;
import br.com.pelroro.coletor.databinding.ActivityCountBackBinding;
import br.com.pelroro.coletor.databinding.ActivityLiberarMovimentacaoBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuSepararBinding;
import br.com.pelroro.coletor.databinding.ActivitySepararDerrubada01Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararDerrubada02Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararDerrubada03Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararDerrubadaBinding;
import br.com.pelroro.coletor.features.menus.menuseparar.MenuSeparar;
import br.com.pelroro.coletor.operacoes.movimentar.liberar.LiberarMovimentacao;
import br.com.pelroro.coletor.operacoes.separar.acusardivergencia.AcusarDivergencia;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada.SepararDerrubada;
import br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada01.SepararDerrubada01;
import br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada02.SepararDerrubada02;
import br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada03.SepararDerrubada03;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class DerrubadaTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    private SepararDerrubada abrir() {
        MenuSeparar menu = Separar.menu(servidor);
        App.clicar(((ActivityMenuSepararBinding) App.binding(menu)).cardDerrubada);
        SepararDerrubada tela = App.seguir(menu, SepararDerrubada.class);
        ActivitySepararDerrubadaBinding b = App.binding(tela);
        // Returns only once the list has at least one row, so callers can type a filter straight
        // away.
        App.esperar(() -> b.rvItens.getAdapter().getItemCount() > 0);
        return tela;
    }

    /** Reads the target position on 02 and the label on 03, which it returns. */
    private SepararDerrubada03 posicao(SepararDerrubada02 d2, String posicao, String etiqueta) {
        ActivitySepararDerrubada02Binding b2 = App.binding(d2);
        // Waits until loading ends and the target text equals the position to read, since the
        // screen fills it after a load; Enter on the position opens screen 03, where Enter on the
        // label keeps it open for a quantity.
        App.esperar(() -> b2.progressBar.getVisibility() == View.GONE && posicao.contentEquals(b2.tvPosicaoAlvo.getText()));
        App.digitarEnter(b2.editPosicao, posicao);
        SepararDerrubada03 d3 = App.seguir(d2, SepararDerrubada03.class);
        App.digitarEnter(((ActivitySepararDerrubada03Binding) App.binding(d3)).editEtiqueta, etiqueta);
        return d3;
    }

    private void quantidade(SepararDerrubada03 d3, String fracoes) {
        ActivitySepararDerrubada03Binding b3 = App.binding(d3);
        // The fraction count is only typed and is sent by the confirm button.
        App.digitar(b3.editFracao, fracoes);
        App.clicar(b3.btnConfirmar);
    }

    @Test
    public void separaADerrubadaProdutoAProdutoAteConcluir() throws Exception {
        SepararDerrubada tela = abrir();
        ActivitySepararDerrubadaBinding b = App.binding(tela);
        // One document is open; typing 900 opens it, and it has two products.
        assertEquals(1, b.rvItens.getAdapter().getItemCount());
        App.digitarEnter(b.editFiltro, "900");
        SepararDerrubada01 d1 = App.seguir(tela, SepararDerrubada01.class);
        ActivitySepararDerrubada01Binding b1 = App.binding(d1);
        assertEquals(2, b1.rvProdutos.getAdapter().getItemCount());

        // Filtering by LUV with Enter goes straight to the position screen for the matching
        // product.
        App.digitarEnter(b1.editFiltro, "LUV");
        SepararDerrubada02 d2 = App.seguir(d1, SepararDerrubada02.class);
        SepararDerrubada03 d3 = posicao(d2, "10-01-02", "7891000200014");
        // 5 is refused because the full required quantity, 6 here, must be picked, and 6 then
        // leads to a CountBack.
        quantidade(d3, "5");
        assertEquals("Atenção: A quantidade exigida deve ser separada integralmente.", App.mensagem());
        App.responder(true);
        quantidade(d3, "6");
        CountBack cb = App.seguir(d3, CountBack.class);
        ActivityCountBackBinding bc = App.binding(cb);
        // Counting 54 left at 10-01-02 closes the CountBack, and that is the balance checked at
        // the end.
        App.digitarEnter(bc.editQuantidade, "54");
        App.clicar(bc.btnFinalizar);
        App.responder(true);
        App.devolver(cb, d3);
        App.devolver(d3, d2);
        App.devolver(d2, d1);

        // Back on the product list one product remains, and its two positions are read one after
        // the other from the same screen 02.
        App.esperar(() -> b1.rvProdutos.getAdapter().getItemCount() == 1);
        App.clicar(App.linha(b1.rvProdutos, 0));
        SepararDerrubada02 outro = App.seguir(d1, SepararDerrubada02.class);
        SepararDerrubada03 primeira = posicao(outro, "10-01-01", "7891000100017");
        // 10 are picked at 10-01-01, which leaves 90 there, so the position held 100 before.
        quantidade(primeira, "10");
        App.devolver(primeira, outro);

        SepararDerrubada03 segunda = posicao(outro, "10-02-01", "7891000100024");
        // Skipping the second position and confirming returns to screen 02, which opens screen 03
        // again for the same position.
        App.clicar(((ActivitySepararDerrubada03Binding) App.binding(segunda)).btnPular);
        App.responder(true);
        App.devolver(segunda, outro);
        SepararDerrubada03 deNovo = App.seguir(outro, SepararDerrubada03.class);
        // Reporting a divergence takes two confirmations before the reasons screen opens.
        App.clicar(((ActivitySepararDerrubada03Binding) App.binding(deNovo)).btnDivergencia);
        App.responder(true);
        App.responder(true);
        AcusarDivergencia motivos = App.seguir(deNovo, AcusarDivergencia.class);
        ActivityAcusarDivergenciaBinding bm = App.binding(motivos);
        App.esperar(() -> bm.rvMotivos.getAdapter().getItemCount() == 3);
        // The second of the three reasons is picked, and it is the one found stored for document
        // 900 below.
        App.clicar(App.linha(bm.rvMotivos, 1));
        App.clicar(bm.btnConfirmar);
        App.devolver(motivos, deNovo);
        App.devolver(deNovo, outro);
        App.devolver(outro, d1);

        // With every product done, the product screen reports the document finished; once that is
        // answered and handed back, the list shows its empty-state text.
        assertTrue(App.mensagem().contains("Todos os produtos desta derrubada foram separados"));
        App.responder(true);
        App.devolver(d1, tela);
        App.esperar(() -> b.tvSemDados.getVisibility() == View.VISIBLE);
        assertEquals(54, Separar.saldo(servidor, "7891000200014", "10-01-02"));
        assertEquals(90, Separar.saldo(servidor, "7891000100017", "10-01-01"));
        // Nothing was picked at 10-02-01, so its balance stays at 20.
        assertEquals(20, Separar.saldo(servidor, "7891000100024", "10-02-01"));
        assertEquals("Produto não encontrado na posição",
                Separar.registro(servidor, "separar_divergencias", "documento", "900").getString("motivo"));
    }

    @Test
    public void derrubadaRecusadaDeixaATelaAbertaEEtiquetaPpdVaiAoProduto() {
        SepararDerrubada tela = abrir();
        ActivitySepararDerrubadaBinding b = App.binding(tela);
        // An unknown document is refused with a message, and the list stays open.
        App.digitarEnter(b.editFiltro, "999");
        assertEquals("Derrubada 999 não encontrada.", App.mensagem());
        App.responder(true);
        assertFalse(tela.isFinishing());

        // A PPD label naming document 900 opens that document and goes straight on to the position
        // screen targeting 10-01-02, with no Enter pressed.
        App.digitar(b.editFiltro, "PPD|900|102::");
        SepararDerrubada01 d1 = App.seguir(tela, SepararDerrubada01.class);
        SepararDerrubada02 d2 = App.seguir(d1, SepararDerrubada02.class);
        App.esperar(() -> "10-01-02".contentEquals(((ActivitySepararDerrubada02Binding) App.binding(d2)).tvPosicaoAlvo.getText()));
    }

    @Test
    public void desbloqueiaADerrubadaDoOperadorQueATem() throws Exception {
        MenuSeparar menu = Separar.menu(servidor);
        App.clicar(((ActivityMenuSepararBinding) App.binding(menu)).cardDesbloquearDerrubada);
        LiberarMovimentacao tela = App.seguir(menu, LiberarMovimentacao.class);
        ActivityLiberarMovimentacaoBinding b = App.binding(tela);
        App.digitar(b.editMovimentacao, "901");
        App.digitar(b.editAdicional, "11");
        // With extra value 11 the unlock of document 901 is refused, and the reply names the
        // operator who holds it.
        App.clicar(b.btnValidar);
        assertEquals("Derrubada 901 está em uso por joao.", App.mensagem());
        App.responder(true);
        // With 12 the unlock succeeds, the screen finishes after its prompt, and the document's
        // user field is cleared on the server.
        App.digitar(b.editAdicional, "12");
        App.clicar(b.btnValidar);
        App.responder(true);
        App.esperar(tela::isFinishing);
        assertEquals("", Separar.registro(servidor, "separar_derrubadas", "derrubada_id", "901").getString("usuario"));
    }
}
