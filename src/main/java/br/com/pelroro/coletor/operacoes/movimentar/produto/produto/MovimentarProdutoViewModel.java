/*
 * Fetches units, and the warehouses of a chosen unit, through the shared ApiRepository. Each
 * response's "data" array becomes a list of models with codes zero-padded to four characters,
 * published through LiveData the screen observes. The full warehouse response is also kept as
 * text, so it can travel to the next screen inside NavData when validarNavegacao succeeds. A
 * request counter lets only the latest warehouse request update state.
 */
package br.com.pelroro.coletor.operacoes.movimentar.produto.produto;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.features.unidadearmazem.ArmazemModel;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeModel;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Camada ViewModel: isola o Repositório da View.
 */
public class MovimentarProdutoViewModel extends AndroidViewModel {

    private final ApiRepository repository;
    /**
     * Incremented for each warehouse request; a response is applied only if its captured number
     * still equals this value.
     */
    private int armazensRequestId = 0;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<List<UnidadeModel>> listaUnidades = new MutableLiveData<>();
    private final MutableLiveData<List<ArmazemModel>> listaArmazens = new MutableLiveData<>();

    private final MutableLiveData<NavData> navigateToNext = new SingleLiveEvent<>();

    
    
    /**
     * Text of the last successful warehouse response, reset to empty on failure and sent on with
     * the navigation event.
     */
    private String rawJsonArmazens = "";

    public MovimentarProdutoViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<List<UnidadeModel>> getListaUnidades() { return listaUnidades; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazens; }
    public LiveData<NavData> getNavigateToNext() { return navigateToNext; }

    /**
     * Carga Genérica de Unidades
     */
    public void carregarUnidades() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        repository.executarRequisicao(null, "coletors/listar_unidades.json", params, response -> {
            // Unit responses carry no request number, so each one that arrives is applied.
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    List<UnidadeModel> lista = new ArrayList<>();
                    JSONArray items = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // Left-pads with zeros to four characters: "12" becomes "0012", while
                        // "12345" is kept whole.
                        String cod = item.optString("npr_uni", "").trim();
                        while(cod.length() < 4) cod = "0" + cod;
                        String nome = item.optString("snome_uni", "").trim();
                        lista.add(new UnidadeModel(cod, nome));
                    }
                    listaUnidades.setValue(lista);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar unidades.");
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Carga Genérica de Armazéns da unidade informada
     */
    public void carregarArmazens(String codUnidade) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("unidade", codUnidade);
        // Example: choosing unit A and then unit B issues requests 1 and 2. If A's response
        // arrives last, 1 no longer equals 2 and it is dropped, leaving the loading flag on until
        // B's response clears it.
        final int requestId = ++armazensRequestId;

        repository.executarRequisicao(null, "coletors/listar_armazens.json", params, response -> {
            if (requestId != armazensRequestId) return;
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Guarda a resposta crua inalterada
                if(response.getJsonObject() != null) {
                    // Saved before parsing, so the raw text is kept even if the "data" array below
                    // cannot be read.
                    rawJsonArmazens = response.getJsonObject().toString();
                } else {
                    rawJsonArmazens = "";
                }
                try {
                    List<ArmazemModel> lista = new ArrayList<>();
                    // A null JSON object or a missing "data" array throws here and lands in the
                    // catch block.
                    JSONArray items = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        String cod = item.optString("cod_wms", "").trim();
                        while(cod.length() < 4) cod = "0" + cod;
                        String nome = item.optString("snome_wms", "").trim();
                        lista.add(new ArmazemModel(cod, nome));
                    }
                    listaArmazens.setValue(lista);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar armazéns.");
                    // An empty list clears the warehouse spinner, so warehouses of the previous
                    // unit cannot stay selectable after a failed load.
                    listaArmazens.setValue(new ArrayList<>());
                }
            } else {
                errorMessage.setValue(response.getMessage());
                listaArmazens.setValue(new ArrayList<>());
                rawJsonArmazens = "";
            }
        });
    }

    public void validarNavegacao(UnidadeModel unidade, ArmazemModel armazem) {
        // Either argument is null when its spinner is empty, which ends here with a message and no
        // navigation.
        if (unidade == null || armazem == null) {
            errorMessage.setValue("Selecione a Unidade e o Armazém.");
            return;
        }

        // Emite o objeto de navegação com o ID selecionado e a string crua inalterada
        navigateToNext.setValue(new NavData(armazem.getCodigo(), rawJsonArmazens));
    }

    /**
     * Immutable pair of the chosen warehouse code and the raw warehouse response, passed between
     * the two screens.
     */
    public static class NavData {
        public final String codArmazem;
        public final String jsonArmazens;
        
        public NavData(String cod, String json) {
            this.codArmazem = cod;
            this.jsonArmazens = json;
        }
    }
}
