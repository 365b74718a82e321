/*
 * Backs the single-position screen: it fetches units, fetches the warehouses of a chosen unit, and
 * turns a complete selection into a navigation event. Both loads go through the shared
 * ApiRepository and report only through LiveData. Warehouse loads are numbered, and a response
 * that is no longer the latest is dropped, so quick unit changes cannot show an earlier unit's
 * warehouses. The raw JSON of the last accepted successful warehouse response is kept and copied
 * into NavData at validation.
 */
package br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao;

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

public class MovimentarPosicaoViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<List<UnidadeModel>> listaUnidades = new MutableLiveData<>();
    private final MutableLiveData<List<ArmazemModel>> listaArmazens = new MutableLiveData<>();
    private final MutableLiveData<NavData> navigateToNext = new SingleLiveEvent<>();

    /**
     * Empty until a warehouse load succeeds. A failed load keeps the previous value.
     */
    private String rawJsonArmazens = "";
    /**
     * Counts warehouse requests. Only the callback whose captured id still equals this counter is
     * applied.
     */
    private int armazensRequestId = 0;
    private final ApiRepository repository;

    public MovimentarPosicaoViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<List<UnidadeModel>> getListaUnidades() { return listaUnidades; }
    public LiveData<List<ArmazemModel>> getListaArmazens() { return listaArmazens; }
    public LiveData<NavData> getNavigateToNext() { return navigateToNext; }

    // --- CARGA DE UNIDADES ---
    public void carregarUnidades() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        repository.executarRequisicao(
                null,
                "coletors/listar_unidades.json",
                params,
                response -> {
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        try {
                            List<UnidadeModel> lista = new ArrayList<>();
                            // getJSONArray throws when data is missing, so that case ends in the
                            // catch below rather than in an empty list.
                            JSONArray array = response.getJsonObject().getJSONArray("data");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                // Mantém o padrão de 4 dígitos (Ex: '1' vira '0001')
                                String cod = obj.optString("npr_uni", "").trim();
                                while(cod.length() < 4) cod = "0" + cod;

                                lista.add(new UnidadeModel(cod, obj.optString("snome_uni", "").trim()));
                            }
                            listaUnidades.setValue(lista);
                        } catch (Exception e) {
                            // Unlike the warehouse load, this failure leaves listaUnidades
                            // unchanged.
                            errorMessage.setValue("Erro ao processar unidades.");
                        }
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }

    // --- CARGA DE ARMAZÉNS ---
    public void carregarArmazens(String codUnidade) {
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("unidade", codUnidade);
        // Pre-increment gives each call a new id: a load for unit A gets 1 and one for unit B gets
        // 2. If A's response arrives after B's, 1 differs from 2 and it is ignored.
        final int requestId = ++armazensRequestId;

        repository.executarRequisicao(
                null,
                "coletors/listar_armazens.json",
                params,
                response -> {
                    // A dropped response also skips clearing isLoading; the newest request's
                    // response clears it instead.
                    if (requestId != armazensRequestId) return;
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // Salva o JSON bruto para passar para a próxima tela se necessário
                        rawJsonArmazens = response.getJsonObject() != null ? response.getJsonObject().toString() : "";

                        try {
                            List<ArmazemModel> lista = new ArrayList<>();
                            JSONArray array = response.getJsonObject().getJSONArray("data");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                String cod = obj.optString("cod_wms", "").trim();
                                // Padronização de 4 dígitos
                                while (cod.length() < 4) cod = "0" + cod;

                                lista.add(new ArmazemModel(cod, obj.optString("snome_wms", "").trim()));
                            }
                            listaArmazens.setValue(lista);
                        } catch (Exception e) {
                            errorMessage.setValue("Erro ao processar armazéns.");
                            listaArmazens.setValue(new ArrayList<>());
                        }
                    } else {
                        errorMessage.setValue(response.getMessage());
                        // Failure empties the list, so the spinner does not keep the previous
                        // unit's warehouses.
                        listaArmazens.setValue(new ArrayList<>());
                    }
                }
        );
    }

    // --- VALIDAÇÃO ---
    public void validarNavegacao(UnidadeModel unidade, ArmazemModel armazem) {
        // A null selection is how an empty spinner reaches this method.
        if (unidade == null || armazem == null) {
            errorMessage.setValue("Selecione a Unidade e o Armazém.");
            return;
        }

        // Prepara os dados para navegação
        navigateToNext.setValue(new NavData(armazem.getCodigo(), rawJsonArmazens));
    }

    // Helper para passar dados gerais para a Activity
    public static class NavData {
        /**
         * Both values are final and set once in the constructor, so an event cannot change after
         * it is posted.
         */
        public final String codArmazem;
        public final String jsonArmazens;

        public NavData(String codArmazem, String jsonArmazens) {
            this.codArmazem = codArmazem;
            this.jsonArmazens = jsonArmazens;
        }
    }
}
