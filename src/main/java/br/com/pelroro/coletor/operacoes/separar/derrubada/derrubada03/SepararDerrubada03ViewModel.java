/*
 * Turns a URL-encoded JSON product record into a ProdutoInfo, checks a scanned label and typed
 * quantities against it, and sends the picking confirmation or a divergence report to the server.
 * processarDadosIniciais must run first: every later action reads the ProdutoInfo held in
 * dadosProduto and returns silently while it is null. Both confirmarSeparacao and
 * acusarDivergencia funnel into executarSeparacao, whose callback hands a successful raw response
 * to analisarRetornoAPI. Results reach the screen only through LiveData: persistent state
 * (product, loading) plus one-shot events (error text, field clearing, focus, and the coded
 * picking result).
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada03;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in LiveData set with setValue, so every public method here is meant to be called
 * from the main thread.
 */
public class SepararDerrubada03ViewModel extends AndroidViewModel {

    // --- LÓGICA DE NEGÓCIO PURA (POJOs) ---
    public static class DetalheItem {
        public String rotulo;
        public String valor;
        /**
         * Holds a hex colour string such as "#FF0000" that the screen applies to the row.
         */
        public String corLegado;

        public DetalheItem(String r, String v, String c) {
            this.rotulo = r; this.valor = v; this.corLegado = c;
        }
    }

    /**
     * Filled once per processarDadosIniciais call; quantities are in base units, and multiplicador
     * converts display units into base units.
     */
    public static class ProdutoInfo {
        public String codProd, scodForProd, nomeProd, embalagemNome, etiquetaOriginal;
        public String unidadeMedida, dispensaNome, codProdFab, lote, serie, patrimonio, dtFab, dtVal;
        /**
         * qtdFaltaTotal and multiplicador are guaranteed non-zero once published;
         * multiploSecundaria may be 0, which disables the closed-volume split.
         */
        public int qtdFaltaTotal, multiplicador, multiploSecundaria;

        public boolean mostrarFechadas, mostrarFracao;
        /**
         * resumoVermelho shows the whole missing quantity in display units, while labelFechadas
         * and labelFracao split it into closed volumes and a remainder.
         */
        public String labelFechadas, labelFracao, resumoVermelho;

        public List<DetalheItem> listaDetalhes;
    }

    // --- VARIÁVEIS DE ESTADO ---
    private final MutableLiveData<ProdutoInfo> dadosProduto = new MutableLiveData<>();
    /**
     * Starts false, is set true when a request starts, and is reset only inside the request
     * callback.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    // Eventos de UI (Instrução sem estado)
    private final MutableLiveData<Boolean> limparCampoEtiqueta = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> limparCampoQuantidade = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> focoQuantidade = new SingleLiveEvent<>();

    // Resultado da API (1000: Abortar, -1: countback, 0/1/2: status do picking) junto com a resposta bruta
    private final MutableLiveData<Object[]> resultadoSeparacao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    /**
     * The repository is a shared singleton, not created per ViewModel.
     */
    public SepararDerrubada03ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<ProdutoInfo> getDadosProduto() { return dadosProduto; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<Object[]> getResultadoSeparacao() { return resultadoSeparacao; }

    // Getters de Eventos
    public LiveData<Boolean> getLimparCampoEtiqueta() { return limparCampoEtiqueta; }
    public LiveData<Boolean> getLimparCampoQuantidade() { return limparCampoQuantidade; }
    public LiveData<Boolean> getFocoQuantidade() { return focoQuantidade; }

    /**
     * Overwrites the three field events with null, so observers of these events must treat null as
     * "do nothing".
     */
    public void limparEventosUI() {
        limparCampoEtiqueta.setValue(null);
        limparCampoQuantidade.setValue(null);
        focoQuantidade.setValue(null);
    }

    // --- 1. INICIALIZAÇÃO E PROCESSAMENTO DE DADOS ---
    public void processarDadosIniciais(String jsonString) {
        // Protege os '%' literais durante a decodificação da URL
        String cleanJson = jsonString;
        // Any '%' left after the outer encoding is swapped for a placeholder before decoding and
        // restored afterwards, so URLDecoder does not read it as an escape; if decoding throws,
        // the text falls back to the raw input.
        try {
            cleanJson = cleanJson.replaceAll("%", "£");
            cleanJson = URLDecoder.decode(cleanJson, StandardCharsets.UTF_8.name());
            cleanJson = cleanJson.replaceAll("£", "%");
        } catch (Exception ignored) {}

        try {
            // Only the first element of "data" is used; any further records are ignored.
            JSONObject root = new JSONObject(cleanJson);
            JSONArray data = root.optJSONArray("data");

            if (data == null || data.length() == 0) {
                errorMessage.setValue("Dados do produto não encontrados."); return;
            }

            JSONObject p = data.getJSONObject(0);
            ProdutoInfo info = new ProdutoInfo();

            info.codProd = p.optString("cod_prod");
            info.scodForProd = p.optString("scod_for_prod");
            info.nomeProd = p.optString("snome_prod");
            info.embalagemNome = p.optString("snome_prodemb");
            info.etiquetaOriginal = p.optString("etiqueta");
            info.unidadeMedida = p.optString("snome_um");
            info.dispensaNome = p.optString("sdispensacao_prod").trim();
            info.codProdFab = p.optString("cod_prodfab");
            info.lote = p.optString("slote_wepd");
            info.serie = p.optString("sserie_wapd");
            info.patrimonio = p.optString("spatrimonio_wepd");
            info.dtFab = p.optString("dtfabricacao_wapd");
            info.dtVal = p.optString("dtvalidade_wapd");

            // Reads dQuantFalta when present, otherwise dquant_wepd, otherwise "0"; text that is
            // not an integer (for example "12.5") also becomes 0 and is rejected below.
            info.qtdFaltaTotal = parseIntSafe(p.optString("dQuantFalta", p.optString("dquant_wepd", "0")), 0);
            // A missing demb_sec gives an empty string, which parseIntSafe turns into 0.
            info.multiplicador = parseIntSafe(p.optString("demb_out_wepd", "1"), 1);
            info.multiploSecundaria = parseIntSafe(p.optString("demb_sec"), 0);

            // Rejecting zero here guards every later division by multiplicador and keeps a zero
            // target from being confirmed.
            if (info.qtdFaltaTotal == 0 || info.multiplicador == 0) {
                errorMessage.setValue("Falta ou Múltiplo = 0. Acione o T.I."); return;
            }

            // Montagem dos Textos do Resumo
            info.mostrarFechadas = false;
            info.mostrarFracao = false;
            info.labelFechadas = "";
            info.labelFracao = "";
            // The dispensing unit name is upper-cased once and reused in all three summary texts.
            String da = info.dispensaNome.toUpperCase();

            int nQuantidade = info.qtdFaltaTotal;
            int nSecundarias = info.multiploSecundaria;
            int ndemb_out = info.multiplicador;

            // Integer division truncates, for example 130 / 5 = 26 display units.
            int qtdFaltaBase = nQuantidade / ndemb_out;
            info.resumoVermelho = qtdFaltaBase + " " + da + " (" + info.embalagemNome.toUpperCase() + ")";

            // Example with falta 130, multiplicador 5 and secundaria 4: a volume holds 20 base
            // units, 130 / 20 = 6, so the label reads "6 VOLUMES FECHADOS".
            if (nSecundarias > 0) {
                int capacidadeCaixaTotal = nSecundarias * ndemb_out;
                int nQuantSecundarias = nQuantidade / capacidadeCaixaTotal;

                if (nQuantSecundarias > 0) {
                    String txtFechado = nQuantSecundarias > 1 ? " VOLUMES FECHADOS" : " VOLUME FECHADO";
                    info.labelFechadas = nQuantSecundarias + txtFechado;
                    info.mostrarFechadas = true;
                }
                // The closed volumes are removed from the remainder, so 130 - 6 * 20 = 10 base
                // units are left for the fraction.
                nQuantidade -= (nQuantSecundarias * capacidadeCaixaTotal);
            }

            // With 10 left, the fraction label is 10 / 5 = 2 units; when nothing is left but
            // closed volumes exist, "0" is shown so both fields still appear.
            if (nQuantidade > 0) {
                info.labelFracao = (nQuantidade / ndemb_out) + " " + da;
                info.mostrarFracao = true;
            } else if (info.mostrarFechadas) {
                info.labelFracao = "0 " + da;
                info.mostrarFracao = true;
            }

            // Listagem Detalhada
            info.listaDetalhes = new ArrayList<>();
            info.listaDetalhes.add(new DetalheItem("Quantidade Unitária:", p.optString("dquant_wepd"), "#339900"));
            info.listaDetalhes.add(new DetalheItem("Unid. Medida:", info.unidadeMedida, "#0000FF"));
            info.listaDetalhes.add(new DetalheItem("Cliente:", p.optString("snome_wcli"), "#0000FF"));
            info.listaDetalhes.add(new DetalheItem("Código:", info.scodForProd, "#FF0000"));
            info.listaDetalhes.add(new DetalheItem("Nome:", info.nomeProd, "#ff4500"));
            info.listaDetalhes.add(new DetalheItem("Lote:", info.lote, "#FF0000"));
            info.listaDetalhes.add(new DetalheItem("Série:", info.serie, "#ff4500"));
            info.listaDetalhes.add(new DetalheItem("Marca:", info.patrimonio, "#339900"));
            info.listaDetalhes.add(new DetalheItem("Dt Validade:", info.dtVal, "#0000FF"));
            info.listaDetalhes.add(new DetalheItem("Dt Fabricação:", info.dtFab, "#FF0000"));
            info.listaDetalhes.add(new DetalheItem("Fabricante:", p.optString("snome_prodfab"), "#FF0000"));
            info.listaDetalhes.add(new DetalheItem("Descrição:", p.optString("sdescshort_prod"), "#ff4500"));

            // Published only after all fields are set; every earlier return leaves the previous
            // product value untouched.
            dadosProduto.setValue(info);

        } catch (Exception e) {
            // Covers malformed JSON as well as a missing embalagemNome, whose toUpperCase would
            // throw.
            errorMessage.setValue("Erro ao processar produto: " + e.getMessage());
        }
    }

    // --- 2. VALIDAÇÕES E AÇÕES ---
    public void validarEtiqueta(String etiquetaLida) {
        ProdutoInfo info = dadosProduto.getValue();
        if (info == null) return;

        // Only labels containing "|AA" are compared field by field; any other scanned text goes
        // straight to the quantity step.
        if (etiquetaLida.contains("|AA")) {
            try {
                String[] s = etiquetaLida.split("\\|");
                // A pipe-split label needs at least nine fields; shorter AA labels skip the
                // comparison and are accepted.
                if (s.length > 8) {
                    // Field 2 is not compared; fields 1 and 3 to 8 must equal the product code,
                    // manufacturer code, lot, serial, patrimonio and both dates exactly, case
                    // included.
                    boolean match = s[1].equals(info.codProd) && s[3].equals(info.codProdFab) && s[4].equals(info.lote) &&
                            s[5].equals(info.serie) && s[6].equals(info.patrimonio) && s[7].equals(info.dtFab) && s[8].equals(info.dtVal);
                    if (!match) {
                        errorMessage.setValue("Etiqueta não corresponde ao produto!");
                        limparCampoEtiqueta.setValue(true); return;
                    }
                }
            } catch (Exception e) {
                errorMessage.setValue("Formato de etiqueta AA inválido.");
                limparCampoEtiqueta.setValue(true); return;
            }
        }
        // Reached both on a match and when no check ran, moving input focus to the quantity field.
        focoQuantidade.setValue(true);
    }

    /**
     * Both quantity fields are entered in display units and converted to base units before the
     * total is checked against qtdFaltaTotal.
     */
    public void confirmarSeparacao(String derrubadaWe, String posicao, String etiqueta, String qtdFechadasRaw, String qtdFracaoRaw) {
        ProdutoInfo info = dadosProduto.getValue();
        if (info == null) return;

        // Only presence is checked here; the label content was validated earlier by
        // validarEtiqueta.
        if (etiqueta.isEmpty()) {
            errorMessage.setValue("A Etiqueta precisa ser escaneada primeiro.");
            limparCampoEtiqueta.setValue(true); return;
        }

        int nSeparadoSecundarias = parseIntSafe(qtdFechadasRaw, 0);
        int nSeparadoPrimarias = parseIntSafe(qtdFracaoRaw, 0);

        // Blank or non-numeric fields count as 0; for the example above, 6 * 4 * 5 + 2 * 5 = 130.
        int totalFechadas = nSeparadoSecundarias * info.multiploSecundaria * info.multiplicador;
        int totalFracao = nSeparadoPrimarias * info.multiplicador;
        int totalInformado = totalFechadas + totalFracao;

        // The three checks together mean only an exact match passes; the first two only choose a
        // more specific message.
        if (totalInformado <= 0) {
            errorMessage.setValue("Informe uma quantidade válida.");
            limparCampoQuantidade.setValue(true); return;
        }
        if (totalInformado > info.qtdFaltaTotal) {
            errorMessage.setValue("Quantidade MAIOR que a necessária!");
            limparCampoQuantidade.setValue(true); return;
        }
        if (totalInformado != info.qtdFaltaTotal) {
            errorMessage.setValue("Atenção: A quantidade exigida deve ser separada integralmente.");
            limparCampoQuantidade.setValue(true); return;
        }

        // The total is sent in base units with divergence flag "0" and an empty reason.
        executarSeparacao(derrubadaWe, posicao, etiqueta, String.valueOf(totalInformado), info.codProd, "0", "");
    }

    public void acusarDivergencia(String derrubadaWe, String posicao, String motivo) {
        ProdutoInfo info = dadosProduto.getValue();
        if (info == null) return;

        // A divergence always sends the original label and the full missing quantity, with the
        // user's reason.
        executarSeparacao(derrubadaWe, posicao, info.etiquetaOriginal, String.valueOf(info.qtdFaltaTotal), info.codProd, "1", motivo);
    }

    private void executarSeparacao(String derrubadaWe, String posicao, String etiqueta, String qtdTotal, String codProd, String flagDivergencia, String motivo) {
        // Set before the request so the screen can block input until the callback resets it.
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("derrubada_we", derrubadaWe);
        params.put("sshow_wmse", posicao);
        params.put("etiqueta", etiqueta);
        params.put("dquant_wepd", qtdTotal);
        params.put("cod_prod", codProd);

        // diverg and motivo are added only for a divergence; a normal confirmation leaves both
        // out.
        if ("1".equals(flagDivergencia)) {
            params.put("diverg", "1");
            params.put("motivo", motivo);
        }

        repository.executarRequisicao(
                null,
                "coletors/picking_separa_posicao_produto_derrubada.json",
                params,
                response -> {
                    // Cleared first so the loading state ends whatever the outcome.
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // Only the raw response body is parsed, not any parsed object inside the
                        // response.
                        analisarRetornoAPI(response.getRawResponse());
                    } else {
                        errorMessage.setValue(response.getMessage());
                        limparCampoEtiqueta.setValue(true);
                    }
                }
        );
    }

    private void analisarRetornoAPI(String jsonResponse) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            String codRetornoEspecial = json.optString("codigoRetorno");

            // ABORTAR is checked first, so it wins even when countback or picking are also
            // present.
            if ("ABORTAR".equalsIgnoreCase(codRetornoEspecial)) {
                resultadoSeparacao.setValue(new Object[]{1000, jsonResponse});
                return;
            }

            // "countback" pode vir na raiz ou no primeiro item de "data"
            String cb = json.optString("countback");
            // A root-level countback takes priority, and the first data item is read only when the
            // root value is empty.
            if (cb.isEmpty() && json.has("data")) {
                JSONArray arr = json.optJSONArray("data");
                if (arr != null && arr.length() > 0) cb = arr.getJSONObject(0).optString("countback");
            }

            // Only the exact string "1" triggers the countback result; any other value falls
            // through to the picking status.
            if ("1".equals(cb)) {
                resultadoSeparacao.setValue(new Object[]{-1, jsonResponse});
            } else {
                String picking = json.optString("picking");
                if (picking.isEmpty() && json.has("data")) {
                    JSONArray arr = json.optJSONArray("data");
                    if (arr != null && arr.length() > 0) picking = arr.getJSONObject(0).optString("picking");
                }

                // Status defaults to 1, so a missing picking value or any value other than "0" or
                // "2" is reported as 1.
                int status = 1;
                if ("0".equals(picking)) status = 0;
                else if ("2".equals(picking)) status = 2;

                resultadoSeparacao.setValue(new Object[]{status, jsonResponse});
            }
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar resposta do servidor.");
            limparCampoEtiqueta.setValue(true);
        }
    }

    /**
     * Returns def for null, blank or non-integer text; surrounding whitespace is trimmed before
     * parsing.
     */
    private int parseIntSafe(String val, int def) {
        try { return Integer.parseInt(val.trim()); } catch (Exception e) { return def; }
    }
}
