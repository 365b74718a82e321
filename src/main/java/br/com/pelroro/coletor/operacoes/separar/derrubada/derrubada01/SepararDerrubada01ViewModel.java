/*
 * Holds the product list of one derrubada and makes the API calls for the first separation screen.
 * Lists arrive as JSON, either handed over by the activity or fetched by recarregarLista, and are
 * parsed into Produto objects. Each non-empty parse becomes the unfiltered master list and is
 * published through listaProdutos, and filtering only republishes subsets of that master list.
 * Validating a product is a separate request whose raw JSON goes out through
 * produtoValidadoRetorno, while errors, loading state and completion each have their own LiveData
 * for the activity to observe.
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada01;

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

public class SepararDerrubada01ViewModel extends AndroidViewModel {
    private final ApiRepository repository;

    /**
     * The list currently displayed, which may be a filtered subset of listaCompletaOriginal.
     */
    private final MutableLiveData<List<Produto>> listaProdutos = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    // 1. Avisa o sucesso da validação do produto passando o JSON retornado
    private final MutableLiveData<String> produtoValidadoRetorno = new SingleLiveEvent<>();

    // 2. Avisa que a derrubada de picking acabou totalmente
    private final MutableLiveData<Boolean> listaVaziaOuConcluida = new MutableLiveData<>(false);

    /**
     * Unfiltered master list. Every filter starts from it, so a new query never narrows the
     * results of an earlier one. It is replaced only by a non-empty parse, so an empty result
     * keeps the previous list.
     */
    private List<Produto> listaCompletaOriginal = new ArrayList<>();

    public SepararDerrubada01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<Produto>> getListaProdutos() { return listaProdutos; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }

    // 3. Getter para a Activity observar o retorno da validação do produto
    public LiveData<String> getProdutoValidadoRetorno() { return produtoValidadoRetorno; }

    // 4. Getter para a Activity saber quando a derrubada foi concluída
    public LiveData<Boolean> getListaVaziaOuConcluida() { return listaVaziaOuConcluida; }

    /**
     * Carrega a lista de produtos pendentes da derrubada atual
     */
    public void recarregarLista(String derrubadaWe) {
        // isLoading is cleared in the callback whatever the outcome of the request.
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("derrubada_we", derrubadaWe);

        repository.executarRequisicao(null, "coletors/derrubada.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                processarListaRetorno(response.getRawResponse());
            } else {
                // Se der erro, marcamos como concluída para a Activity fechar
                listaVaziaOuConcluida.setValue(true);
            }
        });
    }

    /**
     * Expects an object with a "data" array of products. A missing or non-array "data" yields an
     * empty list, which is reported as completion rather than as an error.
     */
    public void processarListaRetorno(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONArray items = json.optJSONArray("data");

            List<Produto> lista = new ArrayList<>();
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject obj = items.getJSONObject(i);
                    Produto prod = new Produto();
                    // optString gives an empty string for absent keys, so no field is null and
                    // filtrarLista can call toUpperCase on codigoFornecedor without a null check.
                    prod.codProd = obj.optString("cod_prod");
                    prod.codigoFornecedor = obj.optString("scod_for_prod");
                    prod.nomeProduto = obj.optString("snome_prod");
                    prod.unidadeMedida = obj.optString("snome_um");
                    prod.descricao = obj.optString("sdescshort_prod");
                    lista.add(prod);
                }
            }

            if (lista.isEmpty()) {
                listaVaziaOuConcluida.setValue(true);
            } else {
                this.listaCompletaOriginal = lista;
                listaProdutos.setValue(lista);
            }

        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar lista de produtos: " + e.getMessage());
        }
    }

    /**
     * Matches only codigoFornecedor, case-insensitively and as a substring. For example, the query
     * " ab1 " becomes "AB1" and keeps "XAB10" and "ab12" but not "A1B".
     */
    public void filtrarLista(String query) {
        if (query == null || query.trim().isEmpty()) {
            listaProdutos.setValue(listaCompletaOriginal);
            return;
        }

        String termoBusca = query.trim().toUpperCase();
        List<Produto> listaFiltrada = new ArrayList<>();

        for (Produto p : listaCompletaOriginal) {
            if (p.codigoFornecedor.toUpperCase().contains(termoBusca)) {
                listaFiltrada.add(p);
            }
        }
        listaProdutos.setValue(listaFiltrada);
    }

    /**
     * Valida na API o produto escolhido pelo operador
     */
    public void derrubarProduto(String derrubadaWe, String codProd) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("derrubada_we", derrubadaWe);
        params.put("cod_prod", codProd);

        repository.executarRequisicao(null, "coletors/derrubada_produto.json", params, response -> {
            isLoading.setValue(false);
            // A success publishes the raw response for the activity to forward to the second
            // screen; a failure publishes the API's own message instead.
            if (response.isSuccess()) {
                produtoValidadoRetorno.setValue(response.getRawResponse());
            } else {
                // Repassa a mensagem de erro da API
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * One row of the list: codProd is what gets sent for validation, and codigoFornecedor is the
     * filter key that is also forwarded as scod_prod.
     */
    public static class Produto {
        public String codProd;
        public String codigoFornecedor;
        public String nomeProduto;
        public String unidadeMedida;
        public String descricao;
    }
}
