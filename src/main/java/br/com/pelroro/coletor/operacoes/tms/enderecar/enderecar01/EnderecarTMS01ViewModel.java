/*
 * Sends the pallet and position to the addressing endpoint and reports either a success message or
 * an error text through one-shot LiveData. The loading flag brackets the request, and
 * processarRetorno decides the outcome from the reply's status.
 */
package br.com.pelroro.coletor.operacoes.tms.enderecar.enderecar01;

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

public class EnderecarTMS01ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> sucessoEnderecamento = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public EnderecarTMS01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSucessoEnderecamento() { return sucessoEnderecamento; }

    public void confirmarEnderecamento(String palete, String posicaoRaw) {
        String posicao = UiUtils.tratarCodigoBarras(posicaoRaw);

        // Only the position is checked for emptiness; the pallet is sent exactly as the screen
        // passed it, with no cleaning.
        if (posicao.isEmpty()) {
            errorMessage.setValue("A posição deve ser informada!");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("palete", palete);
        params.put("posicao", posicao);

        repository.executarRequisicao(null, "coletors/tms_enderecamento_palete.json", params, response -> {
            // Lowered before any branch so the screen re-enables input whatever the outcome.
            isLoading.setValue(false);

            if (response.isSuccess()) {
                processarRetorno(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    private void processarRetorno(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            String message = json.optString("message");

            // Only NOK, in any letter case, counts as failure; any other status, including none,
            // is success. For example, {"status":"nok","message":"X"} reports X as an error, while
            // {"message":"Gravado"} reports success. Without a message, the text is empty.
            if ("NOK".equalsIgnoreCase(status)) {
                errorMessage.setValue(message);
            } else {
                sucessoEnderecamento.setValue(message);
            }
        } catch (Exception e) {
            // A body that is not a JSON object ends here with the parser's message.
            errorMessage.setValue("Erro ao processar resposta: " + e.getMessage());
        }
    }
}
