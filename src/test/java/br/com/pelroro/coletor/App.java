package br.com.pelroro.coletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import br.com.pelroro.coletor.databinding.ActivityConfiguraConexaoBinding;
import br.com.pelroro.coletor.databinding.ActivityConfiguraUpdateBinding;
import br.com.pelroro.coletor.databinding.ActivityLoginBinding;
import br.com.pelroro.coletor.features.configuracao.configuraconexao.ConfiguraConexao;
import br.com.pelroro.coletor.features.configuracao.configuraupdate.ConfiguraUpdate;
import br.com.pelroro.coletor.features.login.Login;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.splash.Splash;
import standin.wms.WmsServer;

/** Drives the app under Robolectric as a user would: screens, fields, dialogs, the next screen. */
public final class App {

    private App() {
    }

    /** Idles the main looper until the condition holds (background requests post their answers). */
    public static void esperar(BooleanSupplier condicao) {
        long fim = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) return;
            if (System.currentTimeMillis() > fim) fail("tempo esgotado esperando a tela");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Opens the screen with the intent as the system would. */
    public static <T extends Activity> T abrir(Class<T> tela, Intent intent) {
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    public static <T extends Activity> T abrir(Class<T> tela) {
        return abrir(tela, new Intent(RuntimeEnvironment.getApplication(), tela));
    }

    /** Waits until the screen starts another, then opens that one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T seguir(Activity de, Class<T> esperada) {
        Intent[] proxima = new Intent[1];
        esperar(() -> (proxima[0] = shadowOf(de).getNextStartedActivity()) != null);
        assertEquals(esperada.getName(), proxima[0].getComponent().getClassName());
        return abrir(esperada, proxima[0]);
    }

    /** The dialog on screen (UiUtils' dialog_custom), waiting for it to show. */
    public static Dialog dialogo() {
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    public static String mensagem() {
        return ((TextView) dialogo().findViewById(R.id.tvMessage)).getText().toString();
    }

    /** Presses the dialog's positive (OK / SIM) or negative (NÃO) button. */
    public static void responder(boolean positivo) {
        Dialog d = dialogo();
        d.findViewById(positivo ? R.id.btnPositive : R.id.btnNegative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clicar(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void digitar(TextView campo, String texto) {
        campo.setText(texto);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text and presses the keyboard's action (Done). */
    public static void digitarEnter(TextView campo, String texto) {
        digitar(campo, texto);
        campo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list as laid out on screen. */
    public static View linha(RecyclerView lista, int posicao) {
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() > posicao);
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }

    /** Waits until the screen finishes, then hands its result to the screen that started it. */
    public static void devolver(Activity tela, Activity chamador) {
        esperar(tela::isFinishing);
        shadowOf(chamador).receiveResult(tela.getIntent(), shadowOf(tela).getResultCode(), shadowOf(tela).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The binding a screen set as its content, read from its field "binding". */
    @SuppressWarnings("unchecked")
    public static <B> B binding(Activity tela) {
        try {
            java.lang.reflect.Field f = tela.getClass().getDeclaredField("binding");
            f.setAccessible(true);
            return (B) f.get(tela);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splash with its permissions requested and then granted by the user. */
    public static Splash iniciar() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        String[] pedidas = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        shadowOf(splash.getApplication()).grantPermissions(pedidas);
        int[] concedidas = new int[pedidas.length];
        Arrays.fill(concedidas, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, pedidas, concedidas);
        return splash;
    }

    /** A connection and the update settings entered on the configuration screens. */
    public static void configurar(String nome, String url, boolean impressora) {
        ConfiguraConexao conexao = abrir(ConfiguraConexao.class);
        ActivityConfiguraConexaoBinding c = binding(conexao);
        digitar(c.edtApelido, nome);
        digitar(c.edtUrl, url);
        clicar(c.btAdicionar);
        responder(true);
        ConfiguraUpdate update = abrir(ConfiguraUpdate.class);
        ActivityConfiguraUpdateBinding u = binding(update);
        digitar(u.etUrlUpdate, url);
        u.switchImpressora.setChecked(impressora);
        u.switchWms.setChecked(true);
        clicar(u.btnSalvar);
        responder(true);
    }

    /** From the app's start, through Update and Login, to the main menu of the logged-in user. */
    public static MenuGeral entrar(WmsServer servidor, String login, String senha) {
        configurar("Stand-in", servidor.url(), false);
        Login tela = seguir(seguir(iniciar(), br.com.pelroro.coletor.features.update.Update.class), Login.class);
        ActivityLoginBinding b = binding(tela);
        digitar(b.editLogin, login);
        digitar(b.editSenha, senha);
        clicar(b.btLogin);
        MenuGeral menu = seguir(tela, MenuGeral.class);
        assertNotNull(menu);
        return menu;
    }
}
