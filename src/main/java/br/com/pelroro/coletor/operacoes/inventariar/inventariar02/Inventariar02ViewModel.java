/*
 * Backs an inventory counting screen by talking to the server and publishing every result through
 * LiveData fields that the UI observes. consultarEmbalagem and processarDadosIniciais fill the
 * product data and the packaging list, registrarContagem sends a count, finalizarPosicao closes
 * the position and liberarPosicao releases it. The first three request methods set isLoading to
 * true before the call and back to false in the callback. liberarPosicao does not touch isLoading
 * and ignores the response. A count can come back with status RC, which raises solicitaRC; a later
 * registrarContagem call with isRC true sends zeros for the label and the quantity.
 */
package br.com.pelroro.coletor.operacoes.inventariar.inventariar02;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Inventariar02ViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Shared by the JSON parsing and every request method except liberarPosicao, so the UI sees
     * all failures through one observer.
     */
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<List<String>> listaEmbalagens = new MutableLiveData<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();

    // Controle do Fluxo de RC
    private final MutableLiveData<Boolean> solicitaRC = new MutableLiveData<>(false);
    /**
     * Holds the server message that goes with an RC status. It is set before solicitaRC, so an
     * observer of the flag can already read the new text.
     */
    private final MutableLiveData<String> mensagemRC = new MutableLiveData<>();

    // Resposta final de finalização de posição
    // Carrega o JSON completo para a Activity processar detalhes
    private final MutableLiveData<String> sucessoFinalizacao = new SingleLiveEvent<>();

    // Dados Produto (WI)
    public static class ProdutoInfo {
        /**
         * Filled from the "produto" object: scod_for_prod, snome_prod and snome_um, in that order.
         */
        public String codigo;
        public String nome;
        public String unidadeMedida;
    }
    private final MutableLiveData<ProdutoInfo> produtoInfo = new MutableLiveData<>();

    public Inventariar02ViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    // Getters para Observar
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<List<String>> getListaEmbalagens() { return listaEmbalagens; }
    public LiveData<String> getSuccessMessage() { return successMessage; }
    public LiveData<Boolean> getSolicitaConfirmacaoRC() { return solicitaRC; }
    public LiveData<String> getMensagemRC() { return mensagemRC; }
    public LiveData<String> getSucessoFinalizacao() { return sucessoFinalizacao; }
    public LiveData<ProdutoInfo> getProdutoInfo() { return produtoInfo; }

    /**
     * Expects {"data": {"produto": {...}, "embalagens": [...]}} and is used for the initial data
     * and for each consultarEmbalagem response. Without "data" it reports an error and changes
     * nothing else. Without "produto", produtoInfo keeps its previous value.
     */
    public void processarDadosIniciais(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject dataObj = obj.optJSONObject("data");
            if (dataObj == null) {
                errorMessage.setValue("Estrutura de dados inválida.");
                return;
            }

            // 1. Extrair e Mapear Produto (WI)
            JSONObject prodObj = dataObj.optJSONObject("produto");
            if (prodObj != null) {
                ProdutoInfo info = new ProdutoInfo();
                info.codigo = prodObj.optString("scod_for_prod", "");
                info.nome = prodObj.optString("snome_prod", "");
                // A missing unit key falls back to "UN"; the other two fields fall back to an
                // empty string.
                info.unidadeMedida = prodObj.optString("snome_um", "UN");
                produtoInfo.setValue(info);
            }

            // 2. Extrair Embalagens
            JSONArray arr = dataObj.optJSONArray("embalagens");
            List<String> lista = new ArrayList<>();
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    // getJSONObject throws if an element is not an object. The catch below reports
                    // it, and the items built so far are discarded.
                    JSONObject item = arr.getJSONObject(i);
                    String codEnd = item.optString("cod_prodemb");
                    String nome = item.optString("snome_prodemb");
                    String prop = item.optString("sdispensacao_prod");

                    // The " => " separator is what registrarContagem splits on. For example,
                    // cod_prodemb "12", snome_prodemb "CX 10" and sdispensacao_prod " 1x10 " give
                    // "12 => CX 10 (1x10)".
                    String itemVisual = codEnd + " => " + nome;
                    if (prop != null && !prop.trim().isEmpty()) {
                        itemVisual += " (" + prop.trim() + ")";
                    }
                    lista.add(itemVisual);
                }
            }

            // An empty or absent array is reported as an error and leaves the previously published
            // list in place.
            if (lista.isEmpty()) {
                errorMessage.setValue("Nenhuma embalagem encontrada.");
            } else {
                listaEmbalagens.setValue(lista);
            }

        } catch (Exception e) {
            errorMessage.setValue("Erro: " + e.getMessage());
        }
    }

    public void consultarEmbalagem(String codWi, String posicao, String etiquetaLida) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_wi", codWi);
        params.put("sshow_wmse", posicao);
        params.put("etiqueta", etiquetaLida);

        // A successful body must have the same shape that processarDadosIniciais expects, because
        // it is handed over as is.
        repository.executarRequisicao(null, "coletors/consulta_embalagem_inventario.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                processarDadosIniciais(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    public void registrarContagem(String codWi, String posicao, String etiquetaLida, String quantUser, String codEmbSelecionado, boolean isRC) {
        isLoading.setValue(true);

        String codEmbSimples = codEmbSelecionado;
        // The selection arrives as a display string, so only the text before the first "=>" is
        // sent. "12 => CX 10 (1x10)" becomes "12". A string without "=>" is sent unchanged, and
        // null becomes "".
        if (codEmbSelecionado != null && codEmbSelecionado.contains("=>")) {
            int index = codEmbSelecionado.indexOf("=>");
            codEmbSimples = codEmbSelecionado.substring(0, index).trim();
        }

        Map<String, String> params = new HashMap<>();
        params.put("cod_wi", codWi);
        params.put("sshow_wmse", posicao);
        // In the RC path, the label and the quantity are both sent as "0", whatever the user
        // entered.
        params.put("etiqueta", isRC ? "0" : etiquetaLida);
        params.put("dquant_wepd", isRC ? "0" : quantUser);
        params.put("cod_prodemb_ORIGINAL", codEmbSimples != null ? codEmbSimples : "");

        repository.executarRequisicao(null, "coletors/inventario_contagem.json", params, response -> {
            isLoading.setValue(false);
            try {
                // The body is parsed on success and failure alike, because the "status" field is
                // what tells an RC request apart (the repository counts it as a success). A
                // non-JSON body falls to the catch, which uses the repository message.
                JSONObject jsonRes = new JSONObject(response.getRawResponse());
                String tipoRetorno = jsonRes.optString("status", "");
                String mensagemServidor = jsonRes.optString("message", "");

                // RC is checked before isSuccess, so an RC status always leads to the confirmation
                // flow and never to a success or error message.
                if ("RC".equalsIgnoreCase(tipoRetorno)) {
                    mensagemRC.setValue(mensagemServidor);
                    solicitaRC.setValue(true);
                } else if (response.isSuccess()) {
                    // The server's own message is preferred, and the repository message is used
                    // only when the body has none.
                    successMessage.setValue(!mensagemServidor.isEmpty() ? mensagemServidor : response.getMessage());
                } else {
                    errorMessage.setValue(!mensagemServidor.isEmpty() ? mensagemServidor : response.getMessage());
                }
            } catch (Exception e) {
                // A body that is not JSON cannot carry an RC status, so only the repository
                // outcome decides here.
                if (response.isSuccess()) {
                    successMessage.setValue(response.getMessage());
                } else {
                    errorMessage.setValue(response.getMessage());
                }
            }
        });
    }

    /**
     * Finaliza a contagem da posição.
     * Ao sucesso, entrega o JSON completo para a UI tratar.
     */
    public void finalizarPosicao(String codWi, String posicao) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_wi", codWi);
        params.put("sshow_wmse", posicao);

        repository.executarRequisicao(null, "coletors/inventario_finalizar_contagem_posicao.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Entrega o JSON bruto para a Activity
                sucessoFinalizacao.setValue(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Sends the request and returns at once: there is no loading indicator and the empty callback
     * drops both success and failure.
     */
    public void liberarPosicao(String codWi, String posicao) {
        Map<String, String> params = new HashMap<>();
        params.put("cod_wi", codWi);
        params.put("sshow_wmse", posicao);
        repository.executarRequisicao(null, "coletors/inventario_libera_posicao.json", params, response -> {});
    }

    /**
     * solicitaRC is a plain MutableLiveData, so it keeps true and is delivered again to a new
     * observer until this clears it.
     */
    public void resetSolicitacaoRC() {
        solicitaRC.setValue(false);
    }
}
