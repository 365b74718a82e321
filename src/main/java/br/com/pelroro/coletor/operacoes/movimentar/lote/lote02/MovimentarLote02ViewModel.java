/*
 * Holds the state of the lot-destination screen: it parses the warehouse list handed over as JSON
 * and sends the confirmed move to the server. Results reach the activity only through LiveData: a
 * loading flag, error and success messages, and the warehouse list. confirmarMovimentacao checks
 * its three inputs in order and stops at the first failure, so each call reports at most one
 * validation error. The loading flag is raised only after validation passes and is cleared when
 * the repository callback runs.
 */
package br.com.pelroro.coletor.operacoes.movimentar.lote.lote02;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.features.unidadearmazem.ArmazemModel;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovimentarLote02ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();
    private final MutableLiveData<List<ArmazemModel>> listaArmazens = new MutableLiveData<>();

    private final ApiRepository repository;

    public MovimentarLote02ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazens; }

    // Carrega a lista de armazéns a partir do JSON recebido pelo Intent
    public void carregarArmazensDoJson(String jsonString) {
        // A null or empty string sets only the error; listaArmazens stays unset, so the spinner
        // stays empty.
        if (jsonString == null || jsonString.isEmpty()) {
            errorMessage.setValue("Lista de armazéns não fornecida.");
            return;
        }
        try {
            List<ArmazemModel> listaTemp = new ArrayList<>();
            JSONObject jsonRoot = new JSONObject(jsonString);
            // optJSONArray returns null when data is missing or not an array. In that case an
            // empty list is published with no error.
            JSONArray array = jsonRoot.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String cod = item.optString("cod_wms", "").trim();
                    while (cod.length() < 4) cod = "0" + cod;
                    String nome = item.optString("snome_wms", "").trim();
                    listaTemp.add(new ArmazemModel(cod, nome));
                }
            }
            listaArmazens.setValue(listaTemp);
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar lista de armazéns.");
            listaArmazens.setValue(new ArrayList<>());
        }
    }

    public void confirmarMovimentacao(ArmazemModel armazemDestino, String posicaoDestino, String listaMovimentar) {
        if (armazemDestino == null) {
            errorMessage.setValue("Selecione o armazém de destino.");
            return;
        }
        if (posicaoDestino == null || posicaoDestino.trim().isEmpty()) {
            errorMessage.setValue("Informe a posição de destino.");
            return;
        }
        if (listaMovimentar == null || listaMovimentar.isEmpty()) {
            errorMessage.setValue("Nenhum item para movimentar.");
            return;
        }

        // Raised only after all checks pass, so a rejected call never shows the progress bar.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_wms", armazemDestino.getCodigo());
        params.put("sshow_wmse", posicaoDestino.trim());
        params.put("movimentar", listaMovimentar);

        repository.executarRequisicao(
                null,
                "coletors/confirmar_movimentacao.json",
                params,
                response -> {
                    // The flag is cleared before branching, so both success and failure re-enable
                    // the confirm button.
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // Uses the message field of the response body when present; otherwise
                        // optString falls back to the response's own message.
                        successMessage.setValue(response.getJsonObject().optString("message", response.getMessage()));
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }
}
