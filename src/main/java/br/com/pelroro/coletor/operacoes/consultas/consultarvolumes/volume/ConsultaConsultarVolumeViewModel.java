/*
 * Treats the raw label with UiUtils.tratarCodigoBarras and rejects an empty result with an error.
 * Otherwise it posts the label to the consulta_volume endpoint through the shared ApiRepository.
 * Loading state, the success JSON and the error message are published as LiveData for the
 * activity.
 */
package br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class ConsultaConsultarVolumeViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    private final MutableLiveData<String> successEvent = new SingleLiveEvent<>();

    private final ApiRepository repository = ApiRepository.getInstance();

    public ConsultaConsultarVolumeViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessEvent() { return successEvent; }

    public void consultarVolume(String etiquetaRaw) {
        // The activity has already passed this text through tratarCodigoBarras, so it is treated a
        // second time here, before the empty check.
        String etiqueta = UiUtils.tratarCodigoBarras(etiquetaRaw);

        if (etiqueta.isEmpty()) {
            errorMessage.setValue("Informe a etiqueta do volume/expedição.");
            return;
        }

        // Set only after the check passes, so an empty label never shows the progress bar.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("etiqueta", etiqueta);

        // Chama a API
        repository.executarRequisicao(null, "coletors/consulta_volume.json", params, response -> {
            // Reset first, on success and failure alike, so the field and button are enabled again
            // before the activity reacts to the result. Because setValue is used, this callback
            // must run on the main thread.
            isLoading.setValue(false);

            if (response.isSuccess()) {
                successEvent.setValue(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

}
