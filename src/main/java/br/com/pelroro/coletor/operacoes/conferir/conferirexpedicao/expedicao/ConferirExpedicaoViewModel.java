/*
 * Checks a conference code locally, then queries the cyclic volume conference endpoint through the
 * shared ApiRepository instance. The screen observes three values: a loading flag and two message
 * holders for errors and for the raw success response. Blank input fails before any request is
 * made.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

public class ConferirExpedicaoViewModel extends ViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> navigationSuccess = new SingleLiveEvent<>();

    private final ApiRepository repository = ApiRepository.getInstance();

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<String> getNavigationSuccess() {
        return navigationSuccess;
    }

    public void consultarConferencia(String codigoConferencia) {
        // Null, empty and whitespace-only codes stop here with a message. No request is sent and
        // the loading flag is left unchanged.
        if (codigoConferencia == null || codigoConferencia.trim().isEmpty()) {
            errorMessage.setValue("O código da conferência é obrigatório!");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        // Only the trimmed code is sent, so "  AB12 " goes out as "AB12".
        params.put("sid_embarque_we", codigoConferencia.trim());

        repository.executarRequisicao(null, "coletors/conferencia_volume_ciclica.json", params, response -> {
            // The flag is reset before the response is checked, so the button comes back on
            // success and on failure alike.
            isLoading.setValue(false);

            if (response.isSuccess()) {
                // Passa o Raw String para a Activity enviar no Intent
                navigationSuccess.setValue(response.getRawResponse());
            } else {
                // The repository's failure message is shown as given.
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
