package br.com.pelroro.coletor.features.configuracao.configuraupdate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.util.SingleLiveEvent;

/**
 * Reads and writes the update settings as one line of the form URL;printer;WMS, with each flag
 * stored as "1" or "0".
 */
public class ConfiguraUpdateViewModel extends ViewModel {

    // Repositório que salva no .TXT
    private final RepositorioArquivos repositorio;

    private final MutableLiveData<String> urlUpdate = new MutableLiveData<>();
    private final MutableLiveData<Boolean> temImpressora = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isWms = new MutableLiveData<>();

    private final MutableLiveData<String> mensagemSucesso = new SingleLiveEvent<>();
    private final MutableLiveData<String> mensagemErro = new SingleLiveEvent<>();

    public ConfiguraUpdateViewModel() {
        this.repositorio = new RepositorioArquivos();
    }

    public LiveData<String> getUrlUpdate() { return urlUpdate; }
    public LiveData<Boolean> getTemImpressora() { return temImpressora; }
    public LiveData<Boolean> getIsWms() { return isWms;}
    public LiveData<String> getMensagemSucesso() { return mensagemSucesso; }
    public LiveData<String> getMensagemErro() { return mensagemErro; }

    public void carregarDados() {
        // Lê diretamente do .txt
        String[] config = repositorio.lerConfiguracoesGerais();
        // Expects at least three fields from the repository; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        urlUpdate.setValue(config[0]);

        // Converte o "1" do arquivo para true no Android, e o resto para false
        temImpressora.setValue("1".equals(config[1]));
        // Only an exact "0" turns WMS off, and any other value, including null, means on. The
        // printer flag is the opposite: only "1" means on.
        isWms.setValue(!"0".equals(config[2])); // Por padrão true
    }

    public void salvarDados(String novaUrl, boolean printer, boolean wms) {
        // Only empty text is rejected; spaces are kept as typed.
        if (novaUrl == null || novaUrl.isEmpty()) {
            mensagemErro.setValue("A URL não pode estar vazia.");
            return;
        }

        // Converte os Booleans de volta para o padrão de 1 e 0 do arquivo
        String printerStr = printer ? "1" : "0";
        // Example: printer on and WMS off give the line "<url>;1;0".
        String wmsStr = wms ? "1" : "0";

        // Junta tudo na ordem: URL;Impressora;WMS
        String linhaCompleta = novaUrl + ";" + printerStr + ";" + wmsStr;

        // O repositório salva e retorna se deu certo ou não
        boolean sucesso = repositorio.salvarUrlUpdate(linhaCompleta);

        if (sucesso) {
            mensagemSucesso.setValue("Configurações salvas com sucesso!");
        } else {
            mensagemErro.setValue("Erro ao gravar no arquivo urlserver.txt");
        }
    }
}
