/*
 * Turns a box or seal code into printable label data. buscarDadosEtiqueta treats and checks the
 * code and then queries the label endpoint. processarRetorno parses the raw response body into a
 * DadosImpressao and publishes it through dadosImpressao. Each failure path shown here sets
 * errorMessage instead of publishing data: an empty code, a failed request, an empty data array,
 * missing ZPL or a parse error.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.cxpicking;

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

public class ImprimirEtiquetaCXPickingViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosImpressao> dadosImpressao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public ImprimirEtiquetaCXPickingViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosImpressao> getDadosImpressao() { return dadosImpressao; }

    public void buscarDadosEtiqueta(String lacreRaw) {
        // The code is treated here as well as in the Activity, so a caller can pass raw field
        // text.
        String lacre = UiUtils.tratarCodigoBarras(lacreRaw);

        if (lacre.isEmpty()) {
            errorMessage.setValue("Informe o número da caixa/lacre.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("lacre", lacre);

        repository.executarRequisicao(null, "coletors/dados_impressao_etq_cx_picking.json", params, response -> {
            isLoading.setValue(false);

            if (response.isSuccess()) {
                // The raw body is a root object holding a "data" array.
                processarRetorno(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    private void processarRetorno(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            JSONArray dataArray = root.optJSONArray("data");

            if (dataArray == null || dataArray.length() == 0) {
                errorMessage.setValue("Nenhuma etiqueta encontrada para este lacre.");
                return;
            }

            // Only the first element of data is used, and any further labels in the array are
            // ignored.
            JSONObject obj = dataArray.getJSONObject(0);
            DadosImpressao dados = new DadosImpressao();
            dados.codigoEtiqueta = obj.optString("codigo_etiqueta");
            dados.pedidos = obj.optString("pedidos");

            // Limpeza do ZPL: corta após o primeiro ^XZ e remove quebras de linha
            String rawZpl = obj.optString("etiqueta_formatada");
            // The cut keeps text up to the first ^XZ found in the upper-cased string, plus those
            // three characters, and drops the rest. For example, "^XA^FDA^FS^XZ\r\nX" becomes
            // "^XA^FDA^FS^XZ". CR-LF pairs are then removed, but a lone LF or CR stays. Text
            // without an upper-case ^XZ is kept as received, line breaks included.
            if (rawZpl != null && rawZpl.contains("^XZ")) {
                int index = rawZpl.toUpperCase().indexOf("^XZ");
                rawZpl = rawZpl.substring(0, index + 3).replaceAll("\r\n", "");
            }
            dados.zplFormatado = rawZpl;

            // An empty etiqueta_formatada stops here with an error, so the Activity never receives
            // data without ZPL.
            if (dados.zplFormatado == null || dados.zplFormatado.isEmpty()) {
                errorMessage.setValue("Formato de etiqueta inválido.");
                return;
            }

            dadosImpressao.setValue(dados);

        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar dados da etiqueta: " + e.getMessage());
        }
    }

    // Classe simples para agrupar dados
    public static class DadosImpressao {
        /**
         * Holds the ZPL after the cut in processarRetorno, and the Activity sends this field to
         * the printer. The other two fields are copied from the response as received.
         */
        public String zplFormatado;
        public String codigoEtiqueta;
        public String pedidos;
    }
}
