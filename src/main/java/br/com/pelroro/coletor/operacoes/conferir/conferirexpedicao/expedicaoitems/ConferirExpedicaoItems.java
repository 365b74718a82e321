/*
 * Runs the item-check screen for cyclic, pre-check and boarding checks. It reads a label from the
 * keyboard, a scanner or the camera, hands it to ConferirExpedicaoItemsViewModel, and redraws
 * itself from the view model's LiveData. Intent extras choose the check type and which extra holds
 * the document number, and that number is sent with every view model call. Tapping a row stores it
 * in itemSelecionado, which the action buttons and the volume screen read. Results from the camera
 * and the volume screen come back through two launchers, and a 99 from the volume screen reloads
 * the list.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicaoitems;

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
import br.com.pelroro.coletor.databinding.ActivityMontarPaleteItemsBinding;
import br.com.pelroro.coletor.model.PaleteItem;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume01.ConsultaConsultarVolume01;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume02.ConsultaConsultarVolume02;
import br.com.pelroro.coletor.util.UiUtils;

public class ConferirExpedicaoItems extends AppCompatActivity {

    private ActivityMontarPaleteItemsBinding binding;
    private ConferirExpedicaoItemsViewModel viewModel;
    private ConferenciaItemsAdapter adapter;

    private String tipoConferencia;
    private String numeroDocumento;
    // Guarda o item que o usuário clicou na lista
    private PaleteItem itemSelecionado;
    /**
     * Starts as "NAO", but recuperarDadosNegocio overwrites it from the extra; an absent extra
     * yields null, which every "SIM" check here treats as no permission.
     */
    private String podeExcluirConferencia = "NAO";

    /**
     * Kept in a field so atualizarCampoSemDispararListener can detach and reattach this same
     * instance around text changes made by code.
     */
    private TextWatcher etiquetaWatcher;

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // ViewCamera devolve código 1 quando há leitura
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        // An empty camera return leaves the field untouched. A read is written
                        // with the watcher detached, so it is not checked for the scanner trigger
                        // and is only sent once the user confirms it with the enter or done
                        // action.
                        atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, retorno);
                        binding.editEtiquetaExpedicao.requestFocus();
                    }
                }
            }
    );

    /** Result 99 from the volumes screen means a volume was deleted, so the items are reloaded. */
    private final ActivityResultLauncher<Intent> volumesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 99) viewModel.atualizarListagem(numeroDocumento, tipoConferencia);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMontarPaleteItemsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Must run before setupUI, which shows numeroDocumento and hides the delete button based
        // on podeExcluirConferencia.
        recuperarDadosNegocio();

        viewModel = new ViewModelProvider(this).get(ConferirExpedicaoItemsViewModel.class);

        setupUI();
        // Observers are registered after setupUI because the list observer calls the adapter
        // created there.
        setupObservers();

        // Dados iniciais vindos da tela anterior
        String jsonDetalhe = getIntent().getStringExtra("detalhe");
        // Defaults to "NAO" when the previous screen sent no flag; the view model enables the
        // manifesto button only for "embarque" with "SIM".
        String podeEmitir = getIntent().hasExtra("pode_emitir_manifesto") ? getIntent().getStringExtra("pode_emitir_manifesto") : "NAO";

        viewModel.processarDadosIniciais(jsonDetalhe, tipoConferencia, podeEmitir);
    }

    private void recuperarDadosNegocio() {
        tipoConferencia = getIntent().getStringExtra("tipoConferencia");
        podeExcluirConferencia = getIntent().getStringExtra("excluirExpedicao");

        // Pre-check and boarding identify the document by manifesto_id, and any other type, cyclic
        // included, by numeroEmbarque; a missing extra leaves numeroDocumento null.
        if ("pre_conferencia".equals(tipoConferencia) || "embarque".equals(tipoConferencia)) {
            numeroDocumento = getIntent().getStringExtra("manifesto_id");
        } else {
            numeroDocumento = getIntent().getStringExtra("numeroEmbarque");
        }
    }

    private void setupUI() {
        binding.tvNumeroPalete.setText(numeroDocumento);

        // Types other than the three below keep the title, label and product button as the layout
        // defines them.
        if ("ciclica".equals(tipoConferencia)) {
            binding.tvTitulo.setText("Conferência Cíclica");
            binding.tvLabelPalete.setText("PALETE: ");
        } else if ("pre_conferencia".equals(tipoConferencia)) {
            binding.tvTitulo.setText("Pré-Conferência");
            binding.tvLabelPalete.setText("MANIFESTO: ");
            binding.btnVerProdutos.setVisibility(View.GONE); // Oculta botão de produtos
        } else if ("embarque".equals(tipoConferencia)) {
            binding.tvTitulo.setText("Conf. Embarque");
            binding.tvLabelPalete.setText("MANIFESTO: ");
            binding.btnVerProdutos.setVisibility(View.GONE);
        }

        if (!"SIM".equals(podeExcluirConferencia)) {
            binding.btnExcluirItem.setVisibility(View.GONE);
        }

        // CÂMERA SEMPRE VISIVEL
        binding.btnCamera.setVisibility(View.VISIBLE);

        // --- LÓGICA DE SELEÇÃO (Botões de Ação) ---
        adapter = new ConferenciaItemsAdapter(null, (item, position) -> {
            // A null item hides the action card; the stored item is read later by the buttons and
            // by the swap confirmation.
            itemSelecionado = item;
            binding.cardAcoes.setVisibility(item != null ? View.VISIBLE : View.GONE);
        });

        binding.recyclerViewItens.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewItens.setAdapter(adapter);

        configurarEntradaDados();
        configurarBotoesAcao();
    }

    private void configurarEntradaDados() {
        etiquetaWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Fires on every keystroke, but only text that UiUtils.verificarGatilhoScanner accepts
            // as a complete scanner read is processed, so typed input waits for the enter action
            // below.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Processa quando o texto indica leitura completa do scanner
                if (UiUtils.verificarGatilhoScanner(s.toString())) processarEntrada(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        };

        binding.editEtiquetaExpedicao.addTextChangedListener(etiquetaWatcher);

        // Covers manual typing and scanners that end a read with an enter key; returning true
        // consumes the event.
        binding.editEtiquetaExpedicao.setOnEditorActionListener((v, actionId, event) -> {
            if (isEnterPressed(actionId, event)) {
                processarEntrada(binding.editEtiquetaExpedicao.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void configurarBotoesAcao() {
        // Botão Câmera
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            // Launched through cameraLauncher so the read comes back into the label field.
            cameraLauncher.launch(intent);
        });

        binding.btnVerProdutos.setOnClickListener(v -> {
            // Without a selected row the product and volume buttons do nothing; on a successful
            // answer the view model raises a navigation event observed below.
            if (itemSelecionado != null) {
                viewModel.consultarProdutos(numeroDocumento, itemSelecionado.getCodWe(), tipoConferencia);
            }
        });

        binding.btnVerVolumes.setOnClickListener(v -> {
            if (itemSelecionado != null) {
                viewModel.consultarVolumes(numeroDocumento, itemSelecionado.getCodWe(), tipoConferencia);
            }
        });

        binding.btnExcluirItem.setOnClickListener(v -> {
            if (itemSelecionado != null) {
                // The delete callback reads itemSelecionado when the user confirms, not when the
                // dialog opens.
                UiUtils.showQuestion(this, "EXCLUIR", "Deseja remover este item?",
                        () -> viewModel.excluirItem(numeroDocumento, itemSelecionado.getCodWe(), tipoConferencia), null, true);
            }
        });

        binding.btnEmitirManifesto.setOnClickListener(v ->
                UiUtils.showQuestion(this, "MANIFESTO", "Confirma a emissão do manifesto?",
                        () -> viewModel.emitirManifesto(numeroDocumento), null));

        // Only closes the screen and makes no server call; the button is visible only while the
        // view model reports every item complete.
        binding.btnFinalizar.setOnClickListener(v ->
                UiUtils.showQuestion(this, "FINALIZAR", "Deseja finalizar a conferência?", this::finish, null));
    }

    private void processarEntrada(String textoBruto) {
        // The cleaned code replaces the raw text in the field, with the watcher detached, so the
        // user sees what is sent; an empty result is shown but not sent.
        String codigoTratado = UiUtils.tratarCodigoBarras(textoBruto);
        atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, codigoTratado);

        if (!codigoTratado.isEmpty()) {
            UiUtils.esconderTeclado(this);
            // Verifica etiqueta/volume
            viewModel.verificarEtiqueta(numeroDocumento, codigoTratado, tipoConferencia);
        }
    }

    // --- HELPERS ---
    private void atualizarCampoSemDispararListener(EditText editText, String texto) {
        // Removing the watcher first stops setText from re-running processarEntrada, which itself
        // calls this helper and would otherwise loop.
        editText.removeTextChangedListener(etiquetaWatcher);
        editText.setText(texto);

        try {
            // Moves the cursor to the end of the new text; any exception is ignored so the watcher
            // is still reattached below.
            if (editText.getText() != null) editText.setSelection(editText.getText().length());
        } catch (Exception ignored) {}

        editText.addTextChangedListener(etiquetaWatcher);
    }

    private boolean isEnterPressed(int actionId, KeyEvent event) {
        // Done and Go come from the soft keyboard; for a hardware enter only ACTION_DOWN counts,
        // so one key press is not handled twice on down and up.
        return (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN));
    }

    private void setupObservers() {
        // A lista
        viewModel.getListaItens().observe(this, itens -> {
            // A reload hides the action card and clears the adapter highlight, but itemSelecionado
            // keeps its last value.
            adapter.updateList(itens);
            binding.cardAcoes.setVisibility(View.GONE); // Esconde botões ao atualizar
            adapter.clearSelection();
        });

        viewModel.getInfoVolumes().observe(this, info -> binding.tvQtdVolumes.setText(info));

        viewModel.getIsConferenciaConcluida().observe(this, concluido -> {
            // True only when the list is not empty and every row in it is complete.
            if (concluido) binding.btnFinalizar.setVisibility(View.VISIBLE);
            else binding.btnFinalizar.setVisibility(View.GONE);
        });

        viewModel.getPodeEmitirManifesto().observe(this, pode ->
                binding.btnEmitirManifesto.setVisibility(pode ? View.VISIBLE : View.GONE));

        viewModel.getIsLoading().observe(this, loading -> binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));

        viewModel.getErrorMessage().observe(this, erro -> {
            // After an error, and likewise after a success below, the field is cleared with the
            // watcher detached and refocused, so the next scan starts on an empty field.
            UiUtils.showError(this, erro);
            atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, "");
            binding.editEtiquetaExpedicao.requestFocus();
        });

        viewModel.getSuccessMessage().observe(this, msg -> {
            UiUtils.msgCurta(this, msg);
            atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, "");
            binding.editEtiquetaExpedicao.requestFocus();
        });

        // Navegação
        viewModel.getNavigateToProdutos().observe(this, json -> {
            // The raw JSON from the view model is passed on untouched for the product screen to
            // parse.
            Intent intent = new Intent(this, ConsultaConsultarVolume01.class);
            intent.putExtra("detalhe", json);
            startActivity(intent);
        });

        viewModel.getNavigateToVolumes().observe(this, json -> {
            // cod_we falls back to an empty string when no row is selected, and the "volume" extra
            // carries the delete permission; launching through volumesLauncher lets a 99 result
            // reload this list.
            Intent intent = new Intent(this, ConsultaConsultarVolume02.class);
            intent.putExtra("detalhe", json);
            intent.putExtra("cod_we", itemSelecionado != null ? itemSelecionado.getCodWe() : "");
            intent.putExtra("volume", podeExcluirConferencia);
            volumesLauncher.launch(intent);
        });

        viewModel.getFinishActivity().observe(this, finish -> {
            // finishActivity starts false, so only a true value, sent after a manifesto is queued,
            // closes the screen.
            if (finish) finish();
        });

        // Pergunta de Troca
        viewModel.getPerguntaTrocaStatus().observe(this, msg ->
                UiUtils.showQuestion(this, "CONFIRMAÇÃO", msg,
                        () -> viewModel.excluirItem(numeroDocumento, itemSelecionado != null ? itemSelecionado.getCodWe() : "", tipoConferencia),
                        () -> {
                            // Declining the swap only clears and refocuses the field; confirming
                            // deletes the selected item, or sends an empty cod_we when none is
                            // selected.
                            atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, "");
                            binding.editEtiquetaExpedicao.requestFocus();
                        })
        );
    }
}
