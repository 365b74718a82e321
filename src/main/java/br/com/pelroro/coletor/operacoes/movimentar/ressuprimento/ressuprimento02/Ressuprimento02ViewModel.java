/*
 * Loads the first item of a JSON "data" array into a product context and builds the display data
 * for the screen from it. It checks a scanned "AA|" label against that context, then posts the
 * typed quantity to a remote endpoint and emits a navigation action. processarProduto must run
 * before validarEtiqueta or validarEGravar, because both read produtoContexto, which is null until
 * then. Results reach the View only through the LiveData fields. The countback value, taken from
 * the loaded item or from the endpoint's reply, chooses between "COUNTBACK" and "PROXIMO".
 */
package br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento02;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ressuprimento02ViewModel extends AndroidViewModel {

    // Objeto estático interno para mapear o Produto com fidelidade
    public static class ProdutoPicking {
        public String codProd, codProdFab, lote, serie, patrimonio, dtFab, dtVal;
        public String nomeProduto, scodForProd, unidadeMedida, dispensacaoInfo;
        public int quantFalta, multiplo;
    }

    // Dados exibidos pela View
    public static class DadosUI {
        /**
         * These four fields have no modifier, so only classes in this package can read them;
         * listaDetalhes is public.
         */
        String nomeProduto, codigoProduto, infoFalta, detalheDispensa;
        public List<DetalheItem> listaDetalhes;
    }

    public static class DetalheItem {
        /**
         * corLegado holds a hex color string, such as "#339900", for the row.
         */
        public String rotulo, valor, corLegado;
        public DetalheItem(String r, String v, String c) { rotulo = r; valor = v; corLegado = c; }
    }

    /**
     * In this class, tipo is set only to "COUNTBACK" or "PROXIMO", and novoJson carries the JSON
     * the next screen receives.
     */
    public static class NavAction {
        public final String tipo;
        public final String novoJson;

        public NavAction(String tipo, String novoJson) {
            this.tipo = tipo;
            this.novoJson = novoJson;
        }
    }

    private final ApiRepository repository;
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosUI> dadosUI = new MutableLiveData<>();
    private final MutableLiveData<Boolean> focoQuantidade = new SingleLiveEvent<>();
    private final MutableLiveData<NavAction> navigateNext = new SingleLiveEvent<>();

    private ProdutoPicking produtoContexto;
    /**
     * With the default "0", tratarPendenciaDireta(String) picks "PROXIMO" unless a loaded item set
     * "1".
     */
    private String countbackAtual = "0";

    public Ressuprimento02ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosUI> getDadosUI() { return dadosUI; }
    public LiveData<Boolean> getFocoQuantidade() { return focoQuantidade; }
    public LiveData<NavAction> getNavigateNext() { return navigateNext; }
    public ProdutoPicking getProdutoContexto() { return produtoContexto; }

    // --- 1. O CÉREBRO DA TELA: PROCESSAMENTO INICIAL ---
    public void processarProduto(String jsonRetorno) {
        try {
            JSONObject jObj = new JSONObject(jsonRetorno);
            // optJSONArray yields null when "data" is missing or is not an array. That case and an
            // empty array both throw, and the catch below replaces the message with the generic
            // one.
            JSONArray jArray = jObj.optJSONArray("data");

            if (jArray == null || jArray.length() == 0) {
                throw new Exception("Dados vazios.");
            }

            // Only the first element is read; any further items are ignored.
            JSONObject itemLido = jArray.getJSONObject(0);

            // Guarda o countback para decidir a navegação
            this.countbackAtual = itemLido.optString("countback", "0");

            // Bloco de Mapeamento do Contexto (Limpo)
            produtoContexto = new ProdutoPicking();
            produtoContexto.codProd = itemLido.optString("cod_prod");
            produtoContexto.codProdFab = itemLido.optString("cod_prodfab");
            produtoContexto.lote = itemLido.optString("slote_wepd");
            produtoContexto.serie = itemLido.optString("sserie_wapd");
            produtoContexto.patrimonio = itemLido.optString("spatrimonio_wepd");
            produtoContexto.dtFab = itemLido.optString("dtfabricacao_wapd");
            produtoContexto.dtVal = itemLido.optString("dtvalidade_wapd");
            produtoContexto.nomeProduto = itemLido.optString("snome_prod");
            produtoContexto.scodForProd = itemLido.optString("scod_for_prod");
            produtoContexto.unidadeMedida = itemLido.optString("snome_um");
            // Example: sdispensacao_prod " 10 " and snome_prodemb "CX" give "Disp: 10 | Emb: CX";
            // missing keys contribute "".
            produtoContexto.dispensacaoInfo = "Disp: " + itemLido.optString("sdispensacao_prod").trim() + " | Emb: " + itemLido.optString("snome_prodemb");

            // Text that Integer.parseInt rejects, such as "12.0", falls back to the default: 0 for
            // the quantity and 1 for the multiple.
            produtoContexto.quantFalta = parseIntSafe(itemLido.optString("dquant_wepd"), 0);
            produtoContexto.multiplo = parseIntSafe(itemLido.optString("demb_out_wepd"), 1);

            // Blindagem de Zero
            if (produtoContexto.quantFalta == 0 || produtoContexto.multiplo == 0) {
                errorMessage.setValue("Quantidades inválidas no sistema (0). Acione o TI.");
                return;
            }

            calcularExibicao(itemLido);

        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar dados do produto.");
        }
    }

    /**
     * Builds a fresh DadosUI on each call and publishes it with setValue, which LiveData requires
     * to run on the main thread.
     */
    private void calcularExibicao(JSONObject itemLido) {
        DadosUI ui = new DadosUI();

        int nQuantidade = produtoContexto.quantFalta;

        // Montagem da String Principal
        ui.nomeProduto = produtoContexto.scodForProd + " - " + produtoContexto.nomeProduto;
        ui.codigoProduto = "Cód: " + produtoContexto.scodForProd + " | " + produtoContexto.unidadeMedida;

        // Divisão inteira
        int quantidadeUnitáriaFaltante = nQuantidade / produtoContexto.multiplo;

        ui.infoFalta = String.valueOf(quantidadeUnitáriaFaltante);
        ui.detalheDispensa = produtoContexto.dispensacaoInfo;

        // Formatação Inteligente de Cores Legadas
        ui.listaDetalhes = new ArrayList<>();
        // Shows the raw text from the JSON, not the parsed quantFalta.
        ui.listaDetalhes.add(new DetalheItem("Quantidade:", itemLido.optString("dquant_wepd"), "#339900"));
        ui.listaDetalhes.add(new DetalheItem("Unid. Medida:", produtoContexto.unidadeMedida, "#0000FF"));
        ui.listaDetalhes.add(new DetalheItem("Cliente:", itemLido.optString("snome_wcli"), "#0000FF"));
        ui.listaDetalhes.add(new DetalheItem("Código:", produtoContexto.scodForProd, "#FF0000"));
        ui.listaDetalhes.add(new DetalheItem("Nome:", produtoContexto.nomeProduto, "#ff4500"));
        ui.listaDetalhes.add(new DetalheItem("Lote:", produtoContexto.lote, "#FF0000"));
        ui.listaDetalhes.add(new DetalheItem("Série:", produtoContexto.serie, "#ff4500"));
        ui.listaDetalhes.add(new DetalheItem("Patrimônio:", produtoContexto.patrimonio, "#339900"));
        ui.listaDetalhes.add(new DetalheItem("Dt Validade:", produtoContexto.dtVal, "#0000FF"));
        ui.listaDetalhes.add(new DetalheItem("Dt Fabricação:", produtoContexto.dtFab, "#FF0000"));
        ui.listaDetalhes.add(new DetalheItem("Fabricante:", itemLido.optString("snome_prodfab"), "#FF0000"));
        ui.listaDetalhes.add(new DetalheItem("Descrição:", itemLido.optString("sdescshort_prod"), "#ff4500"));

        dadosUI.setValue(ui);
    }

    // --- 2. LÓGICAS DE "PULAGENS" ---
    public void tratarPendenciaDireta(String jsonOriginal) {
        // Navigation uses the countback stored by the last processarProduto and forwards the
        // caller's JSON unchanged.
        if ("1".equals(countbackAtual)) {
            navigateNext.setValue(new NavAction("COUNTBACK", jsonOriginal));
        } else {
            navigateNext.setValue(new NavAction("PROXIMO", jsonOriginal));
        }
    }

    public void validarEtiqueta(String etiquetaLida) {
        // contains matches "AA|" anywhere in the text; labels without it skip the comparison and
        // go straight to the focus event.
        if (etiquetaLida.contains("AA|")) {
            String[] tags = etiquetaLida.split("\\|", -1);
            try {
                // Fields 1, 3 and 4 must match. Trailing empty fields are kept, so "AA|1|2|3|"
                // compares an empty lot; "AA|1|2|3" lands in the format error.
                if (!tags[1].equals(produtoContexto.codProd) ||
                        !tags[3].equals(produtoContexto.codProdFab) ||
                        !tags[4].equals(produtoContexto.lote)) {
                    errorMessage.setValue("A Etiqueta não corresponde ao produto esperado!");
                    return;
                }
            } catch (Exception e) {
                errorMessage.setValue("Formato de etiqueta AA| inválido.");
                return;
            }
        }
        // Se etiqueta for válida (ou não for AA), libera o EditText de Qtd para a Activity dar o Focus
        focoQuantidade.setValue(true);
    }

    /**
     * This overload only requests focus on the quantity and emits no navigation.
     */
    public void tratarPendenciaDireta() {
        focoQuantidade.setValue(true);
    }

    // --- 3. COMUNICAÇÃO COM A SEGUNDA API E CONFERÊNCIA ESTRITA ---
    public void validarEGravar(String codWmc, String posicao, String etiqueta, String qtdUnitaria) {
        if (etiqueta.isEmpty()) {
            errorMessage.setValue("Etiqueta não informada.");
            return;
        }

        // Example: with multiplo 10 and quantFalta 30, typing "3" gives 30 and passes, and "2"
        // gives 20 and is rejected. Non-numeric input parses to 0, which the zero check rejects.
        int digitadoUnitario = parseIntSafe(qtdUnitaria, 0);
        int totalSeparado = digitadoUnitario * produtoContexto.multiplo;

        // Confere rigorosamente se o total é igual a quantidade no sistema
        if (totalSeparado == 0 || totalSeparado != produtoContexto.quantFalta) {
            errorMessage.setValue("Quantidade informada é diferente da necessária! (Informado: " + totalSeparado + " / Necessário: " + produtoContexto.quantFalta + ")");
            return;
        }

        // Cleared in the callback on both success and failure.
        isLoading.setValue(true);

        // Parâmetros da requisição
        Map<String, String> params = new HashMap<>();
        params.put("cod_wmc", codWmc);
        params.put("etiqueta", etiqueta);
        params.put("sshow_wmse", posicao);
        // Sends the total in base units, not the count of packages typed.
        params.put("dquant_wepd", String.valueOf(totalSeparado));

        repository.executarRequisicao(null, "coletors/valida_movimento_posicao_etiqueta.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                String novoJson = response.getRawResponse();
                // Stays "" if the reply cannot be parsed, which leads to "PROXIMO".
                String countback = "";

                try {
                    // Extrator institucional do countback (Data Array ou Raiz)
                    JSONObject obj = new JSONObject(novoJson);
                    countback = getValorFromDataOuRaiz(obj, "countback");
                } catch (Exception ignored) {}

                if ("1".equals(countback)) {
                    navigateNext.setValue(new NavAction("COUNTBACK", novoJson));
                } else {
                    navigateNext.setValue(new NavAction("PROXIMO", novoJson));
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Reads the key from the first element of "data" when that array is non-empty; otherwise it
     * reads the root. Example: {"data":[{"countback":"1"}]} and {"countback":"1"} both give "1".
     */
    private String getValorFromDataOuRaiz(JSONObject obj, String chave) {
        if (obj.has("data")) {
            JSONArray arr = obj.optJSONArray("data");
            if (arr != null && arr.length() > 0) return arr.optJSONObject(0).optString(chave, "");
        }
        return obj.optString(chave, "");
    }

    /**
     * Trims before parsing, so " 12 " gives 12; null, empty or decimal text returns def.
     */
    private int parseIntSafe(String val, int def) {
        try { return Integer.parseInt(val.trim()); } catch (Exception e) { return def; }
    }
}
