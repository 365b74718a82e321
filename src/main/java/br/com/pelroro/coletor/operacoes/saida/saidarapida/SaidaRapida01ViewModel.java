/*
 * Backs a quick-exit screen with two server calls that take the same sector and patient codes. One
 * validates the pair and returns display names; the other creates an order and returns its code.
 * Each call turns the loading flag on before the request and off first in the callback, then emits
 * either a one-shot result or the server's error message. No state is kept between the calls, so
 * the screen must pass the same codes to both.
 */
package br.com.pelroro.coletor.operacoes.saida.saidarapida;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SaidaRapida01ViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<ValidacaoData> validacaoSuccess = new SingleLiveEvent<>();
    private final MutableLiveData<String> pedidoCriadoSuccess = new SingleLiveEvent<>();

    /**
     * Both fields stay null when the response has no "data" object.
     */
    public static class ValidacaoData {
        public String setorDescricao;
        public String pacienteNome;
    }

    public SaidaRapida01ViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<ValidacaoData> getValidacaoSuccess() { return validacaoSuccess; }
    public LiveData<String> getPedidoCriadoSuccess() { return pedidoCriadoSuccess; }

    public void validarInformacoes(String codSetor, String codPaciente) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_setor", codSetor);
        params.put("cod_paciente", codPaciente);

        repository.executarRequisicao(null, "coletors/saida_rapida_validar.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    // optJSONObject yields null when "data" is absent or not an object, so only an
                    // unparsable body reaches the catch.
                    JSONObject data = new JSONObject(response.getRawResponse()).optJSONObject("data");
                    ValidacaoData valData = new ValidacaoData();
                    if (data != null) {
                        // Fallback texts are used when the names are missing, so a successful
                        // response always produces non-null names when "data" exists.
                        valData.setorDescricao = data.optString("nome_setor", "Setor Validado");
                        valData.pacienteNome = data.optString("nome_paciente", "Paciente Validado");
                    }
                    validacaoSuccess.setValue(valData);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar dados da validação.");
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    public void criarPedido(String codSetor, String codPaciente) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_setor", codSetor);
        params.put("cod_paciente", codPaciente);

        repository.executarRequisicao(null, "coletors/saida_rapida_criar_pedido.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    JSONObject data = new JSONObject(response.getRawResponse()).optJSONObject("data");
                    // A missing code still counts as success and emits an empty string, so the
                    // observer must handle "".
                    String idPedido = "";
                    if (data != null) {
                        idPedido = data.optString("codigo_pedido", "");
                    }
                    pedidoCriadoSuccess.setValue(idPedido);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar retorno da criação do pedido.");
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
