/*
 * Checks the input for a release request and sends it to the server. liberarMovimento cleans both
 * values and requires the first. It then picks the endpoint and parameter names from the mode;
 * modes "2" and "3" also require the second value, and an unknown mode is rejected.
 * executarRequisicao sets the loading flag, and the repository callback clears it and posts a
 * success or error message.
 */
package br.com.pelroro.coletor.operacoes.movimentar.liberar;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class LiberarMovimentacaoViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public LiberarMovimentacaoViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }

    public void liberarMovimento(String tipoDesbloqueio, String valorPrincipal, String valorAdicional) {

        //TRATAMENTO UNIFICADO DO HARDWARE: Garante que não sujem o primeiro nem o segundo campo
        String val1 = UiUtils.tratarCodigoBarras(valorPrincipal);
        String val2 = UiUtils.tratarCodigoBarras(valorAdicional);

        // This runs before the mode switch, so an empty first value is reported even when the mode
        // is invalid.
        if (val1.isEmpty()) {
            errorMessage.setValue("O campo principal é obrigatório.");
            return;
        }

        String endpoint;
        Map<String, String> params = new HashMap<>();

        switch (tipoDesbloqueio) {
            case "1":
                params.put("cod_wmc", val1);
                endpoint = "coletors/liberar_movimento.json";
                break;

            case "2":
                if (val2.isEmpty()) {
                    errorMessage.setValue("A Posição é obrigatória.");
                    return;
                }
                params.put("cod_we", val1);
                params.put("sshow_wmse", val2);
                endpoint = "coletors/libera_picking.json";
                break;

            case "3":
                if (val2.isEmpty()) {
                    errorMessage.setValue("O Código do Operador é obrigatório.");
                    return;
                }
                params.put("derrubada_we", val1);
                params.put("cod_usr", val2);
                endpoint = "coletors/libera_derrubada.json";
                break;

            case "4":
                params.put("cod_usr", val1);
                endpoint = "coletors/liberausuarioposicao.json";
                break;

            default:
                errorMessage.setValue("Tipo de desbloqueio inválido.");
                return;
        }

        executarRequisicao(endpoint, params);
    }

    private void executarRequisicao(String endpoint, Map<String, String> params) {
        // The loading flag is set before the call and cleared first in the callback, so it resets
        // on both success and failure.
        isLoading.setValue(true);

        repository.executarRequisicao(null, endpoint, params, response -> {
            isLoading.setValue(false);

            if (response.isSuccess()) {
                // The server's "message" field from the JSON body is shown when present; otherwise
                // the response's own message is used.
                successMessage.setValue(response.getJsonObject().optString("message", response.getMessage()));
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
