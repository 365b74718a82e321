package br.com.pelroro.coletor.movimentar;

import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityLoginBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.features.login.Login;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menumovimentar.MenuMovimentar;
import br.com.pelroro.coletor.features.update.Update;
import standin.wms.WmsServer;

/** Steps shared by the Movimentar/Inventariar tests. */
final class Mov {

    private Mov() {
    }

    /** Maria logged in, MenuGeral > Movimentar. */
    static MenuMovimentar menu(WmsServer servidor) {
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        ActivityMenuGeralBinding b = App.binding(geral);
        App.clicar(b.cardMovimentar);
        return App.seguir(geral, MenuMovimentar.class);
    }

    /** Maria logged in with the printer flag "1" (set on the update settings). */
    static MenuGeral entrarComImpressora(WmsServer servidor) {
        App.configurar("Stand-in", servidor.url(), true);
        Login tela = App.seguir(App.seguir(App.iniciar(), Update.class), Login.class);
        ActivityLoginBinding b = App.binding(tela);
        App.digitar(b.editLogin, "maria");
        App.digitar(b.editSenha, "m123");
        App.clicar(b.btLogin);
        return App.seguir(tela, MenuGeral.class);
    }

    /** Waits for a spinner filled by a request. */
    static void carregado(AdapterView<?> spinner) {
        App.esperar(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0);
    }

    /** The stock of a label at a position (0 when none). */
    static int estoque(WmsServer servidor, String etiqueta, String posicao) throws Exception {
        JSONArray rows = servidor.data.getJSONArray("estoque");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            if (r.getString("etiqueta").equals(etiqueta) && r.getString("sshow_wmse").equals(posicao)) return r.getInt("quantidade");
        }
        return 0;
    }
}
