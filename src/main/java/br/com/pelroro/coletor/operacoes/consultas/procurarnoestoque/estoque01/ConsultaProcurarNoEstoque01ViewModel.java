/*
 * Turns a stock query JSON into a header string and a list of EstoqueItem rows, and fetches
 * product details by tag through ApiRepository. Results go out as LiveData. Errors and the
 * navigation payload use SingleLiveEvent, while the list, header and loading flag use plain
 * MutableLiveData. processarDados runs synchronously on the caller's thread. buscarDetalheProduto
 * raises the loading flag, calls the verify-product endpoint, and on success publishes the raw
 * response for navigation.
 */
package br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque01;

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

public class ConsultaProcurarNoEstoque01ViewModel extends AndroidViewModel {

    private final MutableLiveData<List<EstoqueItem>> listaEstoque = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> infoProduto = new MutableLiveData<>();

    // Variáveis para a navegação para detalhes
    private final MutableLiveData<String> navigateToDetalhe = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> isLoadingDetalhe = new MutableLiveData<>(false);

    private final ApiRepository repository;

    // Classe interna para representar um item da lista
    public static class EstoqueItem {
        /**
         * Values are kept as the strings read from the JSON; quantity is displayed, never parsed
         * as a number.
         */
        public final String posicao, armazem, quantidade, unidade;
        public EstoqueItem(String posicao, String armazem, String quantidade, String unidade) {
            this.posicao = posicao;
            this.armazem = armazem;
            this.quantidade = quantidade;
            this.unidade = unidade;
        }
    }

    public ConsultaProcurarNoEstoque01ViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<EstoqueItem>> getListaEstoque() { return listaEstoque; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getInfoProduto() { return infoProduto; }
    public LiveData<String> getNavigateToDetalhe() { return navigateToDetalhe; }
    public LiveData<Boolean> getIsLoadingDetalhe() { return isLoadingDetalhe; }

    public void processarDados(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONArray arrayData = root.optJSONArray("data");

            List<EstoqueItem> lista = new ArrayList<>();
            // When "data" is absent or empty, infoProduto is left untouched and an empty list is
            // published.
            if (arrayData != null && arrayData.length() > 0) {
                // Pega dados do cabeçalho (usando o primeiro item)
                JSONObject first = arrayData.getJSONObject(0);
                // The header comes from the first element only, e.g. "123" and "BOLT" give "123 -
                // BOLT"; missing keys give empty strings, producing " - ".
                infoProduto.setValue(first.optString("scod_for_prod") + " - " + first.optString("snome_prod"));

                // Mapeia para a lista de Posições
                for (int i = 0; i < arrayData.length(); i++) {
                    JSONObject obj = arrayData.getJSONObject(i);
                    // Missing fields fall back per column: "-" for position and warehouse, "0" for
                    // quantity, "" for unit.
                    lista.add(new EstoqueItem(
                        obj.optString("sshow_wmse", "-"),
                        obj.optString("snome_wms", "-"),
                        obj.optString("sum_qtd", "0"),
                        obj.optString("snome_uni", "")
                    ));
                }
            }
            listaEstoque.setValue(lista);

        } catch (Exception e) {
            // Any parse failure, such as input that is not a JSON object, posts this generic error
            // and leaves listaEstoque unset; the header may already have been set if the failure
            // happened inside the loop.
            errorMessage.setValue("Erro ao processar dados.");
        }
    }

    // Lógica para buscar os detalhes do produto
    public void buscarDetalheProduto(String etiqueta) {
        isLoadingDetalhe.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("etiqueta", etiqueta);

        repository.executarRequisicao(null, "coletors/consulta_verificarprodutos.json", params, response -> {
            // The flag is cleared before the success check, so it resets on both success and
            // failure.
            isLoadingDetalhe.setValue(false);
            if (response.isSuccess()) {
                navigateToDetalhe.setValue(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * A null value is skipped by the activity's observer, so clearing here prevents a repeated
     * navigation.
     */
    public void limparNavegacao() { navigateToDetalhe.setValue(null); }
}
