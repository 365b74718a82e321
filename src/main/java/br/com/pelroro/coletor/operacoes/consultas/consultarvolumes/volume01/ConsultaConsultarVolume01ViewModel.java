/*
 * Turns the volume JSON into VolumeItem rows and fetches one product's detail by its label through
 * ApiRepository. processarDados reads the "data" array, fills each field with a default when it is
 * missing, and publishes the list. Any parse failure goes to errorMessage. buscarDetalheProduto
 * raises isLoadingDetalhe, sends the label to "coletors/consulta_verificarprodutos.json", and on
 * success publishes the raw response text in navigateToDetalhe. The activity then opens the detail
 * screen and calls limparNavegacao to set it back to null.
 */
package br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume01;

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

/*
 * ==============================================================================================================================
 * ========= PROGRAMA: ConsultaConsultarVolume01ViewModel.java
 * ========= DESCRIÇÃO: ViewModel da tela de consulta de volumes.
 * ==============================================================================================================================
 */

public class ConsultaConsultarVolume01ViewModel extends AndroidViewModel {

    // LiveData
    private final MutableLiveData<List<VolumeItem>> listaProdutos = new MutableLiveData<>();
    /**
     * Receives both JSON parse errors and API failure messages.
     */
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> navigateToDetalhe = new SingleLiveEvent<>();
    /**
     * Starts false; it is true only between the detail request and its response.
     */
    private final MutableLiveData<Boolean> isLoadingDetalhe = new MutableLiveData<>(false);

    // Repositório
    private final ApiRepository repository;

    // Construtor
    public ConsultaConsultarVolume01ViewModel(Application application) {
        super(application);
        // Taken from ApiRepository.getInstance instead of being passed into the constructor.
        repository = ApiRepository.getInstance();
    }

    // Acessores LiveData
    public LiveData<List<VolumeItem>> getListaProdutos() { return listaProdutos; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getNavigateToDetalhe() { return navigateToDetalhe; }
    public LiveData<Boolean> getIsLoadingDetalhe() { return isLoadingDetalhe; }

    // Processa o JSON recebido do Intent
    public void processarDados(String jsonDetalhe) {
        try {
            // Malformed text throws here and is reported by the catch below. A missing or
            // non-array "data" gives an empty list, not an error.
            JSONObject root = new JSONObject(jsonDetalhe);
            JSONArray dataArray = root.optJSONArray("data");
            List<VolumeItem> lista = new ArrayList<>();
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    // An entry that is not an object throws and aborts the whole loop, so no
                    // partial list is published.
                    JSONObject item = dataArray.getJSONObject(i);
                    // Missing keys get defaults. For example, {"snome_prod":"X"} becomes etiqueta
                    // "", nome "X", quantidade "0" and codigo "". The activity refuses to query
                    // the empty label.
                    lista.add(new VolumeItem(
                            item.optString("etiqueta", ""),
                            item.optString("snome_prod", "Produto"),
                            item.optString("dquant_wepd", "0"),
                            item.optString("scod_for_prod", "")
                    ));
                }
            }
            // An empty list is still published, and the activity shows its empty state for it.
            listaProdutos.setValue(lista);
        } catch (Exception e) {
            // The exception message is appended to the fixed prefix.
            errorMessage.setValue("Erro ao processar dados: " + e.getMessage());
        }
    }

    // Consulta a API para verificar o produto
    public void buscarDetalheProduto(String etiqueta) {
        // Set before the request so the activity can show its loading message at once.
        isLoadingDetalhe.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("etiqueta", etiqueta);
        // The callback clears the loading flag before it checks the result, so both branches end
        // the loading state.
        repository.executarRequisicao(null, "coletors/consulta_verificarprodutos.json", params,
                response -> {
                    isLoadingDetalhe.setValue(false);
                    if (response.isSuccess()) {
                        // The whole response text is passed on without parsing and becomes the
                        // detail screen's "detalhe" extra.
                        navigateToDetalhe.setValue(response.getRawResponse());
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                });
    }

    // Limpa a navegação
    public void limparNavegacao() { navigateToDetalhe.setValue(null); }

    // Classe Item
    public static class VolumeItem {
        /**
         * The values are kept exactly as parsed, with no checks, for the adapter and the click
         * handler to read.
         */
        public final String etiqueta, nome, quantidade, codigo;
        public VolumeItem(String etiqueta, String nome, String quantidade, String codigo) {
            this.etiqueta = etiqueta; this.nome = nome; this.quantidade = quantidade; this.codigo = codigo;
        }
    }
}
