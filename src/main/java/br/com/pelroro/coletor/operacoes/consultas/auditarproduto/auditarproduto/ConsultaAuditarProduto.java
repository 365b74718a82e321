/*
 * A screen with no layout of its own that opens the Unidade/Armazém selection as soon as it is
 * created. On a confirmed choice it passes the chosen unit and warehouse codes, plus the collector
 * system and printer flags it received, to ConsultaAuditarProdutoEtiqueta, then closes. On cancel
 * it closes without going anywhere.
 */
package br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarproduto;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import br.com.pelroro.coletor.features.unidadearmazem.UnidadeArmazem;
import br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarprodutoetiqueta.ConsultaAuditarProdutoEtiqueta;

public class ConsultaAuditarProduto extends AppCompatActivity {

    /**
     * These defaults are kept when the caller's intent does not carry the matching extras.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    // Launcher para capturar o retorno da seleção de Unidade/Armazém
    private final ActivityResultLauncher<Intent> unidadeArmazemLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    // Recebe os dados da tela anterior
                    String codArmazem = result.getData().getStringExtra("codArmazem");
                    // Either code may be null if the selection screen did not set it, and it is
                    // passed on unchanged.
                    String codUnidade = result.getData().getStringExtra("codUnidade");

                    // Vai para a próxima etapa: Etiqueta
                    Intent intent = new Intent(this, ConsultaAuditarProdutoEtiqueta.class);
                    intent.putExtra("codArmazem", codArmazem);
                    intent.putExtra("codUnidade", codUnidade);

                    // Passa parâmetros de hardware
                    intent.putExtra("sSistemaColetor", sistemaColetor);
                    intent.putExtra("temImpressora", temImpressora);

                    startActivity(intent);
                    // Finishing here keeps this blank screen out of the back stack, so Back from
                    // the label screen does not come back to it.
                    finish(); // Fecha esta activity
                } else {
                    // Se o usuário cancelou a seleção de unidade, fecha esta activity
                    finish();
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the intent below is built, or the selection screen would get the
        // defaults instead of the caller's values.
        recuperarParametrosHardware();

        // Inicia direto a escolha da Unidade e Armazém
        Intent intent = new Intent(this, UnidadeArmazem.class);
        intent.putExtra("sSistemaColetor", sistemaColetor);
        intent.putExtra("temImpressora", temImpressora);

        // The launch happens only on first creation, because after a recreation the registered
        // launcher still gets the pending result and launching again would open a second selection
        // screen.
        if (savedInstanceState == null) {
            unidadeArmazemLauncher.launch(intent);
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
}
