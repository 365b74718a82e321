/*
 * Addresses a pallet to a position in two server calls for EnderecarPalete03. setDadosIniciais
 * stores the warehouse, pallet and stage first. processarPosicao then checks the input,
 * validarEnderecamento asks the server whether the position is accepted, and only on success
 * realizarEnderecamento performs the addressing. The activity follows the result through the
 * loading, error, success and finish LiveData.
 */
package br.com.pelroro.coletor.operacoes.enderecar.palete.palete03;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

public class EnderecarPalete03ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> finishActivity = new SingleLiveEvent<>(); // Para fechar activity após sucesso

    /**
     * Set only by setDadosIniciais; they stay null if processarPosicao runs before it.
     */
    private String codArmazem;
    private String palete;
    private String posicaoStage;

    private final ApiRepository repository;

    public EnderecarPalete03ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    // --- Getters (LiveData) ---
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }
    public LiveData<Boolean> getFinishActivity() { return finishActivity; }

    // --- Setters de Dados ---
    public void setDadosIniciais(String codArmazem, String palete, String posicaoStage) {
        this.codArmazem = codArmazem;
        this.palete = palete;
        this.posicaoStage = posicaoStage;
    }

    // --- Lógica ---

    // Chamado pela Activity quando o usuário bate o laser ou clica em confirmar
    public void processarPosicao(String posicaoDefinitiva) {
        // A null or blank position is rejected without a request; otherwise it is trimmed before
        // both calls.
        if (posicaoDefinitiva == null || posicaoDefinitiva.trim().isEmpty()) {
            errorMessage.setValue("Posição deve ser informada!");
            return;
        }

        // Etapa 1: Validar Endereçamento
        validarEnderecamento(posicaoDefinitiva.trim());
    }

    private void validarEnderecamento(String posicao) {
        // Loading stays true until realizarEnderecamento gets its reply; it is cleared early only
        // when validation fails.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_wms", codArmazem);
        params.put("palete", palete);
        params.put("sshow_wmse", posicao);

        repository.executarRequisicao(
                null,
                "coletors/validar_enderecamento_paletes.json",
                params,
                response -> {
                    if (response.isSuccess()) {
                        // Validação ok, realiza o endereçamento
                        realizarEnderecamento(posicao);
                    } else {
                        isLoading.setValue(false);
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }

    private void realizarEnderecamento(String posicaoDefinitiva) {
        Map<String, String> params = new HashMap<>();
        params.put("cod_wms", codArmazem);
        // The pallet is sent under both cod_wpal and palete.
        params.put("cod_wpal", palete);
        params.put("palete", palete);

        // With a stage, the stage goes in sshow_wmse and the scanned position in
        // sshow_wmse_definitiva; without one, the scanned position takes sshow_wmse and the other
        // is empty. For stage "A1" and scan "B2" that gives A1 and B2; with no stage it gives B2
        // and "".
        if (posicaoStage != null && !posicaoStage.isEmpty()) {
            params.put("sshow_wmse", posicaoStage);
            params.put("sshow_wmse_definitiva", posicaoDefinitiva);
        } else {
            params.put("sshow_wmse", posicaoDefinitiva);
            params.put("sshow_wmse_definitiva", "");
        }

        repository.executarRequisicao(
                null,
                "coletors/enderecamento_paletes.json",
                params,
                response -> {
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // Verifica status retornado pelo backend (NOK ou OK)
                        String status = response.getJsonObject().optString("status", "");
                        // A reply without a message falls back to "Sucesso", and a missing status
                        // is treated as success.
                        String msg = response.getJsonObject().optString("message", "Sucesso");

                        // A call that succeeds but returns status NOK is still an error, so the
                        // activity clears the field and stays open.
                        if ("NOK".equals(status)) {
                            errorMessage.setValue(msg);
                        } else {
                            successMessage.setValue(msg);
                            finishActivity.setValue(true); // Avisa a View para fechar
                        }
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }
}
