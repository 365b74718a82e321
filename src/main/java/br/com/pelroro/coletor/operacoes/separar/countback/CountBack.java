/*
 * Runs the count-back screen, where the operator types quantities that add up to a counted total
 * and then submits it. onCreate reads the launch extras once and hands them to CountBackViewModel,
 * which holds all count state and makes every server call. The activity only wires buttons to
 * view-model methods and draws its LiveData. When the server flags a divergence, the auditor
 * screen opens, and the auditor ID it returns goes back to the view model before the count is
 * redone. The screen closes only after a successful finalization, returning the server response,
 * and the back key is refused.
 */
package br.com.pelroro.coletor.operacoes.separar.countback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityCountBackBinding;
import br.com.pelroro.coletor.operacoes.separar.countbackauditor.CountBackAuditor;
import br.com.pelroro.coletor.util.UiUtils;

import org.json.JSONObject;

public class CountBack extends AppCompatActivity {

    private ActivityCountBackBinding binding;
    private CountBackViewModel viewModel;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts. Only RESULT_OK with data is handled: the "retorno"
     * extra is parsed as JSON and its "auditor" field is read. optString gives an empty string
     * when the field is absent, so a reply without an auditor changes nothing.
     */
    private final ActivityResultLauncher<Intent> startAuditoria = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    try {
                        String jsonString = result.getData().getStringExtra("retorno");
                        if (jsonString != null && !jsonString.isEmpty()) {
                            JSONObject json = new JSONObject(jsonString);
                            String auditor = json.optString("auditor");
                            if (!auditor.isEmpty()) {
                                // setAuditorId also resets the total to zero, which is why the
                                // message asks for a recount.
                                viewModel.setAuditorId(auditor);
                                UiUtils.showInfo(this, "Auditoria", "Auditor registrado com sucesso. Refaça a contagem.", null);
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON in the reply ends up here, and no auditor is stored.
                        UiUtils.showError(this, "Erro ao identificar auditor: " + e.getMessage());
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCountBackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Scoped to the activity, so the view model and its running total survive recreation such
        // as rotation. inicializarDados runs again on each recreation but never touches the total.
        viewModel = new ViewModelProvider(this).get(CountBackViewModel.class);

        String origemModulo = getIntent().getStringExtra("origem");
        String tipoCountbackIntent = getIntent().getStringExtra("tipo_countback");

        // Empty extras are defaulted here as well as null ones, while the view model itself only
        // replaces null. Example: with no "origem" extra the origin is DERRUBADA, and finalizing
        // uses the derrubada endpoint.
        if (origemModulo == null || origemModulo.isEmpty()) origemModulo = "DERRUBADA";
        if (tipoCountbackIntent == null || tipoCountbackIntent.isEmpty()) tipoCountbackIntent = "picking";

        String jsonRetorno = getIntent().getStringExtra("retorno");
        String intentUnidade = getIntent().getStringExtra("unidade");
        String intentArmazem = getIntent().getStringExtra("armazem");
        String intentPosicao = getIntent().getStringExtra("posicao");
        String intentCodProd = getIntent().getStringExtra("cod_prod");
        String intentNomeProd = getIntent().getStringExtra("descricao");
        String intentSCodProd = getIntent().getStringExtra("codproduto");

        // Busca por "derrubada_we", "cod_we" ou "cod_wecb", nesta ordem
        String intentWe = getIntent().getStringExtra("derrubada_we");
        if (intentWe == null || intentWe.isEmpty()) intentWe = getIntent().getStringExtra("cod_we");
        if (intentWe == null || intentWe.isEmpty()) intentWe = getIntent().getStringExtra("cod_wecb");

        // A non-empty value makes the DERRUBADA finalization leave out the counted quantity.
        String pendencia = getIntent().getStringExtra("pendencia");

        setupUI();
        setupObservers();

        // Non-empty fields of jsonRetorno may replace most of these extras; see extrairValor.
        viewModel.inicializarDados(jsonRetorno, intentUnidade, intentArmazem, intentPosicao, intentNomeProd,
                intentCodProd, intentSCodProd, intentWe, pendencia, origemModulo, tipoCountbackIntent);
    }

    private void setupUI() {
        binding.editQuantidade.requestFocus();

        binding.btnAdicionar.setOnClickListener(v -> {
            String inputVal = binding.editQuantidade.getText().toString().trim();

            // In debuggable builds the keyword "jura", in any case, replaces the total with the
            // system balance fetched from the server. In other builds the keyword reaches
            // adicionarQuantidade and is rejected as not a number.
            if (inputVal.equalsIgnoreCase("jura") && isBuildDepuravel()) {
                viewModel.buscarSaldoInicialDebug();
            } else {
                viewModel.adicionarQuantidade(inputVal);
            }

            // The field is cleared after every attempt, valid or not, so a rejected entry has to
            // be typed again.
            binding.editQuantidade.setText("");
            binding.editQuantidade.requestFocus();
        });

        binding.btnZerar.setOnClickListener(v -> {
            UiUtils.showQuestion(this, "Zerar", "Deseja reiniciar a contagem atual?", () -> {
                viewModel.zerarContagem();
                binding.editQuantidade.setText("");
                binding.editQuantidade.requestFocus();
            }, null);
        });

        binding.btnFinalizar.setOnClickListener(v -> {
            UiUtils.showQuestion(this, "Finalizar", "Confirma o encerramento da contagem?", () -> {
                viewModel.finalizarCountBack();
            }, null);
        });

        // The keyboard's Done or Go action reuses the Add button's click handler, and returning
        // true consumes the action.
        binding.editQuantidade.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                binding.btnAdicionar.performClick();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getDadosUI().observe(this, dados -> {
            if (dados != null) {
                binding.tvLocal.setText("UN: " + dados.unidade + " - ARM: " + dados.armazem);
                binding.tvPosicao.setText(dados.posicao);
                binding.tvNomeProduto.setText(dados.nomeProduto);
                binding.tvCodigoProduto.setText("Cód: " + dados.codigoProduto);
            }
        });

        // Formatted with three decimals, then every dot becomes a comma. Example: 12.5 gives
        // "12.500" and then "12,500" under a locale that writes a dot.
        viewModel.getTotalContado().observe(this, total -> binding.tvTotalContado.setText(String.format("%.3f", total).replace(".", ",")));

        // Only Add and Finalize are disabled during a request, which stops a second finalization
        // from starting; Reset stays enabled.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnFinalizar.setEnabled(!loading);
            binding.btnAdicionar.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));
        viewModel.getSuccessMessage().observe(this, msg -> UiUtils.showInfo(this, "Sucesso", msg, null));

        viewModel.getSolicitarAuditoria().observe(this, solicitar -> {
            if (Boolean.TRUE.equals(solicitar))
                UiUtils.showInfo(this, "Divergência", "Contagem divergente. Acione a AUDITORIA para prosseguir!", this::abrirAuditoria);
        });

        // RESULT_FIRST_USER is 1, so the caller receives result code 2 with the server JSON under
        // "retorno".
        viewModel.getFinalizarSucessoApi().observe(this, jsonResponse -> {
            if (jsonResponse != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("retorno", jsonResponse);
                setResult(Activity.RESULT_FIRST_USER + 1, resultIntent);
                finish();
            }
        });
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the installed application's flags; the result gates the
     * debug keyword in the Add handler.
     */
    private boolean isBuildDepuravel() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void abrirAuditoria() {
        Intent intent = new Intent(this, CountBackAuditor.class);
        startAuditoria.launch(intent);
    }

    /**
     * Does not call super, so the back key only shows an error and leaves the screen open.
     */
    @Override
    public void onBackPressed() {
        UiUtils.showError(this, "Operação obrigatória: Não é permitido abandonar o CountBack.");
    }
}
