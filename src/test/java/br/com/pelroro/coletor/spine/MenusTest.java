/*
 * Robolectric tests of the menu screens, each against a fresh WmsServer created in iniciar and
 * stopped in parar. The first test logs in once and clicks every card of MenuGeral that the table
 * lists. For each one it follows the module menu that the card opens, then clicks each of that
 * menu's cards and checks the simple class name of the activity it starts. The second test logs in
 * with a user who lacks one module. It checks that the denied card carries the forbidden icon,
 * shows a warning when clicked and starts nothing.
 */
package br.com.pelroro.coletor.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.pelroro.coletor.App;
import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.features.menus.menuconferir.MenuConferir;
import br.com.pelroro.coletor.features.menus.menuconsultar.MenuConsultar;
import br.com.pelroro.coletor.features.menus.menuenderecar.MenuEnderecar;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.features.menus.menuinventariar.MenuInventariar;
import br.com.pelroro.coletor.features.menus.menumovimentar.MenuMovimentar;
import br.com.pelroro.coletor.features.menus.menuseparar.MenuSeparar;
import br.com.pelroro.coletor.features.menus.menutms.MenuTMS;
import standin.wms.WmsServer;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /** MenuGeral's card, the module menu it opens, then each of that menu's cards and the screen it opens. */
    private static final Object[][] MENUS = {
            {R.id.cardConsultar, MenuConsultar.class, new Object[]{R.id.cardVerificar, "ConsultaVerificarProduto",
                    R.id.cardPosicao, "ConsultaProdutosNaPosicao", R.id.cardProcurar, "ConsultaProcurarNoEstoque",
                    R.id.cardVolume, "ConsultaConsultarVolume", R.id.cardAuditar, "ConsultaAuditarProduto",
                    R.id.cardImpressora, "Impressora_BT"}},
            {R.id.cardEnderecar, MenuEnderecar.class, new Object[]{R.id.cardEnderecarProduto, "EnderecarProduto",
                    R.id.cardEnderecarPalete, "EnderecarPalete"}},
            {R.id.cardMovimentar, MenuMovimentar.class, new Object[]{R.id.cardMoverLote, "MovimentarLote",
                    R.id.cardMoverProduto, "MovimentarProduto", R.id.cardMoverPosicao, "MovimentarPosicao",
                    R.id.cardRessuprimento, "Ressuprimento", R.id.cardReposicao, "ReposicaoExterna",
                    R.id.cardLiberarMovimentacao, "LiberarMovimentacao", R.id.cardEmpilhadeira, "Empilhadeira"}},
            {R.id.cardSeparar, MenuSeparar.class, new Object[]{R.id.cardSeparar, "SepararProduto",
                    R.id.cardDesbloquearSeparacao, "LiberarMovimentacao", R.id.cardDesbloquearDerrubada, "LiberarMovimentacao",
                    R.id.cardDerrubada, "SepararDerrubada", R.id.cardSaidaRapida, "SaidaRapida01"}},
            {R.id.cardInventariar, MenuInventariar.class, new Object[]{R.id.cardInventariar, "Inventariar",
                    R.id.cardLiberarMovimentacao, "LiberarMovimentacao"}},
            {R.id.cardConferir, MenuConferir.class, new Object[]{R.id.cardEntrada, "ConferirEntrada",
                    R.id.cardRetorno, "ConferirRetornoCxPicking", R.id.cardMontarPalete, "MontarPalete",
                    R.id.cardCiclica, "ConferirExpedicao"}},
            {R.id.cardTMS, MenuTMS.class, new Object[]{R.id.cardEnderecar, "EnderecarTMS", R.id.cardSeparar, "SepararTMS",
                    R.id.cardPreConferencia, "ConferenciaEmbarque", R.id.cardConferenciaEmbarque, "ConferenciaEmbarque",
                    R.id.cardRemoverDocumento, "RemoverDocumento"}},
    };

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
     * Pops the next intent from the activity's Robolectric shadow queue, so each call sees only
     * the starts made since the previous call. It returns null when nothing was started.
     */
    private static String aberta(Activity tela) {
        Intent proxima = shadowOf(tela).getNextStartedActivity();
        // The greedy regex drops everything up to the last dot, so a fully qualified name such as
        // a.b.MenuConsultar comes back as MenuConsultar, which is the form the table holds.
        return proxima == null ? null : proxima.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cadaCartaoAbreSeuModulo() {
        MenuGeral geral = App.entrar(servidor, "maria", "m123");
        // One login serves every row, and geral stays the launching activity throughout. Under
        // Robolectric a card click only records the start, and App.seguir then produces the module
        // menu.
        for (Object[] menu : MENUS) {
            App.clicar(geral.findViewById((int) menu[0]));
            Activity modulo = App.seguir(geral, (Class<? extends Activity>) menu[1]);
            // In each row, index 0 is a view id looked up on MenuGeral, index 1 is the class
            // App.seguir must open, and index 2 is a flat array of alternating card id and
            // expected simple name, so its length must stay even. Ids such as cardSeparar appear
            // both in MenuGeral and in a module, but each is looked up on its own activity.
            // Several cards map to the same screen, for example three to LiberarMovimentacao.
            Object[] cartoes = (Object[]) menu[2];
            // Steps by two through the id/name pairs. The module activity is reused for all of its
            // cards because aberta consumes each recorded start before the next click.
            for (int i = 0; i < cartoes.length; i += 2) {
                App.clicar(modulo.findViewById((int) cartoes[i]));
                assertEquals(cartoes[i + 1], aberta(modulo));
            }
        }
    }

    @Test
    public void cartaoSemPermissaoMostraIconeEAviso() {
        // This login must lack the Volume card but have Verificar, which is what the two icon
        // checks below compare.
        MenuGeral geral = App.entrar(servidor, "joao", "j456");
        App.clicar(geral.findViewById(R.id.cardConsultar));
        MenuConsultar menu = App.seguir(geral, MenuConsultar.class);
        ViewGroup negado = menu.findViewById(R.id.cardVolume);
        ViewGroup liberado = menu.findViewById(R.id.cardVerificar);
        // Reaches the icon as the first child of the card's first child, so any change to the card
        // layout breaks these casts.
        ImageView icone = (ImageView) ((ViewGroup) negado.getChildAt(0)).getChildAt(0);
        ImageView outro = (ImageView) ((ViewGroup) liberado.getChildAt(0)).getChildAt(0);
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(R.drawable.acesso_proibido, shadowOf(icone.getDrawable()).getCreatedFromResId());
        assertNotEquals(R.drawable.acesso_proibido, shadowOf(outro.getDrawable()).getCreatedFromResId());
        App.clicar(negado);
        assertEquals("Você não possui permissão para acessar este módulo.", App.mensagem());
        // A denied card starts no activity at all, only the message.
        assertNull(aberta(menu));
    }
}
