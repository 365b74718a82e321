/*
 * Validates an exit code and a volume range, queries the shipping-label endpoint and turns the
 * first returned record into ZPL for the activity to print. buscarEtiqueta cleans the input and
 * calls the repository. Its callback clears the loading flag, then either passes the raw JSON to
 * processarRetorno or publishes the repository's message. Outcomes reach the activity only through
 * three LiveData fields: loading state, error text and print data.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.expedicao;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImprimirEtiquetaExpedicaoViewModel extends AndroidViewModel {

    /**
     * Starts false, so the controls are enabled before the first request.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosImpressaoZPL> dadosImpressao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public ImprimirEtiquetaExpedicaoViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosImpressaoZPL> getDadosImpressao() { return dadosImpressao; }

    /**
     * Expects non-null strings. The volumes are only trimmed, not checked to be numbers or in
     * order, so "10" to "2" is sent as given.
     */
    public void buscarEtiqueta(String codWeRaw, String volIniRaw, String volFinRaw) {

        // Higieniza o que veio do editText antes de enviar à API
        String codWe = UiUtils.tratarCodigoBarras(codWeRaw);
        String volIni = volIniRaw.trim();
        String volFin = volFinRaw.trim();

        // The exit code is checked before the volumes, so when both are empty only the exit-code
        // message appears.
        if (codWe.isEmpty()) {
            errorMessage.setValue("Informe o número da wSaída.");
            return;
        }

        if (volIni.isEmpty() || volFin.isEmpty()) {
            errorMessage.setValue("Informe o intervalo de volumes.");
            return;
        }

        // Set only after validation, so rejected input never shows the spinner.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWe);
        params.put("volume_inicial", volIni);
        params.put("volume_final", volFin);

        repository.executarRequisicao(null, "coletors/dados_impressao_etq_expedicao.json", params, response -> {
            // Cleared before branching, so the controls come back after both success and failure.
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
            JSONObject obj = new JSONObject(jsonString);
            JSONArray data = obj.optJSONArray("data");

            // A missing or non-array data key is treated like an empty list.
            if (data == null || data.length() == 0) {
                errorMessage.setValue("Nenhuma etiqueta encontrada.");
                return;
            }

            // Pega o primeiro item
            JSONObject itemObj = data.getJSONObject(0);

            // Monta o DTO do ZPL
            DadosImpressaoZPL dadosZPL = new DadosImpressaoZPL();
            dadosZPL.codigoEtiqueta = itemObj.optString("codigo_etiqueta");

            String zplRaw = itemObj.optString("etiqueta_formatada");

            // --- Tratamento do ZPL ---
            if (zplRaw != null && zplRaw.contains("^XZ")) {
                // Corta o lixo pós-comando ^XZ
                zplRaw = zplRaw.substring(0, zplRaw.toUpperCase().indexOf("^XZ") + 3);
                // Remove quebras de linha
                zplRaw = zplRaw.replaceAll("\\r\\n", "");
            }

            dadosZPL.zpl = zplRaw;

            // optString yields an empty string for a missing key, so this catches an absent label
            // as well as an empty one.
            if (dadosZPL.zpl == null || dadosZPL.zpl.isEmpty()) {
                errorMessage.setValue("Formato de etiqueta inválido.");
                return;
            }

            // Dispara para a Activity enviar pra impressora
            dadosImpressao.setValue(dadosZPL);

        } catch (Exception e) {
            // Malformed JSON, or a first element that is not an object, lands here with the
            // parser's message.
            errorMessage.setValue("Erro ao processar etiqueta: " + e.getMessage());
        }
    }

    // DTO Interno
    public static class DadosImpressaoZPL {
        public String codigoEtiqueta;
        public String zpl;
    }
}
