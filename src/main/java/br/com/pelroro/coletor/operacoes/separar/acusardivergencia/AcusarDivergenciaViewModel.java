/*
 * Loads the divergence reasons from the server and publishes them as a list of strings for the
 * screen. carregarMotivos sends an empty parameter map, clears the loading flag in the callback
 * and passes the raw body to processarLista. processarLista accepts several response shapes and
 * publishes either a non-empty list or an error message. An empty result goes to errorMessage, so
 * listaMotivos never receives an empty list here.
 */
package br.com.pelroro.coletor.operacoes.separar.acusardivergencia;

import android.app.Application;

import androidx.annotation.NonNull;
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

public class AcusarDivergenciaViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    // LiveData prontos para o formato "List<String>"
    private final MutableLiveData<List<String>> listaMotivos = new MutableLiveData<>();

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    public AcusarDivergenciaViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    // --- Getters para a View (Activity) observar ---
    public LiveData<List<String>> getListaMotivos() { return listaMotivos; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }

    /**
     * Busca os motivos na API.
     */
    public void carregarMotivos() {
        isLoading.setValue(true);

        // Como essa API só retorna uma lista, passamos um mapa vazio
        Map<String, String> params = new HashMap<>();

        // Failure responses skip parsing and forward the server's message unchanged.
        repository.executarRequisicao(null, "coletors/motivos_de_unpicking.json", params, response -> {
            isLoading.setValue(false);

            if (response.isSuccess()) {
                processarLista(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Extrai a lista de motivos do JSON, aceitando um objeto com "data" ou um array direto.
     */
    private void processarLista(String jsonString) {
        try {
            List<String> lista = new ArrayList<>();
            // Stays null when neither shape matches; that leads to the "no reason" error below.
            JSONArray items = null;

            try {
                // The bare-array parse runs only if the body is not a JSON object. An object
                // without a "data" array leaves items null rather than trying the other shape.
                items = new JSONObject(jsonString).optJSONArray("data");
            } catch (Exception e) {
                try {
                    items = new JSONArray(jsonString);
                } catch (Exception e2) {
                    // items continua nulo
                }
            }

            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    // Objects add their non-empty "motivo" and strings are added as they are;
                    // other types are skipped. For example,
                    // [{"motivo":"Avaria"},{"x":1},"Falta",3] gives ["Avaria","Falta"].
                    Object item = items.get(i);
                    if (item instanceof JSONObject) {
                        String motivo = ((JSONObject) item).optString("motivo");
                        if (!motivo.isEmpty()) {
                            lista.add(motivo);
                        }
                    } else if (item instanceof String) {
                        lista.add((String) item);
                    }
                }
            }

            if (!lista.isEmpty()) {
                listaMotivos.setValue(lista);
            } else {
                errorMessage.setValue("Nenhum motivo cadastrado ou formato de API não reconhecido.");
            }
        } catch (Exception e) {
            // Catches failures while reading array entries and reports them with the exception
            // text.
            errorMessage.setValue("Erro ao processar motivos: " + e.getMessage());
        }
    }
}
