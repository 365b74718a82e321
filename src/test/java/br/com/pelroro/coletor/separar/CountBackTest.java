/*
 * Checks the CountBack cycle reached from product picking. A first count that differs asks for a
 * recount, a second differing count requires an auditor's login, and a count made after the
 * auditor signs in closes the cycle. The test picks document 6003 at position P10-02-02 through
 * the Separar helpers and then works the CountBack screen. It hands results back through each open
 * screen before checking the stored count, the auditor and the balance on the WmsServer.
 */
package br.com.pelroro.coletor.separar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityCountBackAuditorBinding;
import br.com.pelroro.coletor.databinding.ActivityCountBackBinding;
import br.com.pelroro.coletor.databinding.ActivitySepararProduto02Binding;
import br.com.pelroro.coletor.databinding.ActivitySepararProdutoBinding;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.operacoes.separar.countbackauditor.CountBackAuditor;
import br.com.pelroro.coletor.operacoes.separar.produto.produto.SepararProduto;
import br.com.pelroro.coletor.operacoes.separar.produto.produto01.SepararProduto01;
import br.com.pelroro.coletor.operacoes.separar.produto.produto02.SepararProduto02;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class CountBackTest {

    private WmsServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = new WmsServer();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    /**
     * Clicks finish and confirms its prompt, leaving the server's reply for the caller to read.
     */
    private void finalizar(ActivityCountBackBinding b) {
        App.clicar(b.btnFinalizar);
        App.responder(true);
    }

    @Test
    public void contagemDivergentePedeRecontagemEDepoisAuditoria() throws Exception {
        SepararProduto tela = Separar.produto(servidor);
        App.digitarEnter(((ActivitySepararProdutoBinding) App.binding(tela)).editSaida, "6003");
        SepararProduto01 p1 = App.seguir(tela, SepararProduto01.class);
        SepararProduto02 p2 = Separar.posicao(p1, "P10-02-02", "7891000200014", "", "2");
        ActivitySepararProduto02Binding b2 = App.binding(p2);
        // The summary shows the quantity to pick together with its unit and pack size.
        assertEquals("2 PAR (CAIXA COM 50)", b2.tvResumoVermelho.getText().toString());
        assertEquals("Medix Brasil", ((TextView) App.linha(b2.rvDetalhes, 10).findViewById(R.id.tvValor)).getText().toString());
        assertTrue(App.mensagem().contains("Efetue o COUNTBACK"));
        App.responder(true);
        CountBack cb = App.seguir(p2, CountBack.class);
        ActivityCountBackBinding b = App.binding(cb);
        assertEquals("P10-02-02", b.tvPosicao.getText().toString());

        // Each Enter adds to the running total, so 20 + 7 gives 27, shown with a decimal comma and
        // three decimals.
        App.digitarEnter(b.editQuantidade, "20");
        App.digitarEnter(b.editQuantidade, "7");
        assertEquals("27,000", b.tvTotalContado.getText().toString());
        finalizar(b);
        // The first finished count does not match what the server expects, so a recount is
        // demanded.
        assertEquals("Divergência apurada! Recontagem necessária.", App.mensagem());
        App.responder(true);
        App.digitarEnter(b.editQuantidade, "5");
        // Zeroing after adding 5 resets the total to 0,000 once confirmed, so the recount starts
        // from nothing.
        App.clicar(b.btnZerar);
        App.responder(true);
        assertEquals("0,000", b.tvTotalContado.getText().toString());
        // A recount of 27 still differs, and this time the server asks for an audit.
        App.digitarEnter(b.editQuantidade, "27");
        finalizar(b);
        assertTrue(App.mensagem().contains("AUDITORIA"));
        App.responder(true);

        CountBackAuditor auditor = App.seguir(cb, CountBackAuditor.class);
        ActivityCountBackAuditorBinding ba = App.binding(auditor);
        App.digitar(ba.editLogin, "carlos");
        App.digitar(ba.editSenha, "errada");
        App.clicar(ba.btnLogin);
        // A wrong password is refused with a message while the login screen stays open, so only
        // the password is typed again.
        assertEquals("Login ou senha de auditor inválidos.", App.mensagem());
        App.responder(true);
        App.digitar(ba.editSenha, "c789");
        App.clicar(ba.btnLogin);
        // The auditor screen's result goes back to the CountBack screen, which prompts once before
        // the third count of 27 is accepted.
        App.devolver(auditor, cb);
        App.responder(true);
        App.digitarEnter(b.editQuantidade, "27");
        finalizar(b);
        // Results pass back from CountBack to picking step 2 and then to step 1, which then
        // finishes.
        App.devolver(cb, p2);
        App.devolver(p2, p1);
        App.esperar(p1::isFinishing);

        // Picking step 2 ended with result code 1.
        assertEquals(1, shadowOf(p2).getResultCode());
        JSONObject contagem = Separar.registro(servidor, "separar_countbacks", "documento", "6003");
        assertTrue(contagem.getBoolean("concluido"));
        // The auditor is stored in upper case, and the balance left at the position equals the
        // counted 27.
        assertEquals("CARLOS", contagem.getString("auditor"));
        assertEquals(27, Separar.saldo(servidor, "7891000200014", "P10-02-02"));
    }
}
