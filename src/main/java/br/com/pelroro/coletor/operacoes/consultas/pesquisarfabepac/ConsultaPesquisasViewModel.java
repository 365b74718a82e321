/*
 * Runs the manufacturer or patient search through ApiRepository and exposes the outcome as three
 * LiveData streams: the result objects, error messages and a loading flag. realizarPesquisa checks
 * the term, picks the endpoint and parameter name by mode, and fills the streams from the request
 * callback.
 */
package br.com.pelroro.coletor.operacoes.consultas.pesquisarfabepac;

import android.app.Application;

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

public class ConsultaPesquisasViewModel extends AndroidViewModel {

    private final MutableLiveData<List<JSONObject>> listaResultados = new MutableLiveData<>();
    private final MutableLiveData<String> erroApi = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> carregando = new MutableLiveData<>(false);
    private final ApiRepository repository;

    public ConsultaPesquisasViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<JSONObject>> getListaResultados() { return listaResultados; }
    public LiveData<String> getErroApi() { return erroApi; }
    public LiveData<Boolean> getCarregando() { return carregando; }

    public void realizarPesquisa(String termo, String tipoConsulta) {
        // A null or blank term only raises an error and leaves the loading flag untouched, so no
        // progress bar appears for it.
        if (termo == null || termo.trim().isEmpty()) {
            erroApi.setValue("Forneça um termo para pesquisa!");
            return;
        }

        carregando.setValue(true);

        Map<String, String> params = new HashMap<>();
        String endpoint;

        // Mode "0" sends the trimmed term as snome_prodfab to the manufacturer list; any other
        // mode sends it as pesquisa to the patient search, so "  ab " goes out as "ab".
        if ("0".equals(tipoConsulta)) {
            params.put("snome_prodfab", termo.trim());
            endpoint = "coletors/lista_fabricantes.json";
        } else {
            params.put("pesquisa", termo.trim());
            endpoint = "coletors/busca_pacientes.json";
        }

        repository.executarRequisicao(getApplication(), endpoint, params, response -> {
            // The flag is cleared before the response is inspected, so it drops on success,
            // failure and parse error alike.
            carregando.postValue(false);
            if (response.isSuccess()) {
                try {
                    // A missing data key or a non-object element throws here and is turned into an
                    // error message instead of a list.
                    JSONArray data = response.getJsonObject().getJSONArray("data");
                    List<JSONObject> lista = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        lista.add(data.getJSONObject(i));
                    }
                    listaResultados.postValue(lista);
                } catch (Exception e) {
                    erroApi.postValue("Erro ao processar resultados: " + e.getMessage());
                }
            } else {
                erroApi.postValue(response.getMessage());
            }
        });
    }
}
