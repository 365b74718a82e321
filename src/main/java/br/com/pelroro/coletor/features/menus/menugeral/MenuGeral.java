/*
 * Saves the values received at login in the session, shows the user's name and connection, and
 * opens one module menu per card. onCreate reads the extras, stores them through SessionManager
 * and sets up seven cards to call abrirModulo. On first creation only, it calls abrirPendencia,
 * which parses the acls extra as JSON. If that JSON holds a pending task, abrirPendencia opens the
 * matching menu with the task attached. abrirModulo forwards sSistemaColetor and temImpressora to
 * every menu.
 */
package br.com.pelroro.coletor.features.menus.menugeral;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivityMenuGeralBinding;
import br.com.pelroro.coletor.features.menus.menuconferir.MenuConferir;
import br.com.pelroro.coletor.features.menus.menuconsultar.MenuConsultar;
import br.com.pelroro.coletor.features.menus.menuenderecar.MenuEnderecar;
import br.com.pelroro.coletor.features.menus.menuinventariar.MenuInventariar;
import br.com.pelroro.coletor.features.menus.menumovimentar.MenuMovimentar;
import br.com.pelroro.coletor.features.menus.menuseparar.MenuSeparar;
import br.com.pelroro.coletor.features.menus.menutms.MenuTMS;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Main menu, opened by Login. It keeps the logged-in user's values (name, system, printer flag and
 * the login answer holding the ACLs) in the session that the menus and screens read, opens each
 * module menu, and opens the menu of a pending task that the login answer carries.
 */
public class MenuGeral extends AppCompatActivity {

    private ActivityMenuGeralBinding binding;

    /**
     * The launcher is registered as a field so it exists before the activity starts. Its empty
     * callback ignores the module menus' results.
     */
    private final ActivityResultLauncher<Intent> startIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
            });

    private String sistemaColetor;
    private String temImpressora;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuGeralBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Intent it = getIntent();
        // Unlike the submenus, nothing here has a default. An absent extra stays null and is
        // forwarded as null to every module menu.
        sistemaColetor = it.getStringExtra("sSistemaColetor");
        temImpressora = it.getStringExtra("temImpressora");
        // This one string is saved as the session's ACLs and is also read as the login JSON by
        // abrirPendencia.
        String acls = it.getStringExtra("acls");
        SessionManager.getInstance(this).salvarSessao(it.getStringExtra("sNomeUsuario"),
                it.getStringExtra("sLogin"), it.getStringExtra("sSenha"), it.getStringExtra("sConexao"),
                sistemaColetor, temImpressora, acls);

        binding.tvNomeUsuario.setText(it.getStringExtra("sNomeUsuario"));
        // A missing extra shows as the text "null", because string concatenation converts null
        // that way.
        binding.tvConexaoInfo.setText(it.getStringExtra("sNomeConexao") + " - " + it.getStringExtra("sConexao"));
        UiUtils.configurarRodape(this);

        binding.cardConferir.setOnClickListener(v -> abrirModulo(MenuConferir.class, null));
        binding.cardConsultar.setOnClickListener(v -> abrirModulo(MenuConsultar.class, null));
        binding.cardEnderecar.setOnClickListener(v -> abrirModulo(MenuEnderecar.class, null));
        binding.cardInventariar.setOnClickListener(v -> abrirModulo(MenuInventariar.class, null));
        binding.cardMovimentar.setOnClickListener(v -> abrirModulo(MenuMovimentar.class, null));
        binding.cardSeparar.setOnClickListener(v -> abrirModulo(MenuSeparar.class, null));
        binding.cardTMS.setOnClickListener(v -> abrirModulo(MenuTMS.class, null));

        // On recreation the saved state is non-null, so the pending task's menu is not launched a
        // second time.
        if (savedInstanceState == null) {
            abrirPendencia(acls);
        }
    }

    /** A pending task (acao 1-2 Movimentar, 3-5 Separar) opens the menu that resumes it. */
    private void abrirPendencia(String respostaLogin) {
        try {
            // optJSONObject gives null when "pendencia" is absent or not an object, and then no
            // menu opens.
            JSONObject pendencia = new JSONObject(respostaLogin).optJSONObject("pendencia");
            if (pendencia == null) return;
            // For example, acao 4 falls in 3..5 and opens MenuSeparar. A missing acao reads as 0
            // and, like 6, matches neither branch, so nothing opens.
            int acao = pendencia.optInt("acao", 0);
            if (acao == 1 || acao == 2) {
                abrirModulo(MenuMovimentar.class, pendencia.toString());
            } else if (acao >= 3 && acao <= 5) {
                abrirModulo(MenuSeparar.class, pendencia.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void abrirModulo(Class<?> menu, String pendencia) {
        Intent i = new Intent(this, menu);
        i.putExtra("sSistemaColetor", sistemaColetor);
        i.putExtra("temImpressora", temImpressora);
        if (pendencia != null) {
            i.putExtra("pendencia", pendencia);
        }
        startIntent.launch(i);
    }
}
