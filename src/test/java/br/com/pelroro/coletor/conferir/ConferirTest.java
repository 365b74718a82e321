/*
 * Exercises the Conferir module's screens against a WmsServer created before each test and stopped
 * after it. Each test logs in, opens one card of MenuConferir and then acts on the screens through
 * App's helpers. It checks both what the screens show and the records the server stored, read with
 * find and list. When one screen answers another, the test delivers the result itself with
 * receiveResult or App.devolver, since Robolectric does not pass results between activities.
 */
package br.com.pelroro.coletor.conferir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityConferirEntradaDetalheBinding;
import br.com.pelroro.coletor.databinding.ActivityConsultaConsultarVolume01Binding;
import br.com.pelroro.coletor.databinding.ActivityConsultaConsultarVolume02Binding;
import br.com.pelroro.coletor.databinding.ActivityConsultaPesquisasBinding;
import br.com.pelroro.coletor.databinding.ActivityEntradaConferidaDetalheBinding;
import br.com.pelroro.coletor.databinding.ActivityEntradaConferidaListagemBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuConferirBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.databinding.ActivityMontarPaleteItemsBinding;
import br.com.pelroro.coletor.databinding.LayoutValidarBinding;
import br.com.pelroro.coletor.features.menus.menuconferir.MenuConferir;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.operacoes.conferir.conferirentrada.detalhe.EntradaConferidaDetalhe;
import br.com.pelroro.coletor.operacoes.conferir.conferirentrada.entrada.ConferirEntrada;
import br.com.pelroro.coletor.operacoes.conferir.conferirentrada.entrada01.ConferirEntrada01;
import br.com.pelroro.coletor.operacoes.conferir.conferirentrada.listagem.EntradaConferidaListagem;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicao.ConferirExpedicao;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicaoitems.ConferirExpedicaoItems;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.montarpalete.MontarPalete;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.paleteitems.MontarPaleteItems;
import br.com.pelroro.coletor.operacoes.conferir.retornocaixapicking.ConferirRetornoCxPicking;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume01.ConsultaConsultarVolume01;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume02.ConsultaConsultarVolume02;
import br.com.pelroro.coletor.operacoes.consultas.pesquisarfabepac.ConsultaPesquisas;
import standin.wms.WmsServer;

/** The checking jobs from MenuGeral > Conferir, against the stand-in WMS server. */
@RunWith(RobolectricTestRunner.class)
public class ConferirTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    /** Logs in as maria and opens the module's card. */
    private <T extends Activity> T abrir(java.util.function.Function<ActivityMenuConferirBinding, View> card, Class<T> tela) {
        // Every test goes through the whole login flow first. The lambda picks which card view of
        // MenuConferir's binding to tap, so each test names its card as, for example, m ->
        // m.cardEntrada.
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        App.clicar(App.<ActivityMenuGeralBinding>binding(geral).cardConferir);
        MenuConferir menu = App.seguir(geral, MenuConferir.class);
        App.clicar(card.apply(App.binding(menu)));
        return App.seguir(menu, tela);
    }

    /** Waits for the list to hold n rows. */
    private static void linhas(RecyclerView lista, int n) {
        // Waits for exactly n rows; App.esperar fails the test if the count does not match within
        // its ten-second limit.
        App.esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == n);
    }

    private static void tocar(RecyclerView lista, int posicao) {
        // App.linha lays the list out so the holder at that position exists, and clicking its
        // itemView fires the listener the adapter set on it.
        App.clicar(App.linha(lista, posicao));
    }

    private static String texto(RecyclerView lista, int posicao, int id) {
        return ((TextView) App.linha(lista, posicao).findViewById(id)).getText().toString();
    }

    private static void toast(String esperado) {
        // Only the latest toast is compared, so a toast left over from an earlier step with the
        // same text would satisfy it; tests reset ShadowToast before repeating an action.
        App.esperar(() -> esperado.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JSONObject registro(String chave, String campo, String valor) throws Exception {
        return servidor.find(chave, campo, valor);
    }

    private static void escanear(ActivityMontarPaleteItemsBinding b, String etiqueta) {
        // The reset makes the toast wait after a scan depend on this scan's answer.
        ShadowToast.reset();
        // The Done editor action is what makes the screen process the typed label.
        App.digitarEnter(b.editEtiquetaExpedicao, etiqueta);
    }

    @Test
    public void conferirEntradaGravaEditaEFinaliza() throws Exception {
        ConferirEntrada entrada = abrir(m -> m.cardEntrada, ConferirEntrada.class);
        LayoutValidarBinding v = App.binding(entrada);
        // This server account has a single entry document to check.
        linhas(v.listaDocumentos, 1);
        tocar(v.listaDocumentos, 0);
        ConferirEntrada01 form = App.seguir(entrada, ConferirEntrada01.class);
        ActivityConferirEntradaDetalheBinding b = App.binding(form);
        // The combos fill in asynchronously from the server; the test waits until both hold two
        // entries before choosing the second one.
        App.esperar(() -> b.comboEmbalagem.getCount() == 2 && b.comboPreco.getCount() == 2);
        assertEquals("LTA-01", b.lblLtaPadrao.getText().toString());
        b.comboEmbalagem.setSelection(1);
        b.comboPreco.setSelection(1);
        // A quantity of 0 leaves Gravar disabled, and typing 5 next makes the form valid.
        App.digitar(b.editQuantidade, "0");
        assertFalse(b.btGravar.isEnabled());
        App.digitar(b.editQuantidade, "5");
        App.digitar(b.editLote, "L77");
        App.digitar(b.editDataFabricacao, "01022026");
        App.digitar(b.editDataValidade, "01022028");
        // Eight typed digits are shown formatted as dd/MM/yyyy.
        assertEquals("01/02/2026", b.editDataFabricacao.getText().toString());

        App.clicar(b.btnBuscarFabricante);
        // The manufacturer button starts ConsultaPesquisas with tipoConsulta "0"; the test opens
        // that screen itself from the captured intent.
        Intent pesquisa = shadowOf(form).getNextStartedActivity();
        assertEquals(ConsultaPesquisas.class.getName(), pesquisa.getComponent().getClassName());
        assertEquals("0", pesquisa.getStringExtra("tipoConsulta"));
        ConsultaPesquisas busca = App.abrir(ConsultaPesquisas.class, pesquisa);
        ActivityConsultaPesquisasBinding p = App.binding(busca);
        App.digitar(p.editPesquisa, "bd");
        App.clicar(p.btPesquisar);
        App.esperar(() -> p.listViewResultados.getAdapter() != null && p.listViewResultados.getAdapter().getCount() == 1);
        // A null view is enough to pick the only result, and the search screen's result is then
        // handed to the form.
        p.listViewResultados.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(pesquisa, shadowOf(busca).getResultCode(), shadowOf(busca).getResultIntent());
        assertEquals("31 - BD Medical", b.lblFabricante.getText().toString());

        App.clicar(b.btGravar);
        toast("Lançamento Gravado!");
        JSONObject linha = registro("conferir_lancamentos", "cod_we", "6001");
        // The saved line is checked in one string: quantity 5.0, packaging 12, entry price 1.30,
        // manufacturer 31, lot L77 and validity 01/02/2028.
        assertEquals("5.0 12 1.30 31 L77 01/02/2028", linha.getString("dquant_wepd") + " " + linha.getString("cod_prodemb_ORIGINAL") + " "
                + linha.getString("dentrada_wappd") + " " + linha.getString("cod_prodfab") + " " + linha.getString("slote_wepd") + " " + linha.getString("dtvalidade_wapd"));

        // Visualizar > a line > Editar brings it back into the form; Gravar then updates that line.
        // Another product on the combo first: the line's packaging is picked from its own product's list.
        b.comboCodigo.setSelection(2);
        App.esperar(() -> b.comboEmbalagem.getCount() == 1);
        App.clicar(b.btnVisualizar);
        EntradaConferidaListagem listagem = App.seguir(form, EntradaConferidaListagem.class);
        RecyclerView lista = App.<ActivityEntradaConferidaListagemBinding>binding(listagem).recyclerView;
        linhas(lista, 1);
        assertEquals("Seringa 10 ml", texto(lista, 0, R.id.tvNomeProduto));
        tocar(lista, 0);
        EntradaConferidaDetalhe detalhe = App.seguir(listagem, EntradaConferidaDetalhe.class);
        // The detail screen of the saved line lists 15 fields.
        assertEquals(15, App.<ActivityEntradaConferidaDetalheBinding>binding(detalhe).listViewDetalhes.getAdapter().getCount());
        App.clicar(App.<ActivityEntradaConferidaDetalheBinding>binding(detalhe).btnEditar);
        App.responder(true);
        // The detail screen's result reaches the listing, which ends with result code 2; the form
        // then receives that code with the listing's data.
        shadowOf(listagem).receiveResult(detalhe.getIntent(), shadowOf(detalhe).getResultCode(), shadowOf(detalhe).getResultIntent());
        assertEquals(2, shadowOf(listagem).getResultCode());
        shadowOf(form).receiveResult(listagem.getIntent(), 2, shadowOf(listagem).getResultIntent());
        // Editing restores quantity 5.0 and reloads two packaging entries, those of the line's own
        // product.
        App.esperar(() -> "5.0".equals(b.editQuantidade.getText().toString()) && b.comboEmbalagem.getCount() == 2);
        assertEquals("L77", b.editLote.getText().toString());
        App.digitar(b.editQuantidade, "8");
        ShadowToast.reset();
        App.clicar(b.btGravar);
        toast("Lançamento Gravado!");
        // A single stored record proves that the second Gravar updated the line rather than adding
        // one.
        assertEquals(1, servidor.list("conferir_lancamentos").length());
        linha = registro("conferir_lancamentos", "cod_we", "6001");
        assertEquals("8.0 12 31", linha.getString("dquant_wepd") + " " + linha.getString("cod_prodemb_ORIGINAL") + " " + linha.getString("cod_prodfab"));

        App.clicar(b.btnFinalizar);
        App.responder(true);
        App.esperar(form::isFinishing);
        // Finishing marks the entry on the server with tipo_conferencia "3".
        assertEquals("3", registro("conferir_entradas", "cod_we", "6001").getString("tipo_conferencia"));
    }

    @Test
    public void entradaExcluidaNaoFinalizaEEntradaFinalizadaAvisa() throws Exception {
        ConferirEntrada entrada = abrir(m -> m.cardEntrada, ConferirEntrada.class);
        LayoutValidarBinding v = App.binding(entrada);
        // This time the document is entered by typing its code and pressing Validar instead of
        // tapping the list.
        App.digitar(v.editEtiquetawEstoque, "6001");
        App.clicar(v.btValidar);
        ConferirEntrada01 form = App.seguir(entrada, ConferirEntrada01.class);
        ActivityConferirEntradaDetalheBinding b = App.binding(form);
        App.esperar(() -> b.comboEmbalagem.getCount() == 2);
        App.digitar(b.editQuantidade, "3");
        App.digitar(b.editDataFabricacao, "01022026");
        App.digitar(b.editDataValidade, "01022028");
        App.clicar(b.btGravar);
        toast("Lançamento Gravado!");

        App.clicar(b.btnVisualizar);
        EntradaConferidaListagem listagem = App.seguir(form, EntradaConferidaListagem.class);
        RecyclerView lista = App.<ActivityEntradaConferidaListagemBinding>binding(listagem).recyclerView;
        linhas(lista, 1);
        tocar(lista, 0);
        EntradaConferidaDetalhe detalhe = App.seguir(listagem, EntradaConferidaDetalhe.class);
        App.clicar(App.<ActivityEntradaConferidaDetalheBinding>binding(detalhe).btnExcluir);
        App.responder(true);
        App.esperar(detalhe::isFinishing);
        // The detail screen finished after the deletion, so its result goes back with no data. The
        // listing, now empty, shows a message, and the server keeps no lines.
        shadowOf(listagem).receiveResult(detalhe.getIntent(), shadowOf(detalhe).getResultCode(), null);
        assertEquals("Não existem lançamentos nesta entrada!", App.mensagem());
        App.responder(true);
        assertEquals(0, servidor.list("conferir_lancamentos").length());

        // Nothing checked: the server refuses to finish and says why.
        App.clicar(b.btnFinalizar);
        // Confirming the finish asks the server, and its refusal text appears in a new dialog.
        App.responder(true);
        App.esperar(() -> "Nenhum item conferido nesta entrada.".equals(App.mensagem()));
        App.responder(true);
        // The refused finish leaves the form open.
        assertFalse(form.isFinishing());

        // The validation screen is still alive under the form, so the same binding can be reused
        // to try another document.
        App.digitar(v.editEtiquetawEstoque, "6002");
        App.clicar(v.btValidar);
        App.esperar(() -> "Esta conferência já está finalizada!".equals(App.mensagem()));
        // After the warning the label field is cleared.
        assertEquals("", v.editEtiquetawEstoque.getText().toString());
    }

    @Test
    public void retornoDeCaixaPickingMostraAMensagemDoServidor() throws Exception {
        ConferirRetornoCxPicking tela = abrir(m -> m.cardRetorno, ConferirRetornoCxPicking.class);
        LayoutValidarBinding v = App.binding(tela);
        // Each scan shows the server's own text: the first returns the box and marks it retornada,
        // the second reports that it already returned.
        App.digitarEnter(v.editEtiquetawEstoque, "CX-0001");
        assertEquals("Caixa CX-0001 retornada ao picking A01-01-01.", App.mensagem());
        App.responder(true);
        assertEquals("retornada", registro("conferir_caixas_picking", "numero_caixa", "CX-0001").getString("situacao"));
        App.digitarEnter(v.editEtiquetawEstoque, "CX-0001");
        assertEquals("Caixa CX-0001 já retornou ao picking.", App.mensagem());
    }

    @Test
    public void montarPalete() throws Exception {
        MontarPalete inicio = abrir(m -> m.cardMontarPalete, MontarPalete.class);
        // Only typing the label moves on to the items screen; no button is pressed.
        App.digitar(App.<LayoutValidarBinding>binding(inicio).editEtiquetawEstoque, "500100#@");
        MontarPaleteItems tela = App.seguir(inicio, MontarPaleteItems.class);
        ActivityMontarPaleteItemsBinding b = App.binding(tela);
        escanear(b, "70030001");
        toast("Volume conferido!");
        linhas(b.recyclerViewItens, 1);
        escanear(b, "70040001");
        // A volume belonging to another wSaída asks whether to add it; yes adds a second row.
        assertEquals("Deseja incluir uma nova wSAIDA nesse palete?", App.mensagem());
        App.responder(true);
        linhas(b.recyclerViewItens, 2);
        escanear(b, "70030002");
        // A second volume of the first wSaída adds no row but raises the total to 3 volumes. Its
        // row shows 2/2, and the finish button appears.
        App.esperar(() -> "3 Vols".equals(b.tvQtdVolumes.getText().toString()));
        linhas(b.recyclerViewItens, 2);
        assertEquals("Volumes: 2/2", texto(b.recyclerViewItens, 0, R.id.tvDetalhe2));
        assertEquals(View.VISIBLE, b.btnFinalizar.getVisibility());

        // The second row is selected first, so Excluir removes that wSaída; on the server its
        // volume no longer has a pallet.
        tocar(b.recyclerViewItens, 1);
        App.clicar(b.btnExcluirItem);
        App.responder(true);
        toast("Item removido!");
        linhas(b.recyclerViewItens, 1);
        assertEquals("", registro("conferir_volumes", "volume", "70040001").getString("palete"));

        // The row is tapped again before each button because Ver Produtos and Ver Volumes act on
        // the selected row.
        tocar(b.recyclerViewItens, 0);
        App.clicar(b.btnVerProdutos);
        ConsultaConsultarVolume01 produtos = App.seguir(tela, ConsultaConsultarVolume01.class);
        linhas(App.<ActivityConsultaConsultarVolume01Binding>binding(produtos).rvProdutos, 2);
        tocar(b.recyclerViewItens, 0);
        App.clicar(b.btnVerVolumes);
        ConsultaConsultarVolume02 volumes = App.seguir(tela, ConsultaConsultarVolume02.class);
        tocar(App.<ActivityConsultaConsultarVolume02Binding>binding(volumes).rvVolumes, 1);
        // Two dialogs are confirmed before the volume is deleted and the volumes screen finishes.
        App.responder(true);
        App.responder(true);
        App.devolver(volumes, tela);
        // Deleting that volume lowers the total to one and hides the finish button until the
        // volume is scanned again.
        App.esperar(() -> "1 Vols".equals(b.tvQtdVolumes.getText().toString()) && b.btnFinalizar.getVisibility() == View.GONE);
        escanear(b, "70030002");
        App.esperar(() -> b.btnFinalizar.getVisibility() == View.VISIBLE);

        App.clicar(b.btnFinalizar);
        App.responder(true);
        assertTrue(tela.isFinishing());
    }

    @Test
    public void conferenciaCiclica() throws Exception {
        ConferirExpedicao inicio = abrir(m -> m.cardCiclica, ConferirExpedicao.class);
        App.digitar(App.<LayoutValidarBinding>binding(inicio).editEtiquetawEstoque, "800100#@");
        ConferirExpedicaoItems tela = App.seguir(inicio, ConferirExpedicaoItems.class);
        ActivityMontarPaleteItemsBinding b = App.binding(tela);
        // The title is tvTitulo's, set per type; the toolbar carries none.
        assertNull(b.toolbar.getTitle());
        // The second row's checked count shows ??? before anything of it has been scanned.
        linhas(b.recyclerViewItens, 2);
        assertEquals("???/1", texto(b.recyclerViewItens, 1, R.id.tvDetalhe2));
        escanear(b, "70010001");
        toast("Volume conferido!");
        App.esperar(() -> "1/3 Vols".equals(b.tvQtdVolumes.getText().toString()));

        escanear(b, "70030002");
        // A volume outside this conference only shows a message; nothing changes.
        assertEquals("Volume 70030002 não pertence a esta conferência.", App.mensagem());
        App.responder(true);

        // A volume whose wSaída is in another status asks to swap the selected item into this conference.
        linhas(b.recyclerViewItens, 2);
        // The selected row is the item that a swap replaces.
        tocar(b.recyclerViewItens, 1);
        escanear(b, "70020001");
        assertEquals("A wSaída 7002 está em pre_conferencia. Deseja trocar para ciclica?", App.mensagem());
        App.responder(true);
        toast("Item removido com sucesso!");
        // After the swap the server holds the wSaída in status ciclica, so rescanning its volume
        // now counts.
        assertEquals("ciclica", registro("conferir_wsaidas", "cod_we", "7002").getString("status"));
        escanear(b, "70020001");
        toast("Volume conferido!");
        escanear(b, "70010002");
        // Once all three volumes are checked, the finish button appears.
        App.esperar(() -> "3/3 Vols".equals(b.tvQtdVolumes.getText().toString()));
        assertEquals(View.VISIBLE, b.btnFinalizar.getVisibility());

        linhas(b.recyclerViewItens, 2);
        tocar(b.recyclerViewItens, 0);
        App.clicar(b.btnVerProdutos);
        ConsultaConsultarVolume01 produtos = App.seguir(tela, ConsultaConsultarVolume01.class);
        linhas(App.<ActivityConsultaConsultarVolume01Binding>binding(produtos).rvProdutos, 2);

        App.clicar(b.btnFinalizar);
        App.responder(true);
        assertTrue(tela.isFinishing());
    }

    @Test
    public void verVolumesExcluiUmVolumeConferido() throws Exception {
        ConferirExpedicao inicio = abrir(m -> m.cardCiclica, ConferirExpedicao.class);
        App.digitar(App.<LayoutValidarBinding>binding(inicio).editEtiquetawEstoque, "800100#@");
        ConferirExpedicaoItems tela = App.seguir(inicio, ConferirExpedicaoItems.class);
        ActivityMontarPaleteItemsBinding b = App.binding(tela);
        escanear(b, "70010002");
        toast("Volume conferido!");
        linhas(b.recyclerViewItens, 2);
        tocar(b.recyclerViewItens, 0);
        App.clicar(b.btnVerVolumes);
        ConsultaConsultarVolume02 volumes = App.seguir(tela, ConsultaConsultarVolume02.class);
        // Ver Volumes passes the selected row's cod_we and the volume extra "SIM".
        assertEquals("7001 SIM", volumes.getIntent().getStringExtra("cod_we") + " " + volumes.getIntent().getStringExtra("volume"));
        RecyclerView lista = App.<ActivityConsultaConsultarVolume02Binding>binding(volumes).rvVolumes;
        linhas(lista, 2);
        tocar(lista, 1);
        App.responder(true);
        assertEquals("Volume excluído com sucesso!", App.mensagem());
        App.responder(true);
        // After the deletion the volumes screen finishes with result code 99, and the server
        // resets the volume's conferido to "0".
        assertEquals(99, shadowOf(volumes).getResultCode());
        assertEquals("0", registro("conferir_volumes", "volume", "70010002").getString("conferido"));
        App.devolver(volumes, tela);
        // Delivering that result makes the items screen count zero of three checked volumes.
        App.esperar(() -> "0/3 Vols".equals(b.tvQtdVolumes.getText().toString()));
    }
}
