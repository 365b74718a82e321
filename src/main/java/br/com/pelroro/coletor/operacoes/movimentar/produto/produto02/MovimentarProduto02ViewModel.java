/*
 * Turns the warehouse JSON received by the activity into a list of ArmazemModel, and sends the
 * destination move request through the shared ApiRepository. Results go back to the activity only
 * through LiveData: a loading flag, error and success messages, and the warehouse list. isLoading
 * is set to true before the request and reset inside the response callback.
 */
package br.com.pelroro.coletor.operacoes.movimentar.produto.produto02;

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

public class MovimentarProduto02ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();

    // Armazena a lista de armazéns processada
    private final MutableLiveData<List<ArmazemModel>> listaArmazensLiveData = new MutableLiveData<>();

    // Acesso ao Repositório Centralizado
    private final ApiRepository repository = ApiRepository.getInstance();

    public MovimentarProduto02ViewModel(Application application) {
        super(application);
    }

    // --- Getters LiveData ---
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazensLiveData; }

    /**
     * Recebe o JSON da Activity (que foi passado via Intent)
     * e converte para objetos Java.
     */
    public void carregarArmazensDoJson(String jsonString) {
        // With a null or empty string, the list LiveData is never set, so the spinner stays empty
        // and only the error is shown.
        if (jsonString == null || jsonString.isEmpty()) {
            errorMessage.setValue("Lista de armazéns não fornecida.");
            return;
        }

        try {
            List<ArmazemModel> lista = new ArrayList<>();
            JSONObject json = new JSONObject(jsonString);
            // If "data" is missing or is not an array, optJSONArray returns null and an empty list
            // is published without an error.
            JSONArray jsonArray = json.optJSONArray("data");

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);

                    String cod = item.optString("cod_wms", "").trim();
                    while (cod.length() < 4) cod = "0" + cod; // Garante zeros à esquerda

                    String nome = item.optString("snome_wms", "").trim();
                    lista.add(new ArmazemModel(cod, nome));
                }
            }
            listaArmazensLiveData.setValue(lista);
        } catch (Exception e) {
            // Any parse failure, such as malformed JSON or a non-object entry in "data", reports
            // an error and publishes an empty list so the spinner is cleared.
            errorMessage.setValue("Erro ao processar lista de armazéns.");
            listaArmazensLiveData.setValue(new ArrayList<>());
        }
    }

    /**
     * Chama a API para mover o produto para o armazém e posição destino.
     */
    public void confirmarMovimentacaoDestino(ArmazemModel armazem, String posicao, String idsMovimentacao) {
        // The checks run in order and the first failure is reported; isLoading is not touched when
        // a check fails.
        if (armazem == null) {
            errorMessage.setValue("Selecione o armazém de destino.");
            return;
        }
        if (posicao == null || posicao.trim().isEmpty()) {
            errorMessage.setValue("Informe a posição de destino.");
            return;
        }
        if (idsMovimentacao == null || idsMovimentacao.isEmpty()) {
            errorMessage.setValue("Nenhum produto para movimentar.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        // The request carries the warehouse code, the trimmed position under "sshow_wmse", and the
        // ids string exactly as it came from the Intent.
        params.put("cod_wms", armazem.getCodigo());
        params.put("sshow_wmse", posicao.trim());
        params.put("movimentar", idsMovimentacao);

        repository.executarRequisicao(
                null,
                "coletors/confirmar_movimentacao.json",
                params,
                response -> {
                    // Loading is reset before branching, so the confirm button is enabled again on
                    // both success and failure.
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // The server's "message" field is preferred; response.getMessage() is the
                        // fallback when the JSON has no such field.
                        successMessage.setValue(response.getJsonObject().optString("message", response.getMessage()));
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }
}
