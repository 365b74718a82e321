/*
 * Holds the count-back state and makes the server calls for the count screen. inicializarDados
 * must run first. It fills the display data and the request identifiers (exit number, product
 * code, position, origin, type, pending reference) from the launch extras, letting non-empty
 * fields of a server JSON payload replace them. Typed quantities add up in totalContado.
 * finalizarCountBack checks the identifiers, picks one of three endpoints by origin and type, and
 * sends the total. analisarRetorno then turns the server's countback status into a recount, an
 * audit request or a success event, and on success the activity closes. After an audit,
 * setAuditorId stores the auditor and resets the total, and the next finalization accepts whatever
 * the server returns.
 */
package br.com.pelroro.coletor.operacoes.separar.countback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Camada de gerenciamento da lógica de contagem reversa.
public class CountBackViewModel extends AndroidViewModel {

    /**
     * Posted once per inicializarDados. Each field is either a launch value or a non-empty JSON
     * value, and unknown values become empty strings.
     */
    public static class DadosUI {
        public String unidade, armazem, posicao, nomeProduto, codigoProduto;
    }

    private final ApiRepository repository;

    /**
     * Starts at 0. Only adicionarQuantidade adds to it; zerarContagem, setAuditorId, a recount
     * verdict and the debug fetch replace it.
     */
    private final MutableLiveData<Float> totalContado = new MutableLiveData<>(0.0f);
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosUI> dadosUI = new MutableLiveData<>();
    /**
     * A plain MutableLiveData keeps its latest value, so a recreated activity gets true again and
     * shows the divergence dialog again until setAuditorId sets it to false.
     */
    private final MutableLiveData<Boolean> solicitarAuditoria = new MutableLiveData<>(false);
    private final MutableLiveData<String> finalizarSucessoApi = new SingleLiveEvent<>();

    /**
     * Empty means no audit yet. Once set, it is sent with every finalization, and analisarRetorno
     * then accepts the reply without checking its status.
     */
    private String auditorId = "";
    private String documentoWe;
    private String posicao;
    private String pendencia;
    private String codProd;
    private String origemModulo;
    /**
     * Compared with the exact lowercase "movimenta"; any other value, including the default
     * "picking", takes the picking path.
     */
    private String tipoCountback; // Variável de controle para Picking ou Movimento

    public CountBackViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Float> getTotalContado() { return totalContado; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }
    public LiveData<Boolean> getSolicitarAuditoria() { return solicitarAuditoria; }
    public LiveData<String> getFinalizarSucessoApi() { return finalizarSucessoApi; }
    public LiveData<DadosUI> getDadosUI() { return dadosUI; }

    public void inicializarDados(String jsonRetorno, String intentUnidade, String intentArmazem,
                                 String intentPosicao, String intentNomeProd, String intentCodProd,
                                 String intentSCodProd, String intentWe, String pendencia,
                                 String origem, String tipoCountbackIntent) {

        // Only null is defaulted here; the activity already replaces empty extras before calling.
        this.pendencia = pendencia != null ? pendencia : "";
        this.origemModulo = origem != null ? origem : "DERRUBADA";
        this.tipoCountback = tipoCountbackIntent != null ? tipoCountbackIntent : "picking";

        DadosUI ui = new DadosUI();
        ui.unidade = formatarNulo(intentUnidade);
        ui.armazem = formatarNulo(intentArmazem);
        ui.posicao = formatarNulo(intentPosicao);
        ui.nomeProduto = formatarNulo(intentNomeProd);
        // The displayed code comes from the codproduto extra, while codProd, which is used in
        // requests, comes from cod_prod. The request methods fall back to this displayed code only
        // when codProd is empty.
        ui.codigoProduto = formatarNulo(intentSCodProd);

        this.codProd = formatarNulo(intentCodProd);
        this.posicao = ui.posicao;

        this.documentoWe = formatarNulo(intentWe);

        // A JSON field replaces the launch value only when extrairValor finds it non-empty, so a
        // sparse payload keeps the launch values. Example: {"data":[{"snome_prod":"X"}]} replaces
        // only the product name.
        if (jsonRetorno != null && !jsonRetorno.trim().isEmpty()) {
            try {
                JSONObject root = new JSONObject(jsonRetorno);
                JSONObject dataNode = null;

                if (root.has("data")) {
                    JSONArray arr = root.optJSONArray("data");
                    // Only the first element of a non-empty data array is read. An empty array, or
                    // a data value that is not an array, leaves dataNode null, so keys are read
                    // from the root alone.
                    if (arr != null && arr.length() > 0) dataNode = arr.getJSONObject(0);
                }

                String valUnidade = extrairValor(root, dataNode, "snome_uni");
                if (!valUnidade.isEmpty()) ui.unidade = valUnidade;

                String valArmazem = extrairValor(root, dataNode, "snome_wms");
                if (!valArmazem.isEmpty()) ui.armazem = valArmazem;

                String valPosicao = extrairValor(root, dataNode, "sshow_wmse");
                if (!valPosicao.isEmpty()) {
                    ui.posicao = valPosicao;
                    this.posicao = ui.posicao;
                }

                String valNomeProd = extrairValor(root, dataNode, "snome_prod");
                if (!valNomeProd.isEmpty()) ui.nomeProduto = valNomeProd;

                String valCodForProd = extrairValor(root, dataNode, "scod_for_prod");
                if (!valCodForProd.isEmpty()) ui.codigoProduto = valCodForProd;

                String valCodProd = extrairValor(root, dataNode, "cod_prod");
                // ncod_prod is read only when cod_prod is absent or blank.
                if (valCodProd.isEmpty()) valCodProd = extrairValor(root, dataNode, "ncod_prod");
                if (!valCodProd.isEmpty()) this.codProd = valCodProd;

                // Busca o número da Saída em qualquer das tags que possam contê-lo
                if (!"movimenta".equals(this.tipoCountback)) {
                    // Skipped for "movimenta", which keeps the exit number from the extras. The
                    // JSON is searched as cod_wecb, cod_we, derrubada_we, the reverse of the order
                    // used for the extras, and any value found here replaces the extra.
                    String valDerrubadaWe = extrairValor(root, dataNode, "cod_wecb");
                    if (valDerrubadaWe.isEmpty()) valDerrubadaWe = extrairValor(root, dataNode, "cod_we");
                    if (valDerrubadaWe.isEmpty()) valDerrubadaWe = extrairValor(root, dataNode, "derrubada_we");

                    if (!valDerrubadaWe.isEmpty()) this.documentoWe = valDerrubadaWe;
                }

            } catch (Exception ignored) {}
        }
        // Posted even after a parse failure. Fields replaced before the exception stay replaced,
        // the rest keep their launch values, and the error itself is dropped.
        dadosUI.setValue(ui);
    }

    /**
     * Looks in dataNode first, then in root. A key that is missing, JSON null, blank, or the text
     * "null" in any case counts as absent. Example: dataNode {"snome_uni":"null"} with root
     * {"snome_uni":"A1"} gives "A1"; a key absent from both gives "".
     */
    private String extrairValor(JSONObject root, JSONObject dataNode, String chave) {
        if (dataNode != null && dataNode.has(chave) && !dataNode.isNull(chave)) {
            String val = dataNode.optString(chave, "").trim();
            if (!val.isEmpty() && !val.equalsIgnoreCase("null")) return val;
        }
        if (root != null && root.has(chave) && !root.isNull(chave)) {
            String val = root.optString(chave, "").trim();
            if (!val.isEmpty() && !val.equalsIgnoreCase("null")) return val;
        }
        return "";
    }

    /**
     * Maps null and the literal "null", in any case, to an empty string; other values pass through
     * untrimmed.
     */
    private String formatarNulo(String valor) { return (valor == null || valor.equalsIgnoreCase("null")) ? "" : valor; }

    /**
     * Clears the audit request so the dialog stops coming back, and zeroes the total, which forces
     * a full recount that the next finalization sends along with the auditor.
     */
    public void setAuditorId(String auditorId) {
        this.auditorId = auditorId;
        solicitarAuditoria.setValue(false);
        zerarContagem();
    }

    public void adicionarQuantidade(String qtdRaw) {
        try {
            // Parsing expects a dot as the decimal separator, so "2,5" or an empty field reports
            // an invalid number. Zero and negative values are rejected and leave the total
            // unchanged. Example: a total of 3.0 plus "1.5" gives 4.5.
            float qtd = Float.parseFloat(qtdRaw);
            if (qtd <= 0) { errorMessage.setValue("Quantidade inválida."); return; }
            float atual = totalContado.getValue() != null ? totalContado.getValue() : 0f;
            totalContado.setValue(atual + qtd);
        } catch (NumberFormatException e) { errorMessage.setValue("Número inválido."); }
    }

    public void zerarContagem() {
        totalContado.setValue(0f);
    }

    /**
     * Fetches the system's initial balance and sets it as the total, replacing what was counted.
     */
    public void buscarSaldoInicialDebug() {
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        String endpointApi;

        // SEPARACAO needs only the exit number. Any other origin uses the derrubada endpoint and
        // needs the product, exit number and position.
        if ("SEPARACAO".equalsIgnoreCase(origemModulo)) {
            endpointApi = "coletors/contagem_countback.json";
            if (documentoWe == null || documentoWe.isEmpty()) {
                errorMessage.setValue("Falta o número da Saída.");
                isLoading.setValue(false);
                return;
            }
            params.put("cod_wecb", documentoWe);
        } else {
            endpointApi = "coletors/contagem_countback_derrubada.json";
            String produtoFinal = codProd;
            if (produtoFinal == null || produtoFinal.isEmpty()) {
                produtoFinal = dadosUI.getValue() != null ? dadosUI.getValue().codigoProduto : "";
            }
            if (produtoFinal == null || produtoFinal.isEmpty() || documentoWe == null || documentoWe.isEmpty() || posicao == null || posicao.isEmpty()) {
                errorMessage.setValue("Faltam dados para buscar o saldo.");
                isLoading.setValue(false);
                return;
            }
            params.put("derrubada_we", documentoWe);
            params.put("cod_prod", produtoFinal);
            params.put("sshow_wmse", posicao);
        }

        // Loading is cleared first on every outcome, so the buttons come back even when parsing
        // fails.
        repository.executarRequisicao(null, endpointApi, params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    JSONObject json = new JSONObject(response.getRawResponse());
                    if (json.has("data")) {
                        JSONArray arr = json.optJSONArray("data");
                        if (arr != null && arr.length() > 0) {
                            JSONObject dataInfo = arr.getJSONObject(0);
                            // Read from data[0].dsaldoini_wecb with a comma turned into a dot, so
                            // "12,5" becomes 12.5. A missing field gives 0, and an unparsable
                            // value is caught below as a processing error.
                            String saldoStr = dataInfo.optString("dsaldoini_wecb", "0").replace(",", ".");
                            float saldoSistema = Float.parseFloat(saldoStr);
                            totalContado.setValue(saldoSistema);
                            successMessage.setValue("Cheat Code: Saldo do sistema (" + saldoSistema + ") importado!");
                        } else errorMessage.setValue("API não retornou o saldo.");
                    } else errorMessage.setValue("API não retornou o saldo.");
                } catch (Exception e) { errorMessage.setValue("Erro ao processar saldo."); }
            } else errorMessage.setValue(response.getMessage());
        });
    }

    /**
     * Checks the identifiers for the current origin before sending anything. A failed check
     * reports the missing values and clears loading without making a request.
     */
    public void finalizarCountBack() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        String endpointApi;

        // Only DERRUBADA, in any case, takes this branch; every other origin, SEPARACAO included,
        // goes to the exit-number branch below.
        if ("DERRUBADA".equalsIgnoreCase(origemModulo)) {
            endpointApi = "coletors/contagem_countback_derrubada.json";

            String produtoFinal = codProd;
            if (produtoFinal == null || produtoFinal.isEmpty()) {
                produtoFinal = dadosUI.getValue() != null ? dadosUI.getValue().codigoProduto : "";
            }

            if (produtoFinal == null || produtoFinal.isEmpty() ||
                    documentoWe == null || documentoWe.isEmpty() ||
                    posicao == null || posicao.isEmpty()) {
                // Example: with an empty position, the message lists the exit number and product
                // and shows '' for the position, so the operator can see which value is missing.
                errorMessage.setValue(String.format("Faltam dados para gravar:\nSaída: '%s'\nProduto: '%s'\nPosição: '%s'", documentoWe, produtoFinal, posicao));
                isLoading.setValue(false);
                return;
            }

            params.put("derrubada_we", documentoWe);
            params.put("cod_prod", produtoFinal);
            params.put("sshow_wmse", posicao);

            // With a pending reference no dcount is sent, so the request carries only the
            // identifiers plus any auditor.
            if (pendencia == null || pendencia.isEmpty()) {
                params.put("dcount", String.valueOf(totalContado.getValue()));
            }

        } else {
            // Lógica de roteamento da API CountBack Principal (Picking vs Movimento)
            if (documentoWe == null || documentoWe.isEmpty()) {
                errorMessage.setValue("Falta o número da Saída (cod_wecb) para gravar a contagem.");
                isLoading.setValue(false);
                return;
            }

            // Exactly "movimenta" goes to the movement endpoint; anything else goes to the picking
            // endpoint. Both send cod_wecb and dcount.
            if ("movimenta".equals(this.tipoCountback)) {
                endpointApi = "coletors/contagem_countback_movimento.json";
            } else {
                endpointApi = "coletors/contagem_countback.json";
            }

            params.put("cod_wecb", documentoWe);
            // dcount is the Float total as String.valueOf renders it; 12.5 gives "12.5".
            params.put("dcount", String.valueOf(totalContado.getValue()));
        }

        // Added on every branch once an auditor has been recorded.
        if (auditorId != null && !auditorId.isEmpty()) params.put("auditor", auditorId);

        repository.executarRequisicao(null, endpointApi, params, response -> {
            isLoading.setValue(false);
            // Only a successful response is interpreted. A failure shows the repository's message
            // and keeps the total for a retry.
            if (response.isSuccess()) analisarRetorno(response.getRawResponse());
            else errorMessage.setValue(response.getMessage());
        });
    }

    /**
     * The countback status is read from the root, falling back to data[0] when the root value is
     * empty or missing.
     */
    private void analisarRetorno(String jsonResponse) {
        try {
            // After an audit the status is not checked: the reply is treated as final and passed
            // on so the activity closes.
            if (auditorId != null && !auditorId.isEmpty()) {
                successMessage.setValue("CountBack finalizado com auditoria!");
                finalizarSucessoApi.setValue(jsonResponse);
                return;
            }

            JSONObject json = new JSONObject(jsonResponse);
            String cbStatus = json.optString("countback");
            if (cbStatus.isEmpty() && json.has("data")) {
                JSONArray arr = json.optJSONArray("data");
                if (arr != null && arr.length() > 0) cbStatus = arr.getJSONObject(0).optString("countback");
            }

            // Status "1" means a divergence needing a recount, so the total is zeroed and the
            // operator starts over.
            if ("1".equals(cbStatus)) {
                errorMessage.setValue("Divergência apurada! Recontagem necessária.");
                zerarContagem();
            } else if ("2".equals(cbStatus)) {
                solicitarAuditoria.setValue(true);
            } else {
                // Any other status, a missing one included, counts as success.
                successMessage.setValue("CountBack finalizado com sucesso!");
                finalizarSucessoApi.setValue(jsonResponse);
            }
        } catch (Exception e) { errorMessage.setValue("Erro ao processar resposta: " + e.getMessage()); }
    }
}
