/*
 * Drives the last step of a replenishment move. It seeds screen state from the previous step's
 * JSON, checks the scanned destination and the typed quantity, and asks for confirmation when the
 * quantity differs from the shortage before posting the move to the server. The one
 * DadosFinalizacao object in dadosTela is shared state, so processarDadosIniciais must run first.
 * When the server says replenishment continues, that same object is rewritten with the new
 * destination and quantities and republished, and the next call validates against them.
 */
package br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento03;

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

public class Ressuprimento03ViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    // MutableLiveData
    private final MutableLiveData<DadosFinalizacao> dadosTela = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    private final MutableLiveData<Boolean> sucessoFinalizacao = new SingleLiveEvent<>();
    private final MutableLiveData<String> exibirConfirmacaoDiferenca = new SingleLiveEvent<>();

    // Guarda estado da tela
    public static class DadosFinalizacao {
        public String codWmc;
        public String posicaoDestino;
        public String novaPosicaoDestino; // preenchida no continua ressuprimento
        public String armazem;
        public String unidade;
        /**
         * Expected quantity; a typed quantity different from it raises the confirmation event
         * instead of sending the request.
         */
        public int qtdTotalFalta;
        /**
         * Parsed from demb_out_wepd and forced to at least 1.
         */
        public int multiplicador;
        public String unidadeDispensa;
        /**
         * Set only from the server response: true when its "ressuprimento" field reads as the
         * string "1".
         */
        public boolean continuaRessuprimento;
    }

    public Ressuprimento03ViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<DadosFinalizacao> getDadosTela() {
        return dadosTela;
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getSucessoFinalizacao() {
        return sucessoFinalizacao;
    }

    public LiveData<String> getExibirConfirmacaoDiferenca() {
        return exibirConfirmacaoDiferenca;
    }

    /**
     * Sets the confirmation event back to null after the screen has handled it.
     */
    public void limparEventoConfirmacao() {
        exibirConfirmacaoDiferenca.setValue(null);
    }

    /**
     * Accepts either a bare object or an object wrapping a "data" array, and reads the first
     * element of that array; with an empty "data" array it falls back to the outer object.
     */
    public void processarDadosIniciais(String jsonString, String codWmc, String posicao, String unidade, String armazem) {
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONObject item = json;
            if (json.has("data")) {
                JSONArray arr = json.getJSONArray("data");
                if (arr.length() > 0) item = arr.getJSONObject(0);
            }

            DadosFinalizacao dados = new DadosFinalizacao();
            dados.codWmc = codWmc;
            dados.posicaoDestino = posicao;
            dados.unidade = unidade;
            dados.armazem = armazem;

            // Both numbers are read as strings, so a failure in either resets both. For example,
            // "dquant_wepd":"12" with "demb_out_wepd":"2.5" gives 0 and 1, and the 12 is lost.
            try {
                dados.qtdTotalFalta = Integer.parseInt(item.optString("dquant_wepd", "0"));
                dados.multiplicador = Integer.parseInt(item.optString("demb_out_wepd", "1"));
            } catch (Exception e) {
                dados.qtdTotalFalta = 0;
                dados.multiplicador = 1;
            }

            // Zero or negative multipliers become 1, and so does the parsed default when the key
            // is absent.
            if (dados.multiplicador <= 0) dados.multiplicador = 1;
            dados.unidadeDispensa = item.optString("sdispensacao_prod", "UN");

            dadosTela.setValue(dados);
        } catch (Exception e) {
            // Any JSON failure, including a malformed string, ends here and leaves dadosTela
            // unchanged.
            errorMessage.setValue("Erro ao processar dados de finalização: " + e.getMessage());
        }
    }

    /**
     * Checks run in order: position present, position matches, quantity present, numeric and
     * positive, then equal to the shortage. The first failure emits one message and returns.
     * Passing confirouDiferenca as true skips only the last check.
     */
    public void finalizarMovimentacao(String posicaoLidaRaw, String qtdDigitadaRaw, boolean confirmouDiferenca) {
        DadosFinalizacao dados = dadosTela.getValue();
        // Does nothing until processarDadosIniciais has published data.
        if (dados == null) return;

        String posicaoLida = UiUtils.tratarCodigoBarras(posicaoLidaRaw);

        if (posicaoLida.isEmpty()) {
            errorMessage.setValue("Confirme a posição de destino.");
            return;
        }
        // The comparison ignores case, and the expected position goes through tratarCodigoBarras
        // like the read.
        if (!posicaoLida.equalsIgnoreCase(UiUtils.tratarCodigoBarras(dados.posicaoDestino))) {
            errorMessage.setValue("Posição destino incorreta!\nEsperado: " + dados.posicaoDestino);
            return;
        }
        // The text is not trimmed, so an input such as " 5" passes this check but then fails
        // parseInt as "Quantidade inválida."
        if (qtdDigitadaRaw.isEmpty()) {
            errorMessage.setValue("Informe a quantidade depositada.");
            return;
        }

        int qtdDigitada;
        try {
            qtdDigitada = Integer.parseInt(qtdDigitadaRaw);
        } catch (NumberFormatException e) {
            errorMessage.setValue("Quantidade inválida.");
            return;
        }

        if (qtdDigitada <= 0) {
            errorMessage.setValue("Quantidade total deve ser maior que zero.");
            return;
        }

        // Se a diferença ainda não foi confirmada, segura aqui
        if (!confirmouDiferenca && qtdDigitada != dados.qtdTotalFalta) {
            // Emits the raw typed text so the screen can show it and call again with
            // confirmouDiferenca true. For example, with a shortage of 10 and 8 typed, the event
            // carries "8" and no request is made.
            exibirConfirmacaoDiferenca.setValue(qtdDigitadaRaw);
            return;
        }

        // The loading flag is cleared first thing in the callback, before any outcome is handled.
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_wmc", dados.codWmc);
        // Sends the cleaned scanned position, which matches the stored one except possibly in
        // case.
        params.put("sshow_wmse_DESTINO", posicaoLida);
        params.put("dquant_wepd", String.valueOf(qtdDigitada));

        // The callback mutates the same object held by dadosTela, so observers see the new values
        // only after the setValue below.
        repository.executarRequisicao(null, "coletors/valida_movimento_posicao_final.json", params, response -> {
            isLoading.setValue(false);

            if (response.isSuccess()) {
                try {
                    String rawResponse = response.getRawResponse();
                    JSONObject respJson = new JSONObject(rawResponse);
                    JSONObject itemResp = respJson;

                    if (respJson.has("data")) {
                        JSONArray arr = respJson.getJSONArray("data");
                        if (arr.length() > 0) itemResp = arr.getJSONObject(0);
                    }

                    dados.continuaRessuprimento = "1".equals(itemResp.optString("ressuprimento"));

                    if (dados.continuaRessuprimento) {
                        // Atualiza os dados para o próximo ressuprimento
                        dados.novaPosicaoDestino = itemResp.optString("sshow_wmse_DESTINO");
                        dados.posicaoDestino = dados.novaPosicaoDestino; // Força o model a pegar a nova posição

                        // Unlike the initial parsing, a failure here keeps the previous quantity
                        // and multiplier.
                        try {
                            dados.qtdTotalFalta = Integer.parseInt(itemResp.optString("dquant_wepd", "0"));
                            dados.multiplicador = Integer.parseInt(itemResp.optString("demb_out_wepd", "1"));
                        } catch (Exception ignored) {}

                        if (dados.multiplicador <= 0) dados.multiplicador = 1;
                        // An empty or absent unit keeps the previous one instead of falling back
                        // to "UN".
                        String dispensa = itemResp.optString("sdispensacao_prod", "");
                        if (!dispensa.isEmpty()) dados.unidadeDispensa = dispensa;
                    }

                    // Republished even when replenishment ends, so observers can read
                    // continuaRessuprimento as false.
                    dadosTela.setValue(dados);
                    
                    // Limpa o valor antes de sinalizar o sucesso, para o Observer receber o evento de novo
                    sucessoFinalizacao.setValue(null);
                    sucessoFinalizacao.setValue(true);

                } catch (Exception e) {
                    // Reached when the body is not valid JSON or "data" holds a non-object first
                    // element.
                    errorMessage.setValue("Erro ao ler resposta do servidor.");
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
