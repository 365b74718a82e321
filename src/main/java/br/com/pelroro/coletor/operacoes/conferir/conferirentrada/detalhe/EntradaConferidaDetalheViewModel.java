/*
 * Sends the request that deletes one entry-check record and shows the outcome to the detail
 * screen. excluirLancamento turns loading on and sends cod_wepdc to the
 * confent_excluir_conferencia endpoint through the shared ApiRepository. The callback then turns
 * loading off and posts either success or the server's message.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirentrada.detalhe;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

// ViewModel para detalhe e exclusão de lançamento de conferência de entrada.
public class EntradaConferidaDetalheViewModel extends AndroidViewModel {

    // LiveData para resultados
    private final MutableLiveData<Boolean> exclusaoSucesso = new SingleLiveEvent<>();
    private final MutableLiveData<String> erroApi = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> carregando = new MutableLiveData<>(false);

    private final ApiRepository repository = ApiRepository.getInstance();

    public EntradaConferidaDetalheViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getExclusaoSucesso() { return exclusaoSucesso; }
    public LiveData<String> getErroApi() { return erroApi; }
    public LiveData<Boolean> getCarregando() { return carregando; }

    public void excluirLancamento(String cod_wepdc) {
        // setValue requires the main thread, while the callback below uses postValue because it
        // may arrive on another thread.
        carregando.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_wepdc", cod_wepdc);

        repository.executarRequisicao(getApplication(), "coletors/confent_excluir_conferencia.json", params, response -> {
            // Loading is cleared before the outcome is posted, on both success and failure.
            carregando.postValue(false);
            if (response.isSuccess()) {
                exclusaoSucesso.postValue(true);
            } else {
                erroApi.postValue(response.getMessage());
            }
        });
    }
}
