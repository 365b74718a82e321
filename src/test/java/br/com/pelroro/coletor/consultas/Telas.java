/*
 * Shared navigation and reading steps for the Consultas and Endereçar tests. They log in and reach
 * a module menu, open a screen started for a result while keeping its request, and feed a code in
 * as the camera screen's result. They also read the product-detail and stock screens from their
 * view models rather than from their views. seguirParaResultado and camera both rely on pedido to
 * find the started Intent, and escolher must finish before confirm is tapped on a unit/warehouse
 * screen.
 */
package br.com.pelroro.coletor.consultas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityConfiguraUpdateBinding;
import br.com.pelroro.coletor.databinding.ActivityLoginBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.features.configuracao.configuraupdate.ConfiguraUpdate;
import br.com.pelroro.coletor.features.login.Login;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.unidadearmazem.ArmazemModel;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeModel;
import br.com.pelroro.coletor.features.update.Update;
import br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque01.ConsultaProcurarNoEstoque01;
import br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque01.ConsultaProcurarNoEstoque01ViewModel;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe.ConsultaVerificarProdutoDetalhe;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe.ConsultaVerificarProdutoDetalheViewModel;
import standin.wms.WmsServer;

/** Steps shared by the Consultas tests. */
final class Telas {

    /**
     * Holds static helpers only; never instantiated.
     */
    private Telas() {
    }

    /** From the app's start to the module menu behind the main menu's card. */
    static <T extends Activity> T menu(WmsServer servidor, boolean consultar, Class<T> tela) {
        // Logs in with the tests' fixed credentials, then continues through the overload below.
        return menu(App.entrar(servidor, "maria", "m123"), consultar, tela);
    }

    static <T extends Activity> T menu(MenuGeral geral, boolean consultar, Class<T> tela) {
        ActivityMenuGeralBinding b = App.binding(geral);
        // true taps Consultar and false taps Endereçar; tela must be the menu that card opens.
        App.clicar(consultar ? b.cardConsultar : b.cardEnderecar);
        return App.seguir(geral, tela);
    }

    /** Opens the screen another started for a result, keeping the request to hand the result back. */
    static <T extends Activity> T seguirParaResultado(Activity de, Class<T> tela, Intent[] pedido) {
        // Stores the request in the caller's one-slot array before opening, so the caller can
        // later pass it to receiveResult.
        pedido[0] = pedido(de, tela);
        return App.abrir(tela, pedido[0]);
    }

    /** The request with which the screen started the other for a result. */
    private static Intent pedido(Activity de, Class<?> tela) {
        // An array so the lambda can hand the found Intent out.
        Intent[] pedido = new Intent[1];
        // Polls the queue of started-for-result Intents until one for tela appears; each poll
        // takes the head of the queue, so requests for other classes are dropped, and null means
        // none yet.
        App.esperar(() -> {
            ShadowActivity.IntentForResult r = shadowOf(de).getNextStartedActivityForResult();
            pedido[0] = r == null ? null : r.intent;
            return pedido[0] != null && pedido[0].getComponent() != null
                    && pedido[0].getComponent().getClassName().equals(tela.getName());
        });
        // Also removes the same start from the plain started-activity queue, so it is not read
        // again as an ordinary start.
        shadowOf(de).getNextStartedActivity();
        return pedido[0];
    }

    /** Presses the screen's camera button; the camera reads the code (ViewCamera's result 1 with "retorno"). */
    static void camera(Activity tela, View botao, String codigo) {
        App.clicar(botao);
        // The camera screen is never opened; its request is answered at once with code 1 and the
        // code under "retorno".
        shadowOf(tela).receiveResult(pedido(tela, ViewCamera.class), 1, new Intent().putExtra("retorno", codigo));
        // A condition already met, so App.esperar runs once before returning.
        App.esperar(() -> true);
    }

    /** As App.entrar, with the configuration's switch "WMS" off (sistema coletor "0": the camera buttons show). */
    static MenuGeral entrarSemColetor(WmsServer servidor) {
        // Points the configuration at this test's server URL before the switch is changed.
        App.configurar("Stand-in", servidor.url(), false);
        ConfiguraUpdate update = App.abrir(ConfiguraUpdate.class);
        ActivityConfiguraUpdateBinding u = App.binding(update);
        u.switchWms.setChecked(false);
        App.clicar(u.btnSalvar);
        // Confirms the save dialog.
        App.responder(true);
        // App start passes through Update before reaching Login.
        Login tela = App.seguir(App.seguir(App.iniciar(), Update.class), Login.class);
        ActivityLoginBinding b = App.binding(tela);
        App.digitar(b.editLogin, "maria");
        App.digitar(b.editSenha, "m123");
        App.clicar(b.btLogin);
        return App.seguir(tela, MenuGeral.class);
    }

    /** Label -> value of the rows on the product detail screen. */
    static Map<String, String> detalhe(ConsultaVerificarProdutoDetalhe tela) {
        // LinkedHashMap keeps the screen's row order; a repeated label keeps its last value.
        Map<String, String> campos = new LinkedHashMap<>();
        // The screen's own ViewModelProvider returns the instance the screen shows; a null list
        // value would throw here.
        for (ConsultaVerificarProdutoDetalheViewModel.DetalheItem item : new ViewModelProvider(tela)
                .get(ConsultaVerificarProdutoDetalheViewModel.class).getListaDetalhes().getValue()) {
            campos.put(item.label, item.valor);
        }
        return campos;
    }

    /** The rows "position warehouse quantity unit" of the stock result screen. */
    static List<String> estoque(ConsultaProcurarNoEstoque01 tela) {
        List<String> linhas = new ArrayList<>();
        for (ConsultaProcurarNoEstoque01ViewModel.EstoqueItem item : new ViewModelProvider(tela)
                .get(ConsultaProcurarNoEstoque01ViewModel.class).getListaEstoque().getValue()) {
            // For example "A01-01-02 Armazém Central 12 Matriz".
            linhas.add(item.posicao + " " + item.armazem + " " + item.quantidade + " " + item.unidade);
        }
        return linhas;
    }

    /** Picks the unit and the warehouse on a unit/warehouse screen once their lists have loaded. */
    static void escolher(ActivityUnidadeArmazemBinding b, String unidade, String armazem) {
        // Waits until the unit code is in the spinner's list.
        App.esperar(() -> indice(b.spinnerUnidade, unidade) >= 0);
        b.spinnerUnidade.setSelection(indice(b.spinnerUnidade, unidade));
        // Waits for the warehouse code and for confirm to be enabled before selecting; the caller
        // then taps confirm.
        App.esperar(() -> indice(b.spinnerArmazem, armazem) >= 0 && b.btnConfirmar.isEnabled());
        b.spinnerArmazem.setSelection(indice(b.spinnerArmazem, armazem));
    }

    private static int indice(Spinner spinner, String codigo) {
        // A null adapter counts as not loaded and gives -1.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            Object item = spinner.getAdapter().getItem(i);
            // Any item that is not a UnidadeModel is cast to ArmazemModel, so this suits only
            // these two spinners.
            String cod = item instanceof UnidadeModel ? ((UnidadeModel) item).getCodigo() : ((ArmazemModel) item).getCodigo();
            if (cod.equals(codigo)) return i;
        }
        return -1;
    }
}
