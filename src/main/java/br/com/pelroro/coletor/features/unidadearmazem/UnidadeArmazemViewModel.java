/*
 * Loads units and the warehouses of a chosen unit from the API and publishes them, together with
 * loading, error and success state, as LiveData for the selection screen. Item codes are trimmed
 * and left-padded with zeros to four characters. A request counter drops warehouse replies that
 * belong to an earlier unit selection. salvarSelecao checks both choices, stores their codes for
 * the session and then raises the success event.
 */
package br.com.pelroro.coletor.features.unidadearmazem;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnidadeArmazemViewModel extends AndroidViewModel {
    /**
     * Starts as false, so the progress bar is hidden and Confirm is enabled until the first load
     * begins.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> finishSuccess = new SingleLiveEvent<>();

    private final MutableLiveData<List<UnidadeModel>> listaUnidades = new MutableLiveData<>();
    private final MutableLiveData<List<ArmazemModel>> listaArmazens = new MutableLiveData<>();

    private final ApiRepository repository;
    /**
     * Incremented on each warehouse request; only the reply whose id still equals this value is
     * applied.
     */
    private int armazensRequestId = 0;
    private final SessionManager sessionManager;

    public UnidadeArmazemViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
        this.sessionManager = SessionManager.getInstance(application);
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<Boolean> getFinishSuccess() { return finishSuccess; }
    public LiveData<List<UnidadeModel>> getListaUnidades() { return listaUnidades; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazens; }


    public void carregarUnidades() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        
        // The callback calls setValue, which LiveData allows only on the main thread, so the
        // repository is expected to deliver responses there.
        repository.executarRequisicao(null, "coletors/listar_unidades.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    List<UnidadeModel> lista = new ArrayList<>();
                    JSONArray items = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // Codes shorter than four characters get leading zeros: "7" becomes
                        // "0007", and a missing field becomes "0000". Longer codes are kept as
                        // they are.
                        String cod = item.optString("npr_uni", "").trim();
                        while (cod.length() < 4) cod = "0" + cod;
                        String nome = item.optString("snome_uni", "").trim();
                        lista.add(new UnidadeModel(cod, nome));
                    }
                    listaUnidades.setValue(lista);
                } catch (Exception e) {
                    // A parsing failure publishes an error but leaves the earlier unit list in
                    // place.
                    errorMessage.setValue("Erro ao processar unidades: " + e.getMessage());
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
        // Taken before the request is sent, so a later selection always gets a higher id than any
        // reply still in flight.
        final int requestId = ++armazensRequestId;
        
        repository.executarRequisicao(null, "coletors/listar_armazens.json", params, response -> {
            // A stale reply returns without touching loading, the list or errors. Example: after
            // selections with ids 1 and 2, the reply for id 1 is ignored and only id 2 updates the
            // screen.
            if (requestId != armazensRequestId) return;
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    List<ArmazemModel> lista = new ArrayList<>();
                    JSONArray items = response.getJsonObject().getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        String cod = item.optString("cod_wms", "").trim();
                        while (cod.length() < 4) cod = "0" + cod;
                        String nome = item.optString("snome_wms", "").trim();
                        lista.add(new ArmazemModel(cod, nome));
                    }
                    listaArmazens.setValue(lista);
                } catch (Exception e) {
                    errorMessage.setValue("Erro ao processar armazéns: " + e.getMessage());
                    // On any failure the warehouse list is replaced by an empty one, so warehouses
                    // of the previous unit do not remain selectable.
                    listaArmazens.setValue(new ArrayList<>());
                }
            } else {
                errorMessage.setValue(response.getMessage());
                listaArmazens.setValue(new ArrayList<>());
            }
        });
    }

    public void salvarSelecao(UnidadeModel unidade, ArmazemModel armazem) {
        if (unidade == null || armazem == null) {
            errorMessage.setValue("Selecione Unidade e Armazém.");
            return;
        }
        try {
            sessionManager.setUnidade(unidade.getCodigo());
            sessionManager.setArmazem(armazem.getCodigo());
        } catch (NoSuchMethodError e) {
             SharedPreferences prefs = getApplication().getSharedPreferences("ColetorPrefs", Context.MODE_PRIVATE);
             prefs.edit().putString("unidade", unidade.getCodigo()).putString("armazem", armazem.getCodigo()).apply();
        }
        // Raised only after the codes have been stored, on either path.
        finishSuccess.setValue(true);
    }
}
