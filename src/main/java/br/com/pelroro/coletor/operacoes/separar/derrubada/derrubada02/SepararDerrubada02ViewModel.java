/*
 * Holds the state of one position step and talks to the server through ApiRepository. inicializar
 * parses a position payload into the target position, its sequence and the display labels.
 * validarPosicao sends the scanned position: status "ND" leads to an automatic skip, and anything
 * else is emitted as raw JSON for navigation. pularPosicao asks for the next position and feeds
 * the reply back through inicializar, posting code 2 on failure. desconectarPicking always posts
 * 2. inicializar must run first, because the other calls send fields it sets.
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada02;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SepararDerrubada02ViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    private String derrubadaWe;
    private String codProd;
    private String scodProdAtual;
    /**
     * Starts empty, so the first validation omits "seq". After that it holds the "seq" from the
     * latest non-ND validation response.
     */
    private String nSequencia = "";

    /**
     * Both are set by inicializar and sent by pularPosicao, so a skip names the target position,
     * not the scanned one.
     */
    private String seqPosAtual;
    private String posicaoAlvoAtual;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Errors, navigation and end codes are one-shot events. Loading and position data are plain
     * LiveData values.
     */
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosUI> dadosUI = new MutableLiveData<>();
    private final MutableLiveData<String> irParaTela03 = new SingleLiveEvent<>();
    private final MutableLiveData<Integer> encerrarComCodigo = new SingleLiveEvent<>();

    public SepararDerrubada02ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public static class DadosUI {
        public String produto, posicaoAlvo, local;
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosUI> getDadosUI() { return dadosUI; }
    public LiveData<String> getIrParaTela03() { return irParaTela03; }
    public LiveData<Integer> getEncerrarComCodigo() { return encerrarComCodigo; }

    public void limparNavegacao() { irParaTela03.setValue(null); }

    public void inicializar(String jsonRetorno, String derrWe, String cProd, String scodProd) {
        this.derrubadaWe = derrWe;
        this.codProd = cProd;
        this.scodProdAtual = scodProd;

        try {
            // '%' is masked so URL decoding keeps literal percent signs
            String jsonFormatado = URLDecoder.decode(jsonRetorno.replace("%", "£"), "UTF-8").replace("£", "%");
            JSONObject root = new JSONObject(jsonFormatado);
            JSONObject data = root;

            // With {"data":[{...}]} the fields come from the first element. A missing or empty
            // array leaves data pointing at root.
            if (root.has("data")) {
                JSONArray arr = root.optJSONArray("data");
                if (arr != null && arr.length() > 0) data = arr.getJSONObject(0);
            }

            // A root-level seq_pos wins over the one in data. If both are absent the result is "".
            this.seqPosAtual = root.optString("seq_pos", data.optString("seq_pos"));
            this.posicaoAlvoAtual = data.optString("sshow_wmse");

            DadosUI ui = new DadosUI();
            ui.produto = "Prod: " + scodProd;
            ui.posicaoAlvo = this.posicaoAlvoAtual;
            // Missing names give "" from optString, so the label can read " - ".
            ui.local = data.optString("snome_uni") + " - " + data.optString("snome_wms");

            dadosUI.setValue(ui);

        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar dados da posição: " + e.getMessage());
        }
    }

    public void validarPosicao(String posicaoLida) {
        // Empty input is rejected locally, and the activity then clears and refocuses the field.
        if (posicaoLida.isEmpty()) {
            errorMessage.setValue("Posição precisa ser especificada!");
            return;
        }

        // isLoading is reset in the callback on both success and failure.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("derrubada_we", derrubadaWe);
        params.put("cod_prod", codProd);
        params.put("sshow_wmse", posicaoLida);
        if (!nSequencia.isEmpty()) params.put("seq", nSequencia);

        repository.executarRequisicao(null, "coletors/derrubada_detalhes.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                analisarRetornoValidacao(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    private void analisarRetornoValidacao(String jsonResponse) {
        try {
            JSONObject obj = new JSONObject(jsonResponse);
            String status = obj.optString("status");

            // A response without "status" yields "", so it takes the navigation branch.
            if ("ND".equals(status)) {
                pularPosicao();
            } else {
                this.nSequencia = obj.optString("seq");
                irParaTela03.setValue(jsonResponse);
            }
        } catch (Exception e) {
            errorMessage.setValue("Erro na validação de posição: " + e.getMessage());
        }
    }

    public void pularPosicao() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("derrubada_we", derrubadaWe);
        params.put("cod_prod", codProd);
        params.put("sshow_wmse", posicaoAlvoAtual);
        params.put("seq_pos", seqPosAtual);

        repository.executarRequisicao(null, "coletors/getnextpos.json", params, response -> {
            isLoading.setValue(false);
            // Any failure to fetch a next position ends the screen with code 2.
            if (response.isSuccess()) {
                // The next-position response goes through the same parsing as the first load, so
                // it needs the same shape. The product is the one kept by inicializar.
                inicializar(response.getRawResponse(), derrubadaWe, codProd, scodProdAtual);
            } else encerrarComCodigo.setValue(2);
        });
    }

    /**
     * Code 2 is posted whether or not the clear request succeeds.
     */
    public void desconectarPicking() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("derrubada_we", derrubadaWe);
        params.put("cod_prod", codProd);

        repository.executarRequisicao(null, "coletors/clearprod.json", params, response -> {
            isLoading.setValue(false);
            encerrarComCodigo.setValue(2);
        });
    }
}
