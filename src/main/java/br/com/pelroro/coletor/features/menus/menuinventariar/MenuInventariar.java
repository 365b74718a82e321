/*
 * Shows a menu of two cards that open the Inventariar and LiberarMovimentacao screens. onCreate
 * reads the two device parameters from the launching intent, keeping "0" and "N" when an extra is
 * absent, then hides the action bar, sets up the footer and wires both cards. Each card goes to
 * UiUtils.configurarItemMenu with its icon, an ACL key and a Runnable. The Runnable builds its
 * intent only when clicked and launches it through one shared launcher whose result callback does
 * nothing.
 */
package br.com.pelroro.coletor.features.menus.menuinventariar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityMenuInventariarBinding;
import br.com.pelroro.coletor.operacoes.inventariar.inventariar.Inventariar;
import br.com.pelroro.coletor.operacoes.movimentar.liberar.LiberarMovimentacao;
import br.com.pelroro.coletor.util.UiUtils;

public class MenuInventariar extends AppCompatActivity {

    private ActivityMenuInventariarBinding binding;
    private MenuInventariarViewModel viewModel;

    private final ActivityResultLauncher<Intent> startIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            });

    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflar o View Binding
        binding = ActivityMenuInventariarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(MenuInventariarViewModel.class);

        recuperarParametrosHardware();
        setupUI();
        setupEventos();
    }

    /**
     * A present extra overrides the default even if it reads back as null; an absent one leaves
     * "0" or "N".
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
        // Configura o rodapé através do UiUtils
        UiUtils.configurarRodape(this);

        // Oculta a ActionBar padrão
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    private void setupEventos() {
        // The lambda reads sistemaColetor and temImpressora when the card is clicked, not when it
        // is wired.
        configurarItem(binding.cardInventariar, "inventario_inventariar", () -> {
            Intent i = new Intent(MenuInventariar.this, Inventariar.class);
            i.putExtra("sSistemaColetor", sistemaColetor);
            i.putExtra("temImpressora", temImpressora);
            startIntent.launch(i);
        });
        configurarItem(binding.cardLiberarMovimentacao, "liberausuarioposicao", () -> {
            Intent i = new Intent(MenuInventariar.this, LiberarMovimentacao.class);
            // This card sends "desbloqueio" as "4", while MenuMovimentar sends "1" to the same
            // screen, so the value tells LiberarMovimentacao which menu opened it.
            i.putExtra("desbloqueio", "4");
            i.putExtra("sSistemaColetor", sistemaColetor);
            i.putExtra("temImpressora", temImpressora);
            startIntent.launch(i);
        });
    }

    /**
     * Has no fallback: a card whose first child is not a LinearLayout holding an ImageView first
     * throws ClassCastException, and the exception propagates out of onCreate.
     */
    private void configurarItem(CardView card, String chaveAcl, Runnable acaoClique) {
        LinearLayout layout = (LinearLayout) card.getChildAt(0);
        ImageView iv = (ImageView) layout.getChildAt(0);

        // Delegamos a mecânica para o UiUtils
        UiUtils.configurarItemMenu(this, card, iv, chaveAcl, acaoClique);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
