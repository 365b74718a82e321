/*
 * Second step of the replenishment move. It shows the product to take from the origin position,
 * reads a label, and sends label and quantity through Ressuprimento02ViewModel. Intent extras and
 * the collector type are loaded first, because setupUI prints the position and processarProduto
 * needs retorno. navigateNext then decides the route: a "COUNTBACK" tipo passes through the
 * CountBack screen, while any other tipo goes straight to Ressuprimento03. The destination
 * screen's result is copied upward and this activity finishes.
 */
package br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento02;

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
import br.com.pelroro.coletor.databinding.ActivityRessuprimento02Binding;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento03.Ressuprimento03;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.List;

public class Ressuprimento02 extends AppCompatActivity {

    private ActivityRessuprimento02Binding binding;
    private Ressuprimento02ViewModel viewModel;
    private TextWatcher etiquetaWatcher;

    // Guardar dados para navegação e countback
    private String sRetorno, sUnidade, sArmazem, sPosicao, sshow_wmse_destino, sCod_wecb;
    /**
     * The value read in recuperarExtrasEHardware replaces this default, and a null from the
     * session is mapped back to "0".
     */
    private String sistemaColetor = "0";
    private String cod_wmc, pendencia, temImpressora, bVarejo_picking;
    /**
     * This keeps the server JSON between opening CountBack and its return, because the launcher
     * callback only receives CountBack's result.
     */
    private String jsonAposCountBack;

    // Launchers
    private final ActivityResultLauncher<Intent> startNextStep = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                setResult(result.getResultCode());
                finish();
            });

    /**
     * Any CountBack result, including a cancel, continues to the destination screen with the JSON
     * saved before launch.
     */
    private final ActivityResultLauncher<Intent> startCountBack = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Ao retornar do countback, segue para a tela de destino
                chamarTelaDestino(jsonAposCountBack);
            });

    // Launcher para a câmera
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 with data counts as a read; the code is then written without
                // triggering etiquetaWatcher and validated once.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (!codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, codigo);
                        validarEtiquetaLocal();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRessuprimento02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(Ressuprimento02ViewModel.class);

        // Extras must be read before setupUI and before processarProduto, because both use the
        // stored fields.
        recuperarExtrasEHardware();
        setupUI();
        setupObservers();

        viewModel.processarProduto(sRetorno);

        // For a pending task, the view model's pending handling runs only after the product has
        // been processed from the same retorno.
        if ("1".equals(pendencia)) {
            viewModel.tratarPendenciaDireta(sRetorno);
        }
    }

    private void recuperarExtrasEHardware() {
        Intent i = getIntent();
        sRetorno = i.getStringExtra("retorno");
        cod_wmc = i.getStringExtra("cod_wmc");
        pendencia = i.getStringExtra("pendencia");
        sUnidade = i.getStringExtra("unidade");
        sArmazem = i.getStringExtra("armazem");
        sPosicao = i.getStringExtra("posicao");
        bVarejo_picking = i.getStringExtra("bvarejo_picking");
        temImpressora = i.getStringExtra("temImpressora");
        sshow_wmse_destino = i.getStringExtra("sshow_wmse_DESTINO");
        sCod_wecb = i.getStringExtra("cod_wecb");

        SessionManager session = SessionManager.getInstance(this);
        sistemaColetor = session.getSistemaColetor();
        if (sistemaColetor == null) sistemaColetor = "0";
    }

    private void setupUI() {
        binding.tvPosicaoAtual.setText("POS: " + sPosicao);
        binding.rvDetalhes.setLayoutManager(new GridLayoutManager(this, 2));

        // Se o sistema coletor for "1", esconde a câmera
        binding.btnCamera.setVisibility("1".equals(sistemaColetor) ? View.GONE : View.VISIBLE);

        binding.btnCamera.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));

        // A scanner trigger in the text runs the local label check, just as the position scan does
        // in the first step.
        etiquetaWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    validarEtiquetaLocal();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEtiqueta.addTextChangedListener(etiquetaWatcher);

        // Next and Done are consumed here; every other editor action keeps its default handling.
        binding.editEtiqueta.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                validarEtiquetaLocal();
                return true;
            }
            return false;
        });

        // Confirming only sends the data to the server; the label itself is checked when it is
        // read.
        binding.btnConfirmar.setOnClickListener(v -> enviarParaServidor());
    }

    private void setupObservers() {
        // Only the confirm button is disabled while loading; the label field stays editable.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnConfirmar.setEnabled(!loading);
        });

        // The label text is kept after an error so it can be corrected; only the focus moves back
        // to it.
        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            binding.editEtiqueta.requestFocus();
        });

        viewModel.getDadosUI().observe(this, dados -> {
            if (dados != null) {
                binding.tvNomeProduto.setText(dados.nomeProduto);
                binding.tvCodigoProduto.setText(dados.codigoProduto);
                binding.tvQuantidadeFalta.setText(dados.infoFalta);
                binding.tvDetalheDispensa.setText(dados.detalheDispensa);

                // A new adapter is set on every emission; a null list leaves the previous rows in
                // place.
                if (dados.listaDetalhes != null) {
                    binding.rvDetalhes.setAdapter(new DetalhesAdapter(dados.listaDetalhes));
                }
            }
        });

        // The quantity card is revealed and focus moves to the primaries field when the view model
        // asks for it.
        viewModel.getFocoQuantidade().observe(this, pedirFoco -> {
            if (pedirFoco) {
                binding.cardQuantidades.setVisibility(View.VISIBLE);
                binding.editPrimarias.requestFocus();
            }
        });

        viewModel.getNavigateNext().observe(this, nav -> {
            if ("COUNTBACK".equals(nav.tipo)) {
                UiUtils.showInfo(this, "Atenção", "Separação deste item terminou! Efetue o COUNTBACK.", () -> {
                    // Recupera do ViewModel para abrir a tela de Countback
                    Ressuprimento02ViewModel.ProdutoPicking p = viewModel.getProdutoContexto();
                    // The JSON is saved before launching CountBack because the startCountBack
                    // callback needs it to reach the destination screen.
                    jsonAposCountBack = nav.novoJson; // Salva para ir pra frente depois

                    Intent intent = new Intent(this, CountBack.class);

                    intent.putExtra("sSistemaColetor", sistemaColetor);
                    intent.putExtra("temImpressora", temImpressora);
                    intent.putExtra("retorno", nav.novoJson);
                    intent.putExtra("unidade", sUnidade);
                    intent.putExtra("armazem", sArmazem);
                    intent.putExtra("posicao", sPosicao);
                    intent.putExtra("codproduto", p.scodForProd);
                    intent.putExtra("descricao", p.nomeProduto);
                    intent.putExtra("origem", "ressuprimento");
                    intent.putExtra("tipo_countback", "movimenta");
                    intent.putExtra("cod_wecb", sCod_wecb);
                    intent.putExtra("unidade_medida", p.unidadeMedida);

                    startCountBack.launch(intent);
                });
            } else {
                // Fluxo normal: navega direto para o destino
                chamarTelaDestino(nav.novoJson);
            }
        });
    }

    /**
     * "posicao" here is the destination position from the first step, not the origin. The label is
     * read from the field at the moment of navigation.
     */
    private void chamarTelaDestino(String novoJson) {
        Intent intent = new Intent(this, Ressuprimento03.class);
        intent.putExtra("retorno", novoJson);
        intent.putExtra("cod_wmc", cod_wmc);
        intent.putExtra("pendencia", pendencia);
        intent.putExtra("unidade", sUnidade);
        intent.putExtra("armazem", sArmazem);
        intent.putExtra("posicao", sshow_wmse_destino);
        intent.putExtra("etiqueta", binding.editEtiqueta.getText().toString());
        intent.putExtra("temImpressora", temImpressora);
        intent.putExtra("sSistemaColetor", sistemaColetor);

        startNextStep.launch(intent);
    }

    /**
     * The cleaned label is written back into the field. Later, the confirm button and
     * Ressuprimento03's "etiqueta" extra both read that cleaned text.
     */
    private void validarEtiquetaLocal() {
        String etiqueta = UiUtils.tratarCodigoBarras(binding.editEtiqueta.getText().toString());
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, etiqueta);
        viewModel.validarEtiqueta(etiqueta);
    }

    /**
     * The quantity is trimmed. The label is passed exactly as the field holds it, which is already
     * cleaned if a local check has run.
     */
    private void enviarParaServidor() {
        String qtdUnitaria = binding.editPrimarias.getText().toString().trim();
        viewModel.validarEGravar(cod_wmc, sPosicao, binding.editEtiqueta.getText().toString(), qtdUnitaria);
    }

    /**
     * Fills the two-column grid with label/value cells. The list is used as given and read on each
     * bind.
     */
    private static class DetalhesAdapter extends RecyclerView.Adapter<DetalhesAdapter.ViewHolder> {
        private final List<Ressuprimento02ViewModel.DetalheItem> lista;
        public DetalhesAdapter(List<Ressuprimento02ViewModel.DetalheItem> lista) { this.lista = lista; }
        @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detalhe_picking, parent, false);
            return new ViewHolder(view);
        }
        @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Ressuprimento02ViewModel.DetalheItem item = lista.get(position);
            holder.tvRotulo.setText(item.rotulo);
            holder.tvValor.setText(item.valor);
            // Any color string that parseColor rejects, null included, falls back to black text.
            try { holder.tvValor.setTextColor(Color.parseColor(item.corLegado)); } catch (Exception e) { holder.tvValor.setTextColor(Color.BLACK); }
        }
        /**
         * A null list shows zero rows instead of failing.
         */
        @Override public int getItemCount() { return lista != null ? lista.size() : 0; }
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvRotulo, tvValor;
            ViewHolder(View itemView) { super(itemView); tvRotulo = itemView.findViewById(R.id.tvRotulo); tvValor = itemView.findViewById(R.id.tvValor); }
        }
    }
}
