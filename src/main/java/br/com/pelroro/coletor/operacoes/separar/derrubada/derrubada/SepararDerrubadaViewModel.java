/*
 * Backs SepararDerrubada with two requests through ApiRepository: listing free derrubadas and
 * validating a single code. The list response's "data" array is mapped into OndaItem objects and
 * published on listaOndas. A successful validation is published as a ResultadoOnda carrying the
 * raw response and the code that was sent. Failures go to errorMessage, and both an empty code and
 * a failed validation fall back to reloading the list.
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada;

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

public class SepararDerrubadaViewModel extends AndroidViewModel {

    /**
     * One row of the list, copied as strings from the response. qtdSaidas comes from the key
     * "qtd_wsaidas".
     */
    public static class OndaItem {
        public String derrubadaId;
        public String cliente;
        public String unidade;
        public String armazem;
        public String qtdSaidas;
    }

    /**
     * Validation result: jsonRetorno holds the raw response body, and codWe holds the cleaned code
     * that was sent.
     */
    public static class ResultadoOnda {
        public String jsonRetorno;
        public String codWe;
    }

    private final MutableLiveData<List<OndaItem>> listaOndas = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<ResultadoOnda> eventoOndaValidada = new SingleLiveEvent<>();

    private final ApiRepository repository = ApiRepository.getInstance();

    public SepararDerrubadaViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<OndaItem>> getListaOndas() { return listaOndas; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<ResultadoOnda> getEventoOndaValidada() { return eventoOndaValidada; }

    public void listarDerrubadas() {
        isLoading.setValue(true);
        // No filters are sent; the endpoint is called with an empty parameter map.
        Map<String, String> params = new HashMap<>();

        repository.executarRequisicao(null, "coletors/listar_derrubadas_livres.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                processarLista(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
                // Publishing an empty list on failure makes the screen show its empty state
                // instead of old rows.
                listaOndas.setValue(new ArrayList<>());
            }
        });
    }

    private void processarLista(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // optJSONArray returns null when "data" is missing or not an array, and that case
            // produces an empty list.
            JSONArray items = json.optJSONArray("data");
            List<OndaItem> lista = new ArrayList<>();

            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject obj = items.getJSONObject(i);
                    OndaItem item = new OndaItem();

                    // optString returns "" for a missing key, so absent fields show as empty text.
                    item.derrubadaId = obj.optString("derrubada_id");
                    item.cliente = obj.optString("cliente");
                    item.unidade = obj.optString("unidade");
                    item.armazem = obj.optString("armazem");
                    item.qtdSaidas = obj.optString("qtd_wsaidas");

                    lista.add(item);
                }
            }
            listaOndas.setValue(lista);
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar lista: " + e.getMessage());
        }
    }

    public void validarDerrubada(String codWeRaw) {
        // The code is cleaned again here. If cleaning leaves "", no request is sent and the list
        // is reloaded instead.
        String codWe = UiUtils.tratarCodigoBarras(codWeRaw);
        if (codWe.isEmpty()) {
            listarDerrubadas();
            return;
        }

        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("derrubada_we", codWe);

        repository.executarRequisicao(null, "coletors/derrubada.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                ResultadoOnda res = new ResultadoOnda();
                res.jsonRetorno = response.getRawResponse();
                // The cleaned value is stored, and the screen forwards it as "derrubada_we".
                res.codWe = codWe;
                eventoOndaValidada.setValue(res);
            } else {
                errorMessage.setValue(response.getMessage());
                // After a failed validation the list is refreshed so another derrubada can be
                // picked.
                listarDerrubadas();
            }
        });
    }
}
