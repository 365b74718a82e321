/*
 * Backs SaidaRapida02 with three server calls through the shared ApiRepository: registering one
 * unit of a scanned label, finalizing the order and cancelling it. Each call raises isLoading and
 * lowers it in the response callback, then reports through LiveData. A registration reports the
 * refreshed item list and any expiry notice, finalize and cancel report a completion message, and
 * a failure reports the server's message.
 */
package br.com.pelroro.coletor.operacoes.separar.saidarapida;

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

public class SaidaRapida02ViewModel extends AndroidViewModel {

    /**
     * One row of the order's item list as parsed from the server's "data" array; every field stays
     * a string, including the quantity.
     */
    public static class ItemSaida {
        public String codigo;
        public String nome;
        public String lote;
        public String quantidade;
    }

    private final ApiRepository repository;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * The message streams use SingleLiveEvent, while isLoading and listaItens are plain
     * MutableLiveData that replay their latest value to each new observer.
     */
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> warningMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successActionMessage = new SingleLiveEvent<>();
    private final MutableLiveData<List<ItemSaida>> listaItens = new MutableLiveData<>(new ArrayList<>());

    public SaidaRapida02ViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getWarningMessage() { return warningMessage; }
    public LiveData<String> getSuccessActionMessage() { return successActionMessage; }
    public LiveData<List<ItemSaida>> getListaItens() { return listaItens; }

    public void registrarProduto(String codPedido, String posicao, String etiqueta) {
        // setValue must run on the main thread, so the repository callbacks below are expected to
        // arrive there.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("codigo_pedido", codPedido);
        params.put("posicao", posicao);
        params.put("etiqueta", etiqueta);
        // Each scan registers exactly one unit, and the screen has no quantity input.
        params.put("quantidade", "1");

        repository.executarRequisicao(null, "coletors/saida_rapida_produto.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Atualiza a lista de itens do pedido
                atualizarListaLocal(response.getRawResponse());

                // Verifica se a API retornou um aviso de validade através da mensagem de sucesso
                String mensagem = response.getJsonObject().optString("message", "");
                // Matching is case-insensitive: "Aviso: lote vence em 10 dias" contains "aviso"
                // and becomes a warning. The list was already updated above, so both the list and
                // warning observers fire.
                if (mensagem.toLowerCase().contains("validade") || mensagem.toLowerCase().contains("aviso")) {
                    warningMessage.setValue(mensagem);
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    private void atualizarListaLocal(String rawResponse) {
        try {
            // The raw body is parsed again here rather than reusing getJsonObject.
            JSONObject response = new JSONObject(rawResponse);
            JSONArray dataArray = response.optJSONArray("data");

            List<ItemSaida> novaLista = new ArrayList<>();
            // A missing "data" array leaves the current list untouched, while an empty array
            // replaces it with an empty list.
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject itemObj = dataArray.getJSONObject(i);
                    ItemSaida item = new ItemSaida();
                    item.codigo = itemObj.optString("codigo_produto", "");
                    item.nome = itemObj.optString("nome_produto", "");
                    item.lote = itemObj.optString("lote", "");
                    // An item without a quantity is shown as one.
                    item.quantidade = itemObj.optString("quantidade", "1");
                    novaLista.add(item);
                }
                listaItens.setValue(novaLista);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finalizarPedido(String codPedido) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("codigo_pedido", codPedido);

        repository.executarRequisicao(null, "coletors/saida_rapida_finalizar.json", params, response -> {
            isLoading.setValue(false);
            // An absent or empty "message" falls back to a fixed text, and cancellation below
            // follows the same rule.
            if (response.isSuccess()) successActionMessage.setValue(response.getJsonObject().optString("message", "").isEmpty() ? "Pedido Finalizado com sucesso!" : response.getJsonObject().optString("message"));
            else errorMessage.setValue(response.getMessage());
        });
    }

    public void cancelarPedido(String codPedido) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("codigo_pedido", codPedido);

        repository.executarRequisicao(null, "coletors/saida_rapida_cancelar.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) successActionMessage.setValue(response.getJsonObject().optString("message", "").isEmpty() ? "Pedido Cancelado com sucesso." : response.getJsonObject().optString("message"));
            else errorMessage.setValue(response.getMessage());
        });
    }
}
