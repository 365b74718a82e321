/*
 * Loads the list of pending entries and validates an entry code against the server, publishing
 * every outcome through LiveData that the screen observes. carregarDocumentosPendentes turns the
 * response's "data" array into PaleteItem rows, and any failure of that request goes to
 * errorFatal. validarWEntrada stores the code in codWeValidado before sending, and on success
 * emits the raw response through navigateToDetalhe, so the screen reads getCodWeValidado when it
 * handles that event. Each request sets isLoading to true before it is sent and back to false
 * first thing in its callback.
 */
package br.com.pelroro.coletor.operacoes.enderecar.produto.produto;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.model.PaleteItem;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnderecarProdutoViewModel extends ViewModel {

    private final MutableLiveData<List<PaleteItem>> listaDocumentos = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> errorFatal = new SingleLiveEvent<>();
    private final MutableLiveData<String> navigateToDetalhe = new SingleLiveEvent<>();

    /**
     * Holds the last code passed to validarWEntrada, and is set before the server answers; it
     * stays "" until the first validation.
     */
    private String codWeValidado = "";
    private final ApiRepository repository;

    public EnderecarProdutoViewModel() {
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<PaleteItem>> getListaDocumentos() { return listaDocumentos; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getErrorFatal() { return errorFatal; }
    public LiveData<String> getNavigateToDetalhe() { return navigateToDetalhe; }
    public String getCodWeValidado() { return codWeValidado; }

    public void carregarDocumentosPendentes() {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();

        String endpoint = "coletors/listar_enderecamentos_livres.json";

        repository.executarRequisicao(null, endpoint, params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                parseJsonLista(response.getRawResponse());
            } else {
                errorFatal.setValue(response.getMessage());
            }
        });
    }

    /**
     * Parsing stops at the first bad element, but the rows already built are still published after
     * the error message. If the third object is not a JSON object, for example, two rows are
     * shown.
     */
    private void parseJsonLista(String jsonString) {
        List<PaleteItem> novaLista = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONArray items = json.getJSONArray("data");
            for (int i = 0; i < items.length(); i++) {
                JSONObject obj = items.getJSONObject(i);
                // optString returns "" for a missing key, so an object with only cod_we "123"
                // becomes "wEntrada: 123", "Cliente: " and "Nota Fiscal: ".
                String codWe = obj.optString("cod_we");
                String cliente = obj.optString("snome_wcli");
                String nf = obj.optString("nnumero_nfs");
                String titulo = "wEntrada: " + codWe;
                String detalhe1 = "Cliente: " + cliente;
                String detalhe2 = "Nota Fiscal: " + nf;
                novaLista.add(new PaleteItem(codWe, titulo, detalhe1, detalhe2, "#FFFFFF"));
            }
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar lista: " + e.getMessage());
        }
        listaDocumentos.setValue(novaLista);
    }

    public void validarWEntrada(String codWe) {
        // A null or blank code such as "  " sends no validation request and reloads the pending
        // list instead.
        if (codWe == null || codWe.trim().isEmpty()) {
            carregarDocumentosPendentes();
            return;
        }
        isLoading.setValue(true);
        this.codWeValidado = codWe;

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWe);
        params.put("servico", "enderecar_produto");

        repository.executarRequisicao(null, "coletors/validacao_we.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Envia o JSON BRUTO para o Controller via LiveData
                navigateToDetalhe.setValue(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
