/*
 * Runs one product step of a picking flow. It reads identifiers and an optional JSON payload from
 * the Intent, passes the JSON to a ViewModel, and renders the product name, quantity fields and a
 * two-column detail grid that the ViewModel publishes. Label input arrives by typing, a scanner
 * trigger, the keyboard Done action or a camera activity, and each of these paths goes through
 * validarEtiquetaLocal before the ViewModel checks it. Confirming sends the label and both
 * quantities to the ViewModel. Its result either finishes the screen with a code or, when the code
 * is -1, opens CountBack.
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada03;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivitySepararDerrubada03Binding;
import br.com.pelroro.coletor.operacoes.separar.acusardivergencia.AcusarDivergencia;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.List;

public class SepararDerrubada03 extends AppCompatActivity {

    private ActivitySepararDerrubada03Binding binding;
    private SepararDerrubada03ViewModel viewModel;

    /**
     * Filled from Intent extras in onCreate and later passed to the ViewModel and CountBack
     * unchanged, so a missing extra travels on as null and is shown as the text "null" in the
     * headers.
     */
    private String derrubadaWe, posicao, pendencia;
    /**
     * Kept as a field because every programmatic write to the label field passes it to
     * UiUtils.atualizarCampoSemDispararListener.
     */
    private TextWatcher etiquetaWatcher;

    /**
     * Whatever CountBack returns, this screen reports result code 1 and closes, which is the same
     * code the skip button uses.
     */
    private final ActivityResultLauncher<Intent> startCountBack = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                setResult(1);
                finish();
            }
    );

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A camera result is used only when it has result code 1 and carries data, and an
                // empty processed string is ignored. Otherwise the value is written into the label
                // field and validated at once, as a scanner trigger would be.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, retorno);
                        validarEtiquetaLocal();
                    }
                }
            }
    );

    // ✅ Registra o resultado da Activity de Divergência
    private final ActivityResultLauncher<Intent> startDivergencia = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 999 with a non-empty "retorno" extra reports the divergence.
                // The screen stays open, and any outcome reaches it through the observers.
                if (result.getResultCode() == 999 && result.getData() != null) {
                    String retorno = result.getData().getStringExtra("retorno");
                    if (retorno != null && !retorno.isEmpty()) {
                        viewModel.acusarDivergencia(derrubadaWe, posicao, retorno);
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararDerrubada03Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Scoped to this activity, so the ViewModel outlives configuration changes while the rest
        // of onCreate runs again each time.
        viewModel = new ViewModelProvider(this).get(SepararDerrubada03ViewModel.class);

        String jsonEntrada = getIntent().getStringExtra("retorno");

        derrubadaWe = getIntent().getStringExtra("derrubada_we");
        // The position arrives under the extra key "sshow_wmse" but is forwarded to CountBack
        // under "posicao".
        posicao = getIntent().getStringExtra("sshow_wmse");
        pendencia = getIntent().getStringExtra("pendencia");

        // setupUI runs first so etiquetaWatcher exists before any observer passes it on, and the
        // observers are attached before the initial JSON is processed. With no JSON, product data
        // is never requested here.
        setupUI();
        setupObservers();
        if (jsonEntrada != null) viewModel.processarDadosIniciais(jsonEntrada);
    }

    private void setupUI() {
        // Two columns, each DetalheItem filling one cell.
        binding.rvDetalhes.setLayoutManager(new GridLayoutManager(this, 2));

        binding.tvDerrubadaWe.setText("Derrubada: " + derrubadaWe);
        binding.tvPosicao.setText("POS: " + posicao);

        SessionManager session = SessionManager.getInstance(this);
        // The camera button is shown only when the session's collector system is "0".
        binding.btnCamera.setVisibility("0".equals(session.getSistemaColetor()) ? View.VISIBLE : View.GONE);
        binding.btnCamera.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));

        etiquetaWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (s == null) return;
                // afterTextChanged fires on every edit, including single typed characters, so
                // validation runs only when verificarGatilhoScanner accepts the whole current
                // text.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    validarEtiquetaLocal();
                }
            }
        };
        binding.editEtiqueta.addTextChangedListener(etiquetaWatcher);

        // Returning true consumes the Done action so the keyboard does not also apply its default
        // handling.
        binding.editEtiqueta.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validarEtiquetaLocal();
                return true;
            }
            return false;
        });

        binding.editFechadas.setOnEditorActionListener((v, actionId, event) -> {
            // Next or Done in the closed-units field only moves focus to the fraction field;
            // submission happens from the fraction field or the confirm button.
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.editFracao.requestFocus(); // Salta para a fração
                return true;
            }
            return false;
        });

        binding.editFracao.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UiUtils.esconderTeclado(this);
                submeterGravação();
                return true;
            }
            return false;
        });

        binding.btnConfirmar.setOnClickListener(v -> submeterGravação());

        // A confirmed skip reports result code 1, the same code that a return from CountBack
        // produces.
        binding.btnPular.setOnClickListener(v -> UiUtils.showQuestion(this, "Pular", "Deseja pular este produto?", () -> {
            setResult(1);
            finish(); // Avisa a tela anterior que este produto foi pulado
        }, null));

        // Needs two confirmations; cancelling either dialog puts focus back on the label field.
        binding.btnDivergencia.setOnClickListener(v -> UiUtils.showQuestion(this, "Divergência", "Deseja mesmo acusar a divergência?", () -> {
            UiUtils.showQuestion(this, "Atenção: Irreversível", "Você tem certeza? Esse processo é irreversível!",
                    () -> {
                        // ✅ Usuário aprovou a trava, agora abre a Activity de Divergência via Launcher
                        Intent intentDiv = new Intent(this, AcusarDivergencia.class);
                        startDivergencia.launch(intentDiv);
                    },
                    () -> binding.editEtiqueta.requestFocus()
            );
        }, () -> binding.editEtiqueta.requestFocus()));
    }

    private void submeterGravação() {
        UiUtils.esconderTeclado(this);
        // All three fields are read even when a quantity layout is hidden. The product observer
        // clears a field when hiding it, so a hidden field is sent as an empty string.
        viewModel.confirmarSeparacao(derrubadaWe, posicao,
                binding.editEtiqueta.getText().toString(),
                binding.editFechadas.getText().toString(),
                binding.editFracao.getText().toString());
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            // While loading, only confirm and skip are disabled.
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnConfirmar.setEnabled(!isLoading);
            binding.btnPular.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> UiUtils.showError(this, msg));

        // Each one-shot flag is acted on only when it is TRUE, and viewModel.limparEventosUI() is
        // called once it has been handled.
        viewModel.getLimparCampoEtiqueta().observe(this, limpar -> {
            if (Boolean.TRUE.equals(limpar)) {
                UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, "");
                binding.editEtiqueta.requestFocus();
                viewModel.limparEventosUI();
            }
        });

        viewModel.getLimparCampoQuantidade().observe(this, limpar -> {
            if (Boolean.TRUE.equals(limpar)) {
                binding.editFechadas.setText("");
                binding.editFracao.setText("");
                // Focus goes to the first visible quantity field, closed units before fraction; if
                // neither is visible, focus is left where it is.
                if (binding.layoutFechadas.getVisibility() == View.VISIBLE) {
                    binding.editFechadas.requestFocus();
                } else if (binding.layoutFracao.getVisibility() == View.VISIBLE) {
                    binding.editFracao.requestFocus();
                }
                viewModel.limparEventosUI();
            }
        });

        viewModel.getFocoQuantidade().observe(this, foco -> {
            if (Boolean.TRUE.equals(foco)) {
                binding.editFechadas.setText("");
                binding.editFracao.setText("");
                if (binding.layoutFechadas.getVisibility() == View.VISIBLE) {
                    binding.editFechadas.requestFocus();
                } else if (binding.layoutFracao.getVisibility() == View.VISIBLE) {
                    binding.editFracao.requestFocus();
                }
                viewModel.limparEventosUI();
            }
        });

        // Each emission relabels and shows or hides the quantity fields. The grid adapter is
        // replaced only when listaDetalhes is non-null, so a null list leaves the previous grid on
        // screen.
        viewModel.getDadosProduto().observe(this, dados -> {
            if (dados != null) {
                binding.tvNomeProduto.setText(dados.scodForProd + " - " + dados.nomeProd);
                binding.tvResumoVermelho.setText(dados.resumoVermelho);

                if (dados.mostrarFechadas) {
                    binding.layoutFechadas.setVisibility(View.VISIBLE);
                    binding.tvSinalMais.setVisibility(View.VISIBLE);
                    binding.tvLabelFechadas.setText(dados.labelFechadas);
                } else {
                    binding.layoutFechadas.setVisibility(View.GONE);
                    binding.tvSinalMais.setVisibility(View.GONE);
                    binding.editFechadas.setText("");
                }

                if (dados.mostrarFracao) {
                    binding.layoutFracao.setVisibility(View.VISIBLE);
                    binding.tvLabelFracao.setText(dados.labelFracao);
                } else {
                    binding.layoutFracao.setVisibility(View.GONE);
                    binding.editFracao.setText("");
                }

                // Setup do RecyclerView com a nova lista de detalhes
                if (dados.listaDetalhes != null) {
                    DetalhesAdapter adaptador = new DetalhesAdapter(dados.listaDetalhes);
                    binding.rvDetalhes.setAdapter(adaptador);
                }
            }
        });

        viewModel.getResultadoSeparacao().observe(this, resultado -> {
            if (resultado != null) {
                // resultado is an Object array holding the integer code at index 0 and the output
                // JSON at index 1. For example, code 2 is passed to setResult(2) and closes the
                // screen, while -1 keeps it open and starts CountBack with that JSON.
                int codigo = (int) resultado[0];
                String jsonSaida = (String) resultado[1];

                if (codigo == -1) {
                    // Redireciona para o CountBack
                    abrirCountBack(jsonSaida);
                } else {
                    // Finaliza devolvendo o código à tela anterior
                    setResult(codigo);
                    finish();
                }
            }
        });
    }

    private void validarEtiquetaLocal() {
        // The normalized barcode is written back through the helper together with the watcher, and
        // that normalized value, not the raw text, is what the ViewModel validates.
        String etiquetaTratada = UiUtils.tratarCodigoBarras(binding.editEtiqueta.getText().toString());
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, etiquetaTratada);
        viewModel.validarEtiqueta(etiquetaTratada);
    }

    private void abrirCountBack(String jsonRetorno) {
        // CountBack needs the product codes. If no product data has arrived yet, nothing is
        // launched and no message is shown.
        SepararDerrubada03ViewModel.ProdutoInfo dados = viewModel.getDadosProduto().getValue();
        if (dados == null) return;

        Intent intent = new Intent(this, CountBack.class);
        intent.putExtra("retorno", jsonRetorno);
        intent.putExtra("derrubada_we", derrubadaWe);
        intent.putExtra("posicao", posicao);
        intent.putExtra("codproduto", dados.scodForProd);
        intent.putExtra("descricao", dados.nomeProd);
        intent.putExtra("cod_prod", dados.codProd);
        // The count-back type is always "movimenta" from this screen.
        intent.putExtra("tipo_countback", "movimenta");
        intent.putExtra("pendencia", pendencia);

        startCountBack.launch(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back button only shows this message and never closes the
        // screen.
        UiUtils.showError(this, "Você não pode abandonar o picking neste momento.");
    }

    // --- ADAPTADOR ÚNICO PARA A GRELHA ---
    private static class DetalhesAdapter extends RecyclerView.Adapter<DetalhesAdapter.ViewHolder> {
        /**
         * Held by reference rather than copied; a null list is treated as empty by getItemCount.
         */
        private final List<SepararDerrubada03ViewModel.DetalheItem> lista;

        public DetalhesAdapter(List<SepararDerrubada03ViewModel.DetalheItem> lista) {
            this.lista = lista;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_detalhe_picking, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SepararDerrubada03ViewModel.DetalheItem item = lista.get(position);
            holder.tvRotulo.setText(item.rotulo);
            holder.tvValor.setText(item.valor);

            try {
                // Color.parseColor accepts forms such as "#RRGGBB" or known color names. Any value
                // it rejects, or a null value, falls into the catch and the text is drawn black.
                holder.tvValor.setTextColor(Color.parseColor(item.corLegado));
            } catch (Exception e) {
                holder.tvValor.setTextColor(Color.BLACK);
            }
        }

        @Override
        public int getItemCount() {
            return lista != null ? lista.size() : 0;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvRotulo, tvValor;
            ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Both ids come from item_detalhe_picking, the layout inflated in
                // onCreateViewHolder.
                tvRotulo = itemView.findViewById(R.id.tvRotulo);
                tvValor = itemView.findViewById(R.id.tvValor);
            }
        }
    }
}
