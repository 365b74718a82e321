/*
 * Holds the product codes for a replenishment order addressed to one destinatário, and sends them
 * through the shared ApiRepository. adicionarProduto and removerProduto each publish a fresh copy
 * of the list rather than changing the one the adapter holds. finalizarReposicao validates, builds
 * the JSON payload, and reports loading, errors and success through LiveData.
 */
package br.com.pelroro.coletor.operacoes.movimentar.reposicao;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReposicaoExternaViewModel extends AndroidViewModel {
    /**
     * Starts as an empty list, so observers and getValue() get a non-null list before the first
     * product is scanned.
     */
    private final MutableLiveData<List<String>> listaProdutos = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();

    // Acesso ao Repositório Centralizado
    private final ApiRepository repository = ApiRepository.getInstance();

    public ReposicaoExternaViewModel(Application application) {
        super(application);
    }

    public LiveData<List<String>> getListaProdutos() { return listaProdutos; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }

    public void adicionarProduto(String codigoRaw, String destinatarioAtual) {
        String codigo = UiUtils.tratarCodigoBarras(codigoRaw);
        if (codigo.isEmpty()) return;

        // Both sides are cleaned before comparing, so a raw "123" scanned as a product matches a
        // destinatário that cleans to "123" and is rejected.
        if (codigo.equals(UiUtils.tratarCodigoBarras(destinatarioAtual))) {
            errorMessage.setValue("O código bipado é o mesmo do destinatário!");
            return;
        }

        // Copying keeps the list already handed to the adapter unchanged until the new list is
        // published.
        List<String> atual = new ArrayList<>(listaProdutos.getValue() != null ? listaProdutos.getValue() : new ArrayList<>());
        if (atual.contains(codigo)) {
            errorMessage.setValue("Este produto já foi adicionado à lista.");
            return;
        }

        // Newest first, so row 0 in the adapter is the latest scan and positions from delete
        // clicks refer to this order.
        atual.add(0, codigo); // Adiciona no topo
        listaProdutos.setValue(atual);
    }

    public void removerProduto(int position) {
        List<String> atual = new ArrayList<>(listaProdutos.getValue());
        // Out-of-range positions are ignored and nothing is published.
        if (position >= 0 && position < atual.size()) {
            atual.remove(position);
            listaProdutos.setValue(atual);
        }
    }

    public void finalizarReposicao(String destinatarioRaw) {
        String destinatario = UiUtils.tratarCodigoBarras(destinatarioRaw);
        List<String> produtos = listaProdutos.getValue();

        // The destinatário is checked before the products, so with both missing only the
        // destinatário error is shown.
        if (destinatario.isEmpty()) {
            errorMessage.setValue("Informe o Destinatário.");
            return;
        }
        if (produtos == null || produtos.isEmpty()) {
            errorMessage.setValue("Adicione pelo menos um produto.");
            return;
        }

        isLoading.setValue(true);

        // Monta o JSON conforme o formato esperado pelo servidor
        JSONObject jsonPai = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (String prod : produtos) {
                JSONObject jsonItem = new JSONObject();
                jsonItem.put("cod_prod", prod);
                jsonArray.put(jsonItem);
            }
            jsonPai.put("produtos", jsonArray);
        } catch (JSONException e) {
            errorMessage.setValue("Erro ao montar lista de produtos.");
            isLoading.setValue(false);
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The cleaned destinatário code is sent under the key "scnpj_emp".
        params.put("scnpj_emp", destinatario);
        params.put("produtos", jsonPai.toString());

        repository.executarRequisicao(null, "coletors/movimentacao_reposicao.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                successMessage.setValue("Pedido enviado com sucesso!");
                // Clearing the list hides Finalizar through the activity's observer. The success
                // dialog then resets the destinatário step.
                listaProdutos.setValue(new ArrayList<>()); // Limpa a lista
            } else {
                // On failure the list is kept, so the same order can be sent again.
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
