/*
 * Runs the product-picking screen. It reads the launch extras and session settings, decodes the
 * API payload and hands it to the view model, whose LiveData streams then drive every visible
 * change through the observers. The user scans or types a label, then enters closed-unit and
 * fraction quantities to submit. Child screens (camera, new box, close box, countback, divergence
 * reason) are opened through result launchers. Their results are fed back into the view model or
 * end this screen with a result code. onCreate must load extras before the UI and observers are
 * set up, and wire both before the product is processed.
 */
package br.com.pelroro.coletor.operacoes.separar.produto.produto02;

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
import br.com.pelroro.coletor.databinding.ActivitySepararProduto02Binding;
import br.com.pelroro.coletor.operacoes.separar.acusardivergencia.AcusarDivergencia;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.operacoes.separar.produto.produto03.SepararProduto03;
import br.com.pelroro.coletor.operacoes.separar.produto.produto04.SepararProduto04;
import br.com.pelroro.coletor.util.UiUtils;

import java.net.URLDecoder;
import java.util.List;

public class SepararProduto02 extends AppCompatActivity {

    private ActivitySepararProduto02Binding binding;
    private SepararProduto02ViewModel viewModel;
    private TextWatcher etiquetaWatcher; // Callback referenciado para poder remover em utilitários

    /**
     * Filled from the launch intent in recuperarExtrasEHardware; any of them stays null when the
     * intent lacks that extra.
     */
    private String sRetorno, codWe, pendencia, unidade, armazem, posicao, bVarejoPicking, numeroCaixa;
    /**
     * Default scanner mode; replaced from the session, and restored if the session returns null.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    /**
     * Any outcome of the close-box screen, including a cancel, clears the session box number and
     * ends this screen with code 93.
     */
    private final ActivityResultLauncher<Intent> startFecharCaixa = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                SessionManager.getInstance(this).setNumeroCaixa("");
                finalizaActivity(93);
            });

    /**
     * Code 999 from the new-box screen ends this screen with 92. Otherwise a non-empty
     * "numero_caixa" is stored in both the session and the view model. A missing or empty number
     * leaves the current box unchanged.
     */
    private final ActivityResultLauncher<Intent> startCaixaNova = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 999) {
                    finalizaActivity(92);
                    return;
                }

                String novaCaixa = result.getData() != null ? result.getData().getStringExtra("numero_caixa") : "";
                if (novaCaixa != null && !novaCaixa.isEmpty()) {
                    SessionManager.getInstance(this).setNumeroCaixa(novaCaixa);
                    viewModel.setNumeroCaixa(novaCaixa);
                    binding.editEtiqueta.requestFocus();
                }
            });

    /**
     * Only code 2 with data passes the countback JSON back to the view model to decide the
     * position's destination. Every other outcome, including a back press on the countback screen,
     * finishes this screen with code 2.
     */
    private final ActivityResultLauncher<Intent> startCountBack = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 2 && result.getData() != null) {
                    String jsonCountback = result.getData().getStringExtra("retorno");
                    viewModel.avaliarDestinoPosicao(jsonCountback);
                } else {
                    finalizaActivity(2);
                }
            });

    /**
     * A reason is acted on only with code 999 and data; any other result is ignored and the
     * picking stays open.
     */
    private final ActivityResultLauncher<Intent> startMotivoDiverg = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 999 && result.getData() != null) {
                    String motivo = result.getData().getStringExtra("retorno");
                    viewModel.acusarDivergencia(codWe, motivo);
                }
            });

    /**
     * Codes 1 and 999 are both accepted. The code is written without firing the watcher, so
     * validation runs exactly once, from the explicit call below.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if ((result.getResultCode() == 1 || result.getResultCode() == 999)
                        && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (!codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, codigo);
                        validarEtiquetaLocal(); // Dispara a validação sem precisar de "Enter" manual
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararProduto02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Oculta a actionbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        viewModel = new ViewModelProvider(this).get(SepararProduto02ViewModel.class);

        // Must run before configurarVisibilidadeScanner, which reads sistemaColetor loaded here.
        recuperarExtrasEHardware();
        setupUI();
        configurarVisibilidadeScanner();
        // Observers are attached before processarProduto so the screen is wired before the view
        // model starts posting data.
        setupObservers();

        try {
            // Preserva os "%" literais durante a decodificação
            sRetorno = URLDecoder.decode(sRetorno.replaceAll("%", "£"), "UTF-8").replaceAll("£", "%");
            viewModel.processarProduto(sRetorno, bVarejoPicking, numeroCaixa, codWe, posicao);
        } catch (Exception e) {
            UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Erro",
                    "Erro ao formatar dados da API.", () -> finalizaActivity(0));
        }
    }

    private void recuperarExtrasEHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            sRetorno = intent.getStringExtra("retorno");
            codWe = intent.getStringExtra("picking");
            pendencia = intent.getStringExtra("pendencia");
            unidade = intent.getStringExtra("unidade");
            armazem = intent.getStringExtra("armazem");
            posicao = intent.getStringExtra("posicao");
            bVarejoPicking = intent.getStringExtra("bvarejo_picking");
            numeroCaixa = intent.getStringExtra("numero_caixa");
        }

        SessionManager session = SessionManager.getInstance(this);
        sistemaColetor = session.getSistemaColetor();
        temImpressora = session.getTemImpressora();

        if (sistemaColetor == null)
            sistemaColetor = "0";
        if (temImpressora == null)
            temImpressora = "N";

        // A box number from the intent wins when it is non-empty and not "0", and is saved to the
        // session. Otherwise the number already in the session is used, which may itself be empty.
        if (numeroCaixa != null && !numeroCaixa.isEmpty() && !"0".equals(numeroCaixa)) {
            session.setNumeroCaixa(numeroCaixa);
        } else {
            numeroCaixa = session.getNumeroCaixa();
        }
    }

    private void configurarVisibilidadeScanner() {
        // Only "1" hides the camera button; any other value, including the default "0", shows it.
        boolean isEmbutido = "1".equals(sistemaColetor);
        if (isEmbutido) {
            binding.btnCamera.setVisibility(View.GONE);
        } else {
            binding.btnCamera.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        binding.rvDetalhes.setLayoutManager(new GridLayoutManager(this, 2));

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        // Valida a etiqueta quando o scanner sinaliza o fim da leitura
        etiquetaWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit, whether typed or scanned. Validation starts only when UiUtils
            // detects the scanner's end-of-read marker in the text.
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null)
                    return;
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    validarEtiquetaLocal();
                }
            }
        };
        binding.editEtiqueta.addTextChangedListener(etiquetaWatcher);

        // Evento Enter (KeyBoard / Teclado Convencional)
        binding.editEtiqueta.setOnEditorActionListener((v, actionId, event) -> {
            // Only DONE validates; other actions fall through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validarEtiquetaLocal();
                return true;
            }
            return false;
        });

        // Avança de Qty Fechadas -> Fração
        binding.editFechadas.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.editFracao.requestFocus();
                return true;
            }
            return false;
        });

        // Envia o formulário de Quantidades ao pressionar Enter no campo Fração
        binding.editFracao.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard is hidden before submitting so it does not cover any dialog the view
            // model triggers.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UiUtils.esconderTeclado(this);
                submeterGravação();
                return true;
            }
            return false;
        });

        // The button and Enter on the fraction field share one submit path.
        binding.btnValidar.setOnClickListener(v -> submeterGravação());

        binding.btnPular.setOnClickListener(v -> UiUtils.showQuestion(this, "Atenção",
                "Deseja pular o produto?", () -> finalizaActivity(2), null));

        // Guarded because the binding may not hold this view, and the same check is repeated for
        // the box views in the observers.
        if (binding.btnFecharCaixa != null) {
            binding.btnFecharCaixa.setOnClickListener(v -> UiUtils.showQuestion(this, "Atenção",
                    "Deseja LACRAR ESSA CAIXA?", this::fecharCaixa, null));
        }

        binding.btnDivergencia.setOnClickListener(v -> UiUtils.showQuestion(this, "Divergência",
                "Deseja ACUSAR DIVERGÊNCIA desse Lote?\nIsso é irreversível!", () -> {
                    Intent intent = new Intent(this, AcusarDivergencia.class);
                    startMotivoDiverg.launch(intent);
                }, null));
    }

    private void submeterGravação() {
        // Sends the raw field texts, empty ones included; parsing and checks are left to the view
        // model.
        viewModel.confirmarSeparacao(codWe,
                binding.editEtiqueta.getText().toString(),
                binding.editFechadas.getText().toString(),
                binding.editFracao.getText().toString());
    }

    /**
     * Normalises the scanned code and writes it back without firing the watcher, so writing the
     * text cannot start a second validation. It then validates the cleaned value.
     */
    private void validarEtiquetaLocal() {
        String etiqueta = UiUtils.tratarCodigoBarras(binding.editEtiqueta.getText().toString());
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, etiqueta);
        viewModel.validarEtiqueta(etiqueta);
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
        });

        // Each update rebuilds the adapter from the new list. Hidden quantity fields are emptied
        // because submeterGravação reads both fields whether or not they are visible.
        viewModel.getDadosUI().observe(this, ui -> {
            binding.tvWSaida.setText(ui.wSaida);
            binding.tvNomeProduto.setText(ui.nomeProduto);
            binding.tvResumoVermelho.setText(ui.resumoVermelho);

            if (ui.mostrarFechadas) {
                binding.layoutFechadas.setVisibility(View.VISIBLE);
                binding.tvSinalMais.setVisibility(View.VISIBLE);
                binding.tvLabelFechadas.setText(ui.labelFechadas);
            } else {
                binding.layoutFechadas.setVisibility(View.GONE);
                binding.tvSinalMais.setVisibility(View.GONE);
                binding.editFechadas.setText("");
            }

            if (ui.mostrarFracao) {
                binding.layoutFracao.setVisibility(View.VISIBLE);
                binding.tvLabelFracao.setText(ui.labelFracao);
            } else {
                binding.layoutFracao.setVisibility(View.GONE);
                binding.editFracao.setText("");
            }

            if (ui.listaDetalhes != null) {
                DetalhesAdapter adapter = new DetalhesAdapter(ui.listaDetalhes);
                binding.rvDetalhes.setAdapter(adapter);
            }

            binding.editEtiqueta.requestFocus();
        });

        // Focus goes to the first visible quantity field, closed units before fraction; if neither
        // is visible, focus stays where it is.
        viewModel.getFocoQuantidade().observe(this, focar -> {
            if (binding.layoutFechadas.getVisibility() == View.VISIBLE) {
                binding.editFechadas.requestFocus();
            } else if (binding.layoutFracao.getVisibility() == View.VISIBLE) {
                binding.editFracao.requestFocus();
            }
        });

        // The current picking code is passed so the new-box screen can attach the box to it.
        viewModel.getAbrirTelaNovaCaixa().observe(this, abrir -> {
            Intent intent = new Intent(this, SepararProduto03.class);
            intent.putExtra("cod_we", codWe);
            startCaixaNova.launch(intent);
        });

        viewModel.getExibirCaixaVarejo().observe(this, numCaixa -> {
            if (binding.layoutCaixaVarejo != null) {
                binding.layoutCaixaVarejo.setVisibility(View.VISIBLE);
                if (binding.tvNumeroCaixa != null) {
                    binding.tvNumeroCaixa.setText("Caixa: " + numCaixa);
                }
            }
        });

        // The view model's value is used directly as this screen's result code.
        viewModel.getResultadoNavegacao().observe(this, this::finalizaActivity);

        viewModel.getPerguntarFecharCaixa().observe(this, perguntar -> {
            // Only an explicit TRUE asks. Declining clears the label so the next item can be
            // scanned.
            if (Boolean.TRUE.equals(perguntar)) {
                UiUtils.showQuestion(this, "Por favor... Confirme!", "Deseja LACRAR ESSA CAIXA?",
                        this::fecharCaixa, () -> {
                            binding.editEtiqueta.setText("");
                            binding.editEtiqueta.requestFocus();
                        });
            }
        });

        viewModel.getAbrirCountBack().observe(this, jsonCb -> {
            // Countback opens only after the user dismisses the notice. Position and product data
            // come from the view model's product context rather than this screen's extras.
            UiUtils.showInfo(this, "Atenção", "Separação deste item terminou! Efetue o COUNTBACK.", () -> {
                Intent intent = new Intent(this, CountBack.class);
                SepararProduto02ViewModel.ProdutoPicking p = viewModel.getProdutoContexto();
                intent.putExtra("origem", "SEPARACAO");
                intent.putExtra("retorno", jsonCb);
                intent.putExtra("cod_we", codWe);
                intent.putExtra("unidade", unidade);
                intent.putExtra("armazem", armazem);
                intent.putExtra("posicao", p.posicao);
                intent.putExtra("codproduto", p.scodForProd);
                intent.putExtra("descricao", p.nomeProduto);
                intent.putExtra("unidade_medida", p.unidadeMedida);
                intent.putExtra("cod_prod", p.codProd);
                startCountBack.launch(intent);
            });
        });

        viewModel.getLimparCampoEtiqueta().observe(this, limpar -> {
            // Cleared without firing the watcher so the empty text does not reach validation.
            UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, "");
            binding.editEtiqueta.requestFocus();
        });

        viewModel.getLimparCamposQuantidade().observe(this, limpar -> {
            binding.editFechadas.setText("");
            binding.editFracao.setText("");
            if (binding.layoutFechadas.getVisibility() == View.VISIBLE) {
                binding.editFechadas.requestFocus();
            } else if (binding.layoutFracao.getVisibility() == View.VISIBLE) {
                binding.editFracao.requestFocus();
            }
        });
    }

    /**
     * Uses the view model's box number, which may have been changed by the new-box screen, rather
     * than the local numeroCaixa field.
     */
    private void fecharCaixa() {
        Intent intent = new Intent(this, SepararProduto04.class);
        intent.putExtra("numero_caixa", viewModel.getNumeroCaixa());
        startFecharCaixa.launch(intent);
    }

    @Override
    public void onBackPressed() {
        // Confirming abandons with code 92, the same code the new-box screen's 999 leads to;
        // declining returns focus to the label.
        UiUtils.showQuestion(this, "Atenção", "Deseja ABANDONAR esse picking?",
                () -> finalizaActivity(92),
                () -> binding.editEtiqueta.requestFocus());
    }

    private void finalizaActivity(int resultCode) {
        // Returns the incoming intent as result data, so the caller gets back the extras it sent.
        setResult(resultCode, getIntent());
        finish();
    }

    /**
     * Shows the view model's label/value pairs as the cells of the two-column grid, in list order.
     */
    private static class DetalhesAdapter extends RecyclerView.Adapter<DetalhesAdapter.ViewHolder> {
        private final List<SepararProduto02ViewModel.DetalheItem> lista;

        public DetalhesAdapter(List<SepararProduto02ViewModel.DetalheItem> lista) {
            this.lista = lista;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detalhe_picking, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SepararProduto02ViewModel.DetalheItem item = lista.get(position);
            holder.tvRotulo.setText(item.rotulo);
            holder.tvValor.setText(item.valor);
            try {
                // Color.parseColor throws for unknown or null colour strings; any such value falls
                // back to black.
                holder.tvValor.setTextColor(Color.parseColor(item.corLegado));
            } catch (Exception e) {
                holder.tvValor.setTextColor(Color.BLACK);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, so onBindViewHolder is never reached with it.
            return lista != null ? lista.size() : 0;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvRotulo, tvValor;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvRotulo = itemView.findViewById(R.id.tvRotulo);
                tvValor = itemView.findViewById(R.id.tvValor);
            }
        }
    }
}
