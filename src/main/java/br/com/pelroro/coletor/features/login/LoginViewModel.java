/*
 * Holds the login screen's state in LiveData and does its work. `carregarDadosIniciais` publishes
 * the stored connections and credentials from `RepositorioArquivos`. `realizarLogin` validates the
 * input, saves a provisional session and URL-encodes the credentials. It then sends them to
 * `coletors/index.json` through `ApiRepository`. The callback either reports the server's message
 * or builds a `BundleLogin` from the response plus local settings.
 */
package br.com.pelroro.coletor.features.login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.features.configuracao.configuraconexao.ConexaoModel;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.net.URLEncoder;
import java.util.List;

public class LoginViewModel extends AndroidViewModel {

    private final RepositorioArquivos repositorio;
    private final MutableLiveData<List<ConexaoModel>> listaConexoes = new MutableLiveData<>();

    private final MutableLiveData<String> usuarioAuto = new MutableLiveData<>();
    private final MutableLiveData<String> senhaAuto = new MutableLiveData<>();

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * `erro` and `loginSucesso` are `SingleLiveEvent` instances, unlike the plain state holders
     * above.
     */
    private final MutableLiveData<String> erro = new SingleLiveEvent<>();
    private final MutableLiveData<BundleLogin> loginSucesso = new SingleLiveEvent<>();

    public LoginViewModel(Application application) {
        super(application);
        this.repositorio = new RepositorioArquivos();
    }

    public LiveData<List<ConexaoModel>> getListaConexoes() { return listaConexoes; }
    public LiveData<String> getUsuarioAuto() { return usuarioAuto; }
    public LiveData<String> getSenhaAuto() { return senhaAuto; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErro() { return erro; }
    public LiveData<BundleLogin> getLoginSucesso() { return loginSucesso; }

    public void carregarDadosIniciais() {
        listaConexoes.setValue(repositorio.getConexoes());
        // Index 0 is the user and index 1 the password; when null is returned, the earlier values
        // stay as they were.
        String[] cred = repositorio.lerCredenciaisAuto();
        if (cred != null) {
            usuarioAuto.setValue(cred[0]);
            senhaAuto.setValue(cred[1]);
        }
    }

    public void realizarLogin(String usuario, String senha, ConexaoModel conexao) {
        // Callers must pass non-null strings, since `isEmpty` would throw on null.
        if (usuario.isEmpty() || senha.isEmpty()) {
            erro.setValue("Preencha usuário e senha.");
            return;
        }
        if (conexao == null) {
            erro.setValue("Selecione uma conexão.");
            return;
        }

        // Every exit after this point sets loading back to false: the encoding catch, and the
        // response callback on both branches.
        isLoading.setValue(true);

        // Salva sessão provisória
        SessionManager.getInstance(getApplication()).salvarSessao(
                "", usuario, senha, conexao.getUrl(), "", "", ""
        );

        // Example: user `joão` and password `a&b` give `sLogin=jo%C3%A3o&sSenha=a%26b`; spaces
        // would become `+`.
        String parametros;
        try {
            parametros = "sLogin=" + URLEncoder.encode(usuario, "UTF-8") +
                    "&sSenha=" + URLEncoder.encode(senha, "UTF-8");
        } catch (Exception e) {
            erro.setValue("Erro ao codificar parâmetros.");
            isLoading.setValue(false);
            return;
        }

        ApiRepository.getInstance().executarRequisicao(
                getApplication(),
                "coletors/index.json",
                parametros,
                response -> {
                    // `postValue` can be called from any thread, and clearing the flag before
                    // branching re-enables the form on both success and failure.
                    isLoading.postValue(false);
                    if (response.isSuccess()) {
                        String jsonRaw = response.getRawResponse();
                        String nomeUser = usuario;
                        if (response.getJsonObject() != null) {
                            // Falls back to the typed login when the response has no `usuario`
                            // key.
                            nomeUser = response.getJsonObject().optString("usuario", usuario);
                        }
                        // The array must not be null, since `.length` is read. Example: an array
                        // of length 2 gives `imp` from index 1 and the default `"WMS"` for `sis`.
                        String[] configsLocais = repositorio.lerConfiguracoesGerais();
                        String imp = configsLocais.length > 1 ? configsLocais[1] : "N";
                        String sis = configsLocais.length > 2 ? configsLocais[2] : "WMS";

                        BundleLogin bundle = new BundleLogin(usuario, senha, conexao, jsonRaw, nomeUser, imp, sis);
                        loginSucesso.postValue(bundle);
                    } else {
                        erro.postValue(response.getMessage());
                    }
                }
        );
    }

    /**
     * Carries the successful login's data from the view model to the activity; all fields are
     * public and set only through the constructor.
     */
    public static class BundleLogin {
        public String login, senha, jsonCompleto, nomeUsuario, temImpressora, sistemaColetor;
        public ConexaoModel conexao;

        public BundleLogin(String login, String senha, ConexaoModel conexao, String jsonCompleto,
                           String nomeUsuario, String temImpressora, String sistemaColetor) {
            this.login = login; this.senha = senha; this.conexao = conexao; this.jsonCompleto = jsonCompleto;
            this.nomeUsuario = nomeUsuario; this.temImpressora = temImpressora; this.sistemaColetor = sistemaColetor;
        }
    }
}
