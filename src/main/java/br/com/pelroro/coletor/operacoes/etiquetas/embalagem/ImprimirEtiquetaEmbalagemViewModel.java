/*
 * Holds the state of the packaging-label print screen. buscarItensEntrada cleans the entry code,
 * asks ApiRepository for the entry's items and parses the JSON into EtiquetaItem rows.
 * prepararImpressao turns a chosen item's preformatted label into a DadosImpressaoZPL. Results
 * leave only through the four LiveData fields, and isLoading brackets each request. errorMessage
 * and comandoImpressao are SingleLiveEvent instances, while the list and the loading flag are
 * plain MutableLiveData.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.embalagem;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImprimirEtiquetaEmbalagemViewModel extends AndroidViewModel {

    private final MutableLiveData<List<EtiquetaItem>> listaItens = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosImpressaoZPL> comandoImpressao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public ImprimirEtiquetaEmbalagemViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<EtiquetaItem>> getListaItens() { return listaItens; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosImpressaoZPL> getComandoImpressao() { return comandoImpressao; }

    public void buscarItensEntrada(String codWeRaw) {
        String codWe = UiUtils.tratarCodigoBarras(codWeRaw);
        // A code that is empty after cleaning stops here with an error before isLoading is set, so
        // no request is sent.
        if (codWe.isEmpty()) {
            errorMessage.setValue("Informe o código da entrada.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWe);

        // The callback clears isLoading first, so the screen is enabled again after both success
        // and failure. A failed response also publishes an empty list, which clears the previous
        // rows.
        repository.executarRequisicao(null, "coletors/dados_impressao_etq_emb.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                processarLista(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
                listaItens.setValue(new ArrayList<>());
            }
        });
    }

    private void processarLista(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            // optJSONArray gives null when data is missing or is not an array. That case, like an
            // empty array, ends in the no-items message.
            JSONArray items = root.optJSONArray("data");
            List<EtiquetaItem> lista = new ArrayList<>();

            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject obj = items.getJSONObject(i);
                    EtiquetaItem item = new EtiquetaItem();
                    // optString gives an empty string for a missing key, so an absent field shows
                    // as empty text instead of failing the parse.
                    item.codProd = obj.optString("scod_for_prod");
                    item.nomeProd = obj.optString("snome_prod");
                    item.lote = obj.optString("slote_wepd");
                    item.embalagem = obj.optString("snome_prodemb"); // Campo de Embalagem
                    item.dtFabricacao = obj.optString("dtfabricacao_wapd");
                    item.dtValidade = obj.optString("dtvalidade_wapd");
                    item.serie = obj.optString("sserie_wapd");
                    item.patrimonio = obj.optString("spatrimonio_wepd");
                    item.etiquetaFormatada = obj.optString("etiqueta_formatada");
                    item.etiquetaEmbalagemCod = obj.optString("etiqueta_embalagem");
                    lista.add(item);
                }
            }
            // The error is set before the empty list is published, and both observers then show
            // the empty-state view.
            if (lista.isEmpty()) {
                errorMessage.setValue("Nenhum item encontrado nesta entrada.");
            }
            listaItens.setValue(lista);
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar itens: " + e.getMessage());
        }
    }

    public void prepararImpressao(EtiquetaItem item) {
        // An item without a preformatted label is ignored: no error and no print command.
        if (item == null || item.etiquetaFormatada == null) return;
        try {
            String zpl = item.etiquetaFormatada;
            // Text after the first ^XZ, matched case-insensitively, is dropped, and then every CR
            // LF pair is removed; a lone CR or LF stays. Example: "^XA" CRLF "^FDA^XZ" CRLF "X"
            // becomes "^XA^FDA^XZ".
            if (zpl.toUpperCase().contains("^XZ")) {
                zpl = zpl.substring(0, zpl.toUpperCase().indexOf("^XZ") + 3);
            }
            zpl = zpl.replaceAll("\r\n", "");

            DadosImpressaoZPL dados = new DadosImpressaoZPL();
            dados.zpl = zpl;
            dados.codigoEtiqueta = item.etiquetaEmbalagemCod;

            comandoImpressao.setValue(dados);
        } catch (Exception e) {
            errorMessage.setValue("Erro ao formatar etiqueta: " + e.getMessage());
        }
    }

    /**
     * Holder filled by processarLista. Each field is the optString of one JSON key, so none is
     * null after parsing.
     */
    public static class EtiquetaItem {
        public String codProd, nomeProd, lote, embalagem, dtFabricacao, dtValidade, serie, patrimonio;
        public String etiquetaFormatada, etiquetaEmbalagemCod;
    }

    public static class DadosImpressaoZPL {
        public String zpl;
        public String codigoEtiqueta;
    }
}
