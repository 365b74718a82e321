/*
 * Runs the replenishment flow across its four screens against a WmsServer created per test. The
 * task list is reached after picking a warehouse, the origin screen checks the position read, the
 * withdrawal screen takes a label and a package count, and the deposit screen splits the quantity
 * over destinations. The helpers lista, retirar and depositar cover the repeated steps. Each test
 * follows screens with App.seguir and hands results back with App.devolver or receiveResult, from
 * the deepest screen outward. The tests vary the flow with a server-demanded CountBack, a deposit
 * below the withdrawn quantity, label printing over Bluetooth, and resuming a task flagged as
 * pending at login.
 */
package br.com.pelroro.coletor.movimentar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;

import java.io.InputStream;
import java.util.Collections;

import com.dravalor.port.android.BluetoothPort;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityImpressoraBtBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuMovimentarBinding;
import br.com.pelroro.coletor.databinding.ActivityRessuprimento01Binding;
import br.com.pelroro.coletor.databinding.ActivityRessuprimento02Binding;
import br.com.pelroro.coletor.databinding.ActivityRessuprimento03Binding;
import br.com.pelroro.coletor.databinding.ActivityRessuprimentoBinding;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menumovimentar.MenuMovimentar;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeArmazem;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento.Ressuprimento;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento01.Ressuprimento01;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento02.Ressuprimento02;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento03.Ressuprimento03;
import br.com.pelroro.coletor.operacoes.etiquetas.reimprimir.ImprimirEtiquetaReimprimirEmbalagem;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.util.Impressora_BT;
import standin.wms.WmsServer;

/** Ressuprimento: task list, origin, label and packages, CountBack when asked, each destination. */
@RunWith(RobolectricTestRunner.class)
public class RessuprimentoTest {

    /**
     * A new server is built for each test, and some tests edit its records before logging in to
     * shape the flow.
     */
    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() throws Exception {
        // The Bluetooth port is a single shared instance, so it is disconnected after every test
        // in case the printer test opened it; only then is the server stopped.
        BluetoothPort.getInstance().disconnect();
        servidor.stop();
    }

    /** Menu > Ressuprimento, warehouse Matriz / Armazém Central picked, the open tasks listed. */
    private Ressuprimento lista() {
        MenuMovimentar menu = Mov.menu(servidor);
        App.clicar(((ActivityMenuMovimentarBinding) App.binding(menu)).cardRessuprimento);
        return lista(App.seguir(menu, Ressuprimento.class));
    }

    /**
     * Expects a Ressuprimento that has just started, since it follows the warehouse choice screen
     * opened from it; it waits for that screen to finish so devolver has a final result to hand
     * back to the list.
     */
    private Ressuprimento lista(Ressuprimento tela) {
        UnidadeArmazem escolha = App.seguir(tela, UnidadeArmazem.class);
        ActivityUnidadeArmazemBinding u = App.binding(escolha);
        Mov.carregado(u.spinnerArmazem);
        App.clicar(u.btnConfirmar);
        App.esperar(escolha::isFinishing);
        App.devolver(escolha, tela);
        return tela;
    }

    /** Label and package count on the second step. */
    private void retirar(Ressuprimento02 tela, String etiqueta, String volumes) {
        ActivityRessuprimento02Binding b = App.binding(tela);
        // Enter submits the label, while the package count is only typed and sent by the confirm
        // button.
        App.digitarEnter(b.editEtiqueta, etiqueta);
        App.digitar(b.editPrimarias, volumes);
        App.clicar(b.btnConfirmar);
    }

    private void depositar(ActivityRessuprimento03Binding b, String posicao, String quantidade) {
        // Positions are typed with the :: suffix, the same form used for every position read in
        // these tests.
        App.digitar(b.editPosicao, posicao + "::");
        App.digitar(b.editQuantidade, quantidade);
        App.clicar(b.btnConfirmar);
    }

    @Test
    public void ressuprirDuasPosicoes() throws Exception {
        Ressuprimento tela = lista();
        ActivityRessuprimentoBinding b = App.binding(tela);
        // Two open tasks are listed, and the first row is the task whose origin is B02-03-01.
        App.esperar(() -> b.rvRessuprimentos.getAdapter().getItemCount() == 2);
        App.clicar(App.linha(b.rvRessuprimentos, 0));
        Ressuprimento01 origem = App.seguir(tela, Ressuprimento01.class);
        ActivityRessuprimento01Binding o = App.binding(origem);
        assertEquals("B02-03-01", o.tvPosicaoOrigem.getText().toString());

        // A position other than the task's origin is refused on the spot.
        App.digitar(o.editPosicao, "A01-01-01::");
        assertTrue(App.mensagem().startsWith("Posição lida incorreta!"));
        App.responder(true);
        // Reading the correct origin moves on to the withdrawal screen without any button press.
        App.digitar(o.editPosicao, "B02-03-01::");
        Ressuprimento02 retirada = App.seguir(origem, Ressuprimento02.class);
        retirar(retirada, "7891000100017", "3");
        Ressuprimento03 deposito = App.seguir(retirada, Ressuprimento03.class);
        // After three packages are withdrawn, the origin holds 24 units of this product.
        assertEquals(24, Mov.estoque(servidor, "7891000100017", "B02-03-01"));

        ActivityRessuprimento03Binding d = App.binding(deposito);
        // The deposits of 24 and then 12 total 36; after the first one the screen names the next
        // destination, and the second one finishes the task.
        depositar(d, "A01-01-01", "24");
        assertEquals("Siga para o próximo item!\nDestino: A01-01-02", App.mensagem());
        App.responder(true);
        depositar(d, "A01-01-02", "12");
        assertEquals("Ressuprimento finalizado!", App.mensagem());
        App.responder(true);
        // Results are handed back one screen at a time from the deepest outward, and the list then
        // reloads with one task left.
        App.devolver(deposito, retirada);
        App.devolver(retirada, origem);
        App.devolver(origem, tela);
        App.esperar(() -> b.rvRessuprimentos.getAdapter().getItemCount() == 1);
        // The first destination ends at 64, so it held 40 before the 24 arrived; the second ends
        // at exactly the 12 deposited, so it held none.
        assertEquals(64, Mov.estoque(servidor, "7891000100017", "A01-01-01"));
        assertEquals(12, Mov.estoque(servidor, "7891000100017", "A01-01-02"));
    }

    @Test
    public void ressuprimentoComCountBackEQuantidadeDivergente() throws Exception {
        Ressuprimento tela = lista();
        ActivityRessuprimentoBinding b = App.binding(tela);
        // An id typed opens that task directly.
        App.digitarEnter(b.editFiltro, "302");
        Ressuprimento01 origem = App.seguir(tela, Ressuprimento01.class);
        App.digitar(((ActivityRessuprimento01Binding) App.binding(origem)).editPosicao, "B02-03-01::");
        Ressuprimento02 retirada = App.seguir(origem, Ressuprimento02.class);

        // A label that is not the task's: the server refuses it.
        retirar(retirada, "7891000200014", "6");
        assertEquals("Etiqueta 7891000200014 não pertence ao ressuprimento.", App.mensagem());
        App.responder(true);
        // With the correct label the server closes the item and demands a CountBack before any
        // deposit.
        retirar(retirada, "7891000100017", "6");
        assertEquals("Separação deste item terminou! Efetue o COUNTBACK.", App.mensagem());
        App.responder(true);
        CountBack countBack = App.seguir(retirada, CountBack.class);
        // The CountBack screen's own result code and intent are delivered to the withdrawal screen
        // by hand, so it carries on as if the count had finished and then opens the deposit
        // screen.
        shadowOf(retirada).receiveResult(countBack.getIntent(), shadowOf(countBack).getResultCode(), shadowOf(countBack).getResultIntent());
        App.esperar(() -> true);
        Ressuprimento03 deposito = App.seguir(retirada, Ressuprimento03.class);

        // 5 instead of 6: asked, and the difference is kept on the destination.
        depositar(App.binding(deposito), "C03-04-02", "5");
        // Depositing 5 against the 6 withdrawn asks for confirmation, and accepting it finishes
        // the task.
        assertTrue(App.mensagem().startsWith("A quantidade selecionada não confere"));
        App.responder(true);
        assertEquals("Ressuprimento finalizado!", App.mensagem());
        assertEquals(5, Mov.estoque(servidor, "7891000100017", "C03-04-02"));
        // The divergence stored on the first destination is 5 - 6 = -1, the deposited quantity
        // minus the withdrawn one.
        assertEquals(-1, servidor.find("movimentar_ressuprimentos", "cod_wmc", "302").getJSONArray("destinos").getJSONObject(0).getInt("divergencia"));
    }

    @Test
    public void ressuprimentoComImpressora() throws Exception {
        // A paired printer; the printer flag sends Ressuprimento through the printer screen first.
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // Enabling the adapter, listing one bonded device and granting both Bluetooth permissions
        // gives the printer screen a device to show.
        shadowOf(bt).setEnabled(true);
        shadowOf(bt).setBondedDevices(Collections.singleton(bt.getRemoteDevice("00:11:22:33:44:55")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Setting the countback flag on task 302 to "0" keeps this run from stopping for a
        // CountBack.
        servidor.find("movimentar_ressuprimentos", "cod_wmc", "302").put("countback", "0");
        MenuGeral geral = Mov.entrarComImpressora(servidor);
        App.clicar(((ActivityMenuGeralBinding) App.binding(geral)).cardMovimentar);
        MenuMovimentar menu = App.seguir(geral, MenuMovimentar.class);
        App.clicar(((ActivityMenuMovimentarBinding) App.binding(menu)).cardRessuprimento);
        Impressora_BT impressora = App.seguir(menu, Impressora_BT.class);
        ActivityImpressoraBtBinding p = App.binding(impressora);
        // Clicking the first row picks the paired printer, after which the printer screen opens
        // the task list.
        p.ListView01.performItemClick(null, 0, 0);
        Ressuprimento tela = lista(App.seguir(impressora, Ressuprimento.class));
        ActivityRessuprimentoBinding b = App.binding(tela);
        // On this printer flow the list hides its scanner button.
        assertEquals(View.GONE, b.btnScanner.getVisibility());

        App.digitarEnter(b.editFiltro, "302");
        Ressuprimento01 origem = App.seguir(tela, Ressuprimento01.class);
        App.digitar(((ActivityRessuprimento01Binding) App.binding(origem)).editPosicao, "B02-03-01::");
        Ressuprimento02 retirada = App.seguir(origem, Ressuprimento02.class);
        retirar(retirada, "7891000100017", "6");
        Ressuprimento03 deposito = App.seguir(retirada, Ressuprimento03.class);
        depositar(App.binding(deposito), "C03-04-02", "6");
        // A full deposit of 6 leads to the offer to print the product label.
        assertEquals("Deseja imprimir a etiqueta do produto?", App.mensagem());
        App.responder(true);
        // The label read on the second step is printed on the paired printer.
        ImprimirEtiquetaReimprimirEmbalagem imprimir = App.seguir(deposito, ImprimirEtiquetaReimprimirEmbalagem.class);
        assertEquals("Etiqueta reimpressa com sucesso!", App.mensagem());
        // The socket's shadow exposes the bytes the app wrote as an input stream, which the loop
        // below reads one byte at a time.
        InputStream recebido = shadowOf(BluetoothPort.getInstance().getSocket()).getOutputStreamSink();
        StringBuilder zpl = new StringBuilder();
        // Bytes are read until the ZPL end marker ^XZ appears or five seconds pass, with a 10 ms
        // sleep whenever nothing is available, because the data may arrive after the message.
        for (long fim = System.currentTimeMillis() + 5000; !zpl.toString().contains("^XZ") && System.currentTimeMillis() < fim; ) {
            if (recebido.available() > 0) zpl.append((char) recebido.read()); else Thread.sleep(10);
        }
        // The printed label must end with the product code read on the withdrawal screen as its
        // last field.
        assertTrue(zpl.toString(), zpl.toString().endsWith("^FD7891000100017^FS^XZ"));
        // The print screen's result is delivered to the deposit screen by hand, and the deposit
        // screen then finishes with RESULT_FIRST_USER.
        shadowOf(deposito).receiveResult(imprimir.getIntent(), shadowOf(imprimir).getResultCode(), shadowOf(imprimir).getResultIntent());
        App.esperar(() -> true);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(deposito).getResultCode());
    }

    /** Maria's task 302, whose 6 units already left the origin, carried by the login answer (acao 2). */
    private Ressuprimento pendencia() throws Exception {
        // Task 302 is marked as held by this operator at stage 2 with no CountBack, and the user
        // record carries the pending action, so the login itself reopens the task.
        servidor.find("movimentar_ressuprimentos", "cod_wmc", "302").put("login", "maria").put("etapa", 2).put("countback", "0");
        servidor.find("usuarios", "login", "maria").put("pendencia", new JSONObject("{\"acao\":2,\"cod_wmc\":\"302\"}"));
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        // No menu clicks are made, because the login leads straight through the movement menu to
        // the replenishment list.
        return App.seguir(App.seguir(geral, MenuMovimentar.class), Ressuprimento.class);
    }

    @Test
    public void ressuprimentoDaPendencia() throws Exception {
        Ressuprimento tela = pendencia();
        Ressuprimento01 origem = App.seguir(tela, Ressuprimento01.class);
        // The origin is validated once, and the flow goes straight to the destination.
        Ressuprimento02 retirada = App.seguir(origem, Ressuprimento02.class);
        Ressuprimento03 deposito = App.seguir(retirada, Ressuprimento03.class);
        // The pause and the wait give any late screen start from the origin screen time to appear,
        // so the check below proves it opened only the withdrawal screen.
        Thread.sleep(300);
        App.esperar(() -> true);
        assertNull(shadowOf(origem).getNextStartedActivity());
        // All 6 units already withdrawn go to one destination, so the task finishes at once.
        depositar(App.binding(deposito), "C03-04-02", "6");
        assertEquals("Ressuprimento finalizado!", App.mensagem());
        assertEquals(6, Mov.estoque(servidor, "7891000100017", "C03-04-02"));
    }

    @Test
    public void tarefaEscolhidaAposDeixarAPendencia() throws Exception {
        Ressuprimento tela = pendencia();
        Ressuprimento01 origem = App.seguir(tela, Ressuprimento01.class);
        // Waits until the origin screen has started its next step, then clears that recorded start
        // so backing out leaves nothing to follow.
        App.esperar(() -> shadowOf(origem).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        origem.onBackPressed();
        App.devolver(origem, tela);
        // Another task typed afterwards opens in the normal flow, not as the pending one.
        App.digitarEnter(((ActivityRessuprimentoBinding) App.binding(tela)).editFiltro, "301");
        // The extra is present but empty, which is how a task opened normally differs from the
        // pending one.
        assertEquals("", App.seguir(tela, Ressuprimento01.class).getIntent().getStringExtra("pendencia"));
    }
}
