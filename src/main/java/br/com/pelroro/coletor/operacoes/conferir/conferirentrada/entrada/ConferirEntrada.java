/*
 * Shows the entries still waiting to be checked, lets the user pick one, type or scan its code, or
 * read it with the camera, and sends that code to ConferirEntradaViewModel for validation. The
 * view model's four LiveData streams drive the screen. The list refills the shared listaDocs,
 * errors and warnings clear the input, and a successful validation opens ConferirEntrada01. When
 * that screen returns, the list is reloaded. codigoEmValidacao is the state shared between the
 * three input paths and the success observer, which forwards the submitted code to the next
 * screen.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirentrada.entrada;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.LayoutValidarBinding;
import br.com.pelroro.coletor.operacoes.conferir.conferirentrada.entrada01.ConferirEntrada01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConferirEntrada extends AppCompatActivity {

    private LayoutValidarBinding binding;
    private ConferirEntradaViewModel viewModel;
    private ConferenciaAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so the list observer must change its
     * contents in place rather than replace it.
     */
    private final List<JSONObject> listaDocs = new ArrayList<>();
    private TextWatcher scannerWatcher;
    /**
     * Holds the raw code most recently sent for validation. The success observer reads it later,
     * so every input path must set it before calling validarWEntrada.
     */
    private String codigoEmValidacao = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutValidarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(ConferirEntradaViewModel.class);
        // setupUI must run before setupObservadores, because the observers use adapter and
        // scannerWatcher, which are still null until setupUI creates them.
        setupUI();
        setupObservadores();
        viewModel.carregarDocumentosPendentes();
    }

    private void setupUI() {
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        UiUtils.configurarRodape(this);
        binding.tvTitulo.setText("Conferir Entrada");
        binding.tilEtiquetawEstoque.setHint("Código da wEntrada");
        binding.editEtiquetawEstoque.setHint("");

        String sistemaColetor = SessionManager.getInstance(this).getSistemaColetor();
        // The camera icon shows only when the session's collector system is exactly "0". Any other
        // value, including null, hides it.
        binding.imgQrCodeEmbalagem.setVisibility("0".equals(sistemaColetor) ? View.VISIBLE : View.GONE);

        binding.listaDocumentos.setLayoutManager(new LinearLayoutManager(this));
        // The lambda reads the scannerWatcher field when an item is clicked, not when it is
        // created, so the watcher assigned further down is already set by then.
        adapter = new ConferenciaAdapter(listaDocs, item -> {
            String we = item.optString("cod_we");

            // seta o texto sem disparar o watcher do scanner
            UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetawEstoque, scannerWatcher, we);

            // fecha teclado e valida a wEntrada escolhida
            UiUtils.esconderTeclado(this);
            codigoEmValidacao = we;
            viewModel.validarWEntrada(we);
        });
        binding.listaDocumentos.setAdapter(adapter);

        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String texto = s.toString();
                // Typed characters build up without any action until verificarGatilhoScanner
                // reports a complete scan in the text.
                if (UiUtils.verificarGatilhoScanner(texto)) {
                    String codigoTratado = UiUtils.tratarCodigoBarras(texto);
                    // Passing this, the watcher itself, replaces the raw scan with the treated
                    // code without firing afterTextChanged again.
                    UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetawEstoque, this, codigoTratado);
                    UiUtils.esconderTeclado(ConferirEntrada.this);
                    codigoEmValidacao = codigoTratado;
                    viewModel.validarWEntrada(codigoTratado);
                }
            }
        };
        binding.editEtiquetawEstoque.addTextChangedListener(scannerWatcher);

        binding.btValidar.setOnClickListener(v -> {
            UiUtils.esconderTeclado(this);
            // The raw field text is submitted here. validarWEntrada treats it and does nothing
            // when the treated code is empty.
            codigoEmValidacao = binding.editEtiquetawEstoque.getText().toString();
            viewModel.validarWEntrada(codigoEmValidacao);
        });

        // scanLauncher is registered in a field initializer, which runs during construction,
        // before the activity starts, as registerForActivityResult requires.
        binding.imgQrCodeEmbalagem.setOnClickListener(v -> scanLauncher.launch(new Intent(this, ViewCamera.class)));
    }

    private void setupObservadores() {
        viewModel.getListaDocumentos().observe(this, lista -> {
            // The list is cleared and refilled rather than reassigned, because the adapter keeps
            // its own reference to listaDocs.
            listaDocs.clear();
            listaDocs.addAll(lista);
            adapter.notifyDataSetChanged();
        });

        viewModel.getErroApi().observe(this, erro -> {
            UiUtils.showError(this, erro);
            // resetar input preservando watcher
            UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetawEstoque, scannerWatcher, "");
            binding.editEtiquetawEstoque.requestFocus();
        });

        // An entry already finished only warns.
        viewModel.getAvisoValidacao().observe(this, aviso -> {
            UiUtils.showWarning(this, "Atenção", aviso);
            UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetawEstoque, scannerWatcher, "");
        });

        viewModel.getSucessoValidacao().observe(this, jsonResponse -> {
            // Only tipo_conferencia "2" sends conferirPalete "S". For example, "1" or a missing
            // key gives "N". Type "3" never arrives here, because the view model turns it into a
            // warning.
            boolean conferirPalete = "2".equals(jsonResponse.optString("tipo_conferencia", ""));
            Intent intent = new Intent(this, ConferirEntrada01.class);
            intent.putExtra("detalhe", jsonResponse.toString());
            intent.putExtra("conferirPalete", conferirPalete ? "S" : "N");
            // Takes the code submitted for validation, treated by tratarCodigoBarras as
            // validarWEntrada did.
            intent.putExtra("cod_we", UiUtils.tratarCodigoBarras(codigoEmValidacao));
            startDetalhe.launch(intent);
        });
    }

    /**
     * Runs for every result code, including a cancel, so the pending list is always reloaded and
     * the field is cleared after the detail screen closes.
     */
    private final ActivityResultLauncher<Intent> startDetalhe = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                viewModel.carregarDocumentosPendentes();
                UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetawEstoque, scannerWatcher, "");
                binding.editEtiquetawEstoque.requestFocus();
            }
    );

    private final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 or 999 with data fills the field; any other result leaves the
                // field unchanged.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    // An empty return from the camera leaves the field and the focus as they were.
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetawEstoque, scannerWatcher, retorno);
                        binding.editEtiquetawEstoque.requestFocus();
                    }
                }
            }
    );

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Adapter interno da lista de documentos pendentes
    private static class ConferenciaAdapter extends RecyclerView.Adapter<ConferenciaAdapter.ViewHolder> {
        /**
         * This is the activity's listaDocs itself, so changes made by the observer show up here
         * once notifyDataSetChanged is called.
         */
        private final List<JSONObject> items;
        private final OnItemClickListener listener;

        public interface OnItemClickListener { void onItemClick(JSONObject item); }

        public ConferenciaAdapter(List<JSONObject> items, OnItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conferencia_entrada, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject item = items.get(position);
            holder.tvWEntrada.setText(item.optString("cod_we"));
            // optString returns "" for a missing key, so an item without client data shows " - ".
            holder.tvCliente.setText(item.optString("ssigla_wcli") + " - " + item.optString("snome_wcli"));
            holder.tvFornecedor.setText(item.optString("snome_emp"));
            holder.tvNotaFiscal.setText(item.optString("nnumero_nfs"));
            holder.tvUnidArm.setText(item.optString("snome_uni") + "/" + item.optString("snome_wms"));

            // The click hands the listener the JSONObject bound at this position when the row was
            // bound.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
        }

        @Override public int getItemCount() { return items.size(); }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvWEntrada, tvCliente, tvFornecedor, tvNotaFiscal, tvUnidArm;
            ViewHolder(View v) {
                super(v);
                tvWEntrada = v.findViewById(R.id.tvWEntrada);
                tvCliente = v.findViewById(R.id.tvCliente);
                tvFornecedor = v.findViewById(R.id.tvFornecedor);
                tvNotaFiscal = v.findViewById(R.id.tvNotaFiscal);
                tvUnidArm = v.findViewById(R.id.tvUnidArm);
            }
        }
    }
}
