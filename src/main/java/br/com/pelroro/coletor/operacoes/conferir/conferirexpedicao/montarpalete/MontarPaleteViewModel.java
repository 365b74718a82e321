/*
 * Looks up a shipment number through the shared API repository and reports loading, error and
 * success to the screen. consultarEmbarque rejects blank input locally. Otherwise it sets loading
 * and sends the trimmed number, and in the callback it clears loading before publishing either the
 * raw JSON or the server message.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.montarpalete;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.core.network.ApiResponse;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

public class MontarPaleteViewModel extends ViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Error and success are single events. isLoading keeps its last value and starts at false.
     */
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> sucessoNavegacao = new SingleLiveEvent<>();

    private final ApiRepository repository = ApiRepository.getInstance();

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSucessoNavegacao() { return sucessoNavegacao; }

    public void consultarEmbarque(String numeroEmbarque) {
        // 1. Validação de Entrada
        if (numeroEmbarque == null || numeroEmbarque.trim().isEmpty()) {
            // Null or whitespace-only input fails here, with no request and without touching
            // isLoading.
            errorMessage.setValue("O número do embarque é obrigatório!");
            return;
        }

        // Loading is set only after validation passes. The number is trimmed before sending, so "
        // 123 " goes out as sid_embarque_we "123".
        isLoading.setValue(true);

        // 2. Monta os parâmetros
        Map<String, String> params = new HashMap<>();
        // Mantendo a chave original da API
        params.put("sid_embarque_we", numeroEmbarque.trim());

        // 3. Executa a requisição via Repositório
        repository.executarRequisicao(
                null,
                "coletors/montar_palete.json",
                params,
                new ApiRepository.ApiCallback() {
                    @Override
                    public void onResult(ApiResponse response) {
                        // Loading is cleared first on both outcomes, so the screen's button is
                        // re-enabled before the navigation or the error dialog is triggered.
                        isLoading.setValue(false);

                        if (response.isSuccess()) {
                            // Sucesso: Passamos o JSON completo para a View
                            sucessoNavegacao.setValue(response.getRawResponse());
                        } else {
                            errorMessage.setValue(response.getMessage());
                        }
                    }
                }
        );
    }
}
