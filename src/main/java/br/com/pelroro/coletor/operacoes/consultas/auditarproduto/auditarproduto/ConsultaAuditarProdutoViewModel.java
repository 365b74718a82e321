/*
 * Loads units and then the warehouses of a chosen unit from the API, turning each response's
 * "data" array into model lists with codes left-padded to four digits. Errors go out as one-shot
 * messages. validarNavegacao checks that both a unit and a warehouse are chosen before sending the
 * warehouse code as a navigation event. A request counter makes sure only the newest warehouse
 * request updates state, so quick unit changes cannot show warehouses for the wrong unit.
 * Callbacks use setValue, so they must arrive on the main thread.
 */
package br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarproduto;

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

public class ConsultaAuditarProdutoViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    private final MutableLiveData<List<UnidadeModel>> listaUnidades = new MutableLiveData<>();
    private final MutableLiveData<List<ArmazemModel>> listaArmazens = new MutableLiveData<>();

    private final MutableLiveData<String> navigateToEtiqueta = new SingleLiveEvent<>();

    private final ApiRepository repository;
    /**
     * Goes up by one with each warehouse request, and a callback whose captured id no longer
     * matches is dropped.
     */
    private int armazensRequestId = 0;

    public ConsultaAuditarProdutoViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<List<UnidadeModel>> getListaUnidades() { return listaUnidades; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazens; }
    public LiveData<String> getNavigateToEtiqueta() { return navigateToEtiqueta; }

    public void carregarUnidades() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();

        // The units request sends no parameters.
        repository.executarRequisicao(null, "coletors/listar_unidades.json", params, response -> {
            // Loading is cleared before parsing, so a parse failure still re-enables the screen.
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    List<UnidadeModel> lista = new ArrayList<>();
                    JSONArray items = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // Formata código com zeros à esquerda (4 dígitos)
                        String cod = item.optString("npr_uni", "").trim();
                        // Pads on the left to four characters, so "7" becomes "0007" and an empty
                        // code becomes "0000"; codes of four or more characters stay as they are.
                        while(cod.length() < 4) { cod = "0" + cod; }
                        String nome = item.optString("snome_uni", "").trim();
                        lista.add(new UnidadeModel(cod, nome));
                    }
                    listaUnidades.setValue(lista);
                } catch (Exception e) {
                    // A missing "data" array or a bad item ends up here, and the unit list keeps
                    // its previous value.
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
        // Pre-increment, so the first request gets id 1 and every later call makes all earlier
        // callbacks stale.
        final int requestId = ++armazensRequestId;

        repository.executarRequisicao(null, "coletors/listar_armazens.json", params, response -> {
            // A stale response returns before touching isLoading, so the loading state lasts until
            // the newest request answers.
            if (requestId != armazensRequestId) return;
            isLoading.setValue(false);

            if (response.isSuccess()) {
                try {
                    List<ArmazemModel> lista = new ArrayList<>();
                    JSONArray items = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        String cod = item.optString("cod_wms", "").trim();
                        while(cod.length() < 4) { cod = "0" + cod; }
                        String nome = item.optString("snome_wms", "").trim();
                        lista.add(new ArmazemModel(cod, nome));
                    }
                    listaArmazens.setValue(lista);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar armazéns.");
                    // The list is emptied on a parse error so warehouses from an earlier unit
                    // cannot stay selectable.
                    listaArmazens.setValue(new ArrayList<>());
                }
            } else {
                errorMessage.setValue(response.getMessage());
                // Limpa a lista em caso de erro
                listaArmazens.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Both selections are required, but only the warehouse code is sent on; the unit is not part
     * of the event.
     */
    public void validarNavegacao(UnidadeModel unidade, ArmazemModel armazem) {
        if (unidade == null || armazem == null) {
            errorMessage.setValue("Selecione a Unidade e o Armazém.");
            return;
        }
        // Passa o código do armazém para a próxima etapa (Etiqueta)
        navigateToEtiqueta.setValue(armazem.getCodigo());
    }
}
