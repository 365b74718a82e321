/*
 * Checks the label, then sends the label, warehouse code and position to the shared ApiRepository
 * and reports back through LiveData. isLoading is true for the span of the request. A successful
 * response's raw body goes to navigateToDetalhe, and a failed response's message goes to
 * errorMessage.
 */
package br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarprodutoetiqueta;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

public class ConsultaAuditarProdutoEtiquetaViewModel extends AndroidViewModel {

    /**
     * Starts false. It is a plain MutableLiveData, so it keeps its last value for an observer that
     * attaches again.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    private final MutableLiveData<String> navigateToDetalhe = new SingleLiveEvent<>();

    private final ApiRepository repository = ApiRepository.getInstance();

    public ConsultaAuditarProdutoEtiquetaViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getNavigateToDetalhe() { return navigateToDetalhe; }

    public void consultarProduto(String etiqueta, String codArmazem, String posicao) {
        // A null or blank label is reported as an error with no request and no change to the
        // loading state. The activity already rejects an empty trimmed label before calling.
        if (etiqueta == null || etiqueta.trim().isEmpty()) {
            errorMessage.setValue("Etiqueta precisa ser especificada!");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("etiqueta", etiqueta.trim());
        // The label is audited in the warehouse and position read on the screen.
        params.put("cod_wms", codArmazem);
        params.put("sshow_wmse", posicao);

        // The callback uses setValue, which LiveData allows only on the main thread, so the
        // repository must deliver the response there. isLoading is reset before either branch, so
        // the progress bar hides on success and failure alike.
        repository.executarRequisicao(null, "coletors/consulta_verificarprodutos.json", params, response -> {
            isLoading.setValue(false);

            if (response.isSuccess()) {
                navigateToDetalhe.setValue(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Called by the activity right after it opens the detail screen.
     */
    public void limparNavegacao() {
        navigateToDetalhe.setValue(null);
    }

}
