/*
 * Drives a three-step product addressing flow for one label against remote JSON endpoints and
 * reports each result to a View through LiveData. buscarSugestao must run first. It records the
 * label in etiquetaAtual and, through processarSugestao, stores the suggested position and rule
 * that validarPosicao later checks locally. validarPosicao and confirmarEnderecamento both send
 * that stored label and the cod_we given to setCodWe, so each new label starts again with
 * buscarSugestao. Every remote step sets isLoading to true before calling the repository and back
 * to false first thing in its callback, whether the call succeeds or fails.
 */
package br.com.pelroro.coletor.operacoes.enderecar.produto.produto01;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * ViewModel para a Tela de Endereçamento de Produtos.
 */
public class EnderecarProduto01ViewModel extends ViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();

    // Dados para a UI
    private final MutableLiveData<String> sugestaoPosicao = new MutableLiveData<>();
    private final MutableLiveData<String> sugestaoQuantidade = new MutableLiveData<>();

    // Controle de Estado
    private final MutableLiveData<String> posicaoValidada = new MutableLiveData<>();
    /**
     * Becomes true only when the confirm endpoint answers status FIM; nothing in this class sets
     * it back to false.
     */
    private final MutableLiveData<Boolean> finalizadoComSucesso = new MutableLiveData<>(false);

    private final ApiRepository repository;

    // Variáveis internas do fluxo
    private String regraEnderecamento = "";
    /**
     * Together with regraEnderecamento, these hold the state shared by the three steps. Only
     * processarSugestao writes the suggestion fields, only buscarSugestao writes etiquetaAtual,
     * and only setCodWe writes codWeAtual. All start as empty strings rather than null.
     */
    private String posicaoIndicadaStr = "";
    private String etiquetaAtual = "";
    private String codWeAtual = "";

    public EnderecarProduto01ViewModel() {
        this.repository = ApiRepository.getInstance();
    }

    // -------------------------------------------------------------------------
    // Getters LiveData
    // -------------------------------------------------------------------------
    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<String> getSuccessMessage() {
        return successMessage;
    }

    public LiveData<String> getSugestaoPosicao() {
        return sugestaoPosicao;
    }

    public LiveData<String> getSugestaoQuantidade() {
        return sugestaoQuantidade;
    }

    public LiveData<String> getPosicaoValidada() {
        return posicaoValidada;
    }

    public LiveData<Boolean> getFinalizadoComSucesso() {
        return finalizadoComSucesso;
    }

    // -------------------------------------------------------------------------
    // Métodos de Negócio (Ações do Usuário)
    // -------------------------------------------------------------------------

    public void setCodWe(String codWe) {
        this.codWeAtual = codWe;
    }

    /** Reseta a posição validada após o consumo pela View (One-time event) */
    public void resetPosicaoValidada() {
        // Cleared with null rather than "", because a successful validation can itself publish ""
        // when the response has no message.
        posicaoValidada.setValue(null);
    }

    /**
     * Passo 1: Busca a sugestão de endereçamento
     */
    public void buscarSugestao(String etiqueta) {
        isLoading.setValue(true);
        etiquetaAtual = etiqueta;

        Map<String, String> params = new HashMap<>();
        params.put("etiqueta", etiqueta);
        // At this step cod_we is sent only when setCodWe received a non-null value, while the
        // later two steps always put it, even when it is null.
        if (codWeAtual != null) {
            params.put("cod_we", codWeAtual);
        }

        repository.executarRequisicao(null, "coletors/buscar_sugestao_enderecamento.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                processarSugestao(response.getJsonObject());
            } else {
                // Repassa erro para a View
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    private void processarSugestao(JSONObject json) {
        String status = json.optString("status");
        // This returns before the fields below are read, so posicaoIndicadaStr and
        // regraEnderecamento are cleared here, while etiquetaAtual already holds the new one.
        if ("ENDERECADO".equals(status)) {
            posicaoIndicadaStr = "";
            regraEnderecamento = "";
            errorMessage.setValue("Produto já endereçado!");
            return;
        }

        String lblQtd = json.optString("label_qtd", "");
        posicaoIndicadaStr = json.optString("sshow_wmse", "");
        regraEnderecamento = json.optString("regra", "");

        // The prefix is always added, so a response without label_qtd still shows "Endereçado: ".
        sugestaoQuantidade.setValue("Endereçado: " + lblQtd);

        if (!posicaoIndicadaStr.isEmpty()) {
            // Rule "1" makes the suggested position mandatory. It is shown between asterisks, so
            // "A01" becomes "*** A01 ***", and validarPosicao then refuses any other read before
            // calling the server.
            if ("1".equals(regraEnderecamento)) {
                sugestaoPosicao.setValue("*** " + posicaoIndicadaStr + " ***");
            } else {
                sugestaoPosicao.setValue(posicaoIndicadaStr);
            }
        } else {
            sugestaoPosicao.setValue("");
        }
    }

    /**
     * Passo 2: Valida a posição lida pelo scanner
     */
    public void validarPosicao(String posicaoLida) {
        // An empty read is rejected before any request is sent, and posicaoLida must not be null.
        if (posicaoLida.isEmpty()) {
            errorMessage.setValue("Informe a posição.");
            return;
        }

        // Validação de Regra Local. The suggestion goes through tratarCodigoBarras like the read, so
        // a position starting with a letter matches its read ("*...").
        if (!posicaoIndicadaStr.isEmpty() && "1".equals(regraEnderecamento)) {
            // This check is reached only when a suggestion exists under rule "1"; otherwise any
            // non-empty read goes straight to the server. The match ignores letter case but not
            // other differences, such as surrounding spaces.
            if (!UiUtils.tratarCodigoBarras(posicaoIndicadaStr).equalsIgnoreCase(posicaoLida)) {
                errorMessage.setValue("A posição DEVE ser: " + posicaoIndicadaStr);
                return;
            }
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWeAtual);
        params.put("etiqueta", etiquetaAtual);
        // The position the operator read is sent, not the suggestion, so under rules other than
        // "1" the server decides whether a different position is accepted.
        params.put("sshow_wmse", posicaoLida);

        repository.executarRequisicao(null, "coletors/validar_enderecamento_produtos.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                String msg = response.getJsonObject().optString("message", "");
                // Publishes the server message, or "" when it has none; resetPosicaoValidada puts
                // it back to null.
                posicaoValidada.setValue(msg); // Dispara evento para a View
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Passo 3: Confirma o endereçamento
     */
    public void confirmarEnderecamento(String posicao, String quantidade) {
        // Both fields must be non-empty. The quantity is sent as text in dquant_emb_wepd and is
        // not checked for being a number here.
        if (posicao.isEmpty() || quantidade.isEmpty()) {
            errorMessage.setValue("Preencha todos os campos.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWeAtual);
        params.put("sshow_wmse", posicao);
        params.put("etiqueta", etiquetaAtual);
        params.put("dquant_emb_wepd", quantidade);

        repository.executarRequisicao(null, "coletors/enderecamento_produtos.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                String status = response.getJsonObject().optString("status");

                // Status FIM ends the flow. Any other successful status keeps it open for the next
                // item: it publishes the server message and clears the suggestion to null.
                // etiquetaAtual and the stored rule stay as they are until buscarSugestao runs
                // again.
                if ("FIM".equals(status)) {
                    successMessage.setValue("Endereçamento Concluído!");
                    finalizadoComSucesso.setValue(true);
                } else {
                    // Dispara evento de sucesso genérico
                    successMessage.setValue(response.getJsonObject().optString("message"));
                    // Limpa a sugestão anterior
                    sugestaoPosicao.setValue(null);
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
