/*
 * Opens EnderecarProduto or EnderecarPalete from two cards. Each card is set up through
 * configurarItem with an ACL key and a click action that calls abrir. abrir forwards the
 * sSistemaColetor and temImpressora values this menu received from its caller.
 */
package br.com.pelroro.coletor.features.menus.menuenderecar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import br.com.pelroro.coletor.databinding.ActivityMenuEnderecarBinding;
import br.com.pelroro.coletor.operacoes.enderecar.palete.palete.EnderecarPalete;
import br.com.pelroro.coletor.operacoes.enderecar.produto.produto.EnderecarProduto;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Put-away menu. Each card is configured with its ACL key through UiUtils.configurarItemMenu and
 * forwards the hardware extras.
 */
public class MenuEnderecar extends AppCompatActivity {

    private ActivityMenuEnderecarBinding binding;

    /**
     * The launcher is registered as a field because androidx requires registration before the
     * activity starts. The empty callback ignores whatever the opened screens return.
     */
    private final ActivityResultLauncher<Intent> startIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            });

    /**
     * These defaults are used when the caller sends no extra of that name. A present extra
     * replaces them, null included.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuEnderecarBinding.inflate(getLayoutInflater());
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

        configurarItem(binding.cardEnderecarProduto, "enderecamento_produtos", () -> abrir(EnderecarProduto.class));
        configurarItem(binding.cardEnderecarPalete, "enderecamento_paletes", () -> abrir(EnderecarPalete.class));
    }

    /**
     * Both screens get the same two values and go through the shared launcher.
     */
    private void abrir(Class<?> tela) {
        Intent i = new Intent(this, tela);
        i.putExtra("sSistemaColetor", sistemaColetor);
        i.putExtra("temImpressora", temImpressora);
        startIntent.launch(i);
    }

    private void configurarItem(CardView card, String chaveAcl, Runnable acaoClique) {
        // The card must hold a LinearLayout as its first child, with the icon ImageView first
        // inside it. Any other order fails with ClassCastException.
        LinearLayout layout = (LinearLayout) card.getChildAt(0);
        ImageView iv = (ImageView) layout.getChildAt(0);
        UiUtils.configurarItemMenu(this, card, iv, chaveAcl, acaoClique);
    }
}
