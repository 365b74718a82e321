/*
 * Holds the product-label query state for ConsultaVerificarProduto: a loading flag plus one-shot
 * error and success events. consultarProduto cleans the label and sends it as the "etiqueta"
 * parameter to coletors/consulta_verificarprodutos.json through the shared ApiRepository. It turns
 * the reply into either the raw response text or its message.
 */
package br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produto;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class ConsultaVerificarProdutoViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successEvent = new SingleLiveEvent<>();
    private final ApiRepository repository;

    public ConsultaVerificarProdutoViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessEvent() { return successEvent; }

    public void consultarProduto(String etiquetaRaw) {
        // Tratamento via UiUtils
        String etiqueta = UiUtils.tratarCodigoBarras(etiquetaRaw);

        // An empty cleaned label reports an error without touching isLoading or the repository.
        if (etiqueta.isEmpty()) {
            errorMessage.setValue("Informe a etiqueta do produto.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("etiqueta", etiqueta);

        repository.executarRequisicao(
                null,
                "coletors/consulta_verificarprodutos.json",
                params,
                response -> {
                    // Loading is cleared before branching, so the screen unlocks on both success
                    // and failure. setValue must be called on the main thread, so the callback has
                    // to arrive there.
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // The whole raw response body is forwarded unparsed; the detail screen
                        // reads its "data" array.
                        successEvent.setValue(response.getRawResponse());
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }
}
