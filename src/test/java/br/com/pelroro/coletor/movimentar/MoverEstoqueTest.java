/*
 * Robolectric tests for the Movimentar flows against a fresh WmsServer: moving a lot, a product
 * (typed, or from a pending task sent with the login) and a whole position. Each passes the unit
 * and warehouse screen (avancar), an origin screen and the shared destination screen (destino).
 * Then Mov.estoque reads the server's stock rows to check the quantities moved. Two tests also
 * send a hardware Enter to check that a key down and up act only once.
 */
package br.com.pelroro.coletor.movimentar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityMenuMovimentarBinding;
import br.com.pelroro.coletor.databinding.ActivityMovimentarLote01Binding;
import br.com.pelroro.coletor.databinding.ActivityMovimentarLote02Binding;
import br.com.pelroro.coletor.databinding.ActivityMovimentarPosicao01Binding;
import br.com.pelroro.coletor.databinding.ActivityMovimentarProduto01Binding;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menumovimentar.MenuMovimentar;
import br.com.pelroro.coletor.operacoes.movimentar.lote.lote.MovimentarLote;
import br.com.pelroro.coletor.operacoes.movimentar.lote.lote01.MovimentarLote01;
import br.com.pelroro.coletor.operacoes.movimentar.lote.lote02.MovimentarLote02;
import br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao.MovimentarPosicao;
import br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao01.MovimentarPosicao01;
import br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao02.MovimentarPosicao02;
import br.com.pelroro.coletor.operacoes.movimentar.produto.produto.MovimentarProduto;
import br.com.pelroro.coletor.operacoes.movimentar.produto.produto01.MovimentarProduto01;
import br.com.pelroro.coletor.operacoes.movimentar.produto.produto02.MovimentarProduto02;
import standin.wms.WmsServer;

/** Mover lote, produto (also from a pending task) and posição: origin -> destination, stock moved. */
@RunWith(RobolectricTestRunner.class)
public class MoverEstoqueTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    /** The unit/warehouse screen with its first unit and warehouse (Matriz / Armazém Central), advanced. */
    private void avancar(android.app.Activity tela) {
        ActivityUnidadeArmazemBinding b = App.binding(tela);
        // Confirms only once the warehouse spinner has entries, so the first unit and warehouse
        // are the ones selected.
        Mov.carregado(b.spinnerArmazem);
        App.clicar(b.btnConfirmar);
    }

    /** The destination screen (lote02 layout): position, confirmation, the server's answer, back to the menu. */
    private String destino(android.app.Activity tela, String posicao) {
        // The product and position flows open destination screens that use the lote02 layout too,
        // so one binding serves all three.
        ActivityMovimentarLote02Binding b = App.binding(tela);
        Mov.carregado(b.spinnerArmazem);
        App.digitar(b.editPosicao, posicao + "::");
        // The position read brings a question, answered yes. The server's message is kept and
        // closed, and the screen then returns to MenuMovimentar.
        App.responder(true);
        String msg = App.mensagem();
        App.responder(true);
        App.seguir(tela, MenuMovimentar.class);
        return msg;
    }

    /** A hardware Enter: key down and key up. */
    private static void enterDoTeclado(View campo) {
        // Both events carry the same time; the tests use this pair to check that a screen reacts
        // to only one of them.
        long t = SystemClock.uptimeMillis();
        campo.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
        campo.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0));
    }

    @Test
    public void moverLote() throws Exception {
        MenuMovimentar menu = Mov.menu(servidor);
        App.clicar(((ActivityMenuMovimentarBinding) App.binding(menu)).cardMoverLote);
        MovimentarLote lote = App.seguir(menu, MovimentarLote.class);
        avancar(lote);
        MovimentarLote01 origem = App.seguir(lote, MovimentarLote01.class);
        ActivityMovimentarLote01Binding b = App.binding(origem);

        // An unknown label: the server's message, and the three fields start over.
        App.digitarEnter(b.editPosicao, "A01-01-01");
        App.digitarEnter(b.editEtiqueta, "123");
        App.digitarEnter(b.editQuantidade, "15");
        assertEquals("Etiqueta 123 não encontrada na posição A01-01-01.", App.mensagem());
        App.responder(true);
        // Only the first of the three fields is checked to be empty.
        assertEquals("", b.editPosicao.getText().toString());

        App.digitarEnter(b.editPosicao, "A01-01-01");
        App.digitarEnter(b.editEtiqueta, "7891000100017");
        App.digitarEnter(b.editQuantidade, "15");
        MovimentarLote02 lote02 = App.seguir(origem, MovimentarLote02.class);
        // A hardware Enter (key down and up) on the destination asks once.
        ActivityMovimentarLote02Binding d = App.binding(lote02);
        Mov.carregado(d.spinnerArmazem);
        App.digitar(d.editPosicao, "A01-01-02");
        // Dialogs counted before the Enter: exactly one more after down and up means the screen
        // asked only once.
        int perguntas = ShadowDialog.getShownDialogs().size();
        enterDoTeclado(d.editPosicao);
        App.esperar(() -> true);
        assertEquals(perguntas + 1, ShadowDialog.getShownDialogs().size());
        // Saying no closes that question; destino then reads the same position again and says yes.
        App.responder(false);
        assertEquals("1 movimentação(ões) confirmada(s) para A01-01-02.", destino(lote02, "A01-01-02"));
        // 25 left plus 15 moved make the 40 units at A01-01-01 that the inventory test also
        // counts.
        assertEquals(25, Mov.estoque(servidor, "7891000100017", "A01-01-01"));
        assertEquals(15, Mov.estoque(servidor, "7891000100017", "A01-01-02"));
    }

    @Test
    public void moverProduto() throws Exception {
        MenuMovimentar menu = Mov.menu(servidor);
        App.clicar(((ActivityMenuMovimentarBinding) App.binding(menu)).cardMoverProduto);
        MovimentarProduto produto = App.seguir(menu, MovimentarProduto.class);
        avancar(produto);
        MovimentarProduto01 origem = App.seguir(produto, MovimentarProduto01.class);
        ActivityMovimentarProduto01Binding b = App.binding(origem);
        // The collector setting (sSistemaColetor "1": a scanner, no camera) reaches this screen too.
        assertEquals(View.GONE, b.btnCameraPosicao.getVisibility());
        App.digitar(b.editPosicao, "A01-01-02::");
        App.digitar(b.editEtiqueta, "7891000200014::");
        // Validating here moves the flow on to the destination screen.
        App.clicar(b.btnValidar);
        MovimentarProduto02 produto02 = App.seguir(origem, MovimentarProduto02.class);
        // Both lots of the product at the position move.
        assertEquals("2 movimentação(ões) confirmada(s) para B02-03-02.", destino(produto02, "B02-03-02"));
        // Both lots move in full: 25 of 7891000200014 and 5 of 7891000200021, and nothing of the
        // first remains at A01-01-02.
        assertEquals(25, Mov.estoque(servidor, "7891000200014", "B02-03-02"));
        assertEquals(5, Mov.estoque(servidor, "7891000200021", "B02-03-02"));
        assertEquals(0, Mov.estoque(servidor, "7891000200014", "A01-01-02"));
    }

    @Test
    public void moverProdutoDaPendencia() throws Exception {
        // The login answer carries maria's pending task: movement 900 in Matriz / Armazém Central.
        servidor.data.getJSONArray("usuarios").getJSONObject(0).put("pendencia", new JSONObject(
                "{\"acao\":1,\"npr_uni\":\"1\",\"cod_wms\":\"10\",\"data\":[{\"movimentar\":\"900\"}]}"));
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        // No card is tapped: each screen opens the next by itself from the pending task, down to
        // the destination.
        MenuMovimentar menu = App.seguir(geral, MenuMovimentar.class);
        MovimentarProduto produto = App.seguir(menu, MovimentarProduto.class);
        MovimentarProduto01 origem = App.seguir(produto, MovimentarProduto01.class);
        MovimentarProduto02 produto02 = App.seguir(origem, MovimentarProduto02.class);
        assertEquals("1 movimentação(ões) confirmada(s) para C03-04-02.", destino(produto02, "C03-04-02"));
        assertEquals(5, Mov.estoque(servidor, "7891000200014", "C03-04-02"));
        // 5 moved out of 25 leave 20 at A01-01-02.
        assertEquals(20, Mov.estoque(servidor, "7891000200014", "A01-01-02"));
    }

    @Test
    public void moverPosicao() throws Exception {
        MenuMovimentar menu = Mov.menu(servidor);
        App.clicar(((ActivityMenuMovimentarBinding) App.binding(menu)).cardMoverPosicao);
        MovimentarPosicao posicao = App.seguir(menu, MovimentarPosicao.class);
        avancar(posicao);
        MovimentarPosicao01 origem = App.seguir(posicao, MovimentarPosicao01.class);
        ActivityMovimentarPosicao01Binding b = App.binding(origem);

        // An empty position generates nothing.
        App.digitarEnter(b.editPosicao, "C03-04-02");
        assertEquals("Nenhuma movimentação gerada para esta posição.", App.mensagem());
        // Closes the message; the same origin screen stays open for the next read.
        App.responder(true);

        // A hardware Enter (key down and up) asks once and opens the destination once.
        App.digitar(b.editPosicao, "A01-01-02");
        enterDoTeclado(b.editPosicao);
        MovimentarPosicao02 posicao02 = App.seguir(origem, MovimentarPosicao02.class);
        // After the destination opened once, the sleep and the wait give a second Enter handling
        // time to start another screen; none is started.
        Thread.sleep(300);
        App.esperar(() -> true);
        assertNull(shadowOf(origem).getNextStartedActivity());
        // The single Enter generated exactly two tasks, one per lot at A01-01-02, which the two
        // stock checks below also show.
        assertEquals(2, servidor.data.getJSONArray("movimentar_tarefas").length() - 1);

        // Only the count of movements is checked here, since the destination is given by the test.
        assertTrue(destino(posicao02, "B02-03-02").startsWith("2 movimentação(ões)"));
        assertEquals(25, Mov.estoque(servidor, "7891000200014", "B02-03-02"));
        assertEquals(5, Mov.estoque(servidor, "7891000200021", "B02-03-02"));
    }
}
