/*
 * Backs the pending-entries screen with four observable channels: the pending list, API errors,
 * finished-entry warnings and successful validations. carregarDocumentosPendentes fills the list,
 * and validarWEntrada posts each response to exactly one of the other three. The repository
 * callbacks publish with postValue, which can be called from a non-main thread and delivers to
 * observers on the main thread.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirentrada.entrada;

import android.app.Application;

import androidx.annotation.NonNull;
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
import org.json.JSONObject;

public class ConferirEntradaViewModel extends AndroidViewModel {

    private final MutableLiveData<List<JSONObject>> listaDocumentos = new MutableLiveData<>();
    /**
     * The three event channels are SingleLiveEvent, while the list is a plain MutableLiveData that
     * keeps its latest value for any observer that subscribes later.
     */
    private final MutableLiveData<String> erroApi = new SingleLiveEvent<>();
    private final MutableLiveData<JSONObject> sucessoValidacao = new SingleLiveEvent<>();
    private final MutableLiveData<String> avisoValidacao = new SingleLiveEvent<>();

    private final ApiRepository repository = ApiRepository.getInstance();

    public ConferirEntradaViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<JSONObject>> getListaDocumentos() { return listaDocumentos; }
    public LiveData<String> getErroApi() { return erroApi; }
    public LiveData<JSONObject> getSucessoValidacao() { return sucessoValidacao; }
    public LiveData<String> getAvisoValidacao() { return avisoValidacao; }

    public void carregarDocumentosPendentes() {
        repository.executarRequisicao(getApplication(), "coletors/listar_confent_livres.json", "", response -> {
            if (response.isSuccess()) {
                try {
                    // The response must carry a "data" array of objects. A missing key or a
                    // non-object element throws, and the message is reported through erroApi
                    // instead of the list.
                    JSONArray items = response.getJsonObject().getJSONArray("data");
                    List<JSONObject> lista = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        // The array is copied into a list in server order, which is the order the
                        // rows are displayed in.
                        lista.add(items.getJSONObject(i));
                    }
                    listaDocumentos.postValue(lista);
                } catch (Exception e) {
                    erroApi.postValue("Erro ao processar lista: " + e.getMessage());
                }
            } else {
                erroApi.postValue(response.getMessage());
            }
        });
    }

    public void validarWEntrada(String codigoInput) {
        String input = UiUtils.tratarCodigoBarras(codigoInput);
        // A code that is empty after treatment returns without a request or any event, so the
        // screen shows no reaction.
        if (input.isEmpty()) return;

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", input);
        params.put("servico", "conferir_produto");

        repository.executarRequisicao(getApplication(), "coletors/validacao_we.json", params, response -> {
            if (response.isSuccess()) {
                JSONObject json = response.getJsonObject();
                // optString gives "" when tipo_conferencia is absent, so that case falls through
                // to success, the same as any value other than "3".
                String tipoConferencia = json.optString("tipo_conferencia");

                // tipo 3 indica conferência já finalizada
                if ("3".equals(tipoConferencia)) {
                    avisoValidacao.postValue("Esta conferência já está finalizada!");
                } else {
                    sucessoValidacao.postValue(json);
                }
            } else {
                erroApi.postValue(response.getMessage());
            }
        });
    }
}
