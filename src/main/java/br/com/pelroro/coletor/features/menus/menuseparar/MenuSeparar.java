/*
 * Shows the separation menu and opens the picking, unlock, drop and quick-exit screens from its
 * cards, passing on the two hardware extras it received. onCreate reads those extras first, then
 * sets up the footer and the cards. On first creation only, it may send a pending job, given as a
 * JSON string in the "pendencia" extra, straight to the matching screen. Every screen starts
 * through one result launcher whose callback does nothing with the result.
 */
package br.com.pelroro.coletor.features.menus.menuseparar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityMenuSepararBinding;
import br.com.pelroro.coletor.operacoes.movimentar.liberar.LiberarMovimentacao;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada.SepararDerrubada;
import br.com.pelroro.coletor.operacoes.separar.produto.produto.SepararProduto;
import br.com.pelroro.coletor.operacoes.separar.saidarapida.SaidaRapida01;
import br.com.pelroro.coletor.util.UiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuSeparar extends AppCompatActivity {
    private ActivityMenuSepararBinding binding;
    private MenuSepararViewModel viewModel;

    /**
     * Registered in a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. The empty callback means that returning from a child screen just shows
     * this menu again.
     */
    private final ActivityResultLauncher<Intent> startIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                
            });

    // Hardware Params
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuSepararBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(MenuSepararViewModel.class);

        // Must run before analisarPendencia, which copies these fields into its intent at once,
        // while the card lambdas read them later, at click time.
        recuperarParametrosHardware();
        setupUI();
        setupEventos();
        // A non-null bundle means the activity is being recreated, for instance after rotation,
        // and the pending job was already sent the first time. This check keeps the job from
        // opening twice.
        if (savedInstanceState == null) {
            analisarPendencia();
        }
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
        UiUtils.configurarRodape(this);

        // Oculta ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    private void analisarPendencia() {
        String pendencia = getIntent().getStringExtra("pendencia");
        // A missing or empty extra means nothing is pending, so the menu simply stays open.
        if (pendencia == null || pendencia.isEmpty())
            return;

        try {
            JSONObject json = new JSONObject(pendencia);
            // optString returns "" for a missing key, which matches no branch, so an absent or
            // unknown action launches nothing.
            String acao = json.optString("acao");

            if ("3".equals(acao)) {
                // Separar Produto
                Intent intent = new Intent(this, SepararProduto.class);
                intent.putExtra("etiqueta", "");
                intent.putExtra("pendencia", pendencia);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startIntent.launch(intent);
            } else if ("4".equals(acao)) {
                // Derrubada
                Intent intent = new Intent(this, SepararDerrubada.class);
                intent.putExtra("pendencia", pendencia);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startIntent.launch(intent);
            } else if ("5".equals(acao)) {
                // CountBack
                Intent intent = new Intent(this, CountBack.class);
                intent.putExtra("etiqueta", "");
                intent.putExtra("unidade", getValorFromData(json, "snome_uni"));
                intent.putExtra("armazem", getValorFromData(json, "snome_wms"));
                intent.putExtra("posicao", getValorFromData(json, "sshow_wmse"));
                intent.putExtra("codproduto", getValorFromData(json, "scod_for_prod"));
                intent.putExtra("descricao", getValorFromData(json, "snome_prod"));
                intent.putExtra("cod_wecb", getValorFromData(json, "cod_wecb"));
                // Unlike the other two branches, this one unpacks single fields for the screen and
                // passes the whole JSON under "retorno" rather than "pendencia".
                intent.putExtra("retorno", pendencia);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startIntent.launch(intent);
            }

        } catch (Exception e) {
            // Malformed JSON or any error while building the intent ends up here, and the menu
            // stays open without launching anything.
            e.printStackTrace();
        }

    }

    /**
     * Looks up the key in the first element of the "data" array when that array exists and is
     * non-empty, otherwise at the top level, and returns "" when the key is absent. Example:
     * {"data":[{"snome_uni":"A"}]} gives "A" for "snome_uni", while {"data":[],"snome_uni":"B"}
     * skips the empty array and gives "B".
     */
    private String getValorFromData(JSONObject json, String chave) {
        if (json.has("data")) {
            JSONArray arr = json.optJSONArray("data");
            if (arr != null && arr.length() > 0) {
                return arr.optJSONObject(0).optString(chave, "");
            }
        }
        return json.optString(chave, "");
    }

    private void setupEventos() {
        // Separar Produto
        configurarItem(binding.cardSeparar, "separacao_produtos", () -> {
            Intent intent = new Intent(this, SepararProduto.class);
            intent.putExtra("etiqueta", "");
            // Opened by hand, so the pendencia extra is empty rather than the JSON string that
            // analisarPendencia sends.
            intent.putExtra("pendencia", "");
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });

        // Desbloquear Separação
        configurarItem(binding.cardDesbloquearSeparacao, "separacao_desbloquear", () -> {
            Intent intent = new Intent(this, LiberarMovimentacao.class);
            // Both unlock cards check the same ACL key and open the same screen. Only this
            // "desbloqueio" value tells them apart: "2" here and "3" below.
            intent.putExtra("desbloqueio", "2");
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });

        // Desbloquear Derrubada
        configurarItem(binding.cardDesbloquearDerrubada, "separacao_desbloquear", () -> {
            Intent intent = new Intent(this, LiberarMovimentacao.class);
            intent.putExtra("desbloqueio", "3");
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });

        // Derrubada
        configurarItem(binding.cardDerrubada, "derrubada", () -> {
            Intent intent = new Intent(this, SepararDerrubada.class);
            intent.putExtra("pendencia", "");
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });

        // Saida Rápida
        configurarItem(binding.cardSaidaRapida, "saida_rapida_validar", () -> {
            Intent intent = new Intent(this, SaidaRapida01.class);
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });
    }

    /**
     * Expects the card's first child to be a LinearLayout whose first child is an ImageView, and
     * hands both to UiUtils.configurarItemMenu with the ACL key. If the layout differs, the cast
     * or a null child throws. The card then gets a plain click listener that runs the action and
     * skips configurarItemMenu entirely.
     */
    private void configurarItem(CardView card, String chaveAcl, Runnable acaoClique) {
        try {
            LinearLayout layout = (LinearLayout) card.getChildAt(0);
            ImageView iv = (ImageView) layout.getChildAt(0);
            UiUtils.configurarItemMenu(this, card, iv, chaveAcl, acaoClique);
        } catch (Exception e) {
            card.setOnClickListener(v -> acaoClique.run());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
