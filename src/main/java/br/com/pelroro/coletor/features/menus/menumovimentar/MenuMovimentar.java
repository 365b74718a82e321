/*
 * Shows a menu of movement screens and, when the launching intent carries a pending task as JSON,
 * opens the matching screen at once. onCreate reads the two device parameters, sets up the UI,
 * wires seven cards and then runs analisarPendencia. The cards and the pending task share the
 * routing helpers: abrirModulo opens a screen directly. direcionarRessuprimento and the lot card
 * first ask the ViewModel whether the session has a printer; if it does, they open Impressora_BT
 * with a moduloExecutor name instead. Every launch forwards pendencia and both device parameters
 * through one launcher whose result is ignored.
 */
package br.com.pelroro.coletor.features.menus.menumovimentar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityMenuMovimentarBinding;
import br.com.pelroro.coletor.operacoes.movimentar.empilhadeira.Empilhadeira;
import br.com.pelroro.coletor.operacoes.movimentar.liberar.LiberarMovimentacao;
import br.com.pelroro.coletor.operacoes.movimentar.lote.lote.MovimentarLote;
import br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao.MovimentarPosicao;
import br.com.pelroro.coletor.operacoes.movimentar.produto.produto.MovimentarProduto;
import br.com.pelroro.coletor.operacoes.movimentar.reposicao.ReposicaoExterna;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento.Ressuprimento;
import br.com.pelroro.coletor.util.Impressora_BT;
import br.com.pelroro.coletor.util.UiUtils;

import org.json.JSONObject;

public class MenuMovimentar extends AppCompatActivity {

    private ActivityMenuMovimentarBinding binding;
    private MenuMovimentarViewModel viewModel;

    private final ActivityResultLauncher<Intent> startIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Nada a fazer no retorno
            });
    /**
     * Forwarded to child screens as received. Routing instead uses viewModel.temImpressora(),
     * which reads the session flag, so the forwarded value and the route taken can disagree.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuMovimentarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(MenuMovimentarViewModel.class);

        recuperarParametrosHardware();
        setupUI();
        setupEventos();
        analisarPendencia();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) {
                sistemaColetor = intent.getStringExtra("sSistemaColetor");
            }
            if (intent.hasExtra("temImpressora")) {
                temImpressora = intent.getStringExtra("temImpressora");
            }
        }
    }

    private void setupUI() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        UiUtils.configurarRodape(this);
    }

    private void analisarPendencia() {
        Intent it = getIntent();
        String pendencia = it.getStringExtra("pendencia");

        if (pendencia != null && !pendencia.trim().isEmpty()) {
            // Removed before parsing, so a later read of this same intent finds no pendencia and
            // the task is not dispatched twice, even when the JSON proves invalid.
            it.removeExtra("pendencia");
            try {
                // With pendencia {"acao":2}, the whole JSON text goes to direcionarRessuprimento.
                // acao 1 opens MovimentarProduto. A missing or other acao opens nothing. Text that
                // is not a JSON object throws JSONException, which is caught and printed, leaving
                // the menu shown.
                JSONObject json = new JSONObject(pendencia);
                int acao = json.optInt("acao", 0);
                if (acao == 1) {
                    abrirModulo(MovimentarProduto.class, pendencia);
                } else if (acao == 2) {
                    direcionarRessuprimento(pendencia);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupEventos() {
        configurarItem(binding.cardMoverLote, "movimentar_lote", () -> {
            // When the session has a printer, the lot card goes to Impressora_BT with "moverlote"
            // and an empty pendencia; otherwise it opens MovimentarLote directly.
            if (viewModel.temImpressora()) {
                abrirImpressora("moverlote", "");
            } else {
                abrirModulo(MovimentarLote.class, "");
            }
        });
        configurarItem(binding.cardMoverProduto, "movimentar_produto", () -> abrirModulo(br.com.pelroro.coletor.operacoes.movimentar.produto.produto.MovimentarProduto.class, ""));
        configurarItem(binding.cardMoverPosicao, "movimentar_posicao", () -> abrirModulo(MovimentarPosicao.class, ""));
        configurarItem(binding.cardRessuprimento, "movimentacao_ressuprimento", () -> direcionarRessuprimento(""));
        configurarItem(binding.cardReposicao, "movimentacao_reposicao", () -> abrirModulo(ReposicaoExterna.class, ""));
        configurarItem(binding.cardLiberarMovimentacao, "liberar_movimento", () -> {
            Intent i = new Intent(MenuMovimentar.this, LiberarMovimentacao.class);
            i.putExtra("desbloqueio", "1");
            i.putExtra("sSistemaColetor", sistemaColetor);
            i.putExtra("temImpressora", temImpressora);
            startIntent.launch(i);
        });
        configurarItem(binding.cardEmpilhadeira, "finalizar_ordem_empilhadeira", () -> abrirModulo(Empilhadeira.class, ""));

    }

    /**
     * If the card does not hold a LinearLayout with an ImageView as first child, or
     * configurarItemMenu throws, the card falls back to a plain click listener. That listener runs
     * the action without the UiUtils handling for the ACL key or icon.
     */
    private void configurarItem(CardView card, String chaveAcl, Runnable acaoClique) {
        try {
            LinearLayout layout = (LinearLayout) card.getChildAt(0);
            ImageView iv = (ImageView) layout.getChildAt(0);
            UiUtils.configurarItemMenu(this, card, iv, chaveAcl, acaoClique);
        } catch (Exception ignored) {
            card.setOnClickListener(v -> acaoClique.run());
        }
    }

    /**
     * Shared by the card (empty pendencia) and by analisarPendencia (acao 2), so both follow the
     * same printer check and pass the pendencia through unchanged.
     */
    private void direcionarRessuprimento(String pendencia) {
        if (viewModel.temImpressora()) {
            abrirImpressora("ressuprimento", pendencia);
        } else {
            abrirModulo(Ressuprimento.class, pendencia);
        }
    }

    private void abrirModulo(Class<?> destino, String pendencia) {
        Intent it = new Intent(MenuMovimentar.this, destino);
        it.putExtra("pendencia", pendencia);
        it.putExtra("sSistemaColetor", sistemaColetor);
        it.putExtra("temImpressora", temImpressora);
        startIntent.launch(it);
    }

    /**
     * This class sends only two moduloExecutor values, "moverlote" and "ressuprimento". pendencia
     * is passed on so a task routed through the printer screen keeps its JSON.
     */
    private void abrirImpressora(String modulo, String pendencia) {
        Intent it = new Intent(MenuMovimentar.this, Impressora_BT.class);
        it.putExtra("moduloExecutor", modulo);
        it.putExtra("pendencia", pendencia);
        it.putExtra("sSistemaColetor", sistemaColetor);
        it.putExtra("temImpressora", temImpressora);
        startIntent.launch(it);
    }
}
