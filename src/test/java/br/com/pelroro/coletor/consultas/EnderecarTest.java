/*
 * Tests the put-away flows of the Endereçar menu end to end, then checks their effect by querying
 * stock the way a user would. Products go from document list to label, suggested position and
 * quantity; pallets go from unit/warehouse to pallet, an optional stage, and position. A screen
 * started for a result is given that result by hand through Robolectric shadows, using the request
 * kept by Telas.seguirParaResultado. A new server is created before each test and stopped after
 * it.
 */
package br.com.pelroro.coletor.consultas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityConsultaProcurarNoEstoqueBinding;
import br.com.pelroro.coletor.databinding.ActivityEnderecarPalete01Binding;
import br.com.pelroro.coletor.databinding.ActivityEnderecarPalete02Binding;
import br.com.pelroro.coletor.databinding.ActivityEnderecarPalete03Binding;
import br.com.pelroro.coletor.databinding.ActivityEnderecarProduto01Binding;
import br.com.pelroro.coletor.databinding.ActivityMenuEnderecarBinding;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.databinding.LayoutValidarBinding;
import br.com.pelroro.coletor.features.menus.menuenderecar.MenuEnderecar;
import br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque.ConsultaProcurarNoEstoque;
import br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque01.ConsultaProcurarNoEstoque01;
import br.com.pelroro.coletor.operacoes.enderecar.palete.palete.EnderecarPalete;
import br.com.pelroro.coletor.operacoes.enderecar.palete.palete01.EnderecarPalete01;
import br.com.pelroro.coletor.operacoes.enderecar.palete.palete02.EnderecarPalete02;
import br.com.pelroro.coletor.operacoes.enderecar.palete.palete03.EnderecarPalete03;
import br.com.pelroro.coletor.operacoes.enderecar.produto.produto.EnderecarProduto;
import br.com.pelroro.coletor.operacoes.enderecar.produto.produto01.EnderecarProduto01;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class EnderecarTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    /** Procurar no estoque, as the user would query it after the put-away. */
    private List<String> estoque(String etiqueta) {
        // Opened directly with App.abrir, not through the menus; the list has one "position
        // warehouse quantity unit" string per stock row of the label.
        ConsultaProcurarNoEstoque tela = App.abrir(ConsultaProcurarNoEstoque.class);
        App.digitar(((ActivityConsultaProcurarNoEstoqueBinding) App.binding(tela)).editEtiqueta, etiqueta + "::");
        return Telas.estoque(App.seguir(tela, ConsultaProcurarNoEstoque01.class));
    }

    @Test
    public void enderecarProdutoSegueASugestaoEMoveOEstoque() {
        // false taps the main menu's Endereçar card instead of Consultar.
        MenuEnderecar menu = Telas.menu(servidor, false, MenuEnderecar.class);
        App.clicar(((ActivityMenuEnderecarBinding) App.binding(menu)).cardEnderecarProduto);
        EnderecarProduto tela = App.seguir(menu, EnderecarProduto.class);
        LayoutValidarBinding b = App.binding(tela);
        // The field draws the screen's hint; its layout has none to draw over it.
        assertNull(b.tilEtiquetawEstoque.getHint());
        // Waits for the document list to hold its one document before choosing 5002 with Enter.
        App.esperar(() -> b.listaDocumentos.getAdapter().getItemCount() == 1);
        App.digitarEnter(b.editEtiquetawEstoque, "5002");
        // Kept for the receiveResult that hands the product screen's result back to the list at
        // the end.
        Intent[] pedido = new Intent[1];
        EnderecarProduto01 t1 = Telas.seguirParaResultado(tela, EnderecarProduto01.class, pedido);
        ActivityEnderecarProduto01Binding b1 = App.binding(t1);

        // A typed label (keyboard action, no scanner trigger) looks up the suggestion.
        App.digitarEnter(b1.editEtiquetaEmbalagem, "7891000300015");
        // Matched exactly, asterisks included; the second label's position later shows without
        // them.
        App.esperar(() -> "Posição: *** C12-01-03 ***".equals(b1.lblInfoPosicao.getText().toString()));
        assertEquals("Endereçado: 0 de 30", b1.lblInfoQuantidade.getText().toString());
        // A position other than the suggested one is refused with a dialog; once it is dismissed,
        // the suggested one is entered.
        App.digitar(b1.editPosicao, "12-01-04::");
        assertEquals("A posição DEVE ser: C12-01-03", App.mensagem());
        App.responder(true);
        App.digitarEnter(b1.editPosicao, "C12-01-03");
        App.esperar(() -> "Posição C12-01-03 liberada.".equals(ShadowToast.getTextOfLatestToast()));
        // All 30 of 30 are confirmed: a toast shows and the label field is emptied, while the
        // screen stays open for the next label.
        App.digitar(b1.editQuantidade, "30");
        App.clicar(b1.btnConfirmar);
        App.esperar(() -> "30 endereçado(s) em C12-01-03.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", b1.editEtiquetaEmbalagem.getText().toString());

        // Entered with App.digitar rather than Enter; the wait below shows it also triggers the
        // position lookup.
        App.digitar(b1.editEtiquetaEmbalagem, "7891000400012#@");
        App.esperar(() -> "Posição: A01-01-02".equals(b1.lblInfoPosicao.getText().toString()));
        App.digitar(b1.editPosicao, "A01-01-02::");
        App.esperar(() -> "Posição A01-01-02 liberada.".equals(ShadowToast.getTextOfLatestToast()));
        App.digitar(b1.editQuantidade, "12");
        App.clicar(b1.btnConfirmar);
        // After the second label the screen finishes with result code 1; that result is given to
        // the list screen, which reloads and shows no document left.
        App.esperar(t1::isFinishing);
        assertEquals(1, shadowOf(t1).getResultCode());
        shadowOf(tela).receiveResult(pedido[0], 1, null);
        App.esperar(() -> b.listaDocumentos.getAdapter().getItemCount() == 0);

        // One row per label, each with the full quantity at the position confirmed.
        assertEquals(Arrays.asList("C12-01-03 Armazém Central 30 Matriz"), estoque("7891000300015"));
        assertEquals(Arrays.asList("A01-01-02 Armazém Central 12 Matriz"), estoque("7891000400012"));
    }

    /** With the camera shown (sistema "0"), codes read by it take the same path as scanned ones. */
    @Test
    public void enderecarProdutoPelaCamera() {
        // Logged in with the WMS switch off, so the camera buttons are shown.
        MenuEnderecar menu = Telas.menu(Telas.entrarSemColetor(servidor), false, MenuEnderecar.class);
        App.clicar(((ActivityMenuEnderecarBinding) App.binding(menu)).cardEnderecarProduto);
        EnderecarProduto tela = App.seguir(menu, EnderecarProduto.class);
        LayoutValidarBinding b = App.binding(tela);
        assertEquals(View.VISIBLE, b.imgQrCodeEmbalagem.getVisibility());
        // Telas.camera taps the button and answers the camera request with the code; 5002 then
        // opens the product step, as Enter did in the previous test.
        Telas.camera(tela, b.imgQrCodeEmbalagem, "5002");
        // The request is not needed afterwards, so a throwaway array is passed.
        EnderecarProduto01 t1 = Telas.seguirParaResultado(tela, EnderecarProduto01.class, new Intent[1]);
        ActivityEnderecarProduto01Binding b1 = App.binding(t1);
        assertEquals(View.VISIBLE, b1.btnCameraEtiqueta.getVisibility());
        Telas.camera(t1, b1.btnCameraEtiqueta, "7891000400012");
        App.esperar(() -> "Posição: A01-01-02".equals(b1.lblInfoPosicao.getText().toString()));
        // The position read by camera gets the same release toast as one typed in.
        Telas.camera(t1, b1.btnCameraPosicao, "A01-01-02");
        App.esperar(() -> "Posição A01-01-02 liberada.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void enderecarPaleteComStageJuntandoESemStage() {
        MenuEnderecar menu = Telas.menu(servidor, false, MenuEnderecar.class);
        App.clicar(((ActivityMenuEnderecarBinding) App.binding(menu)).cardEnderecarPalete);
        EnderecarPalete tela = App.seguir(menu, EnderecarPalete.class);
        ActivityUnidadeArmazemBinding u = App.binding(tela);
        // Unit 0001, warehouse 0010; confirm is tapped after both are selected.
        Telas.escolher(u, "0001", "0010");
        App.clicar(u.btnConfirmar);
        EnderecarPalete01 t1 = App.seguir(tela, EnderecarPalete01.class);
        ActivityEnderecarPalete01Binding b1 = App.binding(t1);

        // With stage: the suggested stage is free, the one read holds pallet 700002, so the products join it.
        App.digitar(b1.editPalete, "700001::");
        // The dialog asks whether to use a stage; yes opens the stage screen.
        assertEquals("Deseja USAR STAGE?", App.mensagem());
        App.responder(true);
        EnderecarPalete02 t2 = App.seguir(t1, EnderecarPalete02.class);
        ActivityEnderecarPalete02Binding b2 = App.binding(t2);
        // The suggestion is STG-02, but STG-01 is read; since it already holds products, the
        // screen asks whether to join them.
        assertEquals("STG-02", b2.tvSugestaoStage.getText().toString());
        App.digitar(b2.editPosicao, "STG-01::");
        assertEquals("Posição já possui produtos. Juntar produtos?", App.mensagem());
        App.responder(true);
        Intent[] pedido = new Intent[1];
        // Answering yes starts the position step for a result; it shows the stage with its first
        // letter as an asterisk and finishes by itself with a toast.
        EnderecarPalete03 t3 = Telas.seguirParaResultado(t2, EnderecarPalete03.class, pedido);
        assertEquals("Stage: *TG-01", ((ActivityEnderecarPalete03Binding) App.binding(t3)).tvStageInfo.getText().toString());
        App.esperar(t3::isFinishing);
        assertEquals("Palete 700001 endereçado em STG-01.", ShadowToast.getTextOfLatestToast());
        // Passing t3's result code to the stage screen makes it finish as well, leaving the pallet
        // screen on top.
        shadowOf(t2).receiveResult(pedido[0], shadowOf(t3).getResultCode(), null);
        assertTrue(t2.isFinishing());

        // Without stage: the staged pallet 700002 goes to the position read.
        App.digitarEnter(b1.editPalete, "700002");
        App.responder(false);
        EnderecarPalete03 t4 = App.seguir(t1, EnderecarPalete03.class);
        ActivityEnderecarPalete03Binding b4 = App.binding(t4);
        // A stage position is refused here with a dialog; after it, a normal position is read and
        // the step finishes.
        App.digitar(b4.editPosicao, "STG-02::");
        assertEquals("Posição STG-02 é de stage.", App.mensagem());
        App.responder(true);
        App.digitar(b4.editPosicao, "A01-01-02::");
        App.esperar(t4::isFinishing);

        // After the join, STG-01 holds 20 of the first product, and the gloves of pallet 700002
        // are only at A01-01-02, no longer at STG-01.
        assertTrue(estoque("7891000100017").contains("STG-01 Armazém Central 20 Matriz"));
        List<String> luvas = estoque("7891000200014");
        assertTrue(luvas.contains("A01-01-02 Armazém Central 40 Matriz"));
        assertFalse(luvas.toString().contains("STG-01"));
    }
}
