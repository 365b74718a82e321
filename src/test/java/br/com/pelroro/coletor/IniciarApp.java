/*
 * Starts the app from Splash with no scripted path: after App.iniciar grants the requested
 * permissions, it keeps opening whatever activity the current screen starts and answers each
 * dialog with the positive button. It stops once two seconds pass with neither happening. It then
 * prints the visible texts of the screen it ended on and draws that window to a PNG. The WmsServer
 * is created in every run, but its URL is only configured when the system property servidor is
 * set.
 */
package br.com.pelroro.coletor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import standin.wms.WmsServer;

/**
 * The app's start under Robolectric (README: `mvn -B -q test -Dtest=IniciarApp`): Splash opens, the user
 * grants the permissions it asks for and confirms its dialogs; the screen the app reaches is printed and
 * drawn to target/tela.png. With -Dservidor=1 a connection to the stand-in WMS server is configured first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        WmsServer servidor = new WmsServer();
        // Any value of the property turns this on, even an empty one; only its absence skips the
        // configuration.
        if (System.getProperty("servidor") != null) {
            App.configurar("Stand-in", servidor.url(), false);
            System.out.println("Conexão configurada: " + servidor.url());
        }
        Activity tela = App.iniciar();
        // Follows the screens and confirms the dialogs until the app stays on one screen for 2 s.
        while (true) {
            Intent proxima = null;
            long fim = System.currentTimeMillis() + 2000;
            // Idling the main looper runs work posted from background requests. The loop ends as
            // soon as a dialog shows or a new activity was started. Each round gets a new
            // two-second deadline, so a long chain of screens and dialogs is not limited in total.
            while (proxima == null && !dialogoAberto() && System.currentTimeMillis() < fim) {
                shadowOf(Looper.getMainLooper()).idle();
                proxima = shadowOf(tela).getNextStartedActivity();
                Thread.sleep(10);
            }
            // A showing dialog is handled first: it is confirmed, and the loop then polls the same
            // screen again.
            if (dialogoAberto()) {
                System.out.println("Diálogo: " + App.mensagem());
                App.responder(true);
            } else if (proxima != null) {
                // The class comes from the name in the started intent, so the test follows
                // whatever screen the app chose without knowing it in advance.
                Class<? extends Activity> classe = Class.forName(proxima.getComponent().getClassName()).asSubclass(Activity.class);
                // The started intent is passed on so its extras reach the new screen, just as they
                // would through the system.
                tela = Robolectric.buildActivity(classe, proxima).setup().get();
            } else {
                break;
            }
        }
        mostrar(tela);
        servidor.stop();
    }

    private static boolean dialogoAberto() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Prints the class name, then the texts depth-first, then measures, lays out and draws the
     * decor view into an ARGB_8888 bitmap.
     */
    private static void mostrar(Activity tela) throws Exception {
        System.out.println("Tela alcançada: " + tela.getClass().getName());
        View raiz = tela.getWindow().getDecorView();
        textos(raiz);
        // Exact 720×1280 specs give a fixed size regardless of the emulated display; NATIVE
        // graphics mode makes the drawing produce real pixels.
        raiz.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        raiz.layout(0, 0, 720, 1280);
        Bitmap imagem = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagem));
        // The path is relative to the working directory, so it lands in the Maven target folder
        // when the test runs from the project root.
        try (FileOutputStream png = new FileOutputStream("target/tela.png")) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Imagem da tela: target/tela.png");
    }

    private static void textos(View v) {
        // A view that is not VISIBLE is skipped together with its whole subtree; TextViews with
        // empty text print nothing.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textos(((ViewGroup) v).getChildAt(i));
        }
    }
}
