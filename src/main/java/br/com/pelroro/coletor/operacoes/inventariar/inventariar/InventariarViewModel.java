/*
 * Backs the inventory screen with two requests. One loads the free inventories into
 * listaInventarios, and the other validates a single inventory code. Each request sets isLoading
 * to true and sets it back to false when its callback runs. Failures post the response message to
 * errorMessage. A successful validation posts the raw response together with the code to
 * sucessoValidacao.
 */
package br.com.pelroro.coletor.operacoes.inventariar.inventariar;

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

public class InventariarViewModel extends AndroidViewModel {

    /**
     * One row of the pending list. Each field defaults to "" when its JSON key is missing.
     */
    public static class InventarioItem {
        public final String codigo;
        public final String cliente;
        public final String armazem;
        public final String tipoInventario;

        public InventarioItem(String codigo, String cliente, String armazem, String tipoInventario) {
            this.codigo = codigo;
            this.cliente = cliente;
            this.armazem = armazem;
            this.tipoInventario = tipoInventario;
        }
    }

    private final MutableLiveData<List<InventarioItem>> listaInventarios = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String[]> sucessoValidacao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public InventariarViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<InventarioItem>> getListaInventarios() { return listaInventarios; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String[]> getSucessoValidacao() { return sucessoValidacao; }

    /**
     * The request carries no parameters.
     */
    public void listarInventariosPendentes() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();

        repository.executarRequisicao(null, "coletors/listar_inventarios_livres.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                processarLista(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * A reply with no "data" array yields an empty list rather than an error, which the screen
     * shows as its no-data view. Any parse exception posts a generic error and leaves the previous
     * list in place.
     */
    private void processarLista(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONArray dataArray = root.optJSONArray("data");
            List<InventarioItem> items = new ArrayList<>();

            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    items.add(new InventarioItem(
                            obj.optString("cod_wi", ""),
                            obj.optString("snome_wcli", ""),
                            obj.optString("snome_wms", ""),
                            obj.optString("ntipo_wi", "")
                    ));
                }
            }
            listaInventarios.setValue(items);
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar lista.");
        }
    }

    /**
     * A null or blank code does not send a validation request; it reloads the pending list
     * instead. On success, the raw response and the code are posted together so the screen can
     * forward both.
     */
    public void validarInventario(String codigo) {
        if (codigo == null || codigo.trim().isEmpty()) {
            listarInventariosPendentes();
            return;
        }

        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_wi", codigo);

        repository.executarRequisicao(null, "coletors/inventario_inventariar.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                sucessoValidacao.setValue(new String[]{response.getRawResponse(), codigo});
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
