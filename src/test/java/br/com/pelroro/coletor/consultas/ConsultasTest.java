/*
 * Drives each query reached from the Consultar menu end to end under Robolectric, with a new
 * server created before every test and stopped after it. Each test opens a screen, types into
 * fields of its binding, and follows each screen it starts with App.seguir. It then asserts on the
 * label-to-value map or the stock rows that Telas reads from the screens' view models, or on the
 * dialog text from App.mensagem. A screen started for a result gets that result by hand through
 * shadowOf(...).receiveResult, using the request Intent kept by Telas.seguirParaResultado.
 */
package br.com.pelroro.coletor.consultas;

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
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityConsultaAuditarProdutoEtiquetaBinding;
import br.com.pelroro.coletor.databinding.ActivityConsultaConsultarVolume01Binding;
import br.com.pelroro.coletor.databinding.ActivityConsultaConsultarVolumeBinding;
import br.com.pelroro.coletor.databinding.ActivityConsultaPesquisasBinding;
import br.com.pelroro.coletor.databinding.ActivityConsultaProcurarNoEstoqueBinding;
import br.com.pelroro.coletor.databinding.ActivityConsultaProcurarNoEstoqueResultadoBinding;
import br.com.pelroro.coletor.databinding.ActivityConsultaProdutosNaPosicao01Binding;
import br.com.pelroro.coletor.databinding.ActivityConsultaProdutosNaPosicao02Binding;
import br.com.pelroro.coletor.databinding.ActivityConsultaVerificarProdutoBinding;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.features.menus.menuconsultar.MenuConsultar;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeArmazem;
import br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarproduto.ConsultaAuditarProduto;
import br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarprodutoetiqueta.ConsultaAuditarProdutoEtiqueta;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume.ConsultaConsultarVolume;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume01.ConsultaConsultarVolume01;
import br.com.pelroro.coletor.operacoes.consultas.pesquisarfabepac.ConsultaPesquisas;
import br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque.ConsultaProcurarNoEstoque;
import br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque01.ConsultaProcurarNoEstoque01;
import br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao.ConsultaProdutosNaPosicao;
import br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao01.ConsultaProdutosNaPosicao01;
import br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao02.ConsultaProdutosNaPosicao02;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produto.ConsultaVerificarProduto;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe.ConsultaVerificarProdutoDetalhe;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class ConsultasTest {

    /**
     * A new instance per test, assigned in iniciar and stopped in parar.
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

    /** MenuGeral > Consultar, then the card of the query. */
    private <T extends Activity> T abrir(int card, Class<T> tela) {
        // Telas.menu logs in and taps the main menu's Consultar card (true), returning the
        // Consultar menu; card then picks which query screen opens.
        MenuConsultar telaMenu = Telas.menu(servidor, true, MenuConsultar.class);
        App.clicar(telaMenu.findViewById(card));
        // Returns the screen the card started, typed as tela.
        return App.seguir(telaMenu, tela);
    }

    @Test
    public void verificarProdutoMostraDetalheOuMensagemDoServidor() {
        ConsultaVerificarProduto tela = abrir(R.id.cardVerificar, ConsultaVerificarProduto.class);
        ActivityConsultaVerificarProdutoBinding b = App.binding(tela);
        // Submitted without Enter; the detail screen that follows is read as a label-to-value map
        // through its view model.
        App.digitar(b.editEtiqueta, "7891000100017::");
        Map<String, String> d = Telas.detalhe(App.seguir(tela, ConsultaVerificarProdutoDetalhe.class));
        assertEquals("Seringa 10 ml", d.get("Nome"));
        assertEquals("L2026A", d.get("Lote"));

        // Back on the same screen, an unknown label sent with Enter stays there: the server's
        // message shows in a dialog and the field is emptied for the next read.
        App.digitarEnter(b.editEtiqueta, "7899999999999");
        assertEquals("Etiqueta 7899999999999 não encontrada.", App.mensagem());
        assertEquals("", b.editEtiqueta.getText().toString());
    }

    @Test
    public void produtosNaPosicaoListaOsDaPosicaoEAbreODetalhe() {
        ConsultaProdutosNaPosicao tela = abrir(R.id.cardPosicao, ConsultaProdutosNaPosicao.class);
        ActivityUnidadeArmazemBinding u = App.binding(tela);
        // Unit 0001, warehouse 0011; escolher waits for both spinners to load before selecting,
        // and only then is confirm tapped.
        Telas.escolher(u, "0001", "0011");
        App.clicar(u.btnConfirmar);
        ConsultaProdutosNaPosicao01 t1 = App.seguir(tela, ConsultaProdutosNaPosicao01.class);
        App.digitarEnter(((ActivityConsultaProdutosNaPosicao01Binding) App.binding(t1)).editPosicao, "F01-01-01");
        ConsultaProdutosNaPosicao02 t2 = App.seguir(t1, ConsultaProdutosNaPosicao02.class);
        ActivityConsultaProdutosNaPosicao02Binding b2 = App.binding(t2);
        // Tapping the first product row opens the same detail screen as Verificar produto, here
        // showing the quantity held at F01-01-01.
        App.clicar(App.linha(b2.rvProdutos, 0));
        Map<String, String> d = Telas.detalhe(App.seguir(t2, ConsultaVerificarProdutoDetalhe.class));
        assertEquals("Seringa 10 ml", d.get("Nome"));
        assertEquals("10", d.get("Quantidade"));
    }

    @Test
    public void consultarVolumeListaSeusProdutosEAbreODetalhe() {
        ConsultaConsultarVolume tela = abrir(R.id.cardVolume, ConsultaConsultarVolume.class);
        App.digitar(((ActivityConsultaConsultarVolumeBinding) App.binding(tela)).editEtiquetaExpedicao, "2026000101#@");
        ConsultaConsultarVolume01 t1 = App.seguir(tela, ConsultaConsultarVolume01.class);
        ActivityConsultaConsultarVolume01Binding b1 = App.binding(t1);
        // The volume holds two products; the second row's detail is checked so that rows are seen
        // to map to different products.
        assertEquals(2, b1.rvProdutos.getAdapter().getItemCount());
        App.clicar(App.linha(b1.rvProdutos, 1));
        assertEquals("Luva de procedimento M", Telas.detalhe(App.seguir(t1, ConsultaVerificarProdutoDetalhe.class)).get("Nome"));
    }

    @Test
    public void auditarProdutoConsultaAEtiquetaNaPosicaoDoArmazem() {
        ConsultaAuditarProduto tela = abrir(R.id.cardAuditar, ConsultaAuditarProduto.class);
        // One-slot array filled with the Intent the screen started the picker with, so its result
        // can be delivered against that request.
        Intent[] pedido = new Intent[1];
        UnidadeArmazem escolha = Telas.seguirParaResultado(tela, UnidadeArmazem.class, pedido);
        ActivityUnidadeArmazemBinding u = App.binding(escolha);
        Telas.escolher(u, "0001", "0011");
        App.clicar(u.btnConfirmar);
        // Confirming finishes the picker; once it is finishing, its result code and Intent are
        // handed to the query screen, which then opens the label step.
        App.esperar(escolha::isFinishing);
        shadowOf(tela).receiveResult(pedido[0], shadowOf(escolha).getResultCode(), shadowOf(escolha).getResultIntent());
        ConsultaAuditarProdutoEtiqueta t1 = App.seguir(tela, ConsultaAuditarProdutoEtiqueta.class);
        ActivityConsultaAuditarProdutoEtiquetaBinding b = App.binding(t1);

        // The position is entered first; each label after it is checked against that position.
        App.digitar(b.editPosicao, "F01-01-01::");
        App.digitarEnter(b.editEtiqueta, "7891000100017");
        assertEquals("10", Telas.detalhe(App.seguir(t1, ConsultaVerificarProdutoDetalhe.class)).get("Quantidade"));

        // A label not stored at F01-01-01 gives a message instead of opening the detail.
        App.digitar(b.editEtiqueta, "7891000200014::");
        assertEquals("Etiqueta 7891000200014 não está na posição F01-01-01.", App.mensagem());
    }

    @Test
    public void procurarNoEstoqueMostraPosicoesEQuantidades() {
        ConsultaProcurarNoEstoque tela = abrir(R.id.cardProcurar, ConsultaProcurarNoEstoque.class);
        App.digitarEnter(((ActivityConsultaProcurarNoEstoqueBinding) App.binding(tela)).editEtiqueta, "7891000100017");
        ConsultaProcurarNoEstoque01 t1 = App.seguir(tela, ConsultaProcurarNoEstoque01.class);
        ActivityConsultaProcurarNoEstoqueResultadoBinding b = App.binding(t1);
        assertEquals("SER-10ML - Seringa 10 ml", b.tvNomeProdutoTopo.getText().toString());
        assertEquals("ETQ: 7891000100017", b.tvEtiquetaTopo.getText().toString());
        // containsAll rather than equals, so other rows for the label do not break the test; each
        // row is "position warehouse quantity unit" as Telas.estoque builds it.
        assertTrue(Telas.estoque(t1).containsAll(Arrays.asList("A01-01-01 Armazém Central 40 Matriz", "F01-01-01 Armazém Frio 10 Matriz")));
        App.clicar(b.btnVerDetalhes);
        assertEquals("SER-10ML", Telas.detalhe(App.seguir(t1, ConsultaVerificarProdutoDetalhe.class)).get("Código"));
        // A known label with no stock: the "no records" text shows.
        App.digitarEnter(((ActivityConsultaProcurarNoEstoqueBinding) App.binding(tela)).editEtiqueta, "7891000300015");
        // A second label on the first screen opens a new result screen, where the empty-state text
        // is shown instead of rows.
        assertTrue(((ActivityConsultaProcurarNoEstoqueResultadoBinding) App.binding(App.seguir(tela, ConsultaProcurarNoEstoque01.class))).tvSemDados.isShown());
    }

    /** Opened, after login, as ConferirEntrada01 opens it (tipoConsulta "0"); the pick goes back with code 1. */
    @Test
    public void pesquisarFabricanteDevolveOEscolhido() {
        // Logs in directly, bypassing the menus, because this screen is opened here by an Intent
        // carrying its own extra.
        App.entrar(servidor, "maria", "m123");
        ConsultaPesquisas tela = App.abrir(ConsultaPesquisas.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsultaPesquisas.class).putExtra("tipoConsulta", "0"));
        ActivityConsultaPesquisasBinding b = App.binding(tela);
        App.digitar(b.editPesquisa, "xyz");
        App.clicar(b.btPesquisar);
        // No match shows a dialog, which is answered before the next search.
        assertEquals("Nenhum resultado encontrado.", App.mensagem());
        App.responder(true);

        // The term with surrounding spaces still finds two results; each list item reads "code -
        // name".
        App.digitar(b.editPesquisa, " med ");
        App.clicar(b.btPesquisar);
        App.esperar(() -> b.listViewResultados.getAdapter().getCount() == 2);
        assertEquals("32 - Medix Brasil", b.listViewResultados.getAdapter().getItem(1));
        // Picking item 1 returns its code and name as separate extras with result code 1, and
        // finishes the screen.
        b.listViewResultados.performItemClick(null, 1, 1);
        assertEquals(1, shadowOf(tela).getResultCode());
        assertEquals("32", shadowOf(tela).getResultIntent().getStringExtra("cod_prodfab"));
        assertEquals("Medix Brasil", shadowOf(tela).getResultIntent().getStringExtra("snome_prodfab"));
        assertTrue(tela.isFinishing());
    }
}
