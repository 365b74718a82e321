/*
 * Drives three movement screens end to end against a WmsServer created fresh for each test:
 * external replenishment orders, the unlock screen reached from three different menus, and the
 * forklift order list with its order screen. Each test moves between screens through the App
 * helpers and reads view bindings to type, click and answer prompts. It then checks both the
 * message shown and the record the server stored. Because iniciar builds a new server before every
 * test and parar stops it afterwards, data changed in one test, such as an unlocked task or a
 * finished order, does not carry into the next.
 */
package br.com.pelroro.coletor.movimentar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityEmpilhadeira01Binding;
import br.com.pelroro.coletor.databinding.ActivityEmpilhadeiraBinding;
import br.com.pelroro.coletor.databinding.ActivityLiberarMovimentacaoBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuInventariarBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuMovimentarBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuSepararBinding;
import br.com.pelroro.coletor.databinding.ActivityReposicaoExternaBinding;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menuinventariar.MenuInventariar;
import br.com.pelroro.coletor.features.menus.menumovimentar.MenuMovimentar;
import br.com.pelroro.coletor.features.menus.menuseparar.MenuSeparar;
import br.com.pelroro.coletor.operacoes.movimentar.empilhadeira.Empilhadeira;
import br.com.pelroro.coletor.operacoes.movimentar.empilhadeira01.Empilhadeira01;
import br.com.pelroro.coletor.operacoes.movimentar.liberar.LiberarMovimentacao;
import br.com.pelroro.coletor.operacoes.movimentar.reposicao.ReposicaoExterna;
import standin.wms.WmsServer;

/** Reposição externa, Liberar movimentação (types 1, 2, 4) and Empilhadeira. */
@RunWith(RobolectricTestRunner.class)
public class ReposicaoLiberarEmpilhadeiraTest {

    /**
     * Built in iniciar and stopped in parar around every test; assertions read its data and find
     * results to see what the screens actually sent.
     */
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
    public void reposicaoExterna() throws Exception {
        MenuMovimentar menu = Mov.menu(servidor);
        App.clicar(((ActivityMenuMovimentarBinding) App.binding(menu)).cardReposicao);
        ReposicaoExterna tela = App.seguir(menu, ReposicaoExterna.class);
        ActivityReposicaoExternaBinding b = App.binding(tela);
        // The camera reads the recipient first (ViewCamera's result 1 with "retorno").
        App.clicar(b.btnCameraProduto);
        // The intent the screen just started is handed back with the result, so the screen takes
        // it as the answer to its own camera request; this works only because the click above
        // launched that request.
        shadowOf(tela).receiveResult(shadowOf(tela).getNextStartedActivityForResult().intent, 1, new Intent().putExtra("retorno", "12345678000199"));
        assertEquals("12345678000199", b.editDestinatario.getText().toString());
        // Two products are scanned and then the top row, 102, is removed, which leaves 101 alone
        // in the list.
        App.digitarEnter(b.editProduto, "101");
        App.digitarEnter(b.editProduto, "102");
        // The newest is on top; its ✕ removes it.
        App.clicar(App.linha(b.rvItens, 0).findViewById(R.id.btnRemover));
        assertEquals(1, b.rvItens.getAdapter().getItemCount());
        App.clicar(b.btnFinalizar);
        // This answer confirms sending, and the success message is read before the next prompt is
        // answered.
        App.responder(true);
        assertEquals("Pedido enviado com sucesso!", App.mensagem());
        // The first stored replenishment order lists exactly the one remaining product code, so
        // the removed row was not sent.
        assertEquals("[\"101\"]", servidor.data.getJSONArray("movimentar_pedidos_reposicao").getJSONObject(0).getJSONArray("produtos").toString());
        // Answering the success prompt resets the screen for a new order, which is why the camera
        // button shows again.
        App.responder(true);
        assertTrue(b.btnCameraProduto.isShown());
    }

    /** Unlock screen: the code(s) sent, the server's answer shown, RESULT_OK. */
    private String liberar(Activity menu, String codigo, String adicional) {
        // The caller must already have clicked the menu card, because the unlock screen is
        // followed from that menu; the message is captured before the prompt is answered so the
        // returned text is the server's reply.
        LiberarMovimentacao tela = App.seguir(menu, LiberarMovimentacao.class);
        ActivityLiberarMovimentacaoBinding b = App.binding(tela);
        App.digitar(b.editMovimentacao, codigo);
        // Only some unlock types use the extra field, and null leaves it empty, as in the
        // replenishment and inventory cases.
        if (adicional != null) App.digitar(b.editAdicional, adicional);
        App.clicar(b.btnValidar);
        String msg = App.mensagem();
        App.responder(true);
        return msg;
    }

    @Test
    public void liberarMovimentacao() throws Exception {
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        ActivityMenuGeralBinding g = App.binding(geral);
        App.clicar(g.cardMovimentar);
        MenuMovimentar movimentar = App.seguir(geral, MenuMovimentar.class);
        ActivityMenuMovimentarBinding m = App.binding(movimentar);
        App.clicar(m.cardLiberarMovimentacao);
        // An unknown code only produces a refusal message, and the same card is then clicked again
        // to try task 303.
        assertEquals("Ressuprimento 999 não está bloqueado.", liberar(movimentar, "999", null));
        App.clicar(m.cardLiberarMovimentacao);
        assertEquals("Ressuprimento 303 liberado.", liberar(movimentar, "303", null));
        // A successful unlock clears the login held on task 303 to an empty string on the server.
        assertEquals("", servidor.find("movimentar_ressuprimentos", "cod_wmc", "303").getString("login"));

        App.clicar(g.cardSeparar);
        MenuSeparar separar = App.seguir(geral, MenuSeparar.class);
        App.clicar(((ActivityMenuSepararBinding) App.binding(separar)).cardDesbloquearSeparacao);
        // The picking unlock takes the position in the extra field, and the reply echoes that
        // position.
        assertEquals("Picking 5001 liberado na posição A01-01-01.", liberar(separar, "5001", "A01-01-01"));

        App.clicar(g.cardInventariar);
        MenuInventariar inventariar = App.seguir(geral, MenuInventariar.class);
        App.clicar(((ActivityMenuInventariarBinding) App.binding(inventariar)).cardLiberarMovimentacao);
        // From the inventory menu the code is an operator login, and the reply begins with how
        // many positions were freed, one here.
        assertTrue(liberar(inventariar, "joao", null).startsWith("1 posição(ões) liberada(s)"));
    }

    @Test
    public void empilhadeira() throws Exception {
        MenuMovimentar menu = Mov.menu(servidor);
        App.clicar(((ActivityMenuMovimentarBinding) App.binding(menu)).cardEmpilhadeira);
        Empilhadeira tela = App.seguir(menu, Empilhadeira.class);
        ActivityEmpilhadeiraBinding b = App.binding(tela);
        // Three open orders load first; filter entry 2 narrows them to one, then entry 0 with the
        // position text C03 again leaves a single order.
        App.esperar(() -> b.rvOrdens.getAdapter().getItemCount() == 3);
        b.comboFiltro.setSelection(2);
        App.esperar(() -> b.rvOrdens.getAdapter().getItemCount() == 1);
        b.comboFiltro.setSelection(0);
        App.digitar(b.editPosicao, "C03");
        App.clicar(b.btnFiltrar);
        App.esperar(() -> b.rvOrdens.getAdapter().getItemCount() == 1);

        App.clicar(App.linha(b.rvOrdens, 0));
        Empilhadeira01 ordem = App.seguir(tela, Empilhadeira01.class);
        ActivityEmpilhadeira01Binding o = App.binding(ordem);
        // This fixture order's command reads SUBIR.
        assertEquals("SUBIR", o.tvComando.getText().toString());
        // The position read must be the order's.
        App.digitar(o.editPosicaoConfirmacao, "A01-01-01::");
        // The first answer confirms the read, and the refusal comes only after it.
        App.responder(true);
        assertTrue(App.mensagem().startsWith("POSIÇÃO INVÁLIDA!"));
        App.responder(true);
        App.digitar(o.editPosicaoConfirmacao, "C03-04-02::");
        App.responder(true);
        assertEquals("Movimentação Concluída com Sucesso!", App.mensagem());
        App.responder(true);
        // The order screen finishes with RESULT_OK; devolver hands that result to the list, which
        // reloads and shows 2 of the original 3 orders.
        assertEquals(Activity.RESULT_OK, shadowOf(ordem).getResultCode());
        App.devolver(ordem, tela);
        App.esperar(() -> b.rvOrdens.getAdapter().getItemCount() == 2);
        // Order 601, the one just completed, is now marked finalizada on the server.
        assertEquals("finalizada", servidor.find("movimentar_ordens_empilhadeira", "id", "601").getString("status"));
    }
}
