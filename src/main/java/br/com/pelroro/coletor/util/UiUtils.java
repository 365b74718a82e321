/*
 * Static helpers shared by the app's screens: dialogs, toasts, footer version text, keyboard
 * hiding, ACL-gated menu cards, barcode cleanup, date checks and camera-result decoding. Every
 * dialog entry point, including showDialog and the locked menu card, passes through montarDialogo,
 * which inflates one custom layout, picks the header color and icon from the DialogType, and wires
 * each button to dismiss before running the caller's callback. The ACL check reads the session's
 * ACL string once, when a card is configured. Scanner text is detected by verificarGatilhoScanner
 * and cleaned by tratarCodigoBarras using the same two terminator markers.
 */
package br.com.pelroro.coletor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.core.data.SessionManager;

import com.google.android.material.button.MaterialButton;

public class UiUtils {

    // --- CORES E TIPOS ---
    public enum DialogType { ERROR, WARNING, INFO, QUESTION }
    /**
     * Header and positive-button colors per DialogType; a QUESTION dialog uses COR_ERRO instead of
     * COR_PERGUNTA when isDanger is true.
     */
    private static final int COR_ERRO = Color.parseColor("#D32F2F");
    private static final int COR_ALERTA = Color.parseColor("#FFA000");
    private static final int COR_INFO = Color.parseColor("#1976D2");
    private static final int COR_PERGUNTA = Color.parseColor("#388E3C");

    private UiUtils() {
        // Construtor privado para evitar instâncias
    }

    // --- MÉTODOS DE DIÁLOGO ---
    public static void showError(Context context, String message) {
        // Single-button variant with a fixed title and no callback, so OK only closes the dialog.
        montarDialogo(context, DialogType.ERROR, "Erro", message, "OK", null, null, null, false);
    }

    public static void showError(Context context, String title, String message) {
        montarDialogo(context, DialogType.ERROR, title, message, "OK", null, null, null, false);
    }

    public static void showWarning(Context context, String title, String message) {
        montarDialogo(context, DialogType.WARNING, title, message, "OK", null, null, null, false);
    }

    public static void showInfo(Context context, String title, String message) {
        montarDialogo(context, DialogType.INFO, title, message, "OK", null, null, null, false);
    }

    public static void showInfo(Context context, String title, String message, Runnable onDismiss) {
        // onDismiss is passed as the positive action, so it runs after the OK button has dismissed
        // the dialog.
        montarDialogo(context, DialogType.INFO, title, message, "OK", null, onDismiss, null, false);
    }

    public static void showQuestion(Context context, String title, String message, Runnable onConfirm, Runnable onCancel) {
        // Both buttons dismiss first and then run their Runnable; either may be null, and that
        // button then only closes the dialog.
        montarDialogo(context, DialogType.QUESTION, title, message, "SIM", "NÃO", onConfirm, onCancel, false);
    }

    public static void showQuestion(Context context, String title, String message, Runnable onConfirm, Runnable onCancel, boolean isDanger) {
        // isDanger swaps the green header and help icon for the error color and the alert icon.
        montarDialogo(context, DialogType.QUESTION, title, message, "SIM", "NÃO", onConfirm, onCancel, isDanger);
    }

    // ==========================================================================

    /**
     * 1. Configura o rodapé padrão (Versão do App).
     */
    public static void configurarRodape(Activity activity) {
        try {
            // Only layouts that contain tvVersaoApp get the text; on other screens the method does
            // nothing.
            TextView tvVersao = activity.findViewById(R.id.tvVersaoApp);
            if (tvVersao != null) {
                // getPackageInfo can throw NameNotFoundException; the catch only prints it, and
                // the view keeps its previous text.
                android.content.pm.PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                tvVersao.setText("Versão: " + pInfo.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 2. Esconde o teclado.
     */
    public static void esconderTeclado(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) {
                // A new View is never attached to a window, so its window token is null; this
                // keeps the call below from working on a null view.
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 3. Configura um item do Menu (Card) com validação de ACL automática.
     *
     * @param activity A Activity do Menu (precisa de AppCompatActivity)
     * @param card A View do Card (CardView ou MaterialCardView)
     * @param imagem A ImageView que será trocada se bloqueado
     * @param chaveAcl A chave no banco/sessão (ex: "mov_estoque")
     * @param acaoSucesso O comando a ser executado se tiver permissão
     */
    public static void configurarItemMenu(AppCompatActivity activity, View card, ImageView imagem, String chaveAcl, Runnable acaoSucesso) {
        // Access is open to everyone when the stored ACL string is null or empty. Otherwise the
        // key must appear in that string as a whole key, not as part of a longer one. The click handlers are bound
        // once here, so a later change to the session ACLs does not rebind them.
        String acls = SessionManager.getInstance(activity).getAcls();

        // Verifica permissão
        if (acls == null || acls.isEmpty() || contemChaveAcl(acls, chaveAcl)) {
            // LIBERADO: Configura o clique normal
            card.setOnClickListener(v -> acaoSucesso.run());
        } else {
            // BLOQUEADO: Troca imagem e mostra aviso
            imagem.setImageResource(R.drawable.acesso_proibido);

            // A blocked card still responds to taps, but it shows a warning with no follow-up
            // action instead of running acaoSucesso.
            card.setOnClickListener(v -> showDialog(activity, DialogType.WARNING,
                    "Acesso Negado", "Você não possui permissão para acessar este módulo.", null));
        }
    }

    public static boolean contemChaveAcl(String acls, String chaveAcl) {
        // Matches chaveAcl only as a whole token: the lookbehind and lookahead reject a letter,
        // digit or underscore on either side, and Pattern.quote makes regex characters literal.
        // Example: mov_estoque matches in "mov_estoque,inv" but not in "mov_estoque2"; commas,
        // spaces and '-' all count as boundaries. The pattern is compiled again on every call.
        String regex = "(?<!\\w)" + java.util.regex.Pattern.quote(chaveAcl) + "(?!\\w)";
        return java.util.regex.Pattern.compile(regex).matcher(acls).find();
    }

    // ==========================================================================

    public static void msgCurta(Context context, String msg) {
        // A null context or a null message is ignored instead of throwing.
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void msgLonga(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void showDialog(Context context, DialogType type, String title, String message, Runnable onConfirm) {
        // Generic one-button dialog of any type; onConfirm runs after OK dismisses it.
        montarDialogo(context, type, title, message, "OK", null, onConfirm, null, false);
    }

    /**
     * A null txtNegativo hides the second button. Any exception while building or showing the
     * dialog is printed and swallowed, so the caller gets no dialog and neither callback runs.
     */
    private static void montarDialogo(Context context, DialogType type, String title, String msg,
                                      String txtPositivo, String txtNegativo,
                                      Runnable actionPositivo, Runnable actionNegativo, boolean isDanger) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent because setView attaches it to the dialog below.
            View view = inflater.inflate(R.layout.dialog_custom, null);

            View viewHeader = view.findViewById(R.id.viewHeader);
            ImageView icon = view.findViewById(R.id.iconHeader);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvMsg = view.findViewById(R.id.tvMessage);
            MaterialButton btnPositive = view.findViewById(R.id.btnPositive);
            MaterialButton btnNegative = view.findViewById(R.id.btnNegative);

            if (tvMsg != null) {
                tvMsg.setText(msg);
                tvMsg.setTextColor(Color.BLACK);
                tvMsg.setVisibility(View.VISIBLE);
            }

            if (tvTitle != null) {
                tvTitle.setText(title);
                tvTitle.setTextColor(Color.WHITE);
            }

            // These defaults are the same values as the INFO case.
            int corTematica = COR_INFO;
            int iconeRes = android.R.drawable.ic_dialog_info;
            switch (type) {
                case ERROR: corTematica = COR_ERRO; iconeRes = android.R.drawable.ic_delete; break;
                case WARNING: corTematica = COR_ALERTA; iconeRes = android.R.drawable.ic_dialog_alert; break;
                case INFO: corTematica = COR_INFO; iconeRes = android.R.drawable.ic_dialog_info; break;
                case QUESTION:
                    corTematica = isDanger ? COR_ERRO : COR_PERGUNTA;
                    iconeRes = isDanger ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_menu_help;
                    break;
            }

            viewHeader.setBackgroundColor(corTematica);
            btnPositive.setBackgroundColor(corTematica);

            btnPositive.setText(txtPositivo);
            if (icon != null) {
                icon.setImageResource(iconeRes);
                icon.setColorFilter(Color.WHITE);
            }

            if (txtNegativo != null) {
                btnNegative.setVisibility(View.VISIBLE);
                btnNegative.setText(txtNegativo);
            } else {
                btnNegative.setVisibility(View.GONE);
            }

            builder.setView(view);
            // The back key and taps outside cannot close it, so one of the buttons is the only way
            // out and its callback is always reached.
            builder.setCancelable(false);

            final AlertDialog dialog = builder.create();
            if (dialog.getWindow() != null) {
                // Color 0 is fully transparent, so the window draws no background of its own
                // behind the custom layout.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }

            btnPositive.setOnClickListener(v -> {
                // The dialog is already closing when the callback runs, so the callback can open
                // another dialog or leave the screen.
                dialog.dismiss();
                if (actionPositivo != null) actionPositivo.run();
            });

            btnNegative.setOnClickListener(v -> {
                dialog.dismiss();
                if (actionNegativo != null) actionNegativo.run();
            });

            dialog.show();

            if (dialog.getWindow() != null) {
                // Applied after show(), once the dialog window is set up, to stretch it to full
                // screen width while its height fits the content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean verificarGatilhoScanner(String texto) {
        if (texto == null) return false;
        // Input counts as a finished scan once it contains either terminator, "::" or "#@"; null
        // text never triggers.
        return texto.contains("::") || texto.contains("#@");
    }

    public static String tratarCodigoBarras(String codigoBarras) {
    	return tratarCodigoBarras(codigoBarras, false);
    }

    public static String tratarCodigoBarras(String codigoBarras, boolean apenasLimparTerminadores) {
        if (codigoBarras == null || codigoBarras.isEmpty()) return "";

        // Remove terminadores comuns
        String retorno = codigoBarras;
        // Cuts at the first "::", then at the first "#@" in what is left, then trims. Example: "
        // 789123::xx" becomes "789123".
        if (retorno.contains("::")) retorno = retorno.substring(0, retorno.indexOf("::"));
        if (retorno.contains("#@")) retorno = retorno.substring(0, retorno.indexOf("#@"));
        retorno = retorno.trim();

        // With apenasLimparTerminadores set, only the terminator cleanup applies and the GS1
        // prefixing below is skipped.
        if(apenasLimparTerminadores) return retorno;
        
        // Tratamento Específico GS1
        if (!retorno.isEmpty()) {
            // ASCII 29 is the GS group separator that GS1 barcodes place between fields.
            char caractereAscii29 = (char) 29;
            boolean temGS = retorno.contains(String.valueOf(caractereAscii29));
            boolean primeiroEhNumero = Character.isDigit(retorno.charAt(0));

            // Examples: "A0112" becomes "*0112"; a single non-digit becomes "*"; a digit string
            // that contains a GS gets "*" prepended and keeps the GS; a plain digit string is
            // returned unchanged.
            if (!primeiroEhNumero) {
                // Começa com letra -> Substitui primeiro caractere por asterisco
                retorno = retorno.length() > 1 ? "*" + retorno.substring(1) : "*";
            } else {
                // Começa com número
                if (temGS) {
                    retorno = "*" + retorno;
                }
            }
        }
        return retorno;
    }

    public static String getDataAtual() {
        try {
            // Formats the current date as dd/MM/yyyy; any failure gives an empty string.
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd/MM/yyyy", new java.util.Locale("pt", "BR"));
            return sdf.format(new java.util.Date());
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean validarIntervaloDatas(String dataInicio, String dataFim) {
        // Ten characters is the length of dd/MM/yyyy, so a day or month without a leading zero is
        // rejected before parsing.
        if (dataInicio == null || dataFim == null || dataInicio.length() != 10 || dataFim.length() != 10) {
            return false;
        }

        try {
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd/MM/yyyy", new java.util.Locale("pt", "BR"));
            // Non-lenient parsing rejects impossible dates, such as day 31 in a 30-day month,
            // instead of rolling them over into the next month.
            sdf.setLenient(false);

            java.util.Date dtIni = sdf.parse(dataInicio);
            java.util.Date dtFim = sdf.parse(dataFim);

            if (dtIni == null || dtFim == null) return false;

            // Verifica se a Data Início é anterior ou igual à Data Fim
            // Retorna false se dtIni for DEPOIS de dtFim
            if (dtIni.after(dtFim)) {
                return false;
            }

            // Equal start and end dates count as a valid range.
            return true;

        } catch (Exception e) {
            // Parse failures, including text of the right length with wrong separators, return
            // false.
            return false;
        }
    }

    public static String processarRetornoCamera(android.content.Intent data) {
        if (data == null) return "";
        android.os.Bundle params = data.getExtras();
        if (params == null) return "";

        // Reads the "retorno" extra first and falls back to "codigo"; if neither is present the
        // result is an empty string.
        String retorno = params.getString("retorno");
        if (retorno == null) retorno = params.getString("codigo");
        if (retorno == null) retorno = "";

        try {
            if (!retorno.isEmpty()) {
                // Protege os '%' durante a decodificação e os restaura depois
                retorno = retorno.replaceAll("%", "£");
                // With every '%' hidden beforehand, this decode mainly changes each '+' into a
                // space.
                retorno = java.net.URLDecoder.decode(retorno, "UTF-8");
                retorno = retorno.replaceAll("£", "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retorno;
    }

    /**
     * The given watcher is removed for the duration of setText and added again afterwards, so it
     * does not fire for this change; other watchers still do. For an EditText with non-empty text,
     * the caret is moved to the end.
     */
    public static void atualizarCampoSemDispararListener(android.widget.TextView editText,
                                                         android.text.TextWatcher watcher,
                                                         String texto) {
        if (watcher != null) editText.removeTextChangedListener(watcher);
        editText.setText(texto);
        if (editText instanceof android.widget.EditText && texto != null && !texto.isEmpty()) {
            try {
                ((android.widget.EditText) editText).setSelection(texto.length());
            } catch (Exception ignored) {}
        }
        if (watcher != null) editText.addTextChangedListener(watcher);
    }
}
