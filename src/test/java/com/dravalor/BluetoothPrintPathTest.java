/*
 * Exercises the printer SDK's ZPL and EPL printer classes and its card-reader classes over
 * BluetoothPort, with Robolectric's shadow RFCOMM socket as the far end. Each test connects first,
 * either through ImpressoraBTViewModel or through connect, which also starts a RequestHandler
 * thread. answer feeds bytes for the SDK to read, and sent reads back, in order, what it wrote.
 * BluetoothPort and RequestQueue are singletons shared by all tests, so setUp empties the queue
 * and tearDown disconnects the port.
 */
package com.dravalor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import com.dravalor.jpos.printer.EPLPrinter;
import com.dravalor.jpos.printer.ZPLPrinter;
import com.dravalor.jpos.request.RequestQueue;
import com.dravalor.port.android.BluetoothPort;
import com.dravalor.request.android.RequestHandler;
import com.dravalor.request.android.StandardPG;
import com.dravalor.request.android.UPlusPG;
import com.dravalor.request.android.UPlusVAN;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import br.com.pelroro.coletor.util.ImpressoraBTViewModel;

/** The bundled SDK's calls over the Bluetooth port: what reaches the RFCOMM socket and how answers are read. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrintPathTest {

    /**
     * Robolectric's adapter returns a device for any well-formed address; the view-model test
     * expects this value back as the connection result.
     */
    private static final String MAC = "00:11:22:33:44:55";
    /**
     * The card-reader classes write the ON form before their framed exchange and, in the card-read
     * test, the OFF form after it. The two forms differ only in the last byte.
     */
    private static final byte[] BYPASS_ON = {0x1B, 0x5B, 0x49, 0x01};
    private static final byte[] BYPASS_OFF = {0x1B, 0x5B, 0x49, 0x00};

    private BluetoothDevice device;
    private ShadowBluetoothSocket socket;

    @Before
    public void setUp() {
        // The queue singleton outlives each test, so anything left from the previous test is
        // dropped before it can reach the new socket.
        RequestQueue.getInstance().clear();
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
    }

    @After
    public void tearDown() throws Exception {
        BluetoothPort.getInstance().disconnect();
    }

    /** As ImpressoraBTViewModel does it. */
    private void connect() throws Exception {
        BluetoothPort.getInstance().connect(device);
        new Thread(new RequestHandler()).start();
        // The shadow gives access to the socket's two streams, which answer and sent rely on.
        // Tests that skip the view model must call connect before either.
        socket = shadowOf(BluetoothPort.getInstance().getSocket());
    }

    @Test
    public void rawCommandsReachThePrinterOverTheAppsConnection() throws Exception {
        ImpressoraBTViewModel viewModel = new ImpressoraBTViewModel(RuntimeEnvironment.getApplication());
        viewModel.conectarDispositivo(device);
        // The view model connects off the main thread and reports through LiveData, so the main
        // looper is idled until a value arrives.
        idleUntil(() -> viewModel.getConnectionSuccess().getValue() != null);
        assertEquals(MAC, viewModel.getConnectionSuccess().getValue());
        // Taken again here because the view model, not connect, opened this socket.
        socket = shadowOf(BluetoothPort.getInstance().getSocket());

        String zpl = "^XA^FO20,20^A0N,30,30^FDPEDIDO 123^FS^XZ";
        new ZPLPrinter().directCommand(zpl);
        new EPLPrinter().write(new byte[]{'P', '1', '\r', '\n'});

        // Both commands arrive back to back with no framing: the ZPL length plus the four EPL
        // bytes. ISO-8859-1 maps each byte to one char, so the comparison is byte for byte.
        assertEquals(zpl + "P1\r\n", new String(sent(zpl.length() + 4), StandardCharsets.ISO_8859_1));

        viewModel.desconectar();
        idleUntil(() -> viewModel.getDisconnectSuccess().getValue() != null);
        assertFalse(viewModel.isConnected());
    }

    @Test
    public void statusChecksDecodeThePrintersAnswer() throws Exception {
        connect();
        ZPLPrinter zpl = new ZPLPrinter();

        // The answer is queued before the check, so it is already waiting when the printer class
        // reads.
        answer(0x02, 0x01);                                 // read/write error, command abort
        assertEquals(2 | 8, zpl.labelPrinterCheck(1000));

        answer(0x6D, 0x05);                                 // black mark error, low temperature
        assertEquals(0, zpl.mobilePrinterCheck(1000));
        assertEquals(5, zpl.status());
        // The two-byte query was written during the check above; the sink has kept it, so it can
        // be read afterwards.
        assertArrayEquals(new byte[]{0x1B, 0x66}, sent(2));
        // With no queued answer the check gives up after its timeout and returns -2.
        assertEquals(-2, zpl.mobilePrinterCheck(200));     // no answer

        answer(1, 2, 3, 4);
        // The four answer bytes are combined with the first one as the lowest, giving 0x04030201.
        assertEquals(0x04030201, new EPLPrinter().getStatus());
    }

    @Test
    public void bitmapsAreSentAsRasterRows() throws Exception {
        connect();
        Bitmap bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        // A 10 by 2 bitmap takes two bytes per row, with bits 10 to 15 as padding. Pixel (0,0) is
        // the top bit of byte 0 (0x80), and pixel (9,1) is the second-highest bit of the second
        // row's second byte (0x40). EPL inverts every bit, padding included, giving 0x7F, 0xFF,
        // 0xFF, 0xBF.
        bitmap.setPixel(9, 1, Color.BLACK);

        new ZPLPrinter().printImage(bitmap, 5, 6);
        new EPLPrinter().printBitmap(bitmap, 5, 6);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write("5,6".getBytes(StandardCharsets.ISO_8859_1));             // ZPL origin, then graphic field
        expected.write("4,4,2,".getBytes(StandardCharsets.ISO_8859_1));
        expected.write(new byte[]{(byte) 0x80, 0x00, 0x00, 0x40});              // ZPL: 1 = dark dot
        expected.write("5,6,2,2,".getBytes(StandardCharsets.ISO_8859_1));
        expected.write(new byte[]{0x7F, (byte) 0xFF, (byte) 0xFF, (byte) 0xBF, '\r', '\n'}); // EPL: 0 = dark dot
        assertArrayEquals(expected.toByteArray(), sent(expected.size()));
    }

    @Test
    public void gs1DataIsSplitIntoItsAis() throws Exception {
        connect();
        EPLPrinter epl = new EPLPrinter();
        // No known AI: nothing is sent, and nothing is left behind for the next command.
        assertEquals(-1, epl.printGS1(10, 20, 1, 2, 3, 4, 5, "ZZ99"));
        // A batch may hold characters such as '+'.
        assertEquals(0, epl.printGS1(10, 20, 1, 2, 3, 4, 5, "0112345678901231" + "10LOT+1"));
        // The seven numbers appear in order, with an empty field after the first two and a 0 after
        // the third; the AIs are bracketed and the data quoted.
        String expected = "10,20,,1,0,2,3,4,5,\"[01]12345678901231[10]LOT+1\"\r\n";
        assertEquals(expected, new String(sent(expected.length()), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void cardReaderRawExchangesAreFramedAndRepliesChecked() throws Exception {
        connect();
        StandardPG pg = StandardPG.getInstance();
        pg.setTimeOut(500);
        pg.userWrite(new byte[]{0x34, 0x33});
        // The length byte 0x07 counts the bytes after it. The last byte equals the XOR of the
        // bytes after 0x02 through 0x03 (0x00^0x02^0x34^0x33^0x03 = 0x06), and the reply below
        // follows the same pattern.
        assertArrayEquals(new byte[]{0x1B, 0x5B, 0x42, 0x00, 0x07, 0x02, 0x00, 0x02, 0x34, 0x33, 0x03, 0x06}, sent(12));
        byte[] reply = {0x02, 0x00, 0x03, 0x50, 0x30, 0x30, 0x03, 0x50};
        answer(reply);
        byte[] read = new byte[8];
        // userRead hands back the whole reply, including the leading 0x02 and the last byte.
        assertEquals(8, pg.userRead(read));
        assertArrayEquals(reply, read);

        UPlusVAN van = UPlusVAN.getInstance();
        van.setTimeOut(500);
        van.userWrite(new byte[]{(byte) 0xD7, 0x00, 0x04});
        // UPlusVAN writes BYPASS_ON before its frame, whereas StandardPG's frame above starts
        // directly.
        assertArrayEquals(BYPASS_ON, sent(4));
        assertArrayEquals(new byte[]{0x1B, 0x5B, 0x42, 0x00, 0x06, 0x02, (byte) 0xD7, 0x00, 0x04, 0x03, (byte) 0xD0}, sent(11));
        answer(0x02, 0xD8, 0x00, 0x05, 0x31, 0x03, 0xEF);
        assertEquals(7, van.userRead(new byte[7]));
        answer(0xFD, 0xFE);                                 // the printer refuses the command
        assertEquals(-2, van.userRead(new byte[2]));
    }

    @Test
    public void cardReadDecodesTrack2AndTheEncryptedBlock() throws Exception {
        connect();
        List<Integer> messages = new ArrayList<>();
        Bundle[] card = new Bundle[1];
        UPlusPG pg = UPlusPG.getInstance();
        pg.setTimeOut(1000);
        // The handler runs on the main looper and records every message code. Only code 6 carries
        // the card bundle, so idleUntil waits for it.
        pg.setHandler(new Handler(getMainLooper(), msg -> {
            messages.add(msg.what);
            if (msg.what == 6) {
                card[0] = msg.getData();
            }
            return true;
        }));
        // Queued before startWatching. Its length byte 0x0E counts the 14 bytes up to 0x22, and
        // 0x07 counts the seven characters of the track data.
        answer(0x02, 0x00, 0x0E, 'I', 0x02, 0x00, 0x00, 0x07, '1', '2', '3', '4', '=', '2', '5', 0x11, 0x22, 0x03, 0x4C);

        pg.startWatching();
        idleUntil(() -> card[0] != null);

        assertEquals(List.of(2, 4, 6), messages);
        assertEquals("1234=25", card[0].getString("Track2Data"));
        assertArrayEquals(new byte[]{0x11, 0x22}, card[0].getByteArray("EncryptedData"));
        // The three writes are read back in the order they were sent: BYPASS_ON, the request
        // frame, then BYPASS_OFF.
        assertArrayEquals(BYPASS_ON, sent(4));
        assertArrayEquals(new byte[]{0x1B, 0x5B, 0x42, 0x00, 0x0A, 0x02, 0x00, 0x05, '6', '1', '3', '0', '1', 0x03, 0x33}, sent(15));
        assertArrayEquals(BYPASS_OFF, sent(4));
    }

    /** Feeds the printer's answer into the socket. */
    private void answer(int... bytes) throws Exception {
        for (int b : bytes) {
            // OutputStream.write(int) keeps only the low eight bits, so values above 0x7F are
            // written as single bytes.
            socket.getInputStreamFeeder().write(b);
        }
        socket.getInputStreamFeeder().flush();
    }

    private void answer(byte[] bytes) throws Exception {
        socket.getInputStreamFeeder().write(bytes);
        socket.getInputStreamFeeder().flush();
    }

    /** The next n bytes written to the socket (fewer if they don't come within 5 s). */
    private byte[] sent(int n) throws Exception {
        // Bytes left unread stay in the sink, so successive calls return consecutive chunks of
        // what was written. Polling every 10 ms leaves the SDK's threads time to write.
        InputStream sink = socket.getOutputStreamSink();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long end = System.currentTimeMillis() + 5000;
        while (out.size() < n && System.currentTimeMillis() < end) {
            if (sink.available() > 0) {
                out.write(sink.read());
            } else {
                Thread.sleep(10);
            }
        }
        return out.toByteArray();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs pending main-looper messages so that LiveData and Handler callbacks posted from
            // other threads are delivered. After 10 s it returns quietly, and the caller's
            // assertion fails.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
