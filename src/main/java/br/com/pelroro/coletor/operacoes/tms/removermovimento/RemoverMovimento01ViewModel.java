/*
 * Parses the movement lookup JSON into a DadosMovimento and sends the request that unlinks that
 * movement and its documents. processarJson must fill movimento before excluirMovimento can act,
 * because the request parameters are taken from the held value. Results are published through
 * LiveData for RemoverMovimento01 to observe.
 */
package br.com.pelroro.coletor.operacoes.tms.removermovimento;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoverMovimento01ViewModel extends AndroidViewModel {

    private final MutableLiveData<DadosMovimento> movimento = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> sucessoExclusao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    /**
     * Plain holder of display strings. listaIdExterno is the slash-joined id_externo of every
     * document in the movement, and it is sent unchanged on removal.
     */
    public static class DadosMovimento {
        public String id, manifestoId, origem, destino, remetente, destinatario, totalDocs, totalVolumes, listaIdExterno;
    }

    public RemoverMovimento01ViewModel(Application application) {
        super(application);
        repository = ApiRepository.getInstance();
    }

    public LiveData<DadosMovimento> getMovimento() { return movimento; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSucessoExclusao() { return sucessoExclusao; }

    /**
     * Only the first element of "data" is read. An empty array leaves movimento unset without any
     * error, while a missing "data" key or malformed text is caught and reported through
     * errorMessage.
     */
    public void processarJson(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            JSONArray data = root.getJSONArray("data");
            if (data.length() > 0) {
                JSONObject item = data.getJSONObject(0);
                DadosMovimento d = new DadosMovimento();
                d.id = item.optString("id");
                d.manifestoId = item.optString("manifesto_id");
                // Origin, destination, sender and recipient are nested values read as text and
                // parsed again, keeping one field from each. Any failure yields an empty string
                // rather than an error.
                d.origem = extrairValorCampoJson(item.optString("ParamsisOrigem"), "empresa");
                d.destino = extrairValorCampoJson(item.optString("ParamsisDestino"), "empresa");
                d.remetente = extrairValorCampoJson(item.optString("Remetente"), "razao");
                d.destinatario = extrairValorCampoJson(item.optString("Destinatario"), "razao");
                d.totalDocs = item.optString("total_qtd_documentos");
                d.totalVolumes = item.optString("total_volumes_documentos");

                // Ids are joined with "/", so documents with id_externo A, B and C give "A/B/C". A
                // document without that key adds an empty piece, as in "A//C".
                StringBuilder sbIds = new StringBuilder();
                JSONArray docs = item.optJSONArray("MovimentoDocumentos");
                if (docs != null) {
                    for (int i = 0; i < docs.length(); i++) {
                        JSONObject doc = docs.getJSONObject(i);
                        if (sbIds.length() > 0) sbIds.append("/");
                        sbIds.append(doc.optString("id_externo"));
                    }
                }
                d.listaIdExterno = sbIds.toString();
                movimento.setValue(d);
            }
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar dados do movimento: " + e.getMessage());
        }
    }

    /**
     * Returns "" for null, empty or unparseable text and for a missing key, so callers never get
     * null.
     */
    private String extrairValorCampoJson(String jsonString, String campo) {
        if (jsonString == null || jsonString.isEmpty()) return "";
        try {
            JSONObject json = new JSONObject(jsonString);
            return json.optString(campo, "");
        } catch (Exception e) { return ""; }
    }

    /**
     * Does nothing when no movement has been parsed. Only the id and the joined external ids are
     * sent as parameters.
     */
    public void excluirMovimento() {
        DadosMovimento d = movimento.getValue();
        if (d == null) return;

        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("id", d.id);
        params.put("idexterno", d.listaIdExterno);

        // As in the lookup, loading is cleared before the success text or the server's message is
        // published.
        repository.executarRequisicao(null, "coletors/tms_desvincular_movimento.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                sucessoExclusao.setValue("Movimento removido com sucesso!");
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
