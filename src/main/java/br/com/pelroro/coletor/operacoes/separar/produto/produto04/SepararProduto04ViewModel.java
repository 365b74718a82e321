package br.com.pelroro.coletor.operacoes.separar.produto.produto04;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel responsável pela tela de Lacre da Caixa.
 * <p>
 * Envia o número do lacre para o servidor associar à caixa.
 */
public class SepararProduto04ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    /** Avisa a Activity que o lacre foi aceito e ela pode fechar. */
    private final MutableLiveData<String> sucessoLacrar = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public SepararProduto04ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSucessoLacrar() { return sucessoLacrar; }

    /**
     * Envia o número do lacre para a API.
     *
     * @param numeroCaixa Caixa que está sendo lacrada.
     * @param numeroLacreRaw O código lido do lacre físico (Scanner).
     * @param obs Observações adicionais.
     */
    public void lacrarCaixa(String numeroCaixa, String numeroLacreRaw, String obs) {
        // The box is checked before the seal, so a bad box number is reported even when the seal
        // is also empty.
        if (numeroCaixa == null || numeroCaixa.isEmpty() || numeroCaixa.equals("0")) {
            errorMessage.setValue("Número da caixa inválido.");
            return;
        }

        // Sanitização do código lido
        String lacre = UiUtils.tratarCodigoBarras(numeroLacreRaw);

        if(lacre.isEmpty()) {
            errorMessage.setValue("Informe o número do lacre.");
            return;
        }

        // Loading is set only after both checks pass, so early returns leave the UI enabled.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("numero_caixa", numeroCaixa);
        params.put("numero_lacre", lacre);
        // obs is sent as typed, without cleaning; null becomes "" so the parameter is always
        // present.
        params.put("obs", obs != null ? obs : "");

        // Endpoint: coletors/lacrar_caixa.json
        repository.executarRequisicao(null, "coletors/lacrar_caixa.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Only the arrival of a value matters to the activity; the message itself is not
                // shown.
                sucessoLacrar.setValue(response.getMessage());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
