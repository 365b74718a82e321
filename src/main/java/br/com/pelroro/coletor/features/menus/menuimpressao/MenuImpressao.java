/*
 * Shows a menu of label-printing screens and opens the one picked. onCreate inflates the layout,
 * reads the two device parameters from the launching intent, hides the action bar and sets up the
 * footer, then wires each card. Every card is handed to UiUtils.configurarItemMenu with its icon,
 * an ACL key and a click action. Each action builds an intent for its printing screen when
 * clicked, forwards both device parameters and launches it through one shared launcher. When the
 * caller sent no parameters, the menu's own defaults are what reach the child screen.
 */
package br.com.pelroro.coletor.features.menus.menuimpressao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityMenuImpressaoBinding;
import br.com.pelroro.coletor.operacoes.etiquetas.cxpicking.ImprimirEtiquetaCXPicking;
import br.com.pelroro.coletor.operacoes.etiquetas.embalagem.ImprimirEtiquetaEmbalagem;
import br.com.pelroro.coletor.operacoes.etiquetas.expedicao.ImprimirEtiquetaExpedicao;
import br.com.pelroro.coletor.operacoes.etiquetas.kanban.ImprimirEtiquetaKanban;
import br.com.pelroro.coletor.operacoes.etiquetas.reimprimir.ImprimirEtiquetaReimprimirEmbalagem;
import br.com.pelroro.coletor.util.UiUtils;

public class MenuImpressao extends AppCompatActivity {

    private ActivityMenuImpressaoBinding binding;
    private MenuImpressaoViewModel viewModel;

    /**
     * Every screen opened from this menu reports back to this callback, which does nothing, so
     * returning to the menu changes no state here.
     */
    private final ActivityResultLauncher<Intent> startIntent_all = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            });

    /**
     * Defaults kept when the launching intent lacks the matching extra; whatever value ends up
     * here is forwarded unchanged to each screen opened from the menu.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuImpressaoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(MenuImpressaoViewModel.class);

        recuperarParametrosHardware();
        setupUI();
        setupEventos();
    }

    /**
     * A present extra replaces the default even if it reads back as null, for example when its
     * value is not a String; a missing extra leaves "0" or "N" in place.
     */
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
        UiUtils.configurarRodape(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    private void setupEventos() {
        configurarItem(binding.cardEtiquetaEmbalagem, "dados_impressao_etq_emb", ImprimirEtiquetaEmbalagem.class);
        configurarItem(binding.cardEtiquetaKanban, "dados_impressao_etq_emb_por_wsaida", ImprimirEtiquetaKanban.class);
        configurarItem(binding.cardEtiquetaCXPicking, "dados_impressao_etq_cx_picking", ImprimirEtiquetaCXPicking.class);
        configurarItem(binding.cardEtiquetaExpedicao, "dados_impressao_etq_expedicao", ImprimirEtiquetaExpedicao.class);

        // Caso especial: envia também o extra "etiqueta"
        configurarItemLogimat();
    }

    private void configurarItem(CardView card, String chaveAcl, Class<?> destino) {
        // Assumes the card's first child is a LinearLayout whose first child is the icon; any
        // other layout throws ClassCastException here, before a click action is attached.
        LinearLayout layout = (LinearLayout) card.getChildAt(0);
        ImageView iv = (ImageView) layout.getChildAt(0);

        // Delegamos a mecânica para o UiUtils
        UiUtils.configurarItemMenu(this, card, iv, chaveAcl, () -> {
            // destino is fixed when the card is wired, but sistemaColetor and temImpressora are
            // read from the fields at click time, so the click sends whatever values the fields
            // hold then.
            Intent intent = new Intent(MenuImpressao.this, destino);
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent_all.launch(intent);
        });
    }

    private void configurarItemLogimat() {
        CardView card = binding.cardEtiquetaLogimat;
        String chaveAcl = "dados_impressao_etq_emb_por_etq_emb";
        // Same steps as configurarItem, with the key and destination fixed inline so the click
        // action can add one more extra.
        Class<?> destino = ImprimirEtiquetaReimprimirEmbalagem.class;

        LinearLayout layout = (LinearLayout) card.getChildAt(0);
        ImageView iv = (ImageView) layout.getChildAt(0);

        // Mesma lógica de configurarItem, adicionando putExtra("etiqueta", "")
        UiUtils.configurarItemMenu(this, card, iv, chaveAcl, () -> {
            Intent intent = new Intent(MenuImpressao.this, destino);
            intent.putExtra("etiqueta", "");
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent_all.launch(intent);
        });
    }

    /**
     * finish runs after the default back handling, so leaving this menu always ends the activity
     * rather than keeping it on the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
