/*
 * Follows the unit-and-warehouse picker that Auditar opens from MenuConsultar. The picker loads
 * units and warehouses from the server and reloads the warehouses when another unit is chosen. On
 * confirm it returns both codes as extras with RESULT_OK and also stores them in SessionManager.
 * Handing that result back to ConsultaAuditarProduto must make it start
 * ConsultaAuditarProdutoEtiqueta carrying the chosen warehouse code.
 */
package br.com.pelroro.coletor.spine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.features.menus.menuconsultar.MenuConsultar;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeArmazem;
import br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarproduto.ConsultaAuditarProduto;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class UnidadeArmazemTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    @Test
    public void unidadesDepoisArmazensDaEscolhidaVoltamEFicamNaSessao() {
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        App.clicar(geral.findViewById(R.id.cardConsultar));
        MenuConsultar menu = App.seguir(geral, MenuConsultar.class);
        App.clicar(menu.findViewById(R.id.cardAuditar));
        ConsultaAuditarProduto auditar = App.seguir(menu, ConsultaAuditarProduto.class);
        // Auditar's first start must be the picker. The same intent is reused to open the picker
        // and later to deliver its result.
        Intent pedido = shadowOf(auditar).getNextStartedActivity();
        assertEquals(UnidadeArmazem.class.getName(), pedido.getComponent().getClassName());

        UnidadeArmazem tela = App.abrir(UnidadeArmazem.class, pedido);
        ActivityUnidadeArmazemBinding b = App.binding(tela);
        // Both lists fill asynchronously from the server, so the test polls until each holds two
        // entries.
        App.esperar(() -> b.spinnerUnidade.getCount() == 2 && b.spinnerArmazem.getCount() == 2);
        assertEquals("0011 - Armazém Frio", b.spinnerArmazem.getAdapter().getItem(1).toString());
        b.spinnerUnidade.setSelection(1);
        // Choosing the unit at index 1 reloads the warehouse list with that unit's single
        // warehouse, which is then the selected item.
        App.esperar(() -> b.spinnerArmazem.getCount() == 1);
        assertEquals("0020 - Armazém Norte", b.spinnerArmazem.getSelectedItem().toString());
        App.clicar(b.btnConfirmar);

        Intent volta = shadowOf(tela).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
        assertEquals("0002", volta.getStringExtra("codUnidade"));
        assertEquals("0020", volta.getStringExtra("codArmazem"));
        assertEquals("0002", SessionManager.getInstance(tela).getUnidade());
        assertEquals("0020", SessionManager.getInstance(tela).getArmazem());

        // Delivering the picker's result is what makes Auditar go on to the label screen.
        shadowOf(auditar).receiveResult(pedido, Activity.RESULT_OK, volta);
        Intent etiqueta = shadowOf(auditar).getNextStartedActivity();
        assertEquals("ConsultaAuditarProdutoEtiqueta", etiqueta.getComponent().getClassName().replaceAll(".*\\.", ""));
        assertEquals("0020", etiqueta.getStringExtra("codArmazem"));
    }
}
