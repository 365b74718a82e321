/*
 * Fetches the packaging items of an exit code and maps each JSON record into an EtiquetaItem for
 * the list. It also builds a ZPL print command from the item the user taps. buscarItensSaida
 * cleans and checks the code. The repository callback then clears loading and either hands the raw
 * JSON to processarLista or publishes the error with an empty list. prepararImpressao works on an
 * item already in memory and needs no request, and all results reach the activity through four
 * LiveData fields.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.kanban;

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

public class ImprimirEtiquetaKanbanViewModel extends AndroidViewModel {

    /**
     * Has no initial value, so the list observer does not fire until the first result or failure.
     */
    private final MutableLiveData<List<EtiquetaItem>> listaItens = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosImpressaoZPL> comandoImpressao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public ImprimirEtiquetaKanbanViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<EtiquetaItem>> getListaItens() { return listaItens; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosImpressaoZPL> getComandoImpressao() { return comandoImpressao; }

    /**
     * The raw text is cleaned here, so callers may pass the field as typed.
     */
    public void buscarItensSaida(String codWeRaw) {

        String codWe = UiUtils.tratarCodigoBarras(codWeRaw);

        if (codWe.isEmpty()) {
            errorMessage.setValue("Informe o código da wSaída.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWe);

        // Only the cleaned code is sent, under cod_we.
        repository.executarRequisicao(null, "coletors/dados_impressao_etq_emb_por_wsaida.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                processarLista(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
                // The empty list follows the error, so items from a previous exit are cleared from
                // the screen.
                listaItens.setValue(new ArrayList<>());
            }
        });
    }

    private void processarLista(String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONArray data = obj.optJSONArray("data");
            List<EtiquetaItem> lista = new ArrayList<>();

            // A missing data key leaves the list empty instead of failing.
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    EtiquetaItem dto = new EtiquetaItem();
                    // optString turns each missing key into an empty string, so no field of the
                    // item is null.
                    dto.codProd = item.optString("scod_for_prod");
                    dto.nomeProd = item.optString("snome_prod");
                    dto.lote = item.optString("slote_wepd");
                    dto.embalagem = item.optString("snome_prodemb");
                    dto.dtFabricacao = item.optString("dtfabricacao_wapd");
                    dto.dtValidade = item.optString("dtvalidade_wapd");
                    dto.serie = item.optString("sserie_wapd");
                    dto.patrimonio = item.optString("spatrimonio_wepd");
                    dto.etiquetaFormatada = item.optString("etiqueta_formatada");
                    dto.etiquetaEmbalagemCod = item.optString("etiqueta_embalagem");
                    lista.add(dto);
                }
            }

            // The error is sent first, and the empty list still goes out so the screen shows the
            // empty message.
            if (lista.isEmpty()) {
                errorMessage.setValue("Nenhum item encontrado nesta wSaída.");
            }
            listaItens.setValue(lista);
        } catch (Exception e) {
            // On a parse failure only the error is sent, and the list keeps its previous value.
            errorMessage.setValue("Erro ao processar itens: " + e.getMessage());
        }
    }

    public void prepararImpressao(EtiquetaItem item) {
        // A null item or null label text returns without any message.
        if (item == null || item.etiquetaFormatada == null) return;
        try {
            String zpl = item.etiquetaFormatada;

            // Corta tudo após o comando ^XZ
            if (zpl.toUpperCase().contains("^XZ")) {
                zpl = zpl.substring(0, zpl.toUpperCase().indexOf("^XZ") + 3);
            }

            // Runs whether or not a terminator was found. Only CRLF pairs are removed, and a lone
            // newline stays.
            zpl = zpl.replaceAll("\\r\\n", "");

            DadosImpressaoZPL dto = new DadosImpressaoZPL();
            dto.zpl = zpl;
            // The packaging code travels with the ZPL, though enviarParaImpressora reads only zpl.
            dto.codigoEtiqueta = item.etiquetaEmbalagemCod;
            comandoImpressao.setValue(dto);

        } catch (Exception e) {
            errorMessage.setValue("Erro ao formatar etiqueta: " + e.getMessage());
        }
    }

    public static class EtiquetaItem {
        public String codProd, nomeProd, lote, embalagem, dtFabricacao, dtValidade, serie, patrimonio, etiquetaFormatada, etiquetaEmbalagemCod;
    }

    public static class DadosImpressaoZPL {
        public String zpl, codigoEtiqueta;
    }
}
