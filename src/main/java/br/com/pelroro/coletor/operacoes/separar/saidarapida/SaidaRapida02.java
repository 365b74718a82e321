/*
 * Runs the second step of the quick-exit flow for the order code received in the "codigo_pedido"
 * extra. The operator scans a position and then product labels, and each label is registered
 * against the order through SaidaRapida02ViewModel. The ViewModel answers with the order's current
 * item list, which is copied into the list backing the ListView adapter, or with an error or
 * expiry warning. Every one of these answers clears the label field while keeping the position, so
 * the next product can be scanned straight away. Finalize and cancel end the flow through an info
 * dialog that closes the activity, and Back is blocked until then.
 */
package br.com.pelroro.coletor.operacoes.separar.saidarapida;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivitySaidaRapida02Binding;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SaidaRapida02 extends AppCompatActivity {

    private ActivitySaidaRapida02Binding binding;
    private SaidaRapida02ViewModel viewModel;

    private String codigoPedido;

    /**
     * The adapter is built on this exact list object, so updates replace its contents in place
     * instead of assigning a new list.
     */
    private final List<SaidaRapida02ViewModel.ItemSaida> itensAtuais = new ArrayList<>();
    private ArrayAdapter<SaidaRapida02ViewModel.ItemSaida> listAdapter;

    private TextWatcher posicaoWatcher;
    private TextWatcher etiquetaWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySaidaRapida02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // This is null if the extra is absent, and it is passed unchanged to every ViewModel
        // request.
        codigoPedido = getIntent().getStringExtra("codigo_pedido");

        viewModel = new ViewModelProvider(this).get(SaidaRapida02ViewModel.class);

        setupUI();
        setupObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gerencia de foco baseado no estado em que o usuário está
        if (binding.editPosicao.getText().toString().isEmpty()) {
            binding.editPosicao.requestFocus();
        } else {
            binding.editEtiqueta.requestFocus();
        }
    }

    private void setupUI() {
        posicaoWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A finished position scan only moves focus to the label field; nothing is sent
                // until a label arrives.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, this, limpo);
                    binding.editEtiqueta.requestFocus();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };

        etiquetaWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, this, limpo);
                    // A finished label scan is the only trigger for registering a product; no
                    // button does it.
                    processarProduto();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };

        binding.editPosicao.addTextChangedListener(posicaoWatcher);
        binding.editEtiqueta.addTextChangedListener(etiquetaWatcher);

        binding.btnPularPosicao.setOnClickListener(v -> resetarPosicao());
        binding.btnFinalizar.setOnClickListener(v -> viewModel.finalizarPedido(codigoPedido));
        binding.btnCancelar.setOnClickListener(v ->
                UiUtils.showQuestion(this, "Atenção Crítica", "Deseja realmente cancelar este pedido?",
                        () -> viewModel.cancelarPedido(codigoPedido), null)
        );

        configurarAdapterLista();
    }

    private void configurarAdapterLista() {
        listAdapter = new ArrayAdapter<SaidaRapida02ViewModel.ItemSaida>(this, R.layout.adapter_saida_rapida_item, itensAtuais) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Reuses the recycled row when the ListView supplies one and inflates the row
                // layout only otherwise.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.adapter_saida_rapida_item, parent, false);
                }
                SaidaRapida02ViewModel.ItemSaida item = getItem(position);
                if (item != null) {
                    ((TextView) convertView.findViewById(R.id.tvNomeProduto)).setText(item.nome);
                    ((TextView) convertView.findViewById(R.id.tvCodigoLote)).setText(String.format("Cód: %s | Lote: %s", item.codigo, item.lote));
                    ((TextView) convertView.findViewById(R.id.tvQtd)).setText(String.format("Qtd: %s", item.quantidade));
                }
                return convertView;
            }
        };
        binding.listViewItens.setAdapter(listAdapter);
    }

    private void processarProduto() {
        String posicao = binding.editPosicao.getText().toString().trim();
        String etiqueta = binding.editEtiqueta.getText().toString().trim();

        // A label scanned before any position is rejected here and cleared, and no request is
        // made.
        if (posicao.isEmpty()) {
            UiUtils.showWarning(this, "Aviso", "Informe a Posição primeiro.");
            resetarEtiqueta();
            return;
        }

        viewModel.registrarProduto(codigoPedido, posicao, etiqueta);
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // Only finalize and cancel are disabled while a request runs; the scan fields stay
            // editable.
            binding.btnFinalizar.setEnabled(!loading);
            binding.btnCancelar.setEnabled(!loading);
        });

        // Errors and the expiry warning below both clear only the label, keeping the position for
        // further scans.
        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            resetarEtiqueta();
        });

        viewModel.getWarningMessage().observe(this, aviso -> {
            UiUtils.showWarning(this, "Atenção - Regra de Validade", aviso);
            resetarEtiqueta();
        });

        // The ViewModel starts this value as an empty list and replays its latest value to new
        // observers. This callback therefore also runs once when the screen is created, clearing
        // the label then too.
        viewModel.getListaItens().observe(this, lista -> {
            if (lista != null) {
                itensAtuais.clear();
                itensAtuais.addAll(lista);
                listAdapter.notifyDataSetChanged();
                resetarEtiqueta(); // Limpa a etiqueta para obrigar o usuário a bipar o próximo produto
            }
        });

        // Finishing after the dialog returns to SaidaRapida01, whose onResume resets its fields.
        viewModel.getSuccessActionMessage().observe(this, msg ->
                UiUtils.showInfo(this, "Concluído", msg, this::finish)
        );
    }

    private void resetarEtiqueta() {
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, "");
        binding.editEtiqueta.requestFocus();
    }

    /**
     * Skipping a position clears both fields, and focus ends on the position because its request
     * comes last.
     */
    private void resetarPosicao() {
        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, "");
        resetarEtiqueta(); // Reseta a etiqueta também
        binding.editPosicao.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back only shows this warning and the activity
        // stays open.
        UiUtils.showWarning(this, "Ação Não Permitida", "O fluxo foi iniciado. Utilize os botões para Finalizar ou Cancelar o pedido ativamente.");
    }
}
