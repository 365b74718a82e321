/*
 * Holds the state of the position step and talks to the server through ApiRepository.
 * inicializarDados must run first: it parses the activity's JSON into DadosPosicao and stores the
 * picking code. validarPosicao then checks the read position, posts it to the separation endpoint,
 * and either emits the answer on avancarPara02 or disconnects. seq and dataOld carry the previous
 * answer into the next validation, and limparSequencia breaks that chain.
 */
package br.com.pelroro.coletor.operacoes.separar.produto.produto01;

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

public class SepararProduto01ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosPosicao> dadosTela = new MutableLiveData<>();
    /**
     * Carries the raw server answer that the activity hands to SepararProduto02.
     */
    private final MutableLiveData<String> avancarPara02 = new SingleLiveEvent<>();
    /**
     * Set to true only by desconectarPicking, after its request answers.
     */
    private final MutableLiveData<Boolean> voltarParaInicio = new MutableLiveData<>();

    private final ApiRepository repository;

    private String codPicking;
    /**
     * seq and dataOld come from the last accepted answer, and both go back to the server on the
     * next validation while seq is non-empty.
     */
    private String seq = "";
    private String dataOld = "";

    /**
     * Filled from the first element of "data" or from the root object. Text fields missing from
     * the JSON come out as empty strings through optString.
     */
    public static class DadosPosicao {
        public String jsonOriginal;
        public String unidade, armazem, posicaoAlvo, numeroCaixa, obs;
        public float percentualProgresso;
    }

    public SepararProduto01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosPosicao> getDadosTela() { return dadosTela; }
    public LiveData<String> getAvancarPara02() { return avancarPara02; }
    public LiveData<Boolean> getVoltarParaInicio() { return voltarParaInicio; }

    public void limparSequencia() {
        this.seq = "";
    }

    public void inicializarDados(String jsonRetorno, String picking, String bVarejo) {
        this.codPicking = picking;

        try {
            JSONObject json = new JSONObject(jsonRetorno);
            // The root object is used when "data" is absent, is not an array, or is empty.
            JSONObject item = json;

            if (json.has("data")) {
                JSONArray arr = json.optJSONArray("data");
                if (arr != null && arr.length() > 0) {
                    item = arr.getJSONObject(0);
                }
            }

            DadosPosicao dados = new DadosPosicao();
            dados.jsonOriginal = jsonRetorno;
            dados.unidade = item.optString("snome_uni");
            dados.armazem = item.optString("snome_wms");
            dados.posicaoAlvo = item.optString("sshow_wmse");
            dados.obs = item.optString("obs_saida");

            // A decimal comma is accepted, so "45,7" becomes 45.7. A missing value gives "0" and
            // parses to 0, and text that does not parse also gives 0.
            String sPicado = item.optString("picado", "0").replace(",", ".");
            try {
                dados.percentualProgresso = Float.parseFloat(sPicado);
            } catch (Exception e) {
                dados.percentualProgresso = 0f;
            }

            // The box number is kept only when bVarejo is "1". Otherwise it stays empty and the
            // activity falls back to the session's number.
            if ("1".equals(bVarejo)) {
                dados.numeroCaixa = item.optString("numero_caixa");
            } else {
                dados.numeroCaixa = "";
            }

            dadosTela.setValue(dados);
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar dados da posição: " + e.getMessage());
        }
    }

    /**
     * Does nothing until inicializarDados has set screen data. Blank reads and reads starting with
     * "-" are rejected locally with an error and no request.
     */
    public void validarPosicao(String posicaoLidaRaw) {
        DadosPosicao dados = dadosTela.getValue();
        if (dados == null) return;

        String posicaoLida = UiUtils.tratarCodigoBarras(posicaoLidaRaw);

        if (posicaoLida.isEmpty()) {
            errorMessage.setValue("Posição precisa ser especificada!");
            return;
        }

        if (posicaoLida.startsWith("-")) {
            errorMessage.setValue("Posição INVÁLIDA informada!");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codPicking);
        params.put("sshow_wmse", posicaoLida);

        if (!seq.isEmpty()) {
            params.put("seq", seq);
            params.put("data_old", dataOld);
        }
        // dataOld is cleared once it is copied, so it is sent only once, and only a successful
        // answer sets it again.
        dataOld = "";

        repository.executarRequisicao(null, "coletors/picking_separa_posicao.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                String novoJson = response.getRawResponse();

                try {
                    JSONObject obj = new JSONObject(novoJson);
                    String status = obj.optString("status");

                    // Status "NP" ends the picking through desconectarPicking instead of
                    // advancing.
                    if ("NP".equals(status)) {
                        desconectarPicking();
                    } else {
                        this.seq = getValorJson(obj, "seq");
                        this.dataOld = novoJson;
                        // Changes the object dadosTela already holds without setValue, so the
                        // activity's observer does not run and the field keeps the read.
                        dados.posicaoAlvo = posicaoLida;
                        avancarPara02.setValue(novoJson);
                    }
                } catch (Exception e) {
                    // After a parse failure seq keeps its old value, but dataOld is already empty.
                    errorMessage.setValue("Erro ao ler status: " + e.getMessage());
                }
            } else {
                // The request failed: it disconnects and shows the server's message, and the
                // disconnect's answer then closes the activity.
                desconectarPicking();
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Reads the key from the first element of "data" when it is a non-empty array, and from the
     * root otherwise. A missing key gives "".
     */
    private String getValorJson(JSONObject obj, String chave) {
        if (obj.has("data")) {
            JSONArray arr = obj.optJSONArray("data");
            if (arr != null && arr.length() > 0) {
                return arr.optJSONObject(0).optString(chave, "");
            }
        }
        return obj.optString(chave, "");
    }

    /**
     * The callback sets voltarParaInicio whatever the outcome of the call, so the activity closes
     * once the server answers.
     */
    public void desconectarPicking() {
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codPicking);

        repository.executarRequisicao(null, "coletors/desconecta_picking.json", params, response -> {
            isLoading.setValue(false);
            voltarParaInicio.setValue(true);
        });
    }
}
