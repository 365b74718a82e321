/*
 * Decides where a scanned pallet goes next. processarPalete rejects blank input, remembers the
 * trimmed code and raises a question. decidirStage either emits a navigation event for the
 * definitive address or requests a stage suggestion from the server. Every navigation event
 * carries a NavData with the remembered pallet.
 */
package br.com.pelroro.coletor.operacoes.enderecar.palete.palete01;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

public class EnderecarPalete01ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    private final MutableLiveData<String> askUsarStage = new SingleLiveEvent<>();
    private final MutableLiveData<NavData> navigateToStage = new SingleLiveEvent<>();
    private final MutableLiveData<NavData> navigateToDefinitiva = new SingleLiveEvent<>();

    /**
     * The code is kept between processarPalete and decidirStage, so the answer applies to the code
     * stored by the latest processarPalete call.
     */
    private String currentPalete = "";
    private final ApiRepository repository;

    public EnderecarPalete01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getAskUsarStage() { return askUsarStage; }
    public LiveData<NavData> getNavigateToStage() { return navigateToStage; }
    public LiveData<NavData> getNavigateToDefinitiva() { return navigateToDefinitiva; }

    public void processarPalete(String palete) {
        // Null or whitespace-only input is rejected. Valid input is stored trimmed, e.g. " P1 "
        // becomes "P1".
        if (palete == null || palete.trim().isEmpty()) {
            errorMessage.setValue("Informe o código do palete.");
            return;
        }
        this.currentPalete = palete.trim();
        askUsarStage.setValue("Deseja USAR STAGE?");
    }

    public void decidirStage(boolean usarStage) {
        if (usarStage) {
            buscarSugestaoEnderecamento();
        } else {
            // Se não usar stage, vai direto pra tela de endereço definitivo
            navigateToDefinitiva.setValue(new NavData(currentPalete, ""));
        }
    }

    private void buscarSugestaoEnderecamento() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("palete", currentPalete);

        // The loading flag is cleared before the result is checked, so it goes off on success and
        // on failure.
        repository.executarRequisicao(null, "coletors/buscar_sugestao_enderecamento.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // optString returns "" when the key is missing, and navigation to the stage screen
                // still happens with that empty position.
                String posicaoStage = response.getJsonObject().optString("sshow_wmse_STAGE", "");
                // Pega o palete e a posição do STAGE sugerida e manda pra tela 2
                navigateToStage.setValue(new NavData(currentPalete, posicaoStage));
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Called by the activity right after showing the dialog.
     */
    public void resetAskUsarStage() {
        askUsarStage.setValue(null);
    }

    /**
     * An immutable pair of the pallet code and the stage position, read directly through its
     * public final fields.
     */
    public static class NavData {
        public final String palete;
        public final String posicaoStage;

        public NavData(String palete, String posicaoStage) {
            this.palete = palete;
            this.posicaoStage = posicaoStage;
        }
    }
}
