/*
 * Looks up a packaging label by its code and prepares its ZPL for printing. buscarEtiqueta cleans
 * the code, sends it to "coletors/dados_impressao_etq_emb_por_etq_emb.json" and clears the loading
 * flag when the reply arrives. processarRetorno then reads the first item of "data", cuts its ZPL
 * at the end marker and publishes either a DadosImpressao or an error text for the activity to
 * observe.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.reimprimir;

import android.app.Application;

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

public class ImprimirEtiquetaReimprimirEmbalagemViewModel extends AndroidViewModel {

    /**
     * Carries one print job: the cleaned code that was searched and the ZPL cut to end at ^XZ.
     */
    public static class DadosImpressao {
        public String codigoEtiqueta;
        public String zplFormatado;
    }

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosImpressao> dadosImpressao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public ImprimirEtiquetaReimprimirEmbalagemViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosImpressao> getDadosImpressao() { return dadosImpressao; }

    /**
     * An empty code, after cleaning, only posts an error and sends no request. Otherwise isLoading
     * is true until the callback sets it back to false, which happens on both success and failure.
     */
    public void buscarEtiqueta(String codigoEtiqueta) {
        String etiqueta = UiUtils.tratarCodigoBarras(codigoEtiqueta);

        if (etiqueta.isEmpty()) {
            errorMessage.setValue("Informe o código da etiqueta.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("etiqueta", etiqueta);

        repository.executarRequisicao(null, "coletors/dados_impressao_etq_emb_por_etq_emb.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                processarRetorno(response.getRawResponse(), etiqueta);
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Only the first element of "data" is used, so any further matches are ignored. A missing or
     * empty array, empty ZPL or any parse exception each post an error text instead of print data.
     */
    private void processarRetorno(String jsonString, String etiquetaOriginal) {
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONArray dataArray = json.optJSONArray("data");

            if (dataArray == null || dataArray.length() == 0) {
                errorMessage.setValue("Nenhuma etiqueta encontrada.");
                return;
            }

            JSONObject item = dataArray.getJSONObject(0);

            DadosImpressao dados = new DadosImpressao();
            dados.codigoEtiqueta = etiquetaOriginal;

            String rawZpl = item.optString("etiqueta_formatada");

            // Remove texto extra após o fim do comando ZPL (^XZ)
            if (rawZpl != null && rawZpl.contains("^XZ")) {
                // The contains check is case-sensitive, but the index is taken from an upper-cased
                // copy. Adding 3 keeps the marker itself, so "^XA^FDx^XZjunk" becomes
                // "^XA^FDx^XZ".
                int indexFim = rawZpl.toUpperCase().indexOf("^XZ");
                rawZpl = rawZpl.substring(0, indexFim + 3);
                // Limpa quebras de linha
                rawZpl = rawZpl.replaceAll("\r\n", "");
            }

            dados.zplFormatado = rawZpl;

            if (dados.zplFormatado == null || dados.zplFormatado.isEmpty()) {
                errorMessage.setValue("Formato de etiqueta inválido.");
                return;
            }

            dadosImpressao.setValue(dados);

        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar etiqueta: " + e.getMessage());
        }
    }
}
