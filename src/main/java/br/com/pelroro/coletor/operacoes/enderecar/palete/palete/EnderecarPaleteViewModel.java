/*
 * Holds the state of the unit and warehouse selection screen as LiveData and loads both lists
 * through the shared ApiRepository. Each response's "data" array is turned into model objects
 * whose codes are left-padded with zeros to four characters. A request counter makes sure only the
 * latest warehouse request updates the screen. validarNavegacao checks both selections and emits
 * the warehouse code as a navigation event.
 */
package br.com.pelroro.coletor.operacoes.enderecar.palete.palete;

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

public class EnderecarPaleteViewModel extends AndroidViewModel {

    /**
     * A single loading flag serves both requests, so whichever response is handled sets it back to
     * false.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<List<UnidadeModel>> listaUnidades = new MutableLiveData<>();
    private final MutableLiveData<List<ArmazemModel>> listaArmazens = new MutableLiveData<>();
    private final MutableLiveData<String> navigateToNext = new SingleLiveEvent<>();

    private final ApiRepository repository;
    /**
     * Incremented for each warehouse request. A response is applied only if its captured id still
     * equals this value.
     */
    private int armazensRequestId = 0;

    public EnderecarPaleteViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<List<UnidadeModel>> getListaUnidades() { return listaUnidades; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazens; }
    public LiveData<String> getNavigateToNext() { return navigateToNext; }

    public void carregarUnidades() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();

        // The unit list takes no parameters. The loading flag is cleared before the result is
        // checked, so it goes off on success and on failure alike.
        repository.executarRequisicao(null, "coletors/listar_unidades.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    List<UnidadeModel> lista = new ArrayList<>();
                    JSONArray items = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // Codes are left-padded with zeros to four characters, e.g. "7" becomes
                        // "0007" and "123" becomes "0123". Longer codes are unchanged, and a
                        // missing key gives "0000".
                        String cod = item.optString("npr_uni", "").trim();
                        while (cod.length() < 4) cod = "0" + cod;
                        String nome = item.optString("snome_uni", "").trim();
                        lista.add(new UnidadeModel(cod, nome));
                    }
                    // The list is published only after every item has parsed. On an exception the
                    // previous list stays on screen and only the error message is set.
                    listaUnidades.setValue(lista);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar unidades.");
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    public void carregarArmazens(String codUnidade) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("unidade", codUnidade);
        // The pre-increment gives the first request id 1 and the next one 2, and so on.
        final int requestId = ++armazensRequestId;

        repository.executarRequisicao(null, "coletors/listar_armazens.json", params, response -> {
            // If unit A and then unit B are selected quickly, A's reply carries id 1 while the
            // counter is 2, so it is dropped. The loading flag then stays on until B's reply
            // arrives.
            if (requestId != armazensRequestId) return;
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    List<ArmazemModel> lista = new ArrayList<>();
                    JSONArray items = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // Chaves mapeadas do retorno de listar_armazens.json
                        String cod = item.optString("cod_wms", "").trim();
                        while (cod.length() < 4) cod = "0" + cod;
                        String nome = item.optString("snome_wms", "").trim();
                        lista.add(new ArmazemModel(cod, nome));
                    }
                    listaArmazens.setValue(lista);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar armazéns.");
                    // Unlike the unit list, failures publish an empty list, so the spinner does
                    // not keep showing the warehouses of the previously chosen unit.
                    listaArmazens.setValue(new ArrayList<>());
                }
            } else {
                errorMessage.setValue(response.getMessage());
                listaArmazens.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Both selections must be present, but only the warehouse code goes forward. The unit is used
     * only for this check.
     */
    public void validarNavegacao(UnidadeModel unidade, ArmazemModel armazem) {
        if (unidade == null || armazem == null) {
            errorMessage.setValue("Selecione a Unidade e o Armazém.");
            return;
        }
        // Navega repassando apenas o código do armazém
        navigateToNext.setValue(armazem.getCodigo());
    }
}
