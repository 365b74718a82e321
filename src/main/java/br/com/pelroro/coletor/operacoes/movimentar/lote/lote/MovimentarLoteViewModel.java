/*
 * Loads units and, for each chosen unit, its warehouses from the server, turns each JSON response
 * into model lists, and emits a navigation event once both are chosen. Every request sets
 * isLoading before calling ApiRepository, and the callback handles the response. Results reach the
 * activity through listaUnidades, listaArmazens, errorMessage and navigateToNext. The raw text of
 * the latest warehouse response is kept in rawJsonArmazens and travels with the navigation event,
 * so validarNavegacao depends on carregarArmazens having run. A request counter lets only the
 * latest warehouse request update this state.
 */
package br.com.pelroro.coletor.operacoes.movimentar.lote.lote;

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

public class MovimentarLoteViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    private final MutableLiveData<List<UnidadeModel>> listaUnidades = new MutableLiveData<>();
    private final MutableLiveData<List<ArmazemModel>> listaArmazens = new MutableLiveData<>();

    private final MutableLiveData<NavData> navigateToNext = new SingleLiveEvent<>();

    private final ApiRepository repository;

    /**
     * Holds the whole JSON body of the most recent accepted warehouse response, or is empty after
     * a failed request; it is not limited to the selected warehouse.
     */
    private String rawJsonArmazens = "";

    /** Identifies the latest warehouse request; older responses are ignored. */
    private int armazensRequestId = 0;

    public MovimentarLoteViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<List<UnidadeModel>> getListaUnidades() { return listaUnidades; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazens; }
    public LiveData<NavData> getNavigateToNext() { return navigateToNext; }

    public void carregarUnidades() {
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();

        // No parameters are sent, because the unit list does not depend on any selection.
        repository.executarRequisicao(null, "coletors/listar_unidades.json", params, response -> {
            isLoading.setValue(false);

            if (response.isSuccess()) {
                try {
                    List<UnidadeModel> lista = new ArrayList<>();
                    // A missing or non-array data key throws and lands in the catch, which reports
                    // an error without changing the current list.
                    JSONArray items = response.getJsonObject().getJSONArray("data");

                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        String cod = item.optString("npr_uni", "").trim();

                        // Codes are left-padded with zeros to four characters: 7 becomes 0007, an
                        // absent code becomes 0000, and 12345 is kept as is because longer codes
                        // are never cut.
                        while (cod.length() < 4) {
                            cod = "0" + cod;
                        }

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

    public void carregarArmazens(String codUnidade) {
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("unidade", codUnidade);
        // Pre-increment gives each call a fresh id: selecting unit A yields 1, then unit B yields
        // 2, and when A's response arrives afterwards it compares 1 with 2 and returns early.
        final int requestId = ++armazensRequestId;

        repository.executarRequisicao(null, "coletors/listar_armazens.json", params, response -> {
            // Returns before isLoading is cleared, leaving that to the newer request's callback.
            if (requestId != armazensRequestId) return;
            isLoading.setValue(false);

            if (response.isSuccess()) {
                if (response.getJsonObject() != null) {
                    // Saved before parsing, so a response whose data array fails to parse still
                    // keeps its raw text for forwarding.
                    rawJsonArmazens = response.getJsonObject().toString();
                } else {
                    rawJsonArmazens = "";
                }

                try {
                    List<ArmazemModel> lista = new ArrayList<>();
                    // A null body or missing data array throws here, and the catch then empties
                    // the warehouse list so the spinner drops the previous unit's warehouses.
                    JSONArray items = response.getJsonObject().getJSONArray("data");

                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        String cod = item.optString("cod_wms", "").trim();

                        // Warehouse codes get the same four-character zero padding as unit codes,
                        // so 12 becomes 0012.
                        while (cod.length() < 4) {
                            cod = "0" + cod;
                        }

                        String nome = item.optString("snome_wms", "").trim();
                        lista.add(new ArmazemModel(cod, nome));
                    }
                    listaArmazens.setValue(lista);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar armazéns.");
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
        // Both selections are required; a null from an empty spinner yields this message and no
        // navigation event.
        if (unidade == null || armazem == null) {
            errorMessage.setValue("Selecione a Unidade e o Armazém.");
            return;
        }
        // Only the warehouse code is taken from the selection; the unit is checked but not sent
        // onward.
        navigateToNext.setValue(new NavData(armazem.getCodigo(), rawJsonArmazens));
    }

    /**
     * Immutable payload of the navigation event, which the activity reads field by field.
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
