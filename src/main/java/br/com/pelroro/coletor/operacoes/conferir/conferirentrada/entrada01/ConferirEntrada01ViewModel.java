/*
 * Wraps the package lookup, line save and finalize requests of the entry check in LiveData, so a
 * screen observes outcomes instead of handling callbacks. Each method builds its parameter map,
 * calls the shared ApiRepository, and publishes the outcome with postValue, which can be called
 * from any thread. The messages and the finalize flag are held in SingleLiveEvent instances. The
 * two package lists are plain MutableLiveData and keep their last value.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirentrada.entrada01;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConferirEntrada01ViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    // Estados para a UI observar
    private final MutableLiveData<List<String>> listaEmbalagens = new MutableLiveData<>();
    private final MutableLiveData<List<String>> listaTiposEmbalagem = new MutableLiveData<>();
    private final MutableLiveData<String> mensagemSucesso = new SingleLiveEvent<>();
    private final MutableLiveData<String> mensagemErro = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> finalizadoSucesso = new SingleLiveEvent<>();
    private final MutableLiveData<String> codFabricanteEncontrado = new MutableLiveData<>();

    public ConferirEntrada01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<String>> getListaEmbalagens() { return listaEmbalagens; }
    public LiveData<List<String>> getListaTiposEmbalagem() { return listaTiposEmbalagem; }
    public LiveData<String> getMensagemSucesso() { return mensagemSucesso; }
    public LiveData<String> getMensagemErro() { return mensagemErro; }
    public LiveData<Boolean> getFinalizadoSucesso() { return finalizadoSucesso; }
    public LiveData<String> getCodFabricanteEncontrado() { return codFabricanteEncontrado; }

    /**
     * Carrega a lista de embalagens de acordo com o produto selecionado
     */
    public void consultarEmbalagens(String codWE, String codProduto) {
        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWE);
        params.put("scod_for_prod", codProduto);

        repository.executarRequisicao(getApplication(), "coletors/lista_embalagens.json", params, response -> {
            if (response.isSuccess()) {
                try {
                    JSONArray lista = response.getJsonObject().getJSONArray("data");
                    // New lists are built for each response, so a list is never changed after it
                    // has been posted.
                    List<String> itensEmb = new ArrayList<>();
                    List<String> itensTipo = new ArrayList<>();

                    for (int i = 0; i < lista.length(); i++) {
                        JSONObject item = lista.getJSONObject(i);
                        itensEmb.add(item.getString("cod_prodemb") + " => " + item.getString("snome_prodemb").trim());
                        itensTipo.add(item.optString("sdispensacao_prod", "Não Informado"));
                    }
                    // The types are posted first, so they are already in place when the codes
                    // arrive. On a parse error neither list is posted and observers keep the
                    // previous packages.
                    listaTiposEmbalagem.postValue(itensTipo);
                    listaEmbalagens.postValue(itensEmb);
                } catch (Exception e) {
                    mensagemErro.postValue("Erro ao processar embalagens: " + e.getMessage());
                }
            } else {
                // A failed response empties only the package list; the types list keeps its last
                // value.
                listaEmbalagens.postValue(new ArrayList<>());
                mensagemErro.postValue(response.getMessage());
            }
        });
    }

    /**
     * Realiza a gravação do lançamento
     */
    public void gravarLancamento(String codWE, String codWEPDC, String palete, String codProduto,
                                 String qtd, String codEmbalagem, String embSec, String codPreco,
                                 String lote, String serie, String codFab, String dtFab,
                                 String dtVal, String patrimonio) {

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWE);
        // Every value goes out as given. Unlike the activity, nothing here turns nulls into "" or
        // leaves out an empty price.
        params.put("cod_wepdc", codWEPDC);
        params.put("cod_wpal", palete);
        params.put("scod_for_prod", codProduto);
        params.put("dquant_wepd", qtd);
        params.put("cod_prodemb_ORIGINAL", codEmbalagem);
        params.put("demb_sec", embSec);
        params.put("dentrada_wappd", codPreco);
        params.put("slote_wepd", lote);
        params.put("sserie_wapd", serie);
        params.put("cod_prodfab", codFab);
        params.put("dtfabricacao_wapd", dtFab);
        params.put("dtvalidade_wapd", dtVal);
        params.put("spatrimonio_wepd", patrimonio);

        repository.executarRequisicao(getApplication(), "coletors/confent_gravar_conferencia.json", params, response -> {
            if (response.isSuccess()) {
                JSONObject json = response.getJsonObject();
                String aviso = json.optString("aviso", "");
                String msg = json.optString("message", "Sucesso");

                // With an "aviso", the posted text is the warning, a newline, then "message", or
                // "Sucesso" if that key is absent. Without one, the fixed text is posted and
                // "message" is ignored.
                if (!aviso.isEmpty()) {
                    mensagemSucesso.postValue(aviso + "\n" + msg);
                } else {
                    mensagemSucesso.postValue("Lançamento efetuado!");
                }
            } else {
                mensagemErro.postValue(response.getMessage());
            }
        });
    }

    /**
     * Finaliza a conferência total
     */
    public void finalizarConferencia(String codWE) {
        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWE);

        repository.executarRequisicao(getApplication(), "coletors/confent_finalizar_conferencia.json", params, response -> {
            if (response.isSuccess()) {
                // Only success posts to finalizadoSucesso, and always as true. Failures go to
                // mensagemErro, so the flag is never posted as false.
                finalizadoSucesso.postValue(true);
            } else {
                mensagemErro.postValue(response.getMessage());
            }
        });
    }
}
