/*
 * Validates a box number, posts it as numero_caixa to coletors/retorno_cx_picking.json and reports
 * the result through a loading flag and separate success and error LiveData. setValue is used
 * throughout, so both gravarCxPicking and the repository callback must run on the main thread.
 */
package br.com.pelroro.coletor.operacoes.conferir.retornocaixapicking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

public class ConferirRetornoCxPickingViewModel extends ViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public ConferirRetornoCxPickingViewModel() {
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getSuccessMessage() { return successMessage; }
    public LiveData<String> getErrorMessage() { return errorMessage; }

    public void gravarCxPicking(String numeroCaixa) {
        // Null or blank input is rejected before the loading flag is set, so the button is never
        // disabled for a request that was never sent.
        if (numeroCaixa == null || numeroCaixa.trim().isEmpty()) {
            errorMessage.setValue("Informe o número da caixa.");
            return;
        }

        // The flag stays true until the callback runs, and the callback clears it first, whatever
        // the outcome.
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        // The trimmed value is what gets sent, so " CX01 " goes out as "CX01".
        params.put("numero_caixa", numeroCaixa.trim());

        repository.executarRequisicao(null, "coletors/retorno_cx_picking.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Usa a mensagem da API ou fallback
                String msg = response.getJsonObject().optString("message");
                // optString returns an empty string when "message" is missing, so a successful
                // response without a message shows the fixed fallback text.
                successMessage.setValue((msg != null && !msg.isEmpty()) ? msg : "Caixa processada com sucesso!");
            } else {
                // Usa a mensagem de erro da API
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
