/*
 * Loads units and warehouses from two endpoints through ApiRepository and exposes them as
 * LiveData, together with loading and error state. Each JSON "data" array becomes a list of
 * UnidadeModel or ArmazemModel, with codes left-padded to four characters. carregarUnidades is
 * called once by the activity. carregarArmazens runs on each unit selection and uses a request
 * counter, so only the latest response is applied. validarNavegacao checks both selections and
 * emits the warehouse code for navigation.
 */
package br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao;

import android.app.Application;

import androidx.annotation.NonNull;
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

public class ConsultaProdutosNaPosicaoViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<List<UnidadeModel>> listaUnidades = new MutableLiveData<>();
    private final MutableLiveData<List<ArmazemModel>> listaArmazens = new MutableLiveData<>();
    private final MutableLiveData<String> navigateToNext = new SingleLiveEvent<>();

    private final ApiRepository repository;
    /**
     * Incremented for each warehouse request; only the callback holding the current value may
     * publish results.
     */
    private int armazensRequestId = 0;

    public ConsultaProdutosNaPosicaoViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<List<UnidadeModel>> getListaUnidades() { return listaUnidades; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazens; }
    public LiveData<String> getNavigateToNext() { return navigateToNext; }

    public void carregarUnidades() {
        // This flag is shared with warehouse requests, so whichever callback runs first sets it
        // back to false.
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        repository.executarRequisicao(null, "coletors/listar_unidades.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    List<UnidadeModel> lista = new ArrayList<>();
                    JSONArray array = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String cod = obj.optString("npr_uni", "").trim();
                        while (cod.length() < 4) cod = "0" + cod;
                        String nome = obj.optString("snome_uni", "").trim();
                        lista.add(new UnidadeModel(cod, nome));
                    }
                    listaUnidades.setValue(lista);
                } catch (Exception e) {
                    // On a parse failure the unit list is not republished, so the spinner keeps
                    // its previous contents.
                    errorMessage.setValue("Erro ao processar unidades.");
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    public void carregarArmazens(String codUnidade) {
        isLoading.setValue(true);
        // Example: selecting unit A takes id 1, then unit B takes id 2; if A's response arrives
        // afterwards, its captured 1 no longer matches 2 and it returns early, so B's warehouses
        // are not overwritten.
        final int requestId = ++armazensRequestId;
        Map<String, String> params = new HashMap<>();
        params.put("unidade", codUnidade);
        repository.executarRequisicao(null, "coletors/listar_armazens.json", params, response -> {
            // A dropped response also skips resetting isLoading, leaving that to the newest
            // request's callback.
            if (requestId != armazensRequestId) return;
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    List<ArmazemModel> lista = new ArrayList<>();
                    JSONArray array = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String cod = obj.optString("cod_wms", "").trim();
                        while (cod.length() < 4) cod = "0" + cod;
                        String nome = obj.optString("snome_wms", "").trim();
                        lista.add(new ArmazemModel(cod, nome));
                    }
                    listaArmazens.setValue(lista);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar armazéns.");
                    // Publishing an empty list on failure removes the previous unit's warehouses
                    // from the spinner.
                    listaArmazens.setValue(new ArrayList<>());
                }
            } else {
                errorMessage.setValue(response.getMessage());
                listaArmazens.setValue(new ArrayList<>());
            }
        });
    }

    public void validarNavegacao(UnidadeModel unidade, ArmazemModel armazem) {
        if (unidade != null && armazem != null) {
            // The unit is only checked for presence; only the warehouse code is passed on.
            navigateToNext.setValue(armazem.getCodigo());
        } else {
            errorMessage.setValue("Selecione a Unidade e o Armazém.");
        }
    }
}
