/*
 * Turns the server's picking data for one product into screen state and sends the picked quantity
 * back to the server. processarProduto must run first: it stores the first item of "data" in
 * produtoContexto, which validarEtiqueta, acusarDivergencia and confirmarSeparacao all read. It
 * also splits the missing quantity into closed volumes and loose packages and publishes the result
 * as a DadosUI. Each submission goes through submeterAPI. The server's reply is passed to
 * avaliarDestinoPosicao, which emits either a navigation code or the raw JSON for the count-back
 * screen. The retail flag and the current box number are kept between calls and change which
 * events fire and which parameters are sent.
 */
package br.com.pelroro.coletor.operacoes.separar.produto.produto02;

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

public class SepararProduto02ViewModel extends AndroidViewModel {

    // 1.1 - Estados de carregamento e erro
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    // 1.2 - Payload de dados da tela (Objecto que reúne tudo o que a UI precisa)
    private final MutableLiveData<DadosUI> dadosUI = new MutableLiveData<>();

    // 1.3 - Eventos de Navegação e UI
    private final MutableLiveData<Boolean> focoQuantidade = new SingleLiveEvent<>();
    private final MutableLiveData<String> exibirCaixaVarejo = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> abrirTelaNovaCaixa = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> limparCampoEtiqueta = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> limparCamposQuantidade = new SingleLiveEvent<>();
    /**
     * Values emitted are set only in avaliarDestinoPosicao: 1000 for abort, 92, 93 or 1 from the
     * "picking" field, and 2 when "countback" is "0".
     */
    private final MutableLiveData<Integer> resultadoNavegacao = new SingleLiveEvent<>(); // Emite o código de saída da Activity
    private final MutableLiveData<String> abrirCountBack = new SingleLiveEvent<>(); // Guarda o JSON inteiro
    private final MutableLiveData<Boolean> perguntarFecharCaixa = new SingleLiveEvent<>();

    // 1.4 - Persistência do Contexto
    private ProdutoPicking produtoContexto;
    /**
     * An empty string means no box is set. submeterAPI sends numero_caixa only when this is
     * non-empty, and processarProduto never resets it, so a box set earlier is still sent.
     */
    private String numeroCaixaAtual = "";
    /**
     * "1" selects retail mode, where quantities are shown only as loose packages and a box is
     * required. Any other value uses the split into closed volumes. Each processarProduto call
     * overwrites it.
     */
    private String bVarejoPicking = "0";

    private final ApiRepository repository;

    public SepararProduto02ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    // Getters (Como a UI ouve)
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosUI> getDadosUI() { return dadosUI; }
    public LiveData<Boolean> getFocoQuantidade() { return focoQuantidade; }
    public LiveData<String> getExibirCaixaVarejo() { return exibirCaixaVarejo; }
    public LiveData<Boolean> getAbrirTelaNovaCaixa() { return abrirTelaNovaCaixa; }
    public LiveData<Integer> getResultadoNavegacao() { return resultadoNavegacao; }
    public LiveData<String> getAbrirCountBack() { return abrirCountBack; }

    public LiveData<Boolean> getLimparCampoEtiqueta() { return limparCampoEtiqueta; }
    public LiveData<Boolean> getLimparCamposQuantidade() { return limparCamposQuantidade; }
    public LiveData<Boolean> getPerguntarFecharCaixa() { return perguntarFecharCaixa; }
    public String getNumeroCaixa() { return numeroCaixaAtual; }

    public ProdutoPicking getProdutoContexto() { return produtoContexto; }

    /**
     * Stores the box so later submissions include it, and pushes the number to the screen through
     * exibirCaixaVarejo.
     */
    public void setNumeroCaixa(String num) {
        this.numeroCaixaAtual = num;
        this.exibirCaixaVarejo.setValue(num);
    }

    /**
     * All quantities are in base units. multiplo is base units per primary package, and
     * multiploSecundaria is primary packages per closed volume, as the arithmetic in
     * processarProduto and confirmarSeparacao uses them.
     */
    public static class ProdutoPicking {
        public String scodForProd, etiqueta, nomeProduto, codProd, codProdFab, lote, serie, patrimonio, dtFab, dtVal, unidadeMedida, posicao, embalagemNome, dispensaNome;
        public int quantFaltaTotal, multiplo, multiploSecundaria;
    }

    // Dados já formatados para a tela desenhar
    public static class DadosUI {
        public String wSaida;
        public String nomeProduto;
        /**
         * The total missing quantity expressed in primary packages, plus the dispensing and
         * packaging names in upper case.
         */
        public String resumoVermelho;
        /**
         * Each show flag goes with the label below it; the screen draws a label only when its flag
         * is true.
         */
        public boolean mostrarFechadas;
        public String labelFechadas;
        public boolean mostrarFracao;
        public String labelFracao;
        public List<DetalheItem> listaDetalhes;
    }

    public static class DetalheItem {
        /**
         * corLegado holds a hex colour string such as "#FF0000" that the screen applies to the
         * value.
         */
        public String rotulo, valor, corLegado;
        public DetalheItem(String r, String v, String c) {
            this.rotulo = r; this.valor = v; this.corLegado = c;
        }
    }

    // Limpa os eventos de UI já consumidos
    public void limparEventosUI() {
        // Resets both clear-field events to null after the screen has acted on them, so the next
        // true is a new request.
        limparCampoEtiqueta.setValue(null);
        limparCamposQuantidade.setValue(null);
    }

    // 2.2 - Processamento do JSON e Lógica de Tela
    public void processarProduto(String jsonRetorno, String bVarejoPicking, String nCaixa, String wSaida, String posicaoUsuario) {
        this.bVarejoPicking = bVarejoPicking;
        try {
            // A missing or empty "data" array throws here. The catch below turns that into an
            // error message with "Erro ao processar dados do produto:" in front.
            JSONArray items = new JSONObject(jsonRetorno).optJSONArray("data");
            if (items == null || items.length() == 0) throw new Exception("Dados de separação vazios.");

            // Only the first item is used; any further items in "data" are ignored.
            JSONObject itemLido = items.getJSONObject(0);

            produtoContexto = new ProdutoPicking();
            produtoContexto.scodForProd = itemLido.optString("scod_for_prod");
            produtoContexto.etiqueta = itemLido.optString("etiqueta");
            produtoContexto.nomeProduto = itemLido.optString("snome_prod");
            produtoContexto.codProd = itemLido.optString("cod_prod");
            produtoContexto.codProdFab = itemLido.optString("cod_prodfab");
            produtoContexto.lote = itemLido.optString("slote_wepd");
            produtoContexto.serie = itemLido.optString("sserie_wapd");
            produtoContexto.patrimonio = itemLido.optString("spatrimonio_wepd");
            produtoContexto.dtFab = itemLido.optString("dtfabricacao_wapd");
            produtoContexto.dtVal = itemLido.optString("dtvalidade_wapd");
            produtoContexto.unidadeMedida = itemLido.optString("snome_um");
            produtoContexto.posicao = posicaoUsuario;
            // Defaults on missing or non-integer text: falta becomes 0 (rejected below), multiplo
            // becomes 1, and the secondary size becomes 0, which turns off the closed-volume
            // split. A decimal such as "12.5" does not parse and also takes the default.
            produtoContexto.quantFaltaTotal = parseIntSafe(itemLido.optString("dQuantFalta"), 0);
            produtoContexto.multiplo = parseIntSafe(itemLido.optString("demb_out_wepd"), 1);
            produtoContexto.multiploSecundaria = parseIntSafe(itemLido.optString("demb_sec"), 0);
            produtoContexto.embalagemNome = itemLido.optString("snome_prodemb");
            produtoContexto.dispensaNome = itemLido.optString("sdispensacao_prod").trim();

            // multiplo is the divisor in every division below, so a zero must stop here.
            // produtoContexto is already assigned at this point, but dadosUI is not updated.
            if (produtoContexto.quantFaltaTotal == 0 || produtoContexto.multiplo == 0) {
                errorMessage.setValue("Falta ou Múltiplo = 0. Acione o T.I."); return;
            }

            String sQuantidade = itemLido.optString("dquant_wepd").trim();
            DadosUI ui = new DadosUI();
            ui.wSaida = "wSaída: " + wSaida;
            ui.nomeProduto = produtoContexto.scodForProd + " - " + produtoContexto.nomeProduto;
            ui.mostrarFechadas = false; ui.mostrarFracao = false; ui.labelFechadas = ""; ui.labelFracao = "";

            int nQuantidade = produtoContexto.quantFaltaTotal;
            int nSecundaria = produtoContexto.multiploSecundaria;
            int nPrimaria = produtoContexto.multiplo;
            // Integer division drops any remainder. Falta 130 with multiplo 5 gives "26 <DISPENSA>
            // (<EMBALAGEM>)".
            ui.resumoVermelho = (nQuantidade / nPrimaria) + " " + produtoContexto.dispensaNome.toUpperCase() + " (" + produtoContexto.embalagemNome.toUpperCase() + ")";

            // Non-retail case. With falta 130, multiplo 5 and secondary 12, one volume holds 60,
            // so 130/60 = 2 gives "2 VOLUMES FECHADOS". That leaves 130-120 = 10, which is 10/5 =
            // 2 loose packages.
            if (!"1".equals(this.bVarejoPicking)) {
                if (nSecundaria > 0) {
                    int qtdCaixaSec = nSecundaria * nPrimaria;
                    int qtdSecundaria = nQuantidade / qtdCaixaSec;
                    if (qtdSecundaria > 0) {
                        String txtVolume = qtdSecundaria > 1 ? " VOLUMES FECHADOS" : " VOLUME FECHADO";
                        ui.labelFechadas = qtdSecundaria + txtVolume;
                        ui.mostrarFechadas = true;
                    }
                    nQuantidade = nQuantidade - (qtdSecundaria * qtdCaixaSec);
                }
                // When the closed volumes cover everything (falta 120 in the example above), the
                // remainder is 0. The fraction line is still shown as "0 <DISPENSA>" so both
                // fields appear together.
                if (nQuantidade > 0) {
                    ui.labelFracao = (nQuantidade / nPrimaria) + " " + produtoContexto.dispensaNome.toUpperCase();
                    ui.mostrarFracao = true;
                } else if (ui.mostrarFechadas) {
                    ui.labelFracao = "0 " + produtoContexto.dispensaNome.toUpperCase();
                    ui.mostrarFracao = true;
                }
            } else {
                // Retail case. The whole quantity is shown as loose primary packages and no closed
                // volumes are shown.
                if (nQuantidade > 0 && nPrimaria > 0) {
                    ui.labelFracao = (nQuantidade / nPrimaria) + " " + produtoContexto.dispensaNome.toUpperCase();
                    ui.mostrarFracao = true;
                }
            }

            // The order of additions is the order the screen lists the rows, and each row carries
            // its own colour.
            ui.listaDetalhes = new ArrayList<>();
            ui.listaDetalhes.add(new DetalheItem("Quantidade Unitária:", sQuantidade, "#339900"));
            ui.listaDetalhes.add(new DetalheItem("Unid. Medida:", produtoContexto.unidadeMedida, "#0000FF"));
            ui.listaDetalhes.add(new DetalheItem("Cliente:", itemLido.optString("snome_wcli"), "#0000FF"));
            ui.listaDetalhes.add(new DetalheItem("Código:", produtoContexto.scodForProd, "#FF0000"));
            ui.listaDetalhes.add(new DetalheItem("Nome:", produtoContexto.nomeProduto, "#ff4500"));
            ui.listaDetalhes.add(new DetalheItem("Lote:", produtoContexto.lote, "#FF0000"));
            ui.listaDetalhes.add(new DetalheItem("Série:", produtoContexto.serie, "#ff4500"));
            ui.listaDetalhes.add(new DetalheItem("Marca:", produtoContexto.patrimonio, "#339900"));
            ui.listaDetalhes.add(new DetalheItem("Dt Validade:", produtoContexto.dtVal, "#0000FF"));
            ui.listaDetalhes.add(new DetalheItem("Dt Fabricação:", produtoContexto.dtFab, "#FF0000"));
            ui.listaDetalhes.add(new DetalheItem("Fabricante:", itemLido.optString("snome_prodfab"), "#FF0000"));
            ui.listaDetalhes.add(new DetalheItem("Descrição:", itemLido.optString("sdescshort_prod"), "#ff4500"));

            // The screen data is published before the box check, so the product is drawn even when
            // the new-box screen is requested next.
            dadosUI.setValue(ui);

            //  Se for varejo, valida a caixa
            if ("1".equals(bVarejoPicking)) {
                // A null, blank or "0" box number means no box is open, so the screen is asked to
                // open one. Otherwise the number given is adopted as the current box.
                if (nCaixa == null || nCaixa.trim().isEmpty() || "0".equals(nCaixa)) {
                    abrirTelaNovaCaixa.setValue(true); //  Sinal para abrir a tela de nova caixa
                } else {
                    setNumeroCaixa(nCaixa);
                }
            }

        } catch (Exception e) {
            // Catches JSON access failures as well as the empty-data exception above, and shows
            // the exception text.
            errorMessage.setValue("Erro ao processar dados do produto: " + e.getMessage());
        }
    }

    //  Valida a etiqueta e emite o evento para o cursor pular para as quantidades
    public void validarEtiqueta(String etiquetaLida) {
        // Only labels containing "|AA" are compared with the product; any other text moves
        // straight to the quantity fields. The -1 limit keeps trailing empty fields, so an empty
        // series at index 5 still lines up and matches an empty serie.
        if (etiquetaLida.contains("|AA")) {
            String[] tags = etiquetaLida.split("\\|", -1);
            try {
                // Fields 1 and 3 to 8 must equal the stored values exactly as text; fields 0 and 2
                // are not checked. A label with fewer than nine fields throws an index error,
                // which the catch below reports as an invalid format.
                if (!tags[1].equals(produtoContexto.codProd) || !tags[3].equals(produtoContexto.codProdFab) ||
                        !tags[4].equals(produtoContexto.lote) || !tags[5].equals(produtoContexto.serie) ||
                        !tags[6].equals(produtoContexto.patrimonio) || !tags[7].equals(produtoContexto.dtFab) ||
                        !tags[8].equals(produtoContexto.dtVal)) {
                    errorMessage.setValue("Etiqueta não corresponde ao produto a ser separado!");
                    limparCampoEtiqueta.setValue(true);
                    return;
                }
            } catch (Exception e) {
                errorMessage.setValue("Formato de etiqueta inválido.");
                limparCampoEtiqueta.setValue(true);
                return;
            }
        }
        // Tudo certo! Avança o cursor para a quantidade.
        focoQuantidade.setValue(true);
    }

    // Envia toda a quantidade em falta como divergência, com o motivo informado
    public void acusarDivergencia(String codWe, String motivo) {
        // A divergence always reports the full missing quantity, using the label stored from the
        // server rather than a scanned one, and sets diverg to "1".
        String etiquetaObrigatoria = produtoContexto.etiqueta;
        submeterAPI(codWe, produtoContexto.posicao, etiquetaObrigatoria,
                String.valueOf(produtoContexto.quantFaltaTotal), "1", motivo);
    }

    // Valida a etiqueta e as quantidades e, se tudo OK, chama a API
    public void confirmarSeparacao(String codWe, String etiqueta, String qtdFechadasRaw, String qtdFracaoRaw) {
        // A label is required before any quantity check, but it is not compared with the product
        // here.
        if (etiqueta.isEmpty()) {
            errorMessage.setValue("A Etiqueta precisa ser escaneada primeiro!");
            limparCampoEtiqueta.setValue(true);
            return;
        }

        // Blank or non-numeric input counts as 0, so one empty field still lets the other be used.
        int nSeparadoSecundarias = parseIntSafe(qtdFechadasRaw, 0);
        int nSeparadoPrimarias = parseIntSafe(qtdFracaoRaw, 0);

        // Soma as Fechadas e as Frações para ver o Total
        int totalFechadas = nSeparadoSecundarias * produtoContexto.multiploSecundaria * produtoContexto.multiplo;
        // Both parts are converted to base units. With multiplo 5 and secondary 12, 1 closed
        // volume plus 3 loose packages gives 60 + 15 = 75.
        int totalFracao = nSeparadoPrimarias * produtoContexto.multiplo;
        int nSeparadoTotal = totalFechadas + totalFracao;

        // The excess check runs first, and the comparison is in base units against
        // quantFaltaTotal.
        if (nSeparadoTotal > produtoContexto.quantFaltaTotal) {
            errorMessage.setValue("Quantidade informada é MAIOR que a necessária!");
            limparCamposQuantidade.setValue(true);
            return;
        }

        // This catches both fields being zero or blank, and negative input.
        if (nSeparadoTotal <= 0) {
            errorMessage.setValue("Quantidade TOTAL informada é INVÁLIDA!");
            limparCamposQuantidade.setValue(true);
            return;
        }

        // Tudo validado! Envia o total separado para a API
        submeterAPI(codWe, produtoContexto.posicao, etiqueta, String.valueOf(nSeparadoTotal), "0", "");
    }

    // 2.3 e 2.4 - Submissão e Regras de Navegação
    private void submeterAPI(String codWe, String posicao, String etiqueta, String qtdBase, String diverg, String motivo) {
        // The loading flag stays true until the callback below clears it, whatever the outcome.
        isLoading.setValue(true);

        // dquant_wepd always carries base units. diverg and motivo are added only for a
        // divergence, so a normal confirmation sends neither.
        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWe);
        params.put("sshow_wmse", posicao);
        params.put("etiqueta", etiqueta);
        params.put("dquant_wepd", qtdBase);
        if ("1".equals(diverg)) {
            params.put("diverg", diverg);
            params.put("motivo", motivo);
        }
        if (numeroCaixaAtual != null && !numeroCaixaAtual.isEmpty()) {
            params.put("numero_caixa", numeroCaixaAtual);
        }

        // On a failed request, and on any exception while reading a successful reply, the label
        // field is cleared so the user has to scan again.
        repository.executarRequisicao(null,"coletors/picking_separa_posicao_produto.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                String retorno = response.getRawResponse();
                try {
                    avaliarDestinoPosicao(retorno);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar resposta.");
                    limparCampoEtiqueta.setValue(true);
                }
            } else {
                errorMessage.setValue(response.getMessage());
                limparCampoEtiqueta.setValue(true);
            }
        });
    }

    // Avalia o destino ou decide se abre o CountBack
    public void avaliarDestinoPosicao(String jsonRetorno) {
        // This is public, so it can be called directly with a stored reply; it does not read or
        // change produtoContexto.
        try {
            JSONObject obj = new JSONObject(jsonRetorno);

            // Regra de aborto da API
            if ("ABORTAR".equals(obj.optString("codigoRetorno"))) {
                resultadoNavegacao.setValue(1000); // 1000 Sinaliza Abort
                return;
            }

            //  Verifica o CountBack
            String countback = getValorFromDataOuRaiz(obj, "countback");
            // Count-back "1" hands the whole raw reply to the screen and skips every navigation
            // code.
            if ("1".equals(countback)) {
                abrirCountBack.setValue(jsonRetorno); // Emite o JSON puro para a tela ler
                return;
            }

            String picking = getValorFromDataOuRaiz(obj, "picking");
            // Only "0", "1" and "2" map to codes; any other picking value emits nothing from this
            // chain.
            if ("0".equals(picking)) resultadoNavegacao.setValue(92);
            else if ("1".equals(picking)) resultadoNavegacao.setValue(93);
            else if ("2".equals(picking)) resultadoNavegacao.setValue(1);

            // This runs after the picking check, so a reply with picking "0" and countback "0"
            // sets 92 and then 2.
            if ("0".equals(countback)) resultadoNavegacao.setValue(2);

        } catch (Exception e) {
            // Only JSON parsing errors reach here; a reply with none of the expected fields emits
            // nothing.
            errorMessage.setValue("Erro ao processar próximo passo.");
        }
    }

    // Lê a chave do primeiro item de "data" ou, se não houver, da raiz do JSON
    private String getValorFromDataOuRaiz(JSONObject obj, String chave) {
        // The first item of "data" is used only when "data" is a non-empty array. Otherwise, or
        // when "data" is absent, the key is read from the root, with "" as the default.
        if (obj.has("data")) {
            JSONArray arr = obj.optJSONArray("data");
            if (arr != null && arr.length() > 0) return arr.optJSONObject(0).optString(chave, "");
        }
        return obj.optString(chave, "");
    }

    private int parseIntSafe(String val, int def) {
        // The text is trimmed first. Null input throws inside the try, so it returns def like any
        // other unparsable text.
        try { return Integer.parseInt(val.trim()); } catch (Exception e) { return def; }
    }
}
