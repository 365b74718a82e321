/*
 * Holds the state for the product list screen. It turns the JSON received from the first screen
 * into ProdutoItem objects, and for a chosen label it calls the product verification endpoint and
 * publishes the raw response for navigation. Results travel as LiveData: the list, one-off error
 * messages, a loading flag, and a navigation payload that the activity clears after use.
 */
package br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao02;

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

public class ConsultaProdutosNaPosicao02ViewModel extends AndroidViewModel {

    // Estados
    private final MutableLiveData<List<ProdutoItem>> listaProdutos = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> navigateToDetalhe = new SingleLiveEvent<>(); // Envia o JSON bruto para a próxima tela
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    private final ApiRepository repository;

    public ConsultaProdutosNaPosicao02ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    // Getters LiveData
    public LiveData<List<ProdutoItem>> getListaProdutos() { return listaProdutos; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getNavigateToDetalhe() { return navigateToDetalhe; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }

    /**
     * Processa o array 'data' do JSON recebido na Activity anterior.
     */
    public void processarDados(String jsonDetalhe) {
        // Example: a null or "" input stops here with an error and leaves listaProdutos without a
        // value.
        if (jsonDetalhe == null || jsonDetalhe.isEmpty()) {
            errorMessage.setValue("Dados inválidos recebidos.");
            return;
        }

        try {
            JSONObject json = new JSONObject(jsonDetalhe);
            // A missing or non-array "data" gives null, which skips the loop and ends in the
            // empty-list error below.
            JSONArray dataArray = json.optJSONArray("data");
            List<ProdutoItem> lista = new ArrayList<>();

            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    // getJSONObject throws when an element is not an object. The catch turns that
                    // into the processing error, so one bad element discards the whole list.
                    JSONObject item = dataArray.getJSONObject(i);
                    // optString returns the default for absent keys and the text form of numbers.
                    // For example, a quantity of 12.5 becomes "12.5", and a missing one becomes
                    // "0".
                    lista.add(new ProdutoItem(
                            item.optString("etiqueta", ""),
                            item.optString("scod_for_prod", ""),
                            item.optString("snome_prod", ""),
                            item.optString("dquant_wepd", "0"),
                            item.optString("cod_we", ""),
                            item.optString("sdescshort_prod", "")
                    ));
                }
            }

            // Example: {"data": []} produces no items, so only the error is sent and any list
            // already shown stays in place.
            if (lista.isEmpty()) {
                errorMessage.setValue("Nenhum produto encontrado na lista.");
            } else {
                listaProdutos.setValue(lista);
            }
        } catch (Exception e) {
            // Covers malformed JSON and a top-level value that is not an object, and appends the
            // parser's message.
            errorMessage.setValue("Erro ao processar lista de produtos: " + e.getMessage());
        }
    }

    /**
     * Busca o detalhe do produto selecionado na API.
     */
    public void buscarDetalheProduto(String etiqueta, String codWms, String posicao) {
        // No validation happens here. The activity rejects empty labels before calling, and codWms
        // and posicao go into the map as received, even when null.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("etiqueta", etiqueta);
        params.put("cod_wms", codWms);
        params.put("sshow_wmse", posicao);

        // Chama a API de verificação de produto
        repository.executarRequisicao(
                null,
                "coletors/consulta_verificarprodutos.json",
                params,
                response -> {
                    // Cleared before the outcome is published, on both success and failure.
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        // Se sucesso, prepara a navegação passando o JSON inteiro
                        navigateToDetalhe.setValue(response.getRawResponse());
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }

    // Permite limpar o evento de navegação para não disparar duas vezes
    public void limparNavegacao() {
        // Setting null instead of keeping the last payload is what lets the activity's null check
        // skip this emission.
        navigateToDetalhe.setValue(null);
    }

    // --- Model Interno ---
    public static class ProdutoItem {
        /**
         * Filled in processarDados from the keys etiqueta, scod_for_prod, snome_prod, dquant_wepd,
         * cod_we and sdescshort_prod, in constructor order. Every field is a string, quantity
         * included, and none is null when built there.
         */
        public final String etiqueta;
        public final String codigo; // scod_for_prod
        public final String nome;   // snome_prod
        public final String quantidade;
        public final String wEntrada;
        public final String descricao;

        public ProdutoItem(String etiqueta, String codigo, String nome, String quantidade, String wEntrada, String descricao) {
            this.etiqueta = etiqueta;
            this.codigo = codigo;
            this.nome = nome;
            this.quantidade = quantidade;
            this.wEntrada = wEntrada;
            this.descricao = descricao;
        }
    }
}
