/*
 * Backs a screen that edits the update URL and hardware flags. carregarDados publishes the URL
 * read from RepositorioArquivos. salvarDados validates the URL, writes it to the file, and only
 * then saves the flags through Preferencias. Each call ends by setting either saveSuccess or
 * error. The flags are not exposed as LiveData and are read directly from Preferencias.
 */
package br.com.pelroro.coletor.features.update;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.Preferencias;
import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.util.SingleLiveEvent;

public class UpdateConfigViewModel extends AndroidViewModel {

    private final RepositorioArquivos repositorio;
    private final Preferencias preferencias;
    private final MutableLiveData<String> urlAtual = new MutableLiveData<>();
    /**
     * salvarDados sets exactly one of saveSuccess or error on each call.
     */
    private final MutableLiveData<Boolean> saveSuccess = new SingleLiveEvent<>();
    private final MutableLiveData<String> error = new SingleLiveEvent<>();

    public UpdateConfigViewModel(Application application) {
        super(application);
        this.repositorio = new RepositorioArquivos();
        this.preferencias = new Preferencias(application);
    }

    public LiveData<String> getUrlAtual() { return urlAtual; }
    public LiveData<Boolean> getSaveSuccess() { return saveSuccess; }
    public LiveData<String> getError() { return error; }

    public void carregarDados() {
        String url = repositorio.getUrlUpdate();
        // setValue must be called on the main thread, so carregarDados is meant to be invoked from
        // the UI.
        urlAtual.setValue(url);
        // Os booleanos são lidos via Preferencias em isColetor() e hasImpressora()
    }

    public void salvarDados(String url, boolean isColetor, boolean hasImpressora) {
        // A null, empty or whitespace-only URL such as "   " is rejected before anything is
        // written.
        if (url == null || url.trim().isEmpty()) {
            error.setValue("A URL não pode ficar vazia.");
            return;
        }

        // The flags are saved only after the file write succeeds, so a failed write leaves the
        // previous flags untouched.
        boolean sucessoArquivo = repositorio.salvarUrlUpdate(url.trim());

        if (sucessoArquivo) {
            preferencias.salvarConfigHardware(isColetor, hasImpressora);
            saveSuccess.setValue(true);
        } else {
            error.setValue("Erro ao gravar arquivo urlserver.txt. Verifique permissões.");
        }
    }

    /**
     * Both flags are read live from Preferencias on each call.
     */
    public boolean isColetor() { return preferencias.isColetor(); }
    public boolean hasImpressora() { return preferencias.hasImpressora(); }
}
