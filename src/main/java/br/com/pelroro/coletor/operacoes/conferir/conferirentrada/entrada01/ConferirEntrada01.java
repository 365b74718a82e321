/*
 * Runs the screen for checking the lines of one incoming document. It reads the document number, a
 * JSON detail and a pallet flag from the launching intent, and fills the product combo from the
 * detail's "data" array. Each product choice shows or hides the lot, serial, asset, date,
 * secondary-package and price fields, then reloads the package combo from the server. Gravar
 * validates the form and posts one line; a line picked on the listing screen is loaded back for
 * editing. The fields codWE, detalhe, sCod_wepdc and codEmbalagemEdicao carry state between these
 * steps, and the adapters must exist before any list is filled.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirentrada.entrada01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.databinding.ActivityConferirEntradaDetalheBinding;
import br.com.pelroro.coletor.operacoes.conferir.conferirentrada.listagem.EntradaConferidaListagem;
import br.com.pelroro.coletor.operacoes.consultas.pesquisarfabepac.ConsultaPesquisas;
import br.com.pelroro.coletor.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConferirEntrada01 extends AppCompatActivity {

    private ActivityConferirEntradaDetalheBinding binding;
    private ApiRepository repository;

    /**
     * Values from the intent or the detail JSON. sCod_wepdc holds the line being edited and is
     * empty for a new line. codEmbalagemEdicao is the package to reselect once the package list
     * has reloaded in the background.
     */
    private String codWE, detalhe, conferirPalete, tipoConferencia, embSec, sCod_wepdc, codFabricante, codEmbalagemEdicao;

    private final List<String> listaCodigo = new ArrayList<>();
    /**
     * listaEmbalagem and listaTipoEmbalagem are parallel: entry i of one describes entry i of the
     * other, and the package listener reads the type by the combo position.
     */
    private final List<String> listaEmbalagem = new ArrayList<>();
    private final List<String> listaTipoEmbalagem = new ArrayList<>();
    private final List<String> listaPreco = new ArrayList<>();

    private ArrayAdapter<String> adapterCodigo, adapterEmbalagem, adapterPreco;

    /**
     * Result code 1 from the search screen carries the chosen manufacturer's code and name. The
     * code is kept for Gravar. Any other code, or a missing bundle, leaves the form as it was.
     */
    private final ActivityResultLauncher<Intent> startPesquisaFabricante = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 1 && result.getData() != null) {
                    Bundle params = result.getData().getExtras();
                    if (params != null) {
                        codFabricante = params.getString("cod_prodfab");
                        String nFab = codFabricante + " - " + params.getString("snome_prodfab");
                        binding.lblFabricante.setText(nFab);
                        // After a manufacturer is chosen, focus moves on to the date fields, which
                        // the date masks then chain onward.
                        binding.editDataFabricacao.requestFocus();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConferirEntradaDetalheBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Mantém o ActionBar escondido
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        repository = ApiRepository.getInstance();

        // Order matters. setupUI creates the adapters that preencherValoresRecebidos notifies, so
        // swapping these calls would reach a null adapter.
        recuperarExtras();
        setupUI();
        preencherValoresRecebidos();

        // Clearing the fields also reruns preencherDadosProduto, which refills the default dates
        // for products without validity control.
        setValoresIniciais(); // Limpa campos
        if ("S".equals(conferirPalete)) {
            binding.editPalete.requestFocus();
        } else {
            binding.comboCodigo.requestFocus();
        }
    }

    private void recuperarExtras() {
        codWE = getIntent().getStringExtra("cod_we");
        detalhe = getIntent().getStringExtra("detalhe");
        conferirPalete = getIntent().getStringExtra("conferirPalete");

        // Both are top-level keys of the detail JSON. A missing key or unparsable JSON gives "",
        // which is not "0", so the finalize button and the secondary package field stay visible.
        tipoConferencia = getValorChaveJson(detalhe, "tipo_conferencia");
        embSec = getValorChaveJson(detalhe, "nemb_sec");
    }

    private void setupUI() {
        UiUtils.configurarRodape(this);
        binding.tvNumeroDocumento.setText(codWE != null ? codWE : "---");

        // Only an explicit "N" hides the pallet field. A null or any other value shows it, and
        // Gravar then requires it.
        binding.tilPalete.setVisibility("N".equals(conferirPalete) ? View.GONE : View.VISIBLE);

        // ACTIONS
        binding.btGravar.setOnClickListener(v -> gravarLancamento());
        binding.btnBuscarFabricante.setOnClickListener(v -> pesquisarFabricante());
        binding.btnVisualizar.setOnClickListener(v -> visualizarLancamentos());
        binding.btnFinalizar.setOnClickListener(v -> finalizarConferencia());

        // Setup Adapters
        adapterCodigo = new ArrayAdapter<>(this, R.layout.spinner_item, listaCodigo);
        adapterCodigo.setDropDownViewResource(R.layout.spinner_item);
        binding.comboCodigo.setAdapter(adapterCodigo);

        adapterEmbalagem = new ArrayAdapter<>(this, R.layout.spinner_item, listaEmbalagem);
        adapterEmbalagem.setDropDownViewResource(R.layout.spinner_item);
        binding.comboEmbalagem.setAdapter(adapterEmbalagem);

        adapterPreco = new ArrayAdapter<>(this, R.layout.spinner_item, listaPreco);
        adapterPreco.setDropDownViewResource(R.layout.spinner_item);
        binding.comboPreco.setAdapter(adapterPreco);

        // Listeners de Combo
        binding.comboCodigo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                // Choosing a product rebuilds the price list, the field visibility and the package
                // list.
                preencherDadosProduto();
                binding.comboEmbalagem.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> p) {
            }
        });

        binding.comboEmbalagem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                // The bounds check keeps a position beyond the types list from throwing.
                if (pos >= 0 && pos < listaTipoEmbalagem.size()) {
                    binding.lblTipoEmbalagem.setText(listaTipoEmbalagem.get(pos));
                }

                // Foco: se o campo 2ª Embalagem está visível, ele é o destino.
                // Caso contrário, vai para a Quantidade.
                if (binding.tilEmbSec.getVisibility() == View.VISIBLE) {
                    binding.editEmbSec.requestFocus();
                } else {
                    binding.editQuantidade.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> p) {
            }
        });

        // Listener para validar botão gravar em tempo real
        binding.editQuantidade.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                // Rechecked on every edit, so the button tracks the typed quantity.
                validarBotaoGravar();
            }
        });

        // Máscaras de Data com fluxo de foco: Fab -> Val -> Patrimônio
        addDateMask(binding.editDataFabricacao, binding.editDataValidade);
        addDateMask(binding.editDataValidade, binding.editPatrimonio);

        atualizarBotaoFinalizar();
        validarBotaoGravar();
    }

    // O botão de gravar só ativa se a quantidade for maior que zero
    private void validarBotaoGravar() {
        // Float.parseFloat rejects empty text and comma decimals. "" or "1,5" leaves qtd at 0 and
        // the button locked, while "1.5" enables it.
        String sQtd = binding.editQuantidade.getText().toString();
        float qtd = 0;
        try {
            qtd = Float.parseFloat(sQtd);
        } catch (Exception ignored) {
        }

        // Regra: Se a quantidade for maior que 0, habilita. Senão, desabilita (Travado).
        boolean habilitar = qtd > 0;

        binding.btGravar.setEnabled(habilitar);
        // The disabled button is also dimmed to half opacity.
        binding.btGravar.setAlpha(habilitar ? 1.0f : 0.5f);
    }

    private void atualizarBotaoFinalizar() {
        // "0" hides the button. Any other value, including "" from a missing key, shows it.
        binding.btnFinalizar.setVisibility("0".equals(tipoConferencia) ? View.GONE : View.VISIBLE);
    }

    private void preencherValoresRecebidos() {
        try {
            // If parsing fails, the combo stays empty and the following preencherDadosProduto
            // returns at once, since nothing is selected.
            JSONArray lista = new JSONObject(detalhe).getJSONArray("data");
            listaCodigo.clear();
            for (int i = 0; i < lista.length(); i++) {
                JSONObject item = lista.getJSONObject(i);
                // Entries read "code => name", for example "A1 => SCREW". Other methods get the
                // code back by splitting on "=>" and trimming.
                listaCodigo.add(item.getString("scod_for_prod") + " => " + item.getString("snome_prod").trim());
            }
            adapterCodigo.notifyDataSetChanged();
        } catch (Exception e) {
            UiUtils.showError(this, "Erro ao carregar lista de produtos.");
        }
        preencherDadosProduto();
    }

    private void preencherDadosProduto() {
        // With an empty product list nothing is selected, and the method leaves every field as it
        // was.
        if (binding.comboCodigo.getSelectedItem() == null) return;

        String itemSelecionado = binding.comboCodigo.getSelectedItem().toString();
        // "A1 => SCREW" gives the code "A1" and the description "SCREW".
        String codProduto = itemSelecionado.split("=>")[0].trim();
        binding.lblDescricao.setText(itemSelecionado.split("=>")[1].trim());

        // Defaults for when no detail row matches: every flag is "0", so the optional fields hide
        // and the default dates are set.
        String bvalidade = "0", blote = "0", bserie = "0", bpatrimonio = "0", slta = "NÃO DEFINIDO!";

        try {
            JSONArray lista = new JSONObject(detalhe).getJSONArray("data");
            listaPreco.clear();
            // Each row with the same product code adds its unit price, so a product listed twice
            // offers two prices. The flags and the LTA come from the last matching row.
            for (int i = 0; i < lista.length(); i++) {
                JSONObject item = lista.getJSONObject(i);
                if (item.getString("scod_for_prod").trim().equals(codProduto)) {
                    String valor = item.optString("dvalorunitario_np");
                    if (!valor.isEmpty()) listaPreco.add(valor);

                    bvalidade = item.optString("bvalidade_prod", "0");
                    blote = item.optString("blote_prod", "0");
                    bserie = item.optString("bserie_prod", "0");
                    bpatrimonio = item.optString("bpatrimonio_prod", "0");
                    slta = item.optString("lta_padrao", "NÃO DEFINIDO!");
                    // optString turns a JSON null into the text "null", so that text is checked
                    // along with empty.
                    if (slta.equals("null") || slta.isEmpty()) slta = "NÃO DEFINIDO!";
                }
            }
            binding.lblLtaPadrao.setText(slta);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!listaPreco.isEmpty()) {
            // An empty price list hides the whole price row, and Gravar then sends no price.
            adapterPreco.notifyDataSetChanged();
            binding.linhaPreco.setVisibility(View.VISIBLE);
        } else {
            binding.linhaPreco.setVisibility(View.GONE);
        }

        // Visibilidade dos campos conforme o produto
        binding.tilEmbSec.setVisibility("0".equals(embSec) ? View.GONE : View.VISIBLE);
        binding.tilLote.setVisibility("1".equals(blote) ? View.VISIBLE : View.GONE);
        binding.tilSerie.setVisibility("1".equals(bserie) ? View.VISIBLE : View.GONE);
        binding.tilPatrimonio.setVisibility("1".equals(bpatrimonio) ? View.VISIBLE : View.GONE);

        if ("1".equals(bvalidade)) {
            binding.tilDataFabricacao.setVisibility(View.VISIBLE);
            binding.tilDataValidade.setVisibility(View.VISIBLE);
        } else {
            binding.tilDataFabricacao.setVisibility(View.GONE);
            binding.tilDataValidade.setVisibility(View.GONE);
            // Products without validity control get today's date and a far-future validity, so
            // Gravar still sends both. validarDatas is skipped because the fields are hidden.
            binding.editDataFabricacao.setText(UiUtils.getDataAtual());
            binding.editDataValidade.setText("31/12/2099");
        }

        // The package list loads in the background. The combo keeps its old entries until
        // setComboEmbalagem runs, and a failed response leaves them in place.
        consultaEmbalagem(codProduto);
    }

    private void consultaEmbalagem(String codProduto) {
        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWE);
        params.put("scod_for_prod", codProduto);

        repository.executarRequisicao(this, "coletors/lista_embalagens.json", params, response -> {
            if (response.isSuccess()) setComboEmbalagem(response.getRawResponse());
        });
    }

    private void setComboEmbalagem(String response) {
        try {
            JSONArray lista = new JSONObject(response).getJSONArray("data");
            listaEmbalagem.clear();
            listaTipoEmbalagem.clear();
            for (int i = 0; i < lista.length(); i++) {
                JSONObject item = lista.getJSONObject(i);
                listaEmbalagem.add(item.getString("cod_prodemb") + " => " + item.getString("snome_prodemb").trim());
                listaTipoEmbalagem.add(item.optString("sdispensacao_prod", "Não Informado"));
                // When a line is being edited, its original package is selected as soon as its
                // index is reached. Outside edit mode setValoresIniciais has cleared
                // codEmbalagemEdicao.
                if (item.getString("cod_prodemb").equals(codEmbalagemEdicao)) binding.comboEmbalagem.setSelection(i);
            }
            adapterEmbalagem.notifyDataSetChanged();
            int sel = binding.comboEmbalagem.getSelectedItemPosition();
            // The type label is refreshed here because setSelection may not fire the listener when
            // the position stays the same.
            if (sel >= 0 && sel < listaTipoEmbalagem.size()) binding.lblTipoEmbalagem.setText(listaTipoEmbalagem.get(sel));
            // With one package or none, the combo is locked because there is nothing to choose.
            binding.comboEmbalagem.setEnabled(lista.length() > 1);
        } catch (Exception e) {
            UiUtils.showError(this, "Erro ao carregar embalagens.");
        }
    }

    private void setValoresIniciais() {
        binding.editPalete.setText("");
        binding.lblDescricao.setText("");
        binding.editQuantidade.setText("");
        binding.editEmbSec.setText("");
        binding.editLote.setText("");
        binding.editSerie.setText("");
        binding.editDataFabricacao.setText("");
        binding.editDataValidade.setText("");
        binding.editPatrimonio.setText("");
        // Clearing sCod_wepdc ends edit mode, so the next Gravar sends an empty cod_wepdc.
        sCod_wepdc = "";
        codEmbalagemEdicao = "";
        preencherDadosProduto();
    }

    private void pesquisarFabricante() {
        Intent intent = new Intent(this, ConsultaPesquisas.class);
        intent.putExtra("tipoConsulta", "0");
        // The chosen manufacturer comes back through startPesquisaFabricante.
        startPesquisaFabricante.launch(intent);
    }

    private void visualizarLancamentos() {
        Intent intent = new Intent(this, EntradaConferidaListagem.class);
        intent.putExtra("cod_we", codWE);
        // The listing can send a line back for editing through startListagem.
        startListagem.launch(intent);
    }

    /** Result 2 from the listing brings a checked line back into the form; the next Gravar updates it. */
    private final ActivityResultLauncher<Intent> startListagem = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 2 && result.getData() != null) editarLancamento(result.getData().getStringExtra("cod_wepdc"));
            });

    private void editarLancamento(String cod) {
        Map<String, String> params = new HashMap<>();
        params.put("cod_wepdc", cod);
        repository.executarRequisicao(this, "coletors/confent_detalhes_item.json", params, r -> {
            if (!r.isSuccess()) {
                UiUtils.showError(this, r.getMessage());
                return;
            }
            // The first row of "data" holds the stored values of the line.
            JSONObject d = r.getJsonObject().optJSONArray("data").optJSONObject(0);
            // Set before the product changes. The product selection starts a package reload, and
            // setComboEmbalagem uses this value to reselect the package even though the reload
            // finishes later.
            codEmbalagemEdicao = d.optString("cod_prodemb_ORIGINAL");
            for (int i = 0; i < listaCodigo.size(); i++) {
                if (listaCodigo.get(i).startsWith(d.optString("scod_for_prod") + " =>")) binding.comboCodigo.setSelection(i);
            }
            // This matches against the packages loaded right now, which may still belong to the
            // previous product. codEmbalagemEdicao covers the reload that follows.
            for (int i = 0; i < listaEmbalagem.size(); i++) {
                if (listaEmbalagem.get(i).startsWith(d.optString("cod_prodemb_ORIGINAL") + " =>")) binding.comboEmbalagem.setSelection(i);
            }
            binding.editPalete.setText(d.optString("cod_wpal"));
            binding.editQuantidade.setText(d.optString("dquant_wepd"));
            binding.editEmbSec.setText(d.optString("demb_sec"));
            binding.editLote.setText(d.optString("slote_wepd"));
            binding.editSerie.setText(d.optString("sserie_wapd"));
            binding.editPatrimonio.setText(d.optString("spatrimonio_wepd"));
            binding.editDataFabricacao.setText(d.optString("dtfabricacao_wapd"));
            binding.editDataValidade.setText(d.optString("dtvalidade_wapd"));
            codFabricante = d.optString("cod_prodfab");
            binding.lblFabricante.setText(codFabricante + " - " + d.optString("snome_prodfab"));
            // The form stays in edit mode until a successful save or setValoresIniciais clears it.
            sCod_wepdc = cod;
        });
    }

    private void gravarLancamento() {
        // 1. Validação de Palete
        if (binding.tilPalete.getVisibility() == View.VISIBLE && binding.editPalete.getText().toString().trim().isEmpty()) {
            UiUtils.showWarning(this, "Atenção", "Preencha o Palete!");
            binding.editPalete.requestFocus();
            return;
        }

        // 2. Validação de Quantidade (Dupla Checagem)
        float qtd = 0;
        try {
            // This is the same parsing as validarBotaoGravar. Empty or non-numeric text gives 0
            // and is refused.
            qtd = Float.parseFloat(binding.editQuantidade.getText().toString());
        } catch (Exception ignored) {
        }

        if (qtd <= 0) {
            UiUtils.showWarning(this, "Atenção", "Quantidade inválida!");
            binding.editQuantidade.requestFocus();
            return;
        }

        // 3. Validação Datas
        if (binding.tilDataFabricacao.getVisibility() == View.VISIBLE) {
            if (!validarDatas(binding.editDataFabricacao.getText().toString(), binding.editDataValidade.getText().toString())) {
                return;
            }
        }

        if (binding.comboCodigo.getSelectedItem() == null || binding.comboEmbalagem.getSelectedItem() == null) {
            UiUtils.showWarning(this, "Atenção", "Selecione o produto e a embalagem!");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWE);
        params.put("cod_wepdc", sCod_wepdc != null ? sCod_wepdc : "");
        // String.valueOf on a float sends "5" as "5.0" and "2.50" as "2.5".
        params.put("dquant_wepd", String.valueOf(qtd));
        params.put("cod_wpal", binding.editPalete.getText().toString());
        // The codes are the text before "=>" in each selected combo entry.
        params.put("scod_for_prod", binding.comboCodigo.getSelectedItem().toString().split("=>")[0].trim());
        params.put("cod_prodemb_ORIGINAL", binding.comboEmbalagem.getSelectedItem().toString().split("=>")[0].trim());
        params.put("demb_sec", binding.editEmbSec.getText().toString());
        params.put("slote_wepd", binding.editLote.getText().toString());
        params.put("sserie_wapd", binding.editSerie.getText().toString());
        params.put("spatrimonio_wepd", binding.editPatrimonio.getText().toString());
        params.put("cod_prodfab", codFabricante != null ? codFabricante : "");
        params.put("dtfabricacao_wapd", binding.editDataFabricacao.getText().toString());
        params.put("dtvalidade_wapd", binding.editDataValidade.getText().toString());

        // The price is sent only when the price row is visible, that is, when the product has at
        // least one unit price.
        if (binding.linhaPreco.getVisibility() == View.VISIBLE && binding.comboPreco.getSelectedItem() != null) {
            params.put("dentrada_wappd", binding.comboPreco.getSelectedItem().toString());
        }

        repository.executarRequisicao(this, "coletors/confent_gravar_conferencia.json", params, response -> {
            if (response.isSuccess()) {
                UiUtils.msgCurta(this, "Lançamento Gravado!");
                // Resetting clears the fields and ends edit mode. After a failure the form keeps
                // what was typed, so it can be sent again.
                setValoresIniciais();
                atualizarBotaoFinalizar();
                // Após gravar, volta o foco para o início para novo bip
                if ("S".equals(conferirPalete)) {
                    // Without pallet control, focus goes to the quantity, not back to the product
                    // combo as on first open.
                    binding.editPalete.requestFocus();
                } else {
                    binding.editQuantidade.requestFocus();
                }
            } else {
                UiUtils.showError(this, response.getMessage());
            }
        });
    }

    private void finalizarConferencia() {
        // The finalize request runs only after the user confirms. On success the screen closes
        // with result 1. On failure it stays open and shows the error.
        UiUtils.showQuestion(this, "FINALIZAR", "Deseja encerrar a conferência?", () -> {
            Map<String, String> params = new HashMap<>();
            params.put("cod_we", codWE);
            repository.executarRequisicao(this, "coletors/confent_finalizar_conferencia.json", params, r -> {
                if (r.isSuccess()) {
                    setResult(1);
                    finish();
                } else {
                    UiUtils.showError(this, r.getMessage());
                }
            });
        }, null);
    }

    private boolean validarDatas(String dtFab, String dtVal) {
        try {
            // Parsing is strict, so out-of-range days do not roll over. For example,
            // "31/02/2024" fails instead of parsing as 02/03/2024.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
            // Empty or partial text also fails to parse and falls into the format warning.
            sdf.setLenient(false);
            Date fab = sdf.parse(dtFab), val = sdf.parse(dtVal), hoje = new Date();
            // Today is taken with the current time, and a parsed date is midnight, so a
            // manufacturing date of today passes and tomorrow fails. A validity earlier than the
            // manufacturing date also fails.
            if (fab.after(hoje) || fab.after(val)) {
                UiUtils.showWarning(this, "Data", "Data de fabricação inválida!");
                return false;
            }
        } catch (Exception e) {
            UiUtils.showWarning(this, "Data", "Formato de data inválido!");
            return false;
        }
        return true;
    }

    private String getValorChaveJson(String json, String key) {
        try {
            // Returns "" for a missing key or for JSON that cannot be parsed, including null.
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    private void addDateMask(EditText et, View next) {
        et.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {

                // Fires only for exactly eight characters with no slash: "12345678" becomes
                // "12/34/5678". setText re-enters this listener with ten characters and slashes,
                // so it does not loop.
                if (s.length() == 8 && !s.toString().contains("/")) {
                    String d = s.toString();

                    et.setText(String.format("%s/%s/%s", d.substring(0, 2), d.substring(2, 4), d.substring(4, 8)));

                    if (next != null) next.requestFocus();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back also reports result 1, the same code as a successful finalize, so the caller gets 1
        // either way.
        setResult(1);
        finish();
    }
}
