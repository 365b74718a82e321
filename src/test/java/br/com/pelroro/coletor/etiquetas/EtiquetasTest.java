/*
 * Robolectric tests that drive the collector app through its screens against a fresh WmsServer, on
 * a shadowed Bluetooth adapter with one named device paired. setUp fakes that paired printer and
 * clears the RequestQueue singleton. tearDown disconnects the BluetoothPort singleton and stops
 * the server, so no connection or queued request carries into the next test. Most label tests call
 * conectar to reach MenuImpressao with the port connected, open one label screen through abrir and
 * type the input. They then read the bytes written to the shadowed socket with impresso and
 * compare them with the expected ZPL.
 */
package br.com.pelroro.coletor.etiquetas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;


import com.dravalor.jpos.request.RequestQueue;
import com.dravalor.port.android.BluetoothPort;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityImpressoraBtBinding;
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaCxpickingBinding;
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaEmbalagemBinding;
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaExpedicaoBinding;
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaKanbanBinding;
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaReimprimirEmbalagemBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuConsultarBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuImpressaoBinding;
import br.com.pelroro.coletor.features.menus.menuconsultar.MenuConsultar;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menuimpressao.MenuImpressao;
import br.com.pelroro.coletor.operacoes.etiquetas.cxpicking.ImprimirEtiquetaCXPicking;
import br.com.pelroro.coletor.operacoes.etiquetas.embalagem.ImprimirEtiquetaEmbalagem;
import br.com.pelroro.coletor.operacoes.etiquetas.expedicao.ImprimirEtiquetaExpedicao;
import br.com.pelroro.coletor.operacoes.etiquetas.kanban.ImprimirEtiquetaKanban;
import br.com.pelroro.coletor.operacoes.etiquetas.reimprimir.ImprimirEtiquetaReimprimirEmbalagem;
import br.com.pelroro.coletor.operacoes.movimentar.lote.lote.MovimentarLote;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento.Ressuprimento;
import br.com.pelroro.coletor.util.Impressora_BT;
import standin.wms.WmsServer;

/** The Bluetooth printer's connection and the five label screens, whose ZPL must reach the printer's socket. */
@RunWith(RobolectricTestRunner.class)
public class EtiquetasTest {

    /**
     * Fixed address used three ways: to create the bonded device, to check the text of the list
     * row, and to check what Impressora_BT stores for next time.
     */
    private static final String MAC = "00:11:22:33:44:55";

    private WmsServer servidor;
    /**
     * Kept by conectar so the first test can reopen Impressora_BT with the same intent extras the
     * first instance received.
     */
    private Impressora_BT telaBt;

    @Before
    public void setUp() throws Exception {
        servidor = new WmsServer();
        // RequestQueue is a process-wide singleton; clearing it here keeps requests left by an
        // earlier test from being sent during this one.
        RequestQueue.getInstance().clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice impressora = adapter.getRemoteDevice(MAC);
        // The name and the enabled flag are set before bonding, so that the Bluetooth screen lists
        // the device as "Zebra ZQ220" with its MAC on the first row.
        shadowOf(impressora).setName("Zebra ZQ220");
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Set.of(impressora));
    }

    @After
    public void tearDown() throws Exception {
        // The port is a singleton, so it is disconnected after each test; otherwise the next
        // test's connection check would pass on a leftover connection.
        BluetoothPort.getInstance().disconnect();
        servidor.stop();
    }

    /** From the app's start: MenuGeral > Consultar > printer card > Impressora_BT, tapping the paired printer. */
    private MenuImpressao conectar() {
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        App.clicar(((ActivityMenuGeralBinding) App.binding(geral)).cardConsultar);
        MenuConsultar consultar = App.seguir(geral, MenuConsultar.class);
        App.clicar(((ActivityMenuConsultarBinding) App.binding(consultar)).cardImpressora);
        telaBt = App.seguir(consultar, Impressora_BT.class);
        ActivityImpressoraBtBinding b = App.binding(telaBt);
        // The first row joins the name, a newline, the bracketed MAC and the paired tag; it only
        // matches if setUp bonded the device.
        assertEquals("Zebra ZQ220\n[" + MAC + "] [Pareada]", b.ListView01.getItemAtPosition(0));
        // Tapping row 0 is what connects the port and opens MenuImpressao, which the helper
        // returns.
        shadowOf(b.ListView01).performItemClick(0);
        return App.seguir(telaBt, MenuImpressao.class);
    }

    /**
     * Taps a card on the print menu and returns the screen of class tela that the menu opened, so
     * callers get the typed activity and its binding.
     */
    private static <T extends Activity> T abrir(MenuImpressao menu, android.view.View card, Class<T> tela) {
        App.clicar(card);
        return App.seguir(menu, tela);
    }

    /** What the printer received, up to the end of the first label (^XZ), waiting up to 5 s. */
    private static String impresso() throws Exception {
        // The shadow socket's output sink gives back, as an InputStream, the bytes the app wrote
        // to the printer; it is only reachable after conectar has connected the port.
        InputStream sink = shadowOf(BluetoothPort.getInstance().getSocket()).getOutputStreamSink();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long fim = System.currentTimeMillis() + 5000;
        // Reads one byte at a time and stops right after the first ^XZ, the ZPL end-of-label
        // command, leaving any later label in the sink. If ^XZ never comes, the 5000 ms deadline
        // ends the loop with the partial text, and the caller's assertion fails on it. ISO-8859-1
        // turns each byte into exactly one char.
        while (!out.toString("ISO-8859-1").contains("^XZ") && System.currentTimeMillis() < fim) {
            // Checking available() first avoids blocking on read() before the app has written
            // anything; the 10 ms sleep gives the sending side time to write.
            if (sink.available() > 0) out.write(sink.read());
            else Thread.sleep(10);
        }
        return out.toString("ISO-8859-1");
    }

    @Test
    public void conectaAImpressoraPareadaEAbreOMenuDeEtiquetas() throws Exception {
        MenuImpressao menu = conectar();

        assertTrue(BluetoothPort.getInstance().isConnected());
        // The print menu must receive the same sSistemaColetor extra that the Bluetooth screen was
        // opened with.
        assertEquals(telaBt.getIntent().getStringExtra("sSistemaColetor"), menu.getIntent().getStringExtra("sSistemaColetor"));
        // The MAC is stored: the screen opened again offers it.
        Impressora_BT denovo = App.abrir(Impressora_BT.class, telaBt.getIntent());
        assertEquals(MAC, ((ActivityImpressoraBtBinding) App.binding(denovo)).EditTextAddressBT.getText().toString());
        // Bluetooth off: the screen asks to turn it on and lists the paired printer once the user does.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        Impressora_BT ligar = App.abrir(Impressora_BT.class, telaBt.getIntent());
        shadowOf(adapter).setEnabled(true);
        // Once the adapter is on, returns RESULT_OK for the activity the screen started for a
        // result (its request to enable Bluetooth), which makes it fill the list.
        shadowOf(ligar).receiveResult(shadowOf(ligar).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(1, ((ActivityImpressoraBtBinding) App.binding(ligar)).ListView01.getCount());
        // Without the Bluetooth permissions it asks for them and lists the paired printer once the user grants them.
        String[] bt = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        // Denied before the screen opens, so the screen starts without them and makes a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(bt);
        Impressora_BT permitir = App.abrir(Impressora_BT.class, telaBt.getIntent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(bt);
        // The request code is taken from the screen's own last permission request, so the callback
        // answers exactly what it asked for, with both permissions granted.
        permitir.onRequestPermissionsResult(shadowOf(permitir).getLastRequestedPermission().requestCode, bt,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, ((ActivityImpressoraBtBinding) App.binding(permitir)).ListView01.getCount());
    }

    @Test
    public void macDigitadoAbreMovimentarLoteEBuscaAbreRessuprimento() {
        // As MenuMovimentar opens it when the session has a printer; Splash had the Bluetooth permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Built by hand: moduloExecutor picks the screen that follows the connection, and
        // pendencia and sSistemaColetor are passed on to it unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Impressora_BT.class)
                .putExtra("moduloExecutor", "moverlote").putExtra("pendencia", "").putExtra("sSistemaColetor", "1");
        Impressora_BT bt = App.abrir(Impressora_BT.class, intent);
        ActivityImpressoraBtBinding b = App.binding(bt);
        App.digitar(b.EditTextAddressBT, MAC);
        // Connecting with a typed MAC instead of a list tap still leads on to MovimentarLote and
        // adds temImpressora "1".
        App.clicar(b.ButtonConnectBT);
        Intent lote = proxima(bt);
        assertEquals(MovimentarLote.class.getName(), lote.getComponent().getClassName());
        assertEquals("1", lote.getStringExtra("sSistemaColetor"));
        assertEquals("1", lote.getStringExtra("temImpressora"));

        String pendencia = "{\"tipo\":\"ressuprimento\"}";
        // With no bonded devices the list starts empty, so the single row counted below can only
        // come from discovery.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of());
        Impressora_BT busca = App.abrir(Impressora_BT.class, intent.putExtra("moduloExecutor", "ressuprimento").putExtra("pendencia", pendencia));
        ActivityImpressoraBtBinding lista = App.binding(busca);
        App.clicar(lista.ButtonSearchBT);
        // The search button starts discovery on the adapter.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        BluetoothDevice achada = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:55:44:33:22:11");
        // Simulates discovery finding a device: an ACTION_FOUND broadcast carrying it in
        // EXTRA_DEVICE, received by the screen's registered receiver.
        busca.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, achada));
        // Waits, because the list only changes after the broadcast has been handled.
        App.esperar(() -> lista.ListView01.getCount() == 1);
        shadowOf(lista.ListView01).performItemClick(0);
        Intent ressup = proxima(busca);
        assertEquals(Ressuprimento.class.getName(), ressup.getComponent().getClassName());
        assertEquals(pendencia, ressup.getStringExtra("pendencia"));
        assertEquals("1", ressup.getStringExtra("sSistemaColetor"));
        assertEquals("1", ressup.getStringExtra("temImpressora"));
    }

    private static Intent proxima(Activity tela) {
        Intent[] i = new Intent[1];
        // Polls until the screen has started another activity. The one-slot array lets the lambda
        // hand the intent out, since a lambda can only capture effectively final locals.
        App.esperar(() -> (i[0] = shadowOf(tela).getNextStartedActivity()) != null);
        return i[0];
    }

    @Test
    public void etiquetaDeEmbalagem() throws Exception {
        MenuImpressao menu = conectar();
        ImprimirEtiquetaEmbalagem tela = abrir(menu, ((ActivityMenuImpressaoBinding) App.binding(menu)).cardEtiquetaEmbalagem, ImprimirEtiquetaEmbalagem.class);
        ActivityImprimirEtiquetaEmbalagemBinding b = App.binding(tela);
        // Enter on 5001 loads that entry's items; tapping row 0 prints the label of the first
        // item.
        App.digitarEnter(b.editEntrada, "5001");
        App.clicar(App.linha(b.rvItens, 0));

        assertEquals("Etiqueta enviada para a impressora!", App.mensagem());
        // The whole label is compared. It opens with ^XA and has ^FO/^A0 text lines for code,
        // description, and lot with manufacture and expiry dates. A Code 128 barcode (^BC) of the
        // EAN follows, and ^XZ closes it.
        assertEquals("^XA^FO30,20^A0N,30,30^FDSER-10ML^FS^FO30,60^A0N,26,26^FDSeringa 10 ml - Caixa com 100^FS"
                + "^FO30,95^A0N,24,24^FDLote: L2026A  Fab: 01/02/2026  Val: 01/02/2028^FS"
                + "^FO30,130^BY2^BCN,80,Y,N,N^FD7891000100017^FS^XZ", impresso());
    }

    @Test
    public void etiquetaKanban() throws Exception {
        MenuImpressao menu = conectar();
        ImprimirEtiquetaKanban tela = abrir(menu, ((ActivityMenuImpressaoBinding) App.binding(menu)).cardEtiquetaKanban, ImprimirEtiquetaKanban.class);
        ActivityImprimirEtiquetaKanbanBinding b = App.binding(tela);
        App.digitarEnter(b.editSaida, "7001");
        // Row 1 is the second item of saída 7001, the LUV-M item.
        App.clicar(App.linha(b.rvItens, 1));

        assertEquals("Etiqueta Kanban enviada para impressão!", App.mensagem());
        String zpl = impresso();
        // Only the heading, description, lot and the closing barcode are checked, not the full
        // text.
        assertTrue(zpl, zpl.startsWith("^XA^FO30,20^A0N,30,30^FDKANBAN - wSaida 7001 - LUV-M^FS"));
        assertTrue(zpl, zpl.contains("Luva de procedimento M - Caixa com 50") && zpl.contains("Lote: L2026B") && zpl.endsWith("^FD7891000200014^FS^XZ"));
    }

    @Test
    public void etiquetaDeCaixaPicking() throws Exception {
        MenuImpressao menu = conectar();
        ImprimirEtiquetaCXPicking tela = abrir(menu, ((ActivityMenuImpressaoBinding) App.binding(menu)).cardEtiquetaCXPicking, ImprimirEtiquetaCXPicking.class);
        ActivityImprimirEtiquetaCxpickingBinding b = App.binding(tela);
        // Enter on the box number prints straight away, with no item to pick.
        App.digitarEnter(b.editCaixa, "900123");

        assertEquals("Etiqueta enviada para a impressora!", App.mensagem());
        String zpl = impresso();
        assertTrue(zpl, zpl.startsWith("^XA^FO30,20^A0N,30,30^FDCAIXA PICKING - wSaida 7001^FS"));
        assertTrue(zpl, zpl.contains("^FDHospital Central^FS") && zpl.contains("Pedidos: PED-4410, PED-4411") && zpl.endsWith("^FD900123^FS^XZ"));
        // Answering yes to the message clears the box field so the next box can be read.
        App.responder(true);
        assertEquals("", b.editCaixa.getText().toString());
    }

    @Test
    public void etiquetaDeExpedicao() throws Exception {
        MenuImpressao menu = conectar();
        ImprimirEtiquetaExpedicao tela = abrir(menu, ((ActivityMenuImpressaoBinding) App.binding(menu)).cardEtiquetaExpedicao, ImprimirEtiquetaExpedicao.class);
        ActivityImprimirEtiquetaExpedicaoBinding b = App.binding(tela);
        // Initial 2 and final 3: the ZPL checked below numbers labels from 2 in steps of 1
        // (^SN2,1,N) and asks for 3 − 2 + 1 = 2 copies (^PQ2), each showing "de 3".
        App.digitar(b.editSaida, "7001");
        App.digitar(b.editInicial, "2");
        App.digitarEnter(b.editFinal, "3");

        assertEquals("Etiqueta enviada para a impressora!", App.mensagem());
        String zpl = impresso();
        assertTrue(zpl, zpl.startsWith("^XA^FO30,20^A0N,30,30^FDEXPEDICAO - wSaida 7001^FS"));
        assertTrue(zpl, zpl.contains("Transportadora: TransRapido") && zpl.contains("^SN2,1,N^FS") && zpl.endsWith("^FDde 3^FS^PQ2^XZ"));

        // Turning the device recreates the screen with the same view model: the label is not printed again.
        tela.recreate();
        // The always-true wait only lets pending work run, and the 500 ms sleep gives a repeated
        // print time to reach the socket.
        App.esperar(() -> true);
        Thread.sleep(500);
        // impresso already consumed everything through ^XZ, the last command of this label, so any
        // byte left now would come from a second print.
        assertEquals(0, shadowOf(BluetoothPort.getInstance().getSocket()).getOutputStreamSink().available());
    }

    @Test
    public void reimpressaoDeEmbalagem() throws Exception {
        MenuImpressao menu = conectar();
        // cardEtiquetaLogimat is the card that opens the reprint screen.
        ImprimirEtiquetaReimprimirEmbalagem tela = abrir(menu, ((ActivityMenuImpressaoBinding) App.binding(menu)).cardEtiquetaLogimat, ImprimirEtiquetaReimprimirEmbalagem.class);
        ActivityImprimirEtiquetaReimprimirEmbalagemBinding b = App.binding(tela);
        // The same EAN the Kanban label ends with, so the reprint rebuilds the LUV-M label, with
        // its own expiry date.
        App.digitarEnter(b.editEtiqueta, "7891000200014");

        assertEquals("Etiqueta reimpressa com sucesso!", App.mensagem());
        String zpl = impresso();
        assertTrue(zpl, zpl.startsWith("^XA^FO30,20^A0N,30,30^FDLUV-M^FS") && zpl.contains("Val: 10/03/2027") && zpl.endsWith("^FD7891000200014^FS^XZ"));
    }

    @Test
    public void etiquetaDesconhecidaMostraAMensagemDoServidorENadaImprime() throws Exception {
        MenuImpressao menu = conectar();
        ImprimirEtiquetaReimprimirEmbalagem tela = abrir(menu, ((ActivityMenuImpressaoBinding) App.binding(menu)).cardEtiquetaLogimat, ImprimirEtiquetaReimprimirEmbalagem.class);
        App.digitarEnter(((ActivityImprimirEtiquetaReimprimirEmbalagemBinding) App.binding(tela)).editEtiqueta, "7890000000000");

        assertEquals("Etiqueta não encontrada: 7890000000000", App.mensagem());
        // The server's message is shown as it came, and nothing reached the printer socket.
        assertEquals(0, shadowOf(BluetoothPort.getInstance().getSocket()).getOutputStreamSink().available());
    }
}
