package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.LayoutValidarBinding;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicaoitems.ConferirExpedicaoItems;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Focada em capturar o código da conferência e delegar a busca para o ViewModel.
 */
public class ConferirExpedicao extends AppCompatActivity {

    private LayoutValidarBinding binding;
    private ConferirExpedicaoViewModel viewModel;

    /**
     * Stays "NAO" unless the caller sends excluirExpedicao. It is forwarded unchanged to the items
     * screen.
     */
    private String podeExcluirConferencia = "NAO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. Inicializa o ViewBinding
        binding = LayoutValidarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // 2. Recupera parâmetros enviados pela tela anterior
        recuperarParametrosLocais();

        // 3. Inicializa o ViewModel
        viewModel = new ViewModelProvider(this).get(ConferirExpedicaoViewModel.class);

        // 4. Configura a UI e os Listeners de Texto
        configurarUI();

        // 5. Observa as respostas do ViewModel (Sucesso ou Erro)
        observarViewModel();
    }

    private void recuperarParametrosLocais() {
        if (getIntent().hasExtra("excluirExpedicao")) {
            podeExcluirConferencia = getIntent().getStringExtra("excluirExpedicao");
        }
    }

    private void configurarUI() {
        // Dicionário de labels específico para Conferência Cíclica
        binding.tvTitulo.setText("Conferência Cíclica");
        binding.editEtiquetawEstoque.setHint("Código da Conferência");
        // Asks the soft keyboard for uppercase letters.
        binding.editEtiquetawEstoque.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        binding.editEtiquetawEstoque.requestFocus();

        // Ícone da câmera visível apenas quando o sistema do coletor é "0"
        String sistemaColetor = SessionManager.getInstance(this).getSistemaColetor();
        binding.imgQrCodeEmbalagem.setVisibility("0".equals(sistemaColetor) ? View.VISIBLE : View.GONE);

        // Lista de documentos não é usada neste fluxo
        binding.listaDocumentos.setVisibility(View.GONE);

        // Tratamento para prefixos e processamento automático do Scanner
        binding.editEtiquetawEstoque.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                String texto = s.toString();
                // "::" or "#@" marks a complete scanner or camera read. Text without them waits
                // for the button.
                if (texto.contains("::") || texto.contains("#@")) {
                    String codigoTratado = UiUtils.tratarCodigoBarras(texto);

                    // The listener is detached while the field is rewritten. Otherwise setText
                    // would call onTextChanged again with the processed text, and a marker left in
                    // it would repeat the query.
                    binding.editEtiquetawEstoque.removeTextChangedListener(this);
                    binding.editEtiquetawEstoque.setText(codigoTratado);
                    // Keeps the cursor at the end of the replaced text.
                    binding.editEtiquetawEstoque.setSelection(codigoTratado.length());
                    binding.editEtiquetawEstoque.addTextChangedListener(this);

                    UiUtils.esconderTeclado(ConferirExpedicao.this);
                    // The query starts as soon as the marker appears, without a button press.
                    viewModel.consultarConferencia(codigoTratado);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        // Clique do Botão
        binding.btValidar.setOnClickListener(v -> {
            // The typed text goes as is, without tratarCodigoBarras. Blank input is rejected in
            // the ViewModel.
            String codigo = binding.editEtiquetawEstoque.getText().toString();
            UiUtils.esconderTeclado(this);
            viewModel.consultarConferencia(codigo);
        });

        // Clique da Câmera
        binding.imgQrCodeEmbalagem.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });
    }

    private void observarViewModel() {
        // Feedback de carregamento
        viewModel.getIsLoading().observe(this, loading -> {
            // Disabling the button during a request keeps repeated taps from starting parallel
            // queries.
            binding.btValidar.setEnabled(!loading);
            binding.btValidar.setText(loading ? "AGUARDE..." : "VALIDAR");
        });

        // Tratamento de Erros de Negócio ou Rede
        viewModel.getErrorMessage().observe(this, erro -> {
            UiUtils.showError(this, erro);
            // The field is cleared after any error so the next scan starts empty.
            binding.editEtiquetawEstoque.setText("");
            binding.editEtiquetawEstoque.requestFocus();
        });

        // Navegação em caso de Sucesso!
        viewModel.getNavigationSuccess().observe(this, jsonRetorno -> {
            navegarParaItens(jsonRetorno);
        });
    }

    private void navegarParaItens(String jsonRetorno) {
        // Encaminha para a tela de itens
        Intent intent = new Intent(this, ConferirExpedicaoItems.class);
        intent.putExtra("excluirExpedicao", podeExcluirConferencia);
        intent.putExtra("detalhe", jsonRetorno);
        // The field still holds the queried code here. It is cleared only when the items screen
        // returns.
        intent.putExtra("numeroEmbarque", binding.editEtiquetawEstoque.getText().toString());
        intent.putExtra("tipoConferencia", "ciclica");
        itemsLauncher.launch(intent);
    }

    // Recebe o 'back' da tela de Itens e re-foca a caixa de texto para o próximo scan
    private final ActivityResultLauncher<Intent> itemsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Runs for every result code, including a plain back.
                binding.editEtiquetawEstoque.setText("");
                binding.editEtiquetawEstoque.requestFocus();
            }
    );

    // Recebe o resultado da câmera
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result 1 from ViewCamera carries a read code.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    // An empty read leaves the field unchanged.
                    if (!retorno.isEmpty()) {
                        // Acrescenta "#@" para disparar o processamento automático do TextWatcher
                        String texto = retorno + "#@";
                        binding.editEtiquetawEstoque.setText(texto);
                    }
                }
            }
    );
}
