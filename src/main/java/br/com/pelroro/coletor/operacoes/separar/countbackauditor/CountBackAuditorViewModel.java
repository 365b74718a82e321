/*
 * Validates auditor credentials. A blank login or password is rejected locally with a message.
 * Otherwise a request goes to "coletors/valida_auditor.json", and its outcome is published either
 * as the raw response on auditorValidado or as the server message on errorMessage. isLoading is
 * set around the call.
 */
package br.com.pelroro.coletor.operacoes.separar.countbackauditor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

public class CountBackAuditorViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> auditorValidado = new SingleLiveEvent<>();

    private final ApiRepository repository = ApiRepository.getInstance();

    public CountBackAuditorViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getAuditorValidado() { return auditorValidado; }

    public void validarAuditor(String login, String senha) {
        // Checks stop at the first blank field. For example, "  " as the login reports the login
        // message, the password is not examined, and no request is made.
        if (login == null || login.trim().isEmpty()) {
            errorMessage.setValue("Login é obrigatório.");
            return;
        }
        if (senha == null || senha.trim().isEmpty()) {
            errorMessage.setValue("Senha é obrigatória.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        // Only the login is upper-cased, so "joao" is sent as "JOAO". The password is sent exactly
        // as typed, without trimming.
        params.put("login", login.toUpperCase()); // ✅ Convertendo para MAIUSCULO
        params.put("senha", senha);

        repository.executarRequisicao(null, "coletors/valida_auditor.json", params, response -> {
            // Loading is cleared before either branch, so the form unlocks on success and on
            // failure alike.
            isLoading.setValue(false);

            if (response.isSuccess()) {
                auditorValidado.setValue(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
