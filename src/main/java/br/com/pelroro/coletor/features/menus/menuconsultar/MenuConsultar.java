/*
 * Opens the consult screens from a menu of cards, passing on two values received from its own
 * caller. onCreate reads sSistemaColetor and temImpressora, then sets up six cards through
 * configurarItem, each with an ACL key and a click action. Five actions call abrir, which starts
 * the chosen screen with both values. The sixth starts Impressora_BT with two more extras. Every
 * screen is started through one launcher whose result is ignored.
 */
package br.com.pelroro.coletor.features.menus.menuconsultar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivityMenuConsultarBinding;
import br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarproduto.ConsultaAuditarProduto;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume.ConsultaConsultarVolume;
import br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque.ConsultaProcurarNoEstoque;
import br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao.ConsultaProdutosNaPosicao;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produto.ConsultaVerificarProduto;
import br.com.pelroro.coletor.util.Impressora_BT;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Consult menu. Each card is configured with its ACL key through UiUtils.configurarItemMenu and
 * forwards the hardware extras; the printer card connects the printer before the label menu.
 */
public class MenuConsultar extends AppCompatActivity {

    private ActivityMenuConsultarBinding binding;

    /**
     * The launcher is registered in a field initializer because androidx requires registration
     * before the activity is started. The empty callback means nothing returned by the opened
     * screens changes this menu.
     */
    private final ActivityResultLauncher<Intent> startIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            });

    /**
     * These defaults stay when the caller sends no such extra. An extra that is present replaces
     * them, even when its value is null.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuConsultarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (intent.hasExtra("sSistemaColetor")) {
            sistemaColetor = intent.getStringExtra("sSistemaColetor");
        }
        if (intent.hasExtra("temImpressora")) {
            temImpressora = intent.getStringExtra("temImpressora");
        }

        UiUtils.configurarRodape(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Each line pairs a card with the ACL key and action given to UiUtils.configurarItemMenu.
        // The keys are passed as literal strings and must match the keys that method expects.
        configurarItem(binding.cardVerificar, "consulta_verificarprodutos", () -> abrir(ConsultaVerificarProduto.class));
        configurarItem(binding.cardPosicao, "consulta_produtos_na_posicao", () -> abrir(ConsultaProdutosNaPosicao.class));
        configurarItem(binding.cardProcurar, "consulta_procurar_no_estoque", () -> abrir(ConsultaProcurarNoEstoque.class));
        configurarItem(binding.cardVolume, "consulta_volume", () -> abrir(ConsultaConsultarVolume.class));
        configurarItem(binding.cardAuditar, "consulta_auditar_produto", () -> abrir(ConsultaAuditarProduto.class));
        // Unlike the other cards, this one also sends moduloExecutor "menuImprimir" and the
        // session's ACL string, so Impressora_BT receives four extras.
        configurarItem(binding.cardImpressora, "impressao_etiquetas", () -> {
            Intent i = new Intent(this, Impressora_BT.class);
            i.putExtra("moduloExecutor", "menuImprimir");
            i.putExtra("acls", SessionManager.getInstance(this).getAcls());
            i.putExtra("sSistemaColetor", sistemaColetor);
            i.putExtra("temImpressora", temImpressora);
            startIntent.launch(i);
        });
    }

    /**
     * Every consult screen gets the same two forwarded values and goes through the shared
     * launcher, so its result is ignored too.
     */
    private void abrir(Class<?> tela) {
        Intent i = new Intent(this, tela);
        i.putExtra("sSistemaColetor", sistemaColetor);
        i.putExtra("temImpressora", temImpressora);
        startIntent.launch(i);
    }

    private void configurarItem(CardView card, String chaveAcl, Runnable acaoClique) {
        // The card's first child must be a LinearLayout whose first child is the icon. A layout
        // that changes this order fails with ClassCastException here or on the next line.
        LinearLayout layout = (LinearLayout) card.getChildAt(0);
        ImageView iv = (ImageView) layout.getChildAt(0);
        UiUtils.configurarItemMenu(this, card, iv, chaveAcl, acaoClique);
    }
}
