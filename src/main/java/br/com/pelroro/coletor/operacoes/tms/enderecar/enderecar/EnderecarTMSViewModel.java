/*
 * Checks a pallet label with the server and turns the reply into either an error text or a
 * ResultadoValidacao for the screen to act on. validarPalete cleans and checks the input, raises
 * the loading flag and sends the request. Its callback lowers the flag before processarRetorno
 * reads the JSON status.
 */
package br.com.pelroro.coletor.operacoes.tms.enderecar.enderecar;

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

public class EnderecarTMSViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Both outcome streams are built as SingleLiveEvent but exposed only as plain LiveData through
     * the getters below.
     */
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<ResultadoValidacao> resultadoValidacao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public EnderecarTMSViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<ResultadoValidacao> getResultadoValidacao() { return resultadoValidacao; }

    public void validarPalete(String paleteRaw) {
        String palete = UiUtils.tratarCodigoBarras(paleteRaw);

        // An empty label is rejected locally: no request is sent and the loading flag is not
        // touched.
        if (palete.isEmpty()) {
            errorMessage.setValue("Informe a etiqueta do palete.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("palete", palete);

        repository.executarRequisicao(null, "coletors/validar_palete_tms.json", params, response -> {
            // Cleared first so the UI is re-enabled on success, failure and parse errors alike.
            isLoading.setValue(false);

            if (response.isSuccess()) {
                // The cleaned label carries forward, not a value taken from the reply.
                processarRetorno(response.getRawResponse(), palete);
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    private void processarRetorno(String jsonString, String palete) {
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");

            // Status matching is exact and case-sensitive. A reply without a status yields an
            // empty string and lands in the last branch, so {} gives "Status inválido: ".
            if ("OK".equals(status)) {
                // Libera para endereçar
                ResultadoValidacao res = new ResultadoValidacao();
                res.palete = palete;
                res.isEnderecado = false;
                resultadoValidacao.setValue(res);

            } else if ("ENDERECADO".equals(status)) {
                // Palete já passou por aqui. Alerta o usuário!
                ResultadoValidacao res = new ResultadoValidacao();
                res.palete = palete;
                res.isEnderecado = true;
                // If the server sends no message, the fixed question is shown instead.
                res.mensagemAviso = json.optString("message", "Palete já endereçado. Deseja continuar?");
                resultadoValidacao.setValue(res);

            } else {
                errorMessage.setValue(json.optString("message", "Status inválido: " + status));
            }
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar resposta: " + e.getMessage());
        }
    }

    // Classe auxiliar para levar os dados para a View de forma limpa
    public static class ResultadoValidacao {
        /**
         * mensagemAviso is filled only in the ENDERECADO case; otherwise it stays null.
         */
        public String palete;
        public boolean isEnderecado;
        public String mensagemAviso;
    }
}
