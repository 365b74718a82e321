/*
 * Shows the conference operations menu. Each of the four cards is wired through
 * `UiUtils.configurarItemMenu` with an ACL key and a target activity. A tap opens that activity,
 * passing two permission flags from the view model plus hardware settings received in this
 * activity's own intent.
 */
package br.com.pelroro.coletor.features.menus.menuconferir;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityMenuConferirBinding;
import br.com.pelroro.coletor.operacoes.conferir.conferirentrada.entrada.ConferirEntrada;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicao.ConferirExpedicao;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.montarpalete.MontarPalete;
import br.com.pelroro.coletor.operacoes.conferir.retornocaixapicking.ConferirRetornoCxPicking;
import br.com.pelroro.coletor.util.UiUtils;

public class MenuConferir extends AppCompatActivity {

    private ActivityMenuConferirBinding binding;
    private MenuConferirViewModel viewModel;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires; returned results are ignored.
     */
    private final ActivityResultLauncher<Intent> startIntent_all = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> { });

    /**
     * Defaults used when the launching intent carries no such extras.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuConferirBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(MenuConferirViewModel.class);

        recuperarParametrosHardware();
        setupUI();
        setupEventos();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void setupUI() {
        UiUtils.configurarRodape(this);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
    }

    private void setupEventos() {
        configurarItem(binding.cardEntrada, "conferencia_entrada", ConferirEntrada.class);
        configurarItem(binding.cardRetorno, "retorno_cx_picking", ConferirRetornoCxPicking.class);
        configurarItem(binding.cardMontarPalete, "montar_palete", MontarPalete.class);
        configurarItem(binding.cardCiclica, "conferencia_volume_ciclica", ConferirExpedicao.class);
    }

    private void configurarItem(CardView card, String chaveAcl, Class<?> destino) {
        // Assumes each card's first child is a `LinearLayout` whose first child is the icon; any
        // other layout makes these casts throw `ClassCastException`.
        LinearLayout layout = (LinearLayout) card.getChildAt(0);
        ImageView iv = (ImageView) layout.getChildAt(0);

        UiUtils.configurarItemMenu(this, card, iv, chaveAcl, () -> {
            Intent intent = new Intent(this, destino);

            // The same ACL key that wires the card also decides both flags, so the two extras
            // always carry the same `"SIM"` or `"NAO"`.
            String permissao = viewModel.temPermissao(chaveAcl) ? "SIM" : "NAO";
            intent.putExtra("excluirExpedicao", permissao);
            intent.putExtra("podeExcluirConferencia", permissao);

            // Passes along the values read in `recuperarParametrosHardware`, or the defaults.
            intent.putExtra("sSistemaColetor", sistemaColetor);
            intent.putExtra("temImpressora", temImpressora);

            startIntent_all.launch(intent);
        });
    }

    @Override public void onBackPressed() { super.onBackPressed(); finish(); }
}
