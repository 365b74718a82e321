package br.com.pelroro.coletor.separar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityAcusarDivergenciaBinding;
import br.com.pelroro.coletor.databinding.ActivitySepararProduto01Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararProduto02Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararProduto03Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararProduto04Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararProdutoBinding;
import br.com.pelroro.coletor.operacoes.separar.acusardivergencia.AcusarDivergencia;
import br.com.pelroro.coletor.operacoes.separar.produto.produto.SepararProduto;
import br.com.pelroro.coletor.operacoes.separar.produto.produto01.SepararProduto01;
import br.com.pelroro.coletor.operacoes.separar.produto.produto02.SepararProduto02;
import br.com.pelroro.coletor.operacoes.separar.produto.produto03.SepararProduto03;
import br.com.pelroro.coletor.operacoes.separar.produto.produto04.SepararProduto04;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class SepararProdutoTest {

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
    public void separaOPickingPosicaoAPosicaoAteOFim() throws Exception {
        SepararProduto tela = Separar.produto(servidor);
        ActivitySepararProdutoBinding b = App.binding(tela);
        // With the seeded data, the list starts with three free pickings.
        assertEquals(3, b.rvItens.getAdapter().getItemCount());

        // Typing the exit number 6001 with Enter opens the picking directly, instead of choosing a
        // row.
        App.digitarEnter(b.editSaida, "6001");
        SepararProduto01 p1 = App.seguir(tela, SepararProduto01.class);
        SepararProduto02 p2 = Separar.posicao(p1, "10-01-01", "7891000100017", "2", "5");
        // The 2 closed volumes typed appear in the label text as "2 VOLUMES FECHADOS".
        assertEquals("2 VOLUMES FECHADOS", ((ActivitySepararProduto02Binding) App.binding(p2)).tvLabelFechadas.getText().toString());
        App.devolver(p2, p1);
        App.devolver(p1, tela);

        // No input is needed here: once 01 returns, the list opens 01 again for the picking's next
        // position, 10-01-02.
        SepararProduto01 proxima = App.seguir(tela, SepararProduto01.class);
        SepararProduto02 ultima = Separar.posicao(proxima, "10-01-02", "7891000200014", "", "4");
        App.devolver(ultima, proxima);
        App.devolver(proxima, tela);

        // After the last position, the finished picking leaves the list, which goes from 3 to 2,
        // and the exit field is cleared for the next picking.
        App.esperar(() -> b.rvItens.getAdapter().getItemCount() == 2);
        assertEquals("", b.editSaida.getText().toString());
        assertEquals(75, Separar.saldo(servidor, "7891000100017", "10-01-01"));
        // The skip test sees 60 at this label and position when nothing has been picked, so the 4
        // fractions confirmed here leave 60 − 4 = 56.
        assertEquals(56, Separar.saldo(servidor, "7891000200014", "10-01-02"));
    }

    @Test
    public void varejoAbreCaixaEAoFimOfereceLacrala() throws Exception {
        SepararProduto tela = Separar.produto(servidor);
        // maria still has box 500001 open; sealing it in the middle of the picking asks for a new box.
        Separar.registro(servidor, "separar_caixas", "numero_caixa", "500001").put("usuario", "maria").put("status", "aberta");
        // Row 1 is the second picking in the list, the one whose first position is 10-02-01.
        App.clicar(App.linha(((ActivitySepararProdutoBinding) App.binding(tela)).rvItens, 1));
        SepararProduto01 p1 = App.seguir(tela, SepararProduto01.class);
        ActivitySepararProduto01Binding b1 = App.binding(p1);
        App.esperar(() -> "10-02-01".contentEquals(b1.tvPosicaoAlvo.getText()));
        App.digitarEnter(b1.editPosicao, "10-02-01");
        SepararProduto02 p2 = App.seguir(p1, SepararProduto02.class);
        App.clicar(((ActivitySepararProduto02Binding) App.binding(p2)).btnFecharCaixa);
        App.responder(true);
        // Closing the box on 02 leads to the seal screen, where L500009 is typed as the seal
        // before confirming.
        SepararProduto04 lacre = App.seguir(p2, SepararProduto04.class);
        ActivitySepararProduto04Binding bl = App.binding(lacre);
        App.digitar(bl.editLacre, "L500009");
        App.clicar(bl.btnLacrar);
        App.responder(true);
        App.devolver(lacre, p2);
        App.devolver(p2, p1);
        // Returning from 02 makes 01 open 02 again, and 02 then opens 03 by itself, because the
        // sealed box must be replaced.
        p2 = App.seguir(p1, SepararProduto02.class);

        SepararProduto03 p3 = App.seguir(p2, SepararProduto03.class);
        ActivitySepararProduto03Binding b3 = App.binding(p3);
        App.digitarEnter(b3.editNumeroCaixa, "500001");
        // A box number already in the box list is refused, here 500001.
        assertEquals("Caixa 500001 já existe.", App.mensagem());
        App.responder(true);
        // The automatic button picks the number itself, and 02 then shows it as CF000002.
        App.clicar(b3.btnAutomatico);
        App.devolver(p3, p2);
        ActivitySepararProduto02Binding b2 = App.binding(p2);
        assertEquals("Caixa: CF000002", b2.tvNumeroCaixa.getText().toString());
        App.digitarEnter(b2.editEtiqueta, "7891000100024");
        App.digitar(b2.editFracao, "3");
        App.clicar(b2.btnValidar);
        App.devolver(p2, p1);
        App.devolver(p1, tela);

        // Back at the list, the picking still has box CF000002 open. Accepting the message opens
        // the seal screen for it.
        assertTrue(App.mensagem().contains("caixa CF000002 aberta"));
        App.responder(true);
        SepararProduto04 p4 = App.seguir(tela, SepararProduto04.class);
        ActivitySepararProduto04Binding b4 = App.binding(p4);
        // The seal field is prefilled with the open box's number, so sealing needs no typing.
        assertEquals("CF000002", b4.editLacre.getText().toString());
        App.clicar(b4.btnLacrar);
        App.responder(true);
        App.devolver(p4, tela);
        App.esperar(() -> ((ActivitySepararProdutoBinding) App.binding(tela)).rvItens.getAdapter().getItemCount() == 2);

        JSONObject caixa = Separar.registro(servidor, "separar_caixas", "numero_caixa", "CF000002");
        assertEquals("lacrada", caixa.getString("status"));
        // The box keeps the 3 fractions picked as its first item, and the box is sealed.
        assertEquals(3, caixa.getJSONArray("itens").getJSONObject(0).getInt("quantidade"));
        assertEquals(17, Separar.saldo(servidor, "7891000100024", "10-02-01"));
    }

    @Test
    public void pularVoltarEtiquetaDeOutroProdutoEQuantidadeAlemDaFalta() throws Exception {
        SepararProduto tela = Separar.produto(servidor);
        ActivitySepararProdutoBinding b = App.binding(tela);
        App.clicar(b.btnCamera);
        // The camera button starts ViewCamera, which the test checks through the next started
        // intent instead of running it.
        Intent camera = shadowOf(tela).getNextStartedActivity();
        assertEquals(ViewCamera.class.getName(), camera.getComponent().getClassName());
        // Returning that intent with extra codigo 6001 acts like typing the exit number, and it
        // opens 01.
        shadowOf(tela).receiveResult(camera, 1, new Intent().putExtra("codigo", "6001"));
        SepararProduto01 p1 = App.seguir(tela, SepararProduto01.class);
        ActivitySepararProduto01Binding b1 = App.binding(p1);
        App.esperar(() -> "10-01-01".contentEquals(b1.tvPosicaoAlvo.getText()));
        // Skipping 10-01-01 and confirming sends the operator on, and the list reopens 01 at
        // 10-01-02.
        App.clicar(b1.btnPular);
        App.responder(true);
        App.devolver(p1, tela);

        SepararProduto01 proxima = App.seguir(tela, SepararProduto01.class);
        SepararProduto02 p2 = Separar.posicao(proxima, "10-01-02", "7891000100017", "", "4");
        // A label that belongs to a different product is refused, and the message names the
        // product to pick.
        assertTrue(App.mensagem().contains("não é a do produto a separar (LUV-M)"));
        App.responder(true);
        ActivitySepararProduto02Binding b2 = App.binding(p2);
        App.digitarEnter(b2.editEtiqueta, "7891000200014");
        App.digitar(b2.editFracao, "5");
        App.clicar(b2.btnValidar);
        // The right label with 5 fractions is refused, because it is more than this position still
        // lacks.
        assertEquals("Quantidade informada é MAIOR que a necessária!", App.mensagem());
        App.responder(true);

        p2.onBackPressed();
        App.responder(true);
        App.devolver(p2, proxima);
        App.devolver(proxima, tela);
        SepararProduto01 deNovo = App.seguir(tela, SepararProduto01.class);
        // After leaving 02 with back and confirming, the skipped position 10-01-01 comes round
        // again.
        App.esperar(() -> "10-01-01".contentEquals(((ActivitySepararProduto01Binding) App.binding(deNovo)).tvPosicaoAlvo.getText()));
        // Nothing was confirmed in this test, so the balance at 10-01-02 is still 60.
        assertEquals(60, Separar.saldo(servidor, "7891000200014", "10-01-02"));
    }

    @Test
    public void divergenciaVaiComOMotivoEscolhido() throws Exception {
        SepararProduto tela = Separar.produto(servidor);
        // "6001::" through digitar opens the picking just as "6001" with Enter does in the first
        // test.
        App.digitar(((ActivitySepararProdutoBinding) App.binding(tela)).editSaida, "6001::");
        SepararProduto01 p1 = App.seguir(tela, SepararProduto01.class);
        ActivitySepararProduto01Binding b1 = App.binding(p1);
        App.esperar(() -> "10-01-01".contentEquals(b1.tvPosicaoAlvo.getText()));
        App.digitarEnter(b1.editPosicao, "10-01-01");
        SepararProduto02 p2 = App.seguir(p1, SepararProduto02.class);
        App.clicar(((ActivitySepararProduto02Binding) App.binding(p2)).btnDivergencia);
        App.responder(true);
        AcusarDivergencia motivos = App.seguir(p2, AcusarDivergencia.class);
        ActivityAcusarDivergenciaBinding bm = App.binding(motivos);
        // The reason list is loaded before a row is chosen: the wait holds until all 3 reasons are
        // shown.
        App.esperar(() -> bm.rvMotivos.getAdapter().getItemCount() == 3);
        App.clicar(App.linha(bm.rvMotivos, 0));
        App.clicar(bm.btnConfirmar);
        App.devolver(motivos, p2);
        App.devolver(p2, p1);

        // After the divergence, 01 finishes with result code 92 for the list.
        assertEquals(92, shadowOf(p1).getResultCode());
        JSONObject divergencia = Separar.registro(servidor, "separar_divergencias", "documento", "6001");
        assertEquals("Produto avariado", divergencia.getString("motivo"));
        // The divergence is stored under document 6001 with the chosen reason and a quantity of
        // 25.
        assertEquals(25, divergencia.getInt("quantidade"));
    }
}
