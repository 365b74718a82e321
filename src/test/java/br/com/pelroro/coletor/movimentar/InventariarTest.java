/*
 * Robolectric test that walks one inventory from MenuGeral: the pending list, the screen showing
 * the next expected position, and the counting screen. It then checks what the WmsServer stored.
 * ler checks the expected position, reads it and returns the counting screen. contar submits one
 * count and returns the message. finalizar confirms the position and goes back, so the next
 * expected position shows. Each test gets a new server, stopped afterwards.
 */
package br.com.pelroro.coletor.movimentar;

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
import br.com.pelroro.coletor.databinding.ActivityInventariar01Binding;
import br.com.pelroro.coletor.databinding.ActivityInventariar02Binding;
import br.com.pelroro.coletor.databinding.ActivityInventariarBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuInventariarBinding;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menuinventariar.MenuInventariar;
import br.com.pelroro.coletor.operacoes.inventariar.inventariar.Inventariar;
import br.com.pelroro.coletor.operacoes.inventariar.inventariar01.Inventariar01;
import br.com.pelroro.coletor.operacoes.inventariar.inventariar02.Inventariar02;
import standin.wms.WmsServer;

/** Inventariar: pending inventories, each expected position read, labels counted, positions finished. */
@RunWith(RobolectricTestRunner.class)
public class InventariarTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    /** The label read, a packaging picked and the quantity confirmed; the server's answer. */
    private String contar(ActivityInventariar02Binding b, String etiqueta, int embalagem, String quantidade) {
        App.digitar(b.editEtiqueta, etiqueta + "::");
        // The packaging spinner fills after the label is looked up, so the wait lasts until it
        // holds more entries than the index chosen, keeping setSelection in range.
        App.esperar(() -> b.spinnerEmbalagem.getAdapter() != null && b.spinnerEmbalagem.getAdapter().getCount() > embalagem);
        b.spinnerEmbalagem.setSelection(embalagem);
        App.digitar(b.editQuantidade, quantidade);
        App.clicar(b.btnConfirmar);
        return App.mensagem();
    }

    private Inventariar02 ler(Inventariar01 tela, String posicao) {
        ActivityInventariar01Binding b = App.binding(tela);
        // The screen shows which position must be read next, so this assertion also checks the
        // order the positions come in.
        assertEquals(posicao, b.tvPosicaoEsperada.getText().toString());
        App.digitar(b.editPosicao, posicao + "::");
        return App.seguir(tela, Inventariar02.class);
    }

    private void finalizar(Inventariar01 tela, Inventariar02 contagem) {
        App.clicar(((ActivityInventariar02Binding) App.binding(contagem)).btnFinalizar);
        App.responder(true);
        // Waits until the counting screen has finished, and only then hands control back to the
        // position screen.
        App.esperar(contagem::isFinishing);
        App.devolver(contagem, tela);
    }

    @Test
    public void inventariar() throws Exception {
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        App.clicar(((ActivityMenuGeralBinding) App.binding(geral)).cardInventariar);
        MenuInventariar menu = App.seguir(geral, MenuInventariar.class);
        App.clicar(((ActivityMenuInventariarBinding) App.binding(menu)).cardInventariar);
        Inventariar lista = App.seguir(menu, Inventariar.class);
        ActivityInventariarBinding l = App.binding(lista);
        // Opens the first pending inventory in the list.
        App.clicar(App.linha(l.rvInventarios, 0));
        Inventariar01 inventario = App.seguir(lista, Inventariar01.class);
        // No code handles "Pular" here.
        assertFalse(((ActivityInventariar01Binding) App.binding(inventario)).btnPular.isShown());

        Inventariar02 contagem = ler(inventario, "A01-01-01");
        ActivityInventariar02Binding c = App.binding(contagem);
        App.digitar(c.editEtiqueta, "999::");
        assertEquals("Etiqueta 999 não encontrada.", App.mensagem());
        // Closes the not-found message; the same counting screen stays open for the next label.
        App.responder(true);
        // 40 units, as in stock.
        assertEquals("Contagem de 40 registrada.", contar(c, "7891000100017", 0, "40"));
        // Closes the success message before the position is finished.
        App.responder(true);
        finalizar(inventario, contagem);

        // 20 pairs where the stock holds 25: the server asks for a recount confirmation, then keeps it.
        contagem = ler(inventario, "A01-01-02");
        c = App.binding(contagem);
        assertEquals("Contagem de 20 difere do estoque (25). Confirma a contagem?", contar(c, "7891000200014", 0, "20"));
        App.responder(true);
        assertEquals("Contagem confirmada.", App.mensagem());
        App.responder(true);
        finalizar(inventario, contagem);
        // After its second position is finished, the inventory screen closes itself.
        assertTrue(inventario.isFinishing());

        JSONObject inv = servidor.find("inventariar_inventarios", "cod_wi", "801");
        assertEquals("finalizado", inv.getString("status"));
        // Position 1 (A01-01-02), first count: the confirmed 20 is stored, not the 25 in stock.
        assertEquals(20, inv.getJSONArray("posicoes").getJSONObject(1).getJSONArray("contagens").getJSONObject(0).getInt("quantidade"));
        // With 802 done as well, the reloaded list is empty and the screen closes.
        servidor.find("inventariar_inventarios", "cod_wi", "802").put("status", "finalizado");
        // Going back reloads the list, which now has no pending inventory.
        App.devolver(inventario, lista);
        assertEquals("Não há inventários pendentes.", App.mensagem());
        App.responder(true);
        assertTrue(lista.isFinishing());
    }
}
