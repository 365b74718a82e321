/*
 * Holds the screen state and makes two ApiRepository requests: one lists the pending manifests for
 * the current conference type, and one validates a single manifest. Results go out through
 * LiveData: a loading flag, the manifest list, an error message and a success value that carries
 * the raw response body. setTipoConferencia must be called before either request, because both
 * send the stored type. An empty code, or a validation that fails, falls back to reloading the
 * list.
 */
package br.com.pelroro.coletor.operacoes.tms.embarque;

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

public class ConferenciaEmbarqueViewModel extends AndroidViewModel {

    private final MutableLiveData<List<ManifestoItem>> listaManifestos = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> sucessoValidacao = new SingleLiveEvent<>();
    private final ApiRepository repository;
    private String tipoConferencia;

    /**
     * Filled only by processarLista using optString, so a missing key gives an empty string, never
     * null.
     */
    public static class ManifestoItem {
        public String manifestoId;
        public String origem;
        public String destino;
    }

    public ConferenciaEmbarqueViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public void setTipoConferencia(String tipo) {
        this.tipoConferencia = tipo;
    }

    public LiveData<List<ManifestoItem>> getListaManifestos() {
        return listaManifestos;
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<String> getSucessoValidacao() {
        return sucessoValidacao;
    }

    public void listarManifestos() {
        // The loading flag goes up before the request and is cleared first in the callback,
        // whatever the outcome.
        isLoading.setValue(true);
        
        Map<String, String> params = new HashMap<>();
        params.put("tipo_conferencia", tipoConferencia);

        repository.executarRequisicao(
                null,
                "coletors/tms_listar_manifestos_separados.json",
                params,
                response -> {
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        processarLista(response.getRawResponse());
                    } else {
                        errorMessage.setValue(response.getMessage());
                        // On failure, the list is set to empty so the screen shows its empty
                        // state.
                        listaManifestos.setValue(new ArrayList<>());
                    }
                }
        );
    }

    /**
     * Expects an object with a "data" array. For example,
     * {"data":[{"manifesto_id":"10","filial_origem":"A","filial_destino":"B"}]} yields one item,
     * and a missing array yields an empty list. If parsing throws, only the error is posted and
     * the previous rows stay on screen.
     */
    private void processarLista(String jsonString) {
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            JSONArray items = jsonObj.optJSONArray("data");
            List<ManifestoItem> lista = new ArrayList<>();

            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject obj = items.getJSONObject(i);
                    ManifestoItem item = new ManifestoItem();
                    item.manifestoId = obj.optString("manifesto_id");
                    item.origem = obj.optString("filial_origem");
                    item.destino = obj.optString("filial_destino");
                    lista.add(item);
                }
            }

            // An empty result posts a notice and still publishes the empty list, so the screen
            // shows both the message and the empty state.
            if (lista.isEmpty()) {
                errorMessage.setValue("Nenhum manifesto pendente.");
            }
            listaManifestos.setValue(lista);
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar lista: " + e.getMessage());
        }
    }

    public void validarManifesto(String manifestoIdRaw) {
        String manifestoId = UiUtils.tratarCodigoBarras(manifestoIdRaw);
        // A code that is empty after normalisation makes no validation request and only reloads
        // the list.
        if (manifestoId.isEmpty()) {
            listarManifestos();
            return;
        }

        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        // The manifest id is sent under the key sid_embarque_we, together with the conference
        // type.
        params.put("sid_embarque_we", manifestoId);
        params.put("tipo_conferencia", tipoConferencia);

        repository.executarRequisicao(
                null,
                "coletors/conferencia_volume_manifesto.json",
                params,
                response -> {
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // The raw body is passed on unparsed as the detail JSON for the items
                        // screen.
                        sucessoValidacao.setValue(response.getRawResponse());
                    } else {
                        errorMessage.setValue(response.getMessage());
                        // After the error is posted, the list is reloaded, which sets the loading
                        // flag again until that second request answers.
                        listarManifestos();
                    }
                }
        );
    }
}
