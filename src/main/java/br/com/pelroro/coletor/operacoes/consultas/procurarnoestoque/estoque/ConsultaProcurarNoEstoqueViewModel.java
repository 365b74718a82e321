/*
 * Looks up one product label through ApiRepository and reports the outcome on three LiveData
 * streams: a loading flag, an error message and a success event that carries the raw response
 * text.
 */
package br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class ConsultaProcurarNoEstoqueViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successEvent = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public ConsultaProcurarNoEstoqueViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<String> getSuccessEvent() {
        return successEvent;
    }

    public void buscarProduto(String etiquetaRaw) {
        // The label is normalized again here, so a caller can pass the raw field text.
        String etiqueta = UiUtils.tratarCodigoBarras(etiquetaRaw);

        if (etiqueta.isEmpty()) {
            errorMessage.setValue("Informe a etiqueta do produto.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("etiqueta", etiqueta);

        repository.executarRequisicao(null, "coletors/consulta_procurar_no_estoque.json", params, response -> {
            // The flag drops before either outcome is reported, so the screen's input is unlocked
            // on success and failure alike.
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // The response is passed on unparsed as a string, which ConsultaProcurarNoEstoque
                // forwards as the detalhe extra.
                successEvent.setValue(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
