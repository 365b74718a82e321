/*
 * Parses the warehouse list handed over by the first step into ArmazemModel items for the spinner,
 * and sends the confirmed destination to the server. carregarArmazensDoJson is called from the
 * activity's onCreate and posts the list. confirmarMovimentacaoDestino validates its inputs,
 * raises the loading flag, and posts the request with the ids from the first step. It then reports
 * either the server's success message or its error.
 */
package br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao02;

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

/**
 * ViewModel da etapa 2 da movimentação de posição.
 * <p>
 * Carrega a lista de armazéns para o spinner e confirma a movimentação
 * para o armazém e posição de destino informados pelo usuário.
 *
 */
public class MovimentarPosicao02ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();
    private final MutableLiveData<List<ArmazemModel>> listaArmazens = new MutableLiveData<>();

    private final ApiRepository repository;

    public MovimentarPosicao02ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazens; }

    public void carregarArmazensDoJson(String jsonString) {
        // A null or empty string is reported as an error, and the list LiveData is left unset, so
        // the spinner stays empty.
        if (jsonString == null || jsonString.isEmpty()) {
            errorMessage.setValue("Lista de armazéns não fornecida.");
            return;
        }
        try {
            List<ArmazemModel> lista = new ArrayList<>();
            JSONObject root = new JSONObject(jsonString);
            JSONArray dataArray = root.optJSONArray("data");
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    // The code is trimmed and then left-padded with zeros to four characters: "7"
                    // becomes "0007", while "12345" is left as it is.
                    String cod = obj.optString("cod_wms", "").trim();
                    while (cod.length() < 4) cod = "0" + cod;
                    String nome = obj.optString("snome_wms", "").trim();
                    lista.add(new ArmazemModel(cod, nome));
                }
            }
            listaArmazens.setValue(lista);
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar lista de armazéns.");
            // On any parse failure the spinner gets an empty list rather than the items parsed
            // before the failure.
            listaArmazens.setValue(new ArrayList<>());
        }
    }

    public void confirmarMovimentacaoDestino(ArmazemModel armazem, String posicao, String idsMovimentacao) {
        // armazem is null when the spinner has no items.
        if (armazem == null) {
            errorMessage.setValue("Selecione o armazém de destino.");
            return;
        }
        if (posicao == null || posicao.trim().isEmpty()) {
            errorMessage.setValue("Informe a posição de destino.");
            return;
        }

        isLoading.setValue(true);
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("cod_wms", armazem.getCodigo());
        params.put("sshow_wmse", posicao.trim());
        // Passed as received, holding the pipe-joined ids from the first step.
        params.put("movimentar", idsMovimentacao);

        repository.executarRequisicao(null, "coletors/confirmar_movimentacao.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Uses the message field of the reply JSON, and falls back to the response's own
                // message when that field is absent.
                successMessage.setValue(response.getJsonObject().optString("message", response.getMessage()));
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
