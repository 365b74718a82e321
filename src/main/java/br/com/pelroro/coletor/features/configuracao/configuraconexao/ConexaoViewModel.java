/*
 * Holds the list of saved connections (nickname and URL pairs) for the connection screen and
 * persists every change through RepositorioArquivos. carregarConexoes reads the stored list and
 * publishes it. adicionarConexao and removerConexao work on a copy of the published list, ask the
 * repository to save the whole copy, and publish it only when the save reports success, so the
 * screen only ever shows a list that was written. Each outcome is reported as text on mensagem.
 * Before carregarConexoes runs, the published list is null and an addition starts from an empty
 * list.
 */
package br.com.pelroro.coletor.features.configuracao.configuraconexao;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

public class ConexaoViewModel extends AndroidViewModel {

    // RepositorioArquivos (que salva no .txt)
    private final RepositorioArquivos repositorio;

    private final MutableLiveData<List<ConexaoModel>> listaConexoes = new MutableLiveData<>();
    private final MutableLiveData<String> mensagem = new SingleLiveEvent<>();

    public ConexaoViewModel(Application application) {
        super(application);
        this.repositorio = new RepositorioArquivos();
    }

    public LiveData<List<ConexaoModel>> getListaConexoes() { return listaConexoes; }
    public LiveData<String> getMensagem() { return mensagem; }

    public void carregarConexoes() {
        Log.d("CONFIG_DEBUG", "Carregando conexões...");
        List<ConexaoModel> lista = repositorio.getConexoes();

        // SEGURANÇA: Se a lista for nula, cria uma vazia para não travar a tela
        if (lista == null) {
            lista = new ArrayList<>();
        }

        Log.d("CONFIG_DEBUG", "Conexões carregadas: " + lista.size());
        listaConexoes.setValue(lista);
    }

    // Adiciona à lista atual e salva a lista inteira no TXT.
    public void adicionarConexao(String nome, String url) {
        // Null, empty or whitespace-only input is rejected before anything is saved; for example "
        // " trims to "" and fails the check.
        if (nome == null || nome.trim().isEmpty() || url == null || url.trim().isEmpty()) {
            mensagem.setValue("Preencha o Apelido e a URL.");
            return;
        }

        // Pega a lista atual
        List<ConexaoModel> atuais = listaConexoes.getValue();
        // Copying keeps the list already held by listaConexoes untouched until the save succeeds,
        // so a failed save leaves the previous list on screen.
        atuais = (atuais == null) ? new ArrayList<>() : new ArrayList<>(atuais);

        // Adiciona o novo item
        atuais.add(new ConexaoModel(nome.trim(), url.trim()));

        // Salva o array inteiro no arquivo urlbases.txt
        boolean sucesso = repositorio.salvarConexoes(atuais);

        if (sucesso) {
            // Se salvou, atualiza a tela
            listaConexoes.setValue(atuais);
            mensagem.setValue("Conexão salva com sucesso!");
        } else {
            // On failure the new item existed only in the local copy and is dropped, so the user
            // must re-enter it.
            mensagem.setValue("Erro ao gravar no arquivo urlbases.txt");
        }
    }

    public void removerConexao(int posicao) {
        List<ConexaoModel> atuais = listaConexoes.getValue();
        // An out-of-range position, or no loaded list, returns silently without any message.
        if (atuais != null && posicao >= 0 && posicao < atuais.size()) {
            atuais = new ArrayList<>(atuais);
            // remove(int) removes by index, so the position must match the order the adapter
            // shows.
            atuais.remove(posicao);
            if (repositorio.salvarConexoes(atuais)) {
                listaConexoes.setValue(atuais);
                mensagem.setValue("Conexão removida.");
            } else {
                mensagem.setValue("Erro ao atualizar arquivo.");
            }
        }
    }
}
