/*
 * Holds the state for the first lookup screen. It validates the position, calls the position query
 * endpoint through the shared repository, and exposes loading, error and success results as
 * LiveData for the activity.
 */
package br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao01;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class ConsultaProdutosNaPosicao01ViewModel extends AndroidViewModel {

    // Estados
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Declared as SingleLiveEvent but exposed only as LiveData, so the activity can observe these
     * values but never set them.
     */
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successEvent = new SingleLiveEvent<>(); // Envia o JSON de sucesso

    private final ApiRepository repository;

    public ConsultaProdutosNaPosicao01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessEvent() { return successEvent; }

    public void consultarPosicao(String codArmazem, String posicaoRaw) {
        // 1. Tratamento (Regra de Negócio)
        String posicao = UiUtils.tratarCodigoBarras(posicaoRaw);

        // Example: a raw position that normalises to "" sets this error and returns before
        // isLoading is raised, so the activity's controls stay enabled.
        if (posicao.isEmpty()) {
            errorMessage.setValue("Posição precisa ser especificada!");
            return;
        }

        // Raised before the request and lowered in the callback before either outcome is
        // published, so the activity re-enables input before it navigates or shows the error.
        isLoading.setValue(true);

        // 2. Parâmetros
        Map<String, String> params = new HashMap<>();
        params.put("cod_wms", codArmazem);
        params.put("sshow_wmse", posicao);

        // 3. Executa
        repository.executarRequisicao(
                null,
                "coletors/consulta_produtos_na_posicao.json",
                params,
                response -> {
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // Emite o JSON bruto para a Activity navegar
                        successEvent.setValue(response.getRawResponse());
                    } else {
                        // The repository's message is passed on as is. The activity shows it and
                        // clears the input.
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }
}
