/*
 * Drives the quick-exit flow for a patient order. The first screen validates sector and patient,
 * and only a matching pair opens the order screen. There, labels are read at a position, and the
 * test checks the warnings, the refusals and the list of items. An order either finalises and
 * lowers the stock balance, or is cancelled and leaves the balance as it was. Order numbers 8001
 * and 8002 follow one another within the one run.
 */
package br.com.pelroro.coletor.separar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityMenuSepararBinding;
import br.com.pelroro.coletor.databinding.ActivitySaidaRapida01Binding;
import br.com.pelroro.coletor.databinding.ActivitySaidaRapida02Binding;
import br.com.pelroro.coletor.features.menus.menuseparar.MenuSeparar;
import br.com.pelroro.coletor.operacoes.separar.saidarapida.SaidaRapida01;
import br.com.pelroro.coletor.operacoes.separar.saidarapida.SaidaRapida02;
import br.com.pelroro.coletor.operacoes.separar.saidarapida.SaidaRapida02ViewModel;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class SaidaRapidaTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    /** Sector and patient validated and confirmed: the order's screen, with one label read at the position. */
    private SaidaRapida02 pedido(SaidaRapida01 tela, String etiqueta) {
        // The pedido helper takes the sector/patient pair that the server accepts, checks the
        // confirmation text naming both, and reads one label at position 10-01-01.
        ActivitySaidaRapida01Binding b = App.binding(tela);
        App.digitar(b.editSetor, "301");
        App.digitar(b.editPaciente, "40001");
        App.clicar(b.btnValidar);
        assertTrue(App.mensagem().contains("Setor: UTI Adulto\nPaciente: Ana Pereira"));
        App.responder(true);
        SaidaRapida02 pedido = App.seguir(tela, SaidaRapida02.class);
        ActivitySaidaRapida02Binding b2 = App.binding(pedido);
        // The trailing "::" ends a read in the way digitarEnter does elsewhere: digitar alone does
        // not submit the field.
        App.digitar(b2.editPosicao, "10-01-01::");
        App.digitar(b2.editEtiqueta, etiqueta + "::");
        return pedido;
    }

    @Test
    public void pedidoDoPacienteRecebeAsEtiquetasEEFinalizadoOuCancelado() throws Exception {
        MenuSeparar menu = Separar.menu(servidor);
        App.clicar(((ActivityMenuSepararBinding) App.binding(menu)).cardSaidaRapida);
        SaidaRapida01 tela = App.seguir(menu, SaidaRapida01.class);
        ActivitySaidaRapida01Binding b = App.binding(tela);
        App.digitar(b.editSetor, "301");
        App.digitar(b.editPaciente, "40002");
        App.clicar(b.btnValidar);
        // The mismatched patient 40002 is refused with a message, and tela stays open for the
        // second try.
        assertEquals("Paciente 40002 não está no setor 301.", App.mensagem());
        App.responder(true);

        SaidaRapida02 pedido = pedido(tela, "7891000100017");
        ActivitySaidaRapida02Binding b2 = App.binding(pedido);
        // The first read only shows a warning about the lot; after it is accepted, reading the
        // label again brings the item to quantity 2.
        assertEquals("Aviso: o lote L2025Z vence antes (validade 01/06/2027).", App.mensagem());
        App.responder(true);
        App.digitar(b2.editEtiqueta, "7891000100017::");
        // The list adapter yields ItemSaida rows, and the wait lasts until the first row's
        // quantidade becomes the string "2".
        App.esperar(() -> "2".equals(((SaidaRapida02ViewModel.ItemSaida) b2.listViewItens.getAdapter().getItem(0)).quantidade));
        App.responder(true);
        App.digitar(b2.editEtiqueta, "7891000200014::");
        // A label with no stock at the position is refused and adds no row, so the count stays at
        // 1.
        assertEquals("Etiqueta 7891000200014 sem saldo na posição 10-01-01.", App.mensagem());
        App.responder(true);
        assertEquals(1, b2.listViewItens.getAdapter().getCount());
        App.clicar(b2.btnFinalizar);
        assertEquals("Pedido 8001 finalizado com 1 item(ns).", App.mensagem());
        App.responder(true);
        App.esperar(pedido::isFinishing);
        // Finalising with two units read leaves the balance at 98.
        assertEquals(98, Separar.saldo(servidor, "7891000100017", "10-01-01"));

        SaidaRapida02 outro = pedido(tela, "7891000200014");
        assertEquals("Etiqueta 7891000200014 sem saldo na posição 10-01-01.", App.mensagem());
        App.responder(true);
        App.digitar(((ActivitySaidaRapida02Binding) App.binding(outro)).editEtiqueta, "7891000100017::");
        App.responder(true);
        App.clicar(((ActivitySaidaRapida02Binding) App.binding(outro)).btnCancelar);
        App.responder(true);
        assertEquals("Pedido 8002 cancelado.", App.mensagem());
        App.responder(true);
        // The balance is still 98 after order 8002 read the same label and was then cancelled, so
        // cancelling gave that stock back or never took it.
        assertEquals(98, Separar.saldo(servidor, "7891000100017", "10-01-01"));
        assertEquals("cancelado", Separar.registro(servidor, "separar_pedidos_rapidos", "codigo_pedido", "8002").getString("status"));
    }
}
