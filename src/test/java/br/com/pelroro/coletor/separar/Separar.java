package br.com.pelroro.coletor.separar;

import org.json.JSONArray;
import org.json.JSONObject;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.databinding.ActivityMenuSepararBinding;
import br.com.pelroro.coletor.databinding.ActivitySepararProduto01Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararProduto02Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararProdutoBinding;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menuseparar.MenuSeparar;
import br.com.pelroro.coletor.operacoes.separar.produto.produto.SepararProduto;
import br.com.pelroro.coletor.operacoes.separar.produto.produto01.SepararProduto01;
import br.com.pelroro.coletor.operacoes.separar.produto.produto02.SepararProduto02;
import standin.wms.WmsServer;

/** Steps of the picking jobs that App lacks: the Separar menu and its pickings, a finished screen's result back to its caller. */
final class Separar {

    private Separar() {
    }

    /** From the app's start, logged in as maria, to the Separar menu. */
    static MenuSeparar menu(WmsServer servidor) {
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        App.clicar(((ActivityMenuGeralBinding) App.binding(geral)).cardSeparar);
        return App.seguir(geral, MenuSeparar.class);
    }

    /** From the Separar menu to the list of free pickings. */
    static SepararProduto produto(WmsServer servidor) {
        MenuSeparar menu = menu(servidor);
        App.clicar(((ActivityMenuSepararBinding) App.binding(menu)).cardSeparar);
        SepararProduto tela = App.seguir(menu, SepararProduto.class);
        ActivitySepararProdutoBinding b = App.binding(tela);
        App.esperar(() -> b.rvItens.getAdapter().getItemCount() > 0);
        return tela;
    }

    /** Picks the label at the position shown by 01, in volumes and fractions, and confirms. */
    static SepararProduto02 posicao(SepararProduto01 p1, String posicao, String etiqueta, String volumes, String fracoes) {
        ActivitySepararProduto01Binding b1 = App.binding(p1);
        App.esperar(() -> posicao.contentEquals(b1.tvPosicaoAlvo.getText()));
        App.digitarEnter(b1.editPosicao, posicao);
        SepararProduto02 p2 = App.seguir(p1, SepararProduto02.class);
        ActivitySepararProduto02Binding b2 = App.binding(p2);
        App.digitarEnter(b2.editEtiqueta, etiqueta);
        App.digitar(b2.editFechadas, volumes);
        App.digitar(b2.editFracao, fracoes);
        App.clicar(b2.btnValidar);
        return p2;
    }

    /** The record of list {@code chave} whose {@code campo} is {@code valor}, in the server's data. */
    static JSONObject registro(WmsServer servidor, String chave, String campo, String valor) throws Exception {
        JSONArray lista = servidor.data.getJSONArray(chave);
        for (int i = 0; i < lista.length(); i++) {
            if (lista.getJSONObject(i).optString(campo).equals(valor)) return lista.getJSONObject(i);
        }
        return null;
    }

    /** Units of the label at the position, in the server's data. */
    static int saldo(WmsServer servidor, String etiqueta, String posicao) throws Exception {
        JSONArray estoque = servidor.data.getJSONArray("estoque");
        for (int i = 0; i < estoque.length(); i++) {
            JSONObject e = estoque.getJSONObject(i);
            if (e.getString("etiqueta").equals(etiqueta) && e.getString("sshow_wmse").equals(posicao)) return e.getInt("quantidade");
        }
        return -1;
    }
}
