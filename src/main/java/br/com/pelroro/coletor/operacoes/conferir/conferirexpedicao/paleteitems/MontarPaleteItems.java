/*
 * Shows the items of a pallet or manifest and lets the operator scan labels into it, inspect the
 * products or volumes of a selected item, delete it, emit a manifest or finish. onCreate reads the
 * mode and document number from the intent, gives the mode to the view model, then passes the
 * previous screen's JSON to processarDadosIniciais. Scanned or typed codes go through
 * processarEntrada to verificarMistura, and a mixing warning opens a dialog whose confirmation
 * calls confirmarMistura. The list, the button visibility and the navigation follow view model
 * streams.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.paleteitems;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.adapters.ConferenciaItemsAdapter;
import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivityMontarPaleteItemsBinding;
import br.com.pelroro.coletor.model.PaleteItem;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume01.ConsultaConsultarVolume01;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume02.ConsultaConsultarVolume02;
import br.com.pelroro.coletor.util.UiUtils;

public class MontarPaleteItems extends AppCompatActivity {

    private MontarPaleteItemsViewModel viewModel;
    private ActivityMontarPaleteItemsBinding binding;
    private ConferenciaItemsAdapter adapter;
    /**
     * Set only by the adapter callback. The product, volume and delete actions do nothing while it
     * is null.
     */
    private PaleteItem itemSelecionado;
    private TextWatcher scanTextWatcher;

    // Dados de Contexto
    private String numeroDocumento; // Palete ou Manifesto
    private String typeConferencia = "ciclica"; // ciclica, embarque, pre_conferencia
    /**
     * Only the exact value "SIM" keeps the delete button visible. It is also forwarded to the
     * volumes screen.
     */
    private String podeExcluirConferencia = "NAO";

    // Câmera
    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Same result-code rule as the pallet screen. Here the code is written
                        // with the watcher detached, so the operator must still press Enter to
                        // submit it.
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            String retorno = UiUtils.processarRetornoCamera(result.getData());
                            if (!retorno.isEmpty()) {
                                // Preenche o campo mas não envia automaticamente
                                atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, retorno);
                                binding.editEtiquetaExpedicao.requestFocus();
                            }
                        }
                    });

    /** Result 99 from the volumes screen means a volume was deleted, so the items are reloaded. */
    private final ActivityResultLauncher<Intent> volumesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 99) viewModel.recarregarDadosDoPalete(numeroDocumento);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMontarPaleteItemsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Created before recuperarDadosIntent so that setTipoConferencia can run as soon as the
        // mode is known.
        viewModel = new ViewModelProvider(this).get(MontarPaleteItemsViewModel.class);

        recuperarDadosIntent();

        // Repassa o tipo para o ViewModel antes de observar
        viewModel.setTipoConferencia(typeConferencia);

        // setupUI must run before setupObservers, because the list observer uses the adapter
        // created there.
        setupUI();
        setupObservers();

        // Inicia o processamento
        String jsonDetalhe = getIntent().getStringExtra("detalhe");
        // The manifest flag defaults to "NAO" when absent. MontarPalete never sends it, so that
        // path always gets "NAO".
        String podeEmitir = getIntent().hasExtra("pode_emitir_manifesto") ? getIntent().getStringExtra("pode_emitir_manifesto") : "NAO";

        viewModel.processarDadosIniciais(jsonDetalhe, typeConferencia, podeEmitir);
    }

    private void recuperarDadosIntent() {
        if (getIntent().hasExtra("tipoConferencia")) {
            typeConferencia = getIntent().getStringExtra("tipoConferencia");
        }
        if (getIntent().hasExtra("excluirExpedicao")) {
            podeExcluirConferencia = getIntent().getStringExtra("excluirExpedicao");
        }

        // Pre-conferência and embarque prefer manifesto_id and fall back to numeroEmbarque. Every
        // other mode, ciclica included, uses numeroEmbarque only. Coming from MontarPalete, which
        // sends no manifesto_id, the number is the scanned pallet number.
        if ("pre_conferencia".equals(typeConferencia) || "embarque".equals(typeConferencia)) {
            if (getIntent().hasExtra("manifesto_id")) {
                numeroDocumento = getIntent().getStringExtra("manifesto_id");
            } else {
                numeroDocumento = getIntent().getStringExtra("numeroEmbarque");
            }
        } else {
            numeroDocumento = getIntent().getStringExtra("numeroEmbarque");
        }
    }

    private void setupUI() {
        // A mode other than ciclica, pre_conferencia and embarque keeps the layout's own title,
        // label and product button.
        binding.tvNumeroPalete.setText(numeroDocumento);

        // Configura labels baseado no tipo
        if ("ciclica".equals(typeConferencia)) {
            binding.tvTitulo.setText("Conferência Cíclica");
            binding.tvLabelPalete.setText("PALETE: ");
        } else if ("pre_conferencia".equals(typeConferencia)) {
            binding.tvTitulo.setText("Pré-Conferência");
            binding.tvLabelPalete.setText("MANIFESTO: ");
            binding.btnVerProdutos.setVisibility(View.GONE);
        } else if ("embarque".equals(typeConferencia)) {
            binding.tvTitulo.setText("Conf. Embarque");
            binding.tvLabelPalete.setText("MANIFESTO: ");
            binding.btnVerProdutos.setVisibility(View.GONE);
        }

        if (!"SIM".equals(podeExcluirConferencia)) {
            binding.btnExcluirItem.setVisibility(View.GONE);
        }

        String sSistemaColetor = SessionManager.getInstance(this).getSistemaColetor();
        // Same rule as the pallet screen: the camera button appears only when the collector
        // setting is "0".
        binding.btnCamera.setVisibility("0".equals(sSistemaColetor) ? View.VISIBLE : View.GONE);

        // Configura Lista
        adapter = new ConferenciaItemsAdapter(null, (item, position) -> {
            // The card with the item actions is visible only while an item is selected. A null
            // item hides it.
            this.itemSelecionado = item;
            binding.cardAcoes.setVisibility(item != null ? View.VISIBLE : View.GONE);
        });
        binding.recyclerViewItens.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewItens.setAdapter(adapter);

        configurarBotoes();
    }

    private void configurarBotoes() {
        scanTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trigger detection is delegated to UiUtils here rather than checked inline.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarEntrada(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEtiquetaExpedicao.addTextChangedListener(scanTextWatcher);

        binding.editEtiquetaExpedicao.setOnEditorActionListener((v, actionId, event) -> {
            // Enter is not checked for empty text here. processarEntrada decides from the treated
            // code.
            if (isEnterPressed(actionId, event)) {
                processarEntrada(binding.editEtiquetaExpedicao.getText().toString());
                return true;
            }
            return false;
        });

        // Câmera
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        // Ver Produtos
        binding.btnVerProdutos.setOnClickListener(v -> {
            if (itemSelecionado != null) {
                // The request uses the selected item's code plus the mode. setupUI hides this
                // button for pre_conferencia and embarque.
                viewModel.consultarDetalhesProdutos(numeroDocumento, itemSelecionado.getCodWe(), typeConferencia);
            }
        });

        // Ver Volumes
        binding.btnVerVolumes.setOnClickListener(v -> {
            if (itemSelecionado != null) {
                viewModel.consultarVolumesItem(numeroDocumento, itemSelecionado.getCodWe());
            }
        });

        // Excluir Item
        binding.btnExcluirItem.setOnClickListener(v -> {
            if (itemSelecionado != null) {
                // itemSelecionado is read when the operator confirms, not when the button was
                // pressed.
                UiUtils.showQuestion(this, "EXCLUIR", "Deseja remover este item?", () -> {
                    viewModel.excluirItem(numeroDocumento, itemSelecionado.getCodWe());
                }, null, true);
            }
        });

        // Emitir Manifesto
        binding.btnEmitirManifesto.setOnClickListener(v -> {
            // Button visibility comes from getPodeEmitirManifesto. The request uses the same
            // document number as the scans.
            UiUtils.showQuestion(this, "MANIFESTO", "Confirma a emissão do manifesto?",
                    () -> viewModel.emitirManifesto(numeroDocumento), null);
        });

        // Finalizar
        binding.btnFinalizar.setOnClickListener(v -> {
            // Confirming closes the screen without setting a result. MontarPalete's itemsLauncher
            // then clears its field.
            UiUtils.showQuestion(this, "FINALIZAR", "Deseja finalizar a conferência?",
                    this::finish, null);
        });
    }

    private boolean isEnterPressed(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    private void processarEntrada(String textoBruto) {
        // The field is rewritten with the treated code before the empty check. An input that
        // treats to nothing therefore leaves the field empty and sends no request.
        String codigoTratado = UiUtils.tratarCodigoBarras(textoBruto);
        atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, codigoTratado);

        if (codigoTratado.isEmpty()) return;
        UiUtils.esconderTeclado(this);

        // Envia para verificar mistura/validar
        viewModel.verificarMistura(numeroDocumento, codigoTratado);
    }

    /**
     * Detaching the watcher around setText keeps programmatic writes, such as camera results and
     * clears, from reaching processarEntrada.
     */
    private void atualizarCampoSemDispararListener(EditText editText, String texto) {
        editText.removeTextChangedListener(scanTextWatcher);
        editText.setText(texto);
        // Moving the cursor is best effort. Any exception from setSelection is ignored, and the
        // watcher is still re-attached below.
        try {
            if (editText.getText() != null) editText.setSelection(editText.getText().length());
        } catch (Exception ignored) {}
        editText.addTextChangedListener(scanTextWatcher);
    }

    /**
     * Used after errors, after success messages and when a mixing warning is declined.
     */
    private void limparCampoSeguro() {
        atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, "");
        binding.editEtiquetaExpedicao.requestFocus();
    }

    private void setupObservers() {
        // Lista e Dados
        viewModel.getListaItens().observe(this, itens -> {
            // Each new list hides the action card and clears the adapter's highlight. The
            // itemSelecionado field itself keeps its last value.
            adapter.updateList(itens);
            binding.cardAcoes.setVisibility(View.GONE);
            adapter.clearSelection();
        });

        viewModel.getInfoVolumes().observe(this, info -> binding.tvQtdVolumes.setText(info));

        // Regras de Visibilidade (Calculadas no VM)
        viewModel.getPodeFinalizar().observe(this, pode -> {
            // No modo Embarque o botão fica sempre oculto
            if ("embarque".equals(typeConferencia)) {
                binding.btnFinalizar.setVisibility(View.GONE);
            } else {
                binding.btnFinalizar.setVisibility(pode ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.getPodeEmitirManifesto().observe(this, pode -> {
            binding.btnEmitirManifesto.setVisibility(pode ? View.VISIBLE : View.GONE);
        });

        // Estados gerais
        viewModel.getIsLoading().observe(this, loading ->
                binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));

        viewModel.getErrorMessage().observe(this, erro -> {
            UiUtils.showError(this, erro);
            limparCampoSeguro(); // Erro reseta o scan para tentar novamente
        });

        // A success message is shown briefly and the field is reset for the next scan, the same
        // reset as after an error.
        viewModel.getSuccessMessage().observe(this, msg -> {
            UiUtils.msgCurta(this, msg);
            limparCampoSeguro();
        });

        // --- TRATAMENTO DE MISTURA ---
        viewModel.getPerguntaMistura().observe(this, msg -> {
            // Only a non-empty message opens the dialog. Confirming calls confirmarMistura with
            // the document number, and declining clears the field.
            if (msg != null && !msg.isEmpty()) {
                UiUtils.showQuestion(this, "Cuidado!", msg,
                        () -> viewModel.confirmarMistura(numeroDocumento),
                        () -> limparCampoSeguro()
                );
                viewModel.limparPerguntaMistura(); // Zera o evento após consumir
            }
        });

        // Navegação
        viewModel.getNavigateToProdutos().observe(this, json -> {
            // Product details open without expecting a result.
            Intent i = new Intent(this, ConsultaConsultarVolume01.class);
            i.putExtra("detalhe", json);
            startActivity(i);
        });

        viewModel.getNavigateToVolumes().observe(this, json -> {
            Intent i = new Intent(this, ConsultaConsultarVolume02.class);
            i.putExtra("detalhe", json);
            // cod_we comes from the current selection, or is an empty string if nothing is
            // selected when the event arrives.
            i.putExtra("cod_we", itemSelecionado != null ? itemSelecionado.getCodWe() : "");
            // The volumes screen receives the delete permission under the key "volume".
            i.putExtra("volume", podeExcluirConferencia);
            // Launched for a result, which volumesLauncher checks for the reload.
            volumesLauncher.launch(i);
        });

        viewModel.getFinishActivity().observe(this, finish -> {
            if (finish) finish();
        });
    }
}
