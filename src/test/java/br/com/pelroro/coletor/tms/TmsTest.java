/*
 * Drives the TMS screens end to end against a WmsServer seeded with pallets, manifests, volumes
 * and movements. entrar runs before every test: it starts the server, logs in and opens MenuTMS
 * through MenuGeral's cardTMS. abrir then opens one TMS screen from that menu. Each test answers
 * dialogs through App.mensagem and App.responder and reads the server's records back with campo or
 * servidor.find. It then hands each child screen's result to its parent with receiveResult and
 * checks how the parent reacts.
 */
package br.com.pelroro.coletor.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityConferenciaEmbarqueBinding;
import br.com.pelroro.coletor.databinding.ActivityConsultaConsultarVolume02Binding;
import br.com.pelroro.coletor.databinding.ActivityEnderecarTms01Binding;
import br.com.pelroro.coletor.databinding.ActivityEnderecarTmsBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuTmsBinding;
import br.com.pelroro.coletor.databinding.ActivityMontarPaleteItemsBinding;
import br.com.pelroro.coletor.databinding.ActivityRemoverDocumentoBinding;
import br.com.pelroro.coletor.databinding.ActivityRemoverMovimento01Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararTms01Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararTmsBinding;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menutms.MenuTMS;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicaoitems.ConferirExpedicaoItems;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume02.ConsultaConsultarVolume02;
import br.com.pelroro.coletor.operacoes.tms.embarque.ConferenciaEmbarque;
import br.com.pelroro.coletor.operacoes.tms.enderecar.enderecar.EnderecarTMS;
import br.com.pelroro.coletor.operacoes.tms.enderecar.enderecar01.EnderecarTMS01;
import br.com.pelroro.coletor.operacoes.tms.removerdocumento.RemoverDocumento;
import br.com.pelroro.coletor.operacoes.tms.removermovimento.RemoverMovimento01;
import br.com.pelroro.coletor.operacoes.tms.separar.separar.SepararTMS;
import br.com.pelroro.coletor.operacoes.tms.separar.separar01.SepararTMS01;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class TmsTest {

    private WmsServer servidor;
    /**
     * Set in entrar. abrir clicks cards on it and follows the screens they start.
     */
    private MenuTMS menu;

    @Before
    public void entrar() throws Exception {
        servidor = new WmsServer();
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        App.clicar(((ActivityMenuGeralBinding) App.binding(geral)).cardTMS);
        menu = App.seguir(geral, MenuTMS.class);
    }

    @After
    public void parar() throws Exception {
        servidor.stop();
    }

    /**
     * Takes a getter for the card instead of an id, so each test names a binding field; it clicks
     * the card on menu and returns the screen opened from it.
     */
    private <T extends Activity> T abrir(java.util.function.Function<ActivityMenuTmsBinding, View> card, Class<T> tela) {
        App.clicar(card.apply(App.binding(menu)));
        return App.seguir(menu, tela);
    }

    /**
     * Reads the server's current data: finds the entry of lista whose chave equals valor and
     * returns one field. org.json's optString gives an empty string when the field is absent.
     */
    private String campo(String lista, String chave, String valor, String campo) throws Exception {
        return servidor.find(lista, chave, valor).optString(campo);
    }

    @Test
    public void enderecarPaleteNumaPosicao() throws Exception {
        EnderecarTMS tela = abrir(b -> b.cardEnderecar, EnderecarTMS.class);
        ActivityEnderecarTmsBinding b = App.binding(tela);
        // Typing alone does not submit on this screen; the click on btnValidar does.
        App.digitar(b.editPalete, "880004");
        App.clicar(b.btnValidar);
        EnderecarTMS01 posicao = App.seguir(tela, EnderecarTMS01.class);
        ActivityEnderecarTms01Binding p = App.binding(posicao);
        assertEquals("880004", p.tvPalete.getText().toString());

        // An unknown position raises an error and keeps the screen open. The next entry, typed
        // with digitar and ending in '::', is answered at once with no Enter or click.
        App.digitarEnter(p.editPosicao, "99-DOCA-09");
        assertEquals("Posição não encontrada: 99-DOCA-09", App.mensagem());
        App.responder(true);
        App.digitar(p.editPosicao, "D09-DOCA-01::");
        assertEquals("Palete 880004 endereçado em D09-DOCA-01.", App.mensagem());
        App.responder(true);
        // Success returns RESULT_FIRST_USER, and the server now holds the new position. Passing
        // that code back to EnderecarTMS, with null data, makes it finish.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(posicao).getResultCode());
        assertEquals("D09-DOCA-01", campo("tms_paletes", "palete", "880004", "posicao"));
        shadowOf(tela).receiveResult(posicao.getIntent(), shadowOf(posicao).getResultCode(), null);
        assertTrue(tela.isFinishing());
    }

    @Test
    public void paleteJaEnderecadoPerguntaAntes() throws Exception {
        EnderecarTMS tela = abrir(b -> b.cardEnderecar, EnderecarTMS.class);
        ActivityEnderecarTmsBinding b = App.binding(tela);
        // Pallet 880001 is already at a position in the server's data, so a confirmation comes
        // before the position screen.
        App.digitar(b.editPalete, "880001::");
        assertEquals("Palete já endereçado em D09-DOCA-01. Deseja continuar?", App.mensagem());
        // Answering no clears the field and starts nothing; the same scan answered yes then opens
        // EnderecarTMS01 for that pallet.
        App.responder(false);
        assertEquals("", b.editPalete.getText().toString());
        assertNull(shadowOf(tela).getNextStartedActivity());

        App.digitar(b.editPalete, "880001::");
        App.responder(true);
        EnderecarTMS01 posicao = App.seguir(tela, EnderecarTMS01.class);
        assertEquals("880001", ((ActivityEnderecarTms01Binding) App.binding(posicao)).tvPalete.getText().toString());
    }

    @Test
    public void separarPaleteDoManifesto() throws Exception {
        SepararTMS tela = abrir(b -> b.cardSeparar, SepararTMS.class);
        ActivitySepararTmsBinding b = App.binding(tela);
        // The manifest list loads asynchronously and must hold its one manifest before the scan.
        App.esperar(() -> b.rvManifestos.getAdapter().getItemCount() == 1);
        App.digitarEnter(b.editManifesto, "4101");
        SepararTMS01 separar = App.seguir(tela, SepararTMS01.class);
        ActivitySepararTms01Binding s = App.binding(separar);
        assertEquals("D09-DOCA-01", s.tvPosicaoAlvo.getText().toString());
        assertEquals("880001", s.tvPaleteAlvo.getText().toString());

        // A wrong position is rejected, with the expected one named in the message, and the pallet
        // card stays hidden until the right position is read.
        App.digitar(s.editPosicao, "09-DOCA-02::");
        assertEquals("Esperado: D09-DOCA-01", App.mensagem());
        App.responder(true);
        assertEquals(View.GONE, s.cardPalete.getVisibility());
        App.digitar(s.editPosicao, "D09-DOCA-01::");
        assertEquals(View.VISIBLE, s.cardPalete.getVisibility());
        App.digitar(s.editPalete, "880001::");
        // The pallet scan is followed by an asynchronous server update, so the test waits for the
        // screen to finish before checking the separado flag.
        App.esperar(separar::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(separar).getResultCode());
        assertTrue(servidor.find("tms_paletes", "palete", "880001").getBoolean("separado"));

        // Returning RESULT_OK makes the list reload; with its only manifest separated, it shows
        // the empty-state text.
        shadowOf(tela).receiveResult(separar.getIntent(), Activity.RESULT_OK, null);
        App.esperar(() -> b.tvSemDados.getVisibility() == View.VISIBLE);
        assertEquals(0, b.rvManifestos.getAdapter().getItemCount());
    }

    @Test
    public void conferenciaDeEmbarqueColocaManifestoNaFila() throws Exception {
        ConferenciaEmbarque tela = abrir(b -> b.cardConferenciaEmbarque, ConferenciaEmbarque.class);
        ActivityConferenciaEmbarqueBinding b = App.binding(tela);
        // Opened from cardConferenciaEmbarque, this screen shows the Emitir button, and manifest
        // 4102 starts with two of its three volumes checked.
        App.esperar(() -> b.rvItens.getAdapter().getItemCount() == 1);
        App.digitarEnter(b.editManifesto, "4102");
        ConferirExpedicaoItems itens = App.seguir(tela, ConferirExpedicaoItems.class);
        ActivityMontarPaleteItemsBinding i = App.binding(itens);
        assertEquals("4102", i.tvNumeroPalete.getText().toString());
        assertEquals("2/3 Vols", i.tvQtdVolumes.getText().toString());
        assertEquals(2, i.recyclerViewItens.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, i.btnEmitirManifesto.getVisibility());

        // The first answer confirms the emission request; the second dismisses the error about the
        // one volume still unchecked.
        App.clicar(i.btnEmitirManifesto);
        App.responder(true);
        assertEquals("Volume 770000102 não conferido no embarque.", App.mensagem());
        App.responder(true);
        // Scanning the missing volume raises the count to 3/3 with a toast. The second emission
        // then succeeds, the screen finishes, and the server marks the manifest as queued.
        App.digitar(i.editEtiquetaExpedicao, "770000102::");
        App.esperar(() -> "3/3 Vols".equals(i.tvQtdVolumes.getText().toString()));
        assertEquals("Volume conferido!", ShadowToast.getTextOfLatestToast());
        App.clicar(i.btnEmitirManifesto);
        App.responder(true);
        App.esperar(itens::isFinishing);
        assertTrue(servidor.find("tms_manifestos", "manifesto_id", "4102").getBoolean("na_fila"));

        // Even a cancel result makes the list reload, and the reload now finds no pending
        // manifest.
        shadowOf(tela).receiveResult(itens.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("Nenhum manifesto pendente.", App.mensagem());
    }

    @Test
    public void preConferenciaAbreVolumesERemoveConferenciaDeUmMovimento() throws Exception {
        // The same screen class, opened from cardPreConferencia, shows 4102 as 3/3 and offers
        // Finalizar instead of Emitir.
        ConferenciaEmbarque tela = abrir(b -> b.cardPreConferencia, ConferenciaEmbarque.class);
        ActivityConferenciaEmbarqueBinding b = App.binding(tela);
        App.esperar(() -> b.rvItens.getAdapter().getItemCount() == 1);
        App.digitarEnter(b.editManifesto, "4102");
        ConferirExpedicaoItems itens = App.seguir(tela, ConferirExpedicaoItems.class);
        ActivityMontarPaleteItemsBinding i = App.binding(itens);
        assertEquals("3/3 Vols", i.tvQtdVolumes.getText().toString());
        assertEquals(View.GONE, i.btnEmitirManifesto.getVisibility());
        assertEquals(View.VISIBLE, i.btnFinalizar.getVisibility());
        App.digitar(i.editEtiquetaExpedicao, "770000301::");
        assertEquals("Volume 770000301 não pertence ao manifesto.", App.mensagem());
        App.responder(true);

        // RecyclerView creates view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition would return null.
        i.recyclerViewItens.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        i.recyclerViewItens.layout(0, 0, 480, 800);
        // Selecting row 1 and confirming the delete drops the count to 2/3 and hides Finalizar.
        App.clicar(i.recyclerViewItens.findViewHolderForAdapterPosition(1).itemView);
        App.clicar(i.btnExcluirItem);
        App.responder(true);
        App.esperar(() -> "2/3 Vols".equals(i.tvQtdVolumes.getText().toString()));
        assertEquals(View.GONE, i.btnFinalizar.getVisibility());

        // Ver Volumes of movement 5501 shows who checked each volume; deleting one unchecks it.
        App.clicar(App.linha(i.recyclerViewItens, 0));
        App.clicar(i.btnVerVolumes);
        ConsultaConsultarVolume02 volumes = App.seguir(itens, ConsultaConsultarVolume02.class);
        // Row 1 of the volume list is a check of volume 770000102; the checker's name and time are
        // joined with one space for the comparison.
        View linha = App.linha(App.<ActivityConsultaConsultarVolume02Binding>binding(volumes).rvVolumes, 1);
        assertEquals("João Lima 15/12/2026 09:12", ((TextView) linha.findViewById(R.id.tvConferente)).getText() + " "
                + ((TextView) linha.findViewById(R.id.tvData)).getText());
        App.clicar(linha);
        App.responder(true);
        assertEquals("Volume excluído com sucesso!", App.mensagem());
        // After the delete, the server's record of that volume holds no checks.
        assertEquals(0, servidor.find("tms_volumes", "etiqueta", "770000102").getJSONArray("conferencias").length());
    }

    @Test
    public void removerMovimentoDoManifesto() throws Exception {
        RemoverDocumento tela = abrir(b -> b.cardRemoverDocumento, RemoverDocumento.class);
        ActivityRemoverDocumentoBinding b = App.binding(tela);
        // The scanned code refers to movement 5502, as the message at the end of the test shows.
        App.digitarEnter(b.editMovimento, "6600005502");
        RemoverMovimento01 movimento = App.seguir(tela, RemoverMovimento01.class);
        ActivityRemoverMovimento01Binding m = App.binding(movimento);
        assertEquals("Movimento", m.tvLabelMovimento.getText().toString());
        assertEquals("4102", m.tvManifesto.getText().toString());
        assertEquals("Matriz", m.tvOrigem.getText().toString());
        assertEquals("Clínica São Lucas", m.tvDestinatario.getText().toString());
        assertEquals("1", m.tvTotalVolumes.getText().toString());

        App.clicar(m.btnRemover);
        App.responder(true);
        assertEquals("Movimento removido com sucesso!", App.mensagem());
        App.responder(true);
        assertEquals(Activity.RESULT_OK, shadowOf(movimento).getResultCode());
        // After the removal the server has an empty manifesto_id for the movement.
        assertEquals("", campo("tms_movimentos", "id", "5502", "manifesto_id"));

        shadowOf(tela).receiveResult(movimento.getIntent(), Activity.RESULT_OK, null);
        // After the result comes back, the same scan fails, because the movement is no longer in a
        // manifest.
        App.digitarEnter(b.editMovimento, "6600005502");
        assertEquals("Movimento 5502 não está em manifesto.", App.mensagem());
    }
}
