/*
 * Keeps the user's login session and current working context (unit, warehouse, picking box number)
 * in one private SharedPreferences file, reached through a single shared instance. salvarSessao
 * writes the seven login values in one edit. Unit, warehouse and box number each have their own
 * setter, so salvarSessao leaves them untouched. Every write goes through apply, which updates
 * memory at once and saves to disk in the background. limparSessao wipes every key in the file,
 * context values included.
 */
package br.com.pelroro.coletor.core.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private static final String PREF_NAME = "Coletor2026Session";
    
    private static final String KEY_USER_NOME = "user_NomeUsuario";
    private static final String KEY_USER_LOGIN = "user_Login";
    private static final String KEY_USER_SENHA = "user_Senha";
    private static final String KEY_URL_BASE = "url_BaseConexao";
    private static final String KEY_SISTEMA = "sSistemaColetor"; 
    private static final String KEY_IMPRESSORA = "temImpressora";
    private static final String KEY_ACLS = "acls";
    private static final String KEY_UNIDADE = "unidade";
    private static final String KEY_ARMAZEM = "armazem";
    private static final String KEY_NUMERO_CAIXA = "numeroCaixaPicking";

    private static SessionManager instance;
    private final SharedPreferences pref;

    private SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling at the same time cannot each build an instance; the
     * context passed on any later call is ignored.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so holding it in a static
            // field does not keep an Activity alive.
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    // Salva os dados da sessão do usuário
    public void salvarSessao(String nome, String login, String senha, String url, 
            String sistema, String temImpressora, String acls) {

        // All seven keys go into a single editor, so they are committed together, and the getters
        // see the new values as soon as apply returns.
        pref.edit()
                .putString(KEY_USER_NOME, nome)
                .putString(KEY_USER_LOGIN, login)
                .putString(KEY_USER_SENHA, senha)
                .putString(KEY_URL_BASE, url)
                .putString(KEY_SISTEMA, sistema)
                .putString(KEY_IMPRESSORA, temImpressora)
                .putString(KEY_ACLS, acls)
                .apply();

    }

    // Getters
    public String getNomeUsuario() {
        return pref.getString(KEY_USER_NOME, "");
    }

    public String getLogin() {
        return pref.getString(KEY_USER_LOGIN, "");
    }

    public String getSenha() {
        return pref.getString(KEY_USER_SENHA, "");
    }

    public String getUrlBase() {
        return pref.getString(KEY_URL_BASE, "");
    }

    public String getSistemaColetor() {
        // An unset value falls back to "1" (a collector) rather than "", unlike the other getters.
        return pref.getString(KEY_SISTEMA, "1");
    }

    public String getTemImpressora() {
        // An unset printer flag reads as "N".
        return pref.getString(KEY_IMPRESSORA, "N");
    }

    public String getAcls() {
        return pref.getString(KEY_ACLS, "");
    }

    // Limpa todos os dados da sessão
    public void limparSessao() {
        // Removes every key in the file, including unit, warehouse and box number, not only the
        // fields written by salvarSessao.
        pref.edit().clear().apply();
    }

    public String getUnidade() {
        return pref.getString(KEY_UNIDADE, "");
    }

    public void setUnidade(String unidade) {
        pref.edit().putString(KEY_UNIDADE, unidade).apply();
    }
    
    public String getArmazem() {
        return pref.getString(KEY_ARMAZEM, "");
    }

    public void setArmazem(String armazem) {
        pref.edit().putString(KEY_ARMAZEM, armazem).apply();
    }

    public String getNumeroCaixa() {
        return pref.getString(KEY_NUMERO_CAIXA, "");
    }

    public void setNumeroCaixa(String numeroCaixa) {
        pref.edit().putString(KEY_NUMERO_CAIXA, numeroCaixa).apply();
    }
}
