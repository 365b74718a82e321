/*
 * Checks that the storage folder given by RepositorioArquivos exists and creates it, with any
 * missing parents, when it does not. Failures are reported as text on erroInicializacao, which
 * Configuracao shows in an error dialog that closes its screen.
 */
package br.com.pelroro.coletor.features.configuracao.menuconfiguracao;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.io.File;

public class ConfiguracaoViewModel extends AndroidViewModel {

    private final MutableLiveData<String> erroInicializacao = new SingleLiveEvent<>();

    private final RepositorioArquivos repositorio;

    public ConfiguracaoViewModel(Application application) {
        super(application);
        this.repositorio = new RepositorioArquivos();
    }

    public LiveData<String> getErroInicializacao() {
        return erroInicializacao;
    }

    // Método chamado pela Activity para validar acesso ao armazenamento
    public void verificarAmbiente() {
        try {
            File pasta = repositorio.getDiretorio();

            // Se a pasta não existir, tenta criá-la
            if (!pasta.exists()) {
                // mkdirs returns false when the folder could not be created; an already existing
                // folder never reaches here.
                boolean criou = pasta.mkdirs();

                if (!criou) {
                    // Se falhar ao criar, notificamos a UI para exibir o erro
                    erroInicializacao.setValue("Falha ao criar pasta 'coletor'. Verifique as permissões de armazenamento.");
                }
            }
        } catch (Exception e) {
            // If the exception has no message, concatenation appends the text "null".
            erroInicializacao.setValue("Erro crítico ao acessar armazenamento: " + e.getMessage());
        }
    }
}
