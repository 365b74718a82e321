package br.com.pelroro.coletor.operacoes.separar.produto.produto03;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * ViewModel responsável pela criação de Caixas de Separação.
 * <p>
 * Lida com duas estratégias:
 * 1. Números gerados automaticamente pelo servidor.
 * 2. Números digitados manualmente (enviados ao servidor para criação).
 */
public class SepararProduto03ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    /** Armazena o número da caixa criada com sucesso para a Activity fechar e retornar o valor. */
    private final MutableLiveData<String> caixaCriada = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public SepararProduto03ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getCaixaCriada() { return caixaCriada; }

    /**
     * Solicita ao servidor a geração de um novo número de caixa.
     *
     * @param codWe Código da wSaída.
     */
    public void gerarNumeroAutomatico(String codWe) {
        // The loading flag is cleared first thing in the callback, so the UI is unlocked on
        // success, error and parse failure alike.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWe);

        // Endpoint: coletors/criar_numero_caixa.json
        repository.executarRequisicao(null, "coletors/criar_numero_caixa.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                String retorno = response.getRawResponse();
                try {
                    JSONObject json = new JSONObject(retorno);
                    // Tenta achar a chave "message" ou "numero_caixa"
                    String novaCaixa = json.optString("message");
                    if (novaCaixa.isEmpty()) novaCaixa = json.optString("numero_caixa");

                    if (!novaCaixa.isEmpty()) {
                        // Setting this value makes the activity return the number and close.
                        caixaCriada.setValue(novaCaixa);
                    } else {
                        errorMessage.setValue("Não foi possível gerar o número da caixa.");
                    }
                } catch (Exception e) {
                    // A response body that is not a JSON object ends here instead of crashing.
                    errorMessage.setValue("Erro ao processar resposta.");
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Valida e cria uma caixa com número manual (lido do scanner ou digitado).
     *
     * @param numeroCaixaRaw Número como lido do scanner ou digitado.
     */
    public void validarNumeroManual(String numeroCaixaRaw) {
        // Limpeza do código
        String numeroCaixa = UiUtils.tratarCodigoBarras(numeroCaixaRaw);

        // An empty number is rejected before the loading flag is set, so the UI stays enabled and
        // no request is sent.
        if (numeroCaixa.isEmpty()) {
            errorMessage.setValue("Informe o número da caixa.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("numero_caixa", numeroCaixa);

        // Endpoint: coletors/criar_caixa.json
        repository.executarRequisicao(null, "coletors/criar_caixa.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Sucesso! O número atual foi registrado.
                caixaCriada.setValue(numeroCaixa);
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
