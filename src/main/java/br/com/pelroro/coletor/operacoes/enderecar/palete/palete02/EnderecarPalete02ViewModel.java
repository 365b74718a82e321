/*
 * Validates a stage position with the server and decides the next step for EnderecarPalete02.
 * validarPosicaoStage remembers the trimmed position and sends it with the warehouse code. If the
 * reply carries a non-blank sshow_wmse_definitiva it raises askStageOcupada; otherwise it
 * navigates at once. confirmarJuncao later completes the first case using the stored state, and
 * loading, errors, the question and navigation all reach the activity through the LiveData
 * getters.
 */
package br.com.pelroro.coletor.operacoes.enderecar.palete.palete02;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

public class EnderecarPalete02ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> askStageOcupada = new SingleLiveEvent<>();
    private final MutableLiveData<NavData> navigateToNext = new SingleLiveEvent<>();

    /**
     * Both values are kept between validarPosicaoStage and confirmarJuncao, which the dialog calls
     * after the request has completed.
     */
    private String currentPosicao = "";
    private String posicaoDefinitivaDetectada = "";

    private final ApiRepository repository;

    public EnderecarPalete02ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    // --- Getters (LiveData) ---
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<Boolean> getAskStageOcupada() { return askStageOcupada; }
    public LiveData<NavData> getNavigateToNext() { return navigateToNext; }

    // --- Lógica ---

    public void validarPosicaoStage(String posicao, String codArmazem) {
        // A null or blank position is rejected before any request, leaving isLoading unchanged.
        if (posicao == null || posicao.trim().isEmpty()) {
            errorMessage.setValue("Posição deve ser informada!");
            return;
        }

        currentPosicao = posicao.trim();
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("sshow_wmse", currentPosicao);
        params.put("cod_wms", codArmazem);

        repository.executarRequisicao(
                null,
                "coletors/validar_posicao_stage.json",
                params,
                response -> {
                    // Loading is cleared first, so every reply, success or failure, re-enables the
                    // confirm button.
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // A missing or blank key counts as empty. For example, a scanned " A1 "
                        // whose reply holds "B2" stores A1 and B2 and asks the question, while a
                        // blank reply navigates with ("A1", "").
                        String definitiva = response.getJsonObject().optString("sshow_wmse_definitiva", "").trim();
                        if (!definitiva.isEmpty()) {
                            posicaoDefinitivaDetectada = definitiva;
                            askStageOcupada.setValue(true); // Abre o alerta na View
                        } else {
                            posicaoDefinitivaDetectada = "";
                            navigateToNext.setValue(new NavData(currentPosicao, "")); // Navega direto
                        }
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }

    public void confirmarJuncao(boolean aceita) {
        // A refusal emits nothing; the activity resets its own field.
        if (aceita) {
            navigateToNext.setValue(new NavData(currentPosicao, posicaoDefinitivaDetectada));
        }
    }

    public void resetAskStageOcupada() {
        // Posting null clears the pending question value; the activity's observer ignores null.
        askStageOcupada.setValue(null);
    }

    /**
     * Carries the stage position and the definitive position to EnderecarPalete03; the definitive
     * one is empty when no join was needed.
     */
    public static class NavData {
        public final String posicaoStage;
        public final String posicaoDefinitiva;
        public NavData(String stage, String definitiva) {
            this.posicaoStage = stage;
            this.posicaoDefinitiva = definitiva;
        }
    }
}
