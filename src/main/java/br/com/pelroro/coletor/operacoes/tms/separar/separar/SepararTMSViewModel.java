/*
 * Loads the pending manifests and validates a single manifest against the server through
 * ApiRepository, exposing the results as LiveData for SepararTMS. Both requests raise isLoading
 * and clear it as soon as the response arrives, before handling it. A failed validation, or an id
 * that is empty after treatment, falls back to reloading the list, so the screen returns to its
 * pending view.
 */
package br.com.pelroro.coletor.operacoes.tms.separar.separar;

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

public class SepararTMSViewModel extends AndroidViewModel {

    public static class ManifestoTMS {
        public String manifestoId, origem, destino, qtdPaletes;
    }

    /**
     * The list and the loading flag are plain LiveData, so a recreated screen gets their last
     * values back when it observes them.
     */
    private final MutableLiveData<List<ManifestoTMS>> listaManifestos = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    /**
     * Holds the raw success body, which the screen forwards to SepararTMS01 as the "retorno"
     * extra.
     */
    private final MutableLiveData<String> sucessoValidacao = new SingleLiveEvent<>();
    private final ApiRepository repository = ApiRepository.getInstance();

    public SepararTMSViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<ManifestoTMS>> getListaManifestos() { return listaManifestos; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSucessoValidacao() { return sucessoValidacao; }

    public void listarManifestosPendentes() {
        // The callbacks below call setValue, so the repository must deliver responses on the main
        // thread.
        isLoading.setValue(true);
        repository.executarRequisicao(null, "coletors/tms_listar_manifestos_paletes.json", new HashMap<>(), response -> {
            isLoading.setValue(false);
            // On success the raw body is the list. On failure the message is error text, and the
            // list is emptied so the empty state appears.
            if (response.isSuccess()) { processarLista(response.getRawResponse()); }
            else { errorMessage.setValue(response.getMessage()); listaManifestos.setValue(new ArrayList<>()); }
        });
    }

    /**
     * A missing or non-array "data" gives an empty list and the empty state. Any parse failure,
     * including one element that is not an object, discards the whole list, reports the error and
     * leaves the previous list on screen.
     */
    private void processarLista(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONArray items = json.optJSONArray("data");
            List<ManifestoTMS> lista = new ArrayList<>();
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject obj = items.getJSONObject(i);
                    ManifestoTMS m = new ManifestoTMS();
                    m.manifestoId = obj.optString("manifesto_id");
                    m.origem = obj.optString("filial_origem");
                    m.destino = obj.optString("filial_destino");
                    // The count is stored as display text: qtd_paletes 12 becomes "12 Paletes".
                    m.qtdPaletes = obj.optString("qtd_paletes") + " Paletes";
                    lista.add(m);
                }
            }
            listaManifestos.setValue(lista);
        } catch (Exception e) { errorMessage.setValue("Erro ao processar lista: " + e.getMessage()); }
    }

    public void validarManifesto(String idRaw) {
        String id = UiUtils.tratarCodigoBarras(idRaw);
        // An id that is empty after treatment sends no validation and only reloads the list.
        if (id.isEmpty()) { listarManifestosPendentes(); return; }
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>(); params.put("manifesto_id", id);
        repository.executarRequisicao(null, "coletors/tms_listar_paletes_do_manifesto.json", params, response -> {
            isLoading.setValue(false);
            // The raw body is forwarded untouched; SepararTMS01ViewModel later reads posicao and
            // palete from it.
            if (response.isSuccess()) { sucessoValidacao.setValue(response.getRawResponse()); }
            else { errorMessage.setValue(response.getMessage()); listarManifestosPendentes(); }
        });
    }
}
