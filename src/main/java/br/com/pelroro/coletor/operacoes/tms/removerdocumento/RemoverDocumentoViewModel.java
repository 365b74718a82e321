/*
 * Normalises a movement code and, when it is not empty, queries the server through the shared
 * ApiRepository. It reports through three LiveData: a loading flag, an error message and the raw
 * JSON on success. The activity observes these and decides what to show.
 */
package br.com.pelroro.coletor.operacoes.tms.removerdocumento;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class RemoverDocumentoViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> sucessoValidacao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public RemoverDocumentoViewModel(Application application) {
        super(application);
        repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSucessoValidacao() { return sucessoValidacao; }

    /**
     * The code is normalised with UiUtils.tratarCodigoBarras before the check, so callers may pass
     * raw field text. An empty result only sets the error message and sends nothing.
     */
    public void consultarMovimento(String codigoRaw) {
        String codigo = UiUtils.tratarCodigoBarras(codigoRaw);

        if (codigo.isEmpty()) {
            errorMessage.setValue("Informe o código do movimento.");
            return;
        }

        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("barcode", codigo);

        // Loading is switched off before either outcome is published, so observers re-enable input
        // first. The whole response body is passed on as is for the next screen to parse.
        repository.executarRequisicao(null, "coletors/tms_consultar_movimento.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                sucessoValidacao.setValue(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
