/*
 * Holds this screen's state: the loaded item list, a loading flag, an error message and the raw
 * detail JSON. Two request methods fill these through the shared ApiRepository instance. Each
 * request sets carregando to true before sending, posts false in the callback, and then handles
 * the response. The list and the flag are plain MutableLiveData, so an observer that subscribes
 * again receives their last value.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirentrada.listagem;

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

public class EntradaConferidaListagemViewModel extends AndroidViewModel {

    private final MutableLiveData<List<JSONObject>> listaLancamentos = new MutableLiveData<>();
    private final MutableLiveData<String> erroApi = new SingleLiveEvent<>();
    /**
     * Starts as false, so the progress bar stays hidden until the first request.
     */
    private final MutableLiveData<Boolean> carregando = new MutableLiveData<>(false);
    private final MutableLiveData<String> detalheProdutoJson = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public EntradaConferidaListagemViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<JSONObject>> getListaLancamentos() { return listaLancamentos; }
    public LiveData<String> getErroApi() { return erroApi; }
    public LiveData<Boolean> getCarregando() { return carregando; }
    public LiveData<String> getDetalheProdutoJson() { return detalheProdutoJson; }

    public void carregarLancamentos(String codWE) {
        // setValue must run on the main thread; the activity calls this method from there.
        carregando.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWE);

        repository.executarRequisicao(getApplication(), "coletors/confent_itens_conferidos.json", params, response -> {
            // postValue can be called from any thread and delivers the change on the main thread.
            carregando.postValue(false);

            if (response.isSuccess()) {
                try {
                    // Aqui usamos getJsonObject() direto e acessamos o "data"
                    JSONArray data = response.getJsonObject().getJSONArray("data");
                    // Copies each element of "data" in order, so an array of three objects gives
                    // three rows. An empty array gives an empty list, which the screen treats as
                    // "no items".
                    List<JSONObject> lista = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) lista.add(data.getJSONObject(i));
                    listaLancamentos.postValue(lista);
                } catch (Exception e) {
                    erroApi.postValue("Erro no processamento: " + e.getMessage());
                }
            } else {
                // The repository's own failure message is passed through unchanged.
                erroApi.postValue(response.getMessage());
            }
        });
    }

    /**
     * Unlike the list request, this one forwards the response body untouched instead of parsing
     * it.
     */
    public void consultarDetalhes(String cod_wepdc) {
        carregando.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_wepdc", cod_wepdc);

        repository.executarRequisicao(getApplication(), "coletors/confent_detalhes_item.json", params, response -> {
            carregando.postValue(false);

            if (response.isSuccess()) {
                // Aqui usamos getRawResponse() pois precisamos passar a String original para a Activity de Detalhes
                detalheProdutoJson.postValue(response.getRawResponse());
            } else {
                erroApi.postValue(response.getMessage());
            }
        });
    }
}
