/*
 * Shows the TMS menu and opens the pallet addressing, pallet separation, document pre-check,
 * loading check and document removal screens from its cards, passing on the hardware extras it
 * received. Each card goes through UiUtils.configurarItemMenu with an ACL key. The two check cards
 * also read permission flags from MenuTMSViewModel at click time, based on the ACL string that
 * ViewModel loaded when it was created. There is no pending-job handling here.
 */
package br.com.pelroro.coletor.features.menus.menutms;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityMenuTmsBinding;
import br.com.pelroro.coletor.operacoes.tms.embarque.ConferenciaEmbarque;
import br.com.pelroro.coletor.operacoes.tms.enderecar.enderecar.EnderecarTMS;
import br.com.pelroro.coletor.operacoes.tms.removerdocumento.RemoverDocumento;
import br.com.pelroro.coletor.operacoes.tms.separar.separar.SepararTMS;
import br.com.pelroro.coletor.util.UiUtils;

public class MenuTMS extends AppCompatActivity {
    private ActivityMenuTmsBinding binding;
    private MenuTMSViewModel viewModel;

    /**
     * Registering in a field initializer makes the launcher ready before the activity starts; the
     * callback ignores results.
     */
    private final ActivityResultLauncher<Intent> startIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
            });

    /**
     * Defaults kept when the launching intent lacks these extras.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuTmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(MenuTMSViewModel.class);

        // Runs before any card can be clicked, so the card lambdas copy the received values rather
        // than the defaults.
        recuperarParametrosHardware();
        setupUI();
        setupEventos();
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

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    private void setupEventos() {
        // Enderecar Paletes
        configurarItem(binding.cardEnderecar, "tms_enderecamento_palete", () -> {
            Intent intent = new Intent(this, EnderecarTMS.class);
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });

        // Separar Paletes
        configurarItem(binding.cardSeparar, "tms_separar_palete", () -> {
            Intent intent = new Intent(this, SepararTMS.class);
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });

        // Pre Conferencia de Documentos
        configurarItem(binding.cardPreConferencia, "tms_conferencia_volumes_por_manifesto", () -> {
            // Pre-check and loading check open the same screen under the same ACL key;
            // "tipoConferencia" selects the mode.
            Intent intent = new Intent(this, ConferenciaEmbarque.class);
            intent.putExtra("tipoConferencia", "pre_conferencia");
            // Evaluated on each click. It gives "SIM" when the ACL string contains
            // "remover_conferencia_volume_manifesto" and "NAO" otherwise.
            intent.putExtra("excluirExpedicao", viewModel.getPodeExcluirConferencia());
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });

        // Conferencia de Embarque
        configurarItem(binding.cardConferenciaEmbarque, "tms_conferencia_volumes_por_manifesto", () -> {
            Intent intent = new Intent(this, ConferenciaEmbarque.class);
            intent.putExtra("tipoConferencia", "embarque");
            // The loading check always sends "NAO" here, whatever the ACLs hold.
            intent.putExtra("excluirExpedicao", "NAO");
            // Yields "SIM", or an empty string rather than "NAO", when the
            // "tms_colocar_manifesto_na_fila" permission is missing.
            intent.putExtra("pode_emitir_manifesto", viewModel.getPodeEmitirManifesto());
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });

        // Excluir Documentos do Embarque
        configurarItem(binding.cardRemoverDocumento, "tms_consultar_movimento", () -> {
            Intent intent = new Intent(this, RemoverDocumento.class);
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);
            startIntent.launch(intent);
        });
    }

    /**
     * The card's first child must be a LinearLayout whose first child is an ImageView. A different
     * layout makes the cast throw during onCreate.
     */
    private void configurarItem(CardView card, String chaveAcl, Runnable acaoClique) {
        LinearLayout layout = (LinearLayout) card.getChildAt(0);
        ImageView iv = (ImageView) layout.getChildAt(0);
        UiUtils.configurarItemMenu(this, card, iv, chaveAcl, acaoClique);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
