package br.com.pelroro.coletor.operacoes.movimentar.empilhadeira01;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class Empilhadeira01ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public Empilhadeira01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }

    /**
     * Both checks are local: the cleaned read must be non-empty and must equal the target cleaned
     * the same way, ignoring case. Only the order id is sent. The read position itself never
     * reaches the server.
     */
    public void finalizarOrdem(String idRequisicao, String posicaoAlvo, String posicaoLidaRaw) {

        // Limpa o código que o leitor ou wedge possam ter enviado
        String posicaoLida = UiUtils.tratarCodigoBarras(posicaoLidaRaw);

        // 1. Validação de campo vazio
        if (posicaoLida.isEmpty()) {
            errorMessage.setValue("A posição deve ser especificada!");
            return;
        }

        // 2. Validação da Regra de Negócio (ignora diferença de maiúsculas/minúsculas)
        if (!posicaoLida.equalsIgnoreCase(UiUtils.tratarCodigoBarras(posicaoAlvo))) {
            errorMessage.setValue("POSIÇÃO INVÁLIDA!\nA posição lida não corresponde à posição alvo.");
            return;
        }

        // Loading is raised only after both checks pass, so validation errors never toggle the
        // progress bar.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("id", idRequisicao);

        // Executa a requisição
        repository.executarRequisicao(null, "coletors/finalizar_ordem_empilhadeira.json", params, response -> {
            // This is cleared before either branch, so the form is re-enabled on both success and
            // failure. setValue requires the main thread, so the repository callback is expected
            // to arrive there.
            isLoading.setValue(false);

            if (response.isSuccess()) {
                // Passa o sinal de sucesso para a Activity fechar a tela
                successMessage.setValue("Movimentação Concluída com Sucesso!");
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
