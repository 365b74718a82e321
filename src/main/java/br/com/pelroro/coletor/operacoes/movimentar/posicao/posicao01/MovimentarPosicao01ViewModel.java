/*
 * Validates the origin position with the server and turns the reply into a pipe-separated list of
 * movement ids for the destination step. criarMovimentacaoPosicao cleans and checks the position,
 * raises the loading flag and posts the request. Its callback clears the flag and either reports
 * the server message or passes the reply JSON to extrairIdsMovimentacaoDoJson. The activity reacts
 * to the three LiveData fields: loading, error text and the ids that trigger navigation.
 */
package br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao01;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ViewModel da etapa 1 da movimentação de posição.
 * <p>
 * Valida a posição de origem no servidor, cria as solicitações de movimentação
 * e extrai os IDs das movimentações geradas para uso na etapa 2 (destino).
 *
 */
public class MovimentarPosicao01ViewModel extends AndroidViewModel {

    /**
     * Starts false so the progress bar stays hidden until a request begins.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> navigationToDestino = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public MovimentarPosicao01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getNavigationToDestino() { return navigationToDestino; }

    public void criarMovimentacaoPosicao(String codArmazem, String posicaoRaw) {
        // Cleaned here as well because callers pass raw field text. An empty result is reported as
        // an error and no request is made.
        String posicao = UiUtils.tratarCodigoBarras(posicaoRaw);
        if (posicao.isEmpty()) {
            errorMessage.setValue("A Posição precisa ser especificada!");
            return;
        }

        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_wms", codArmazem);
        params.put("sshow_wmse", posicao);

        repository.executarRequisicao(null, "coletors/movimentar_posicao.json", params, response -> {
            // Cleared before branching so the progress bar hides on both success and failure.
            // Because setValue is used, the callback has to run on the main thread.
            isLoading.setValue(false);
            if (response.isSuccess()) {
                String rawJson = response.getJsonObject() != null ? response.getJsonObject().toString() : "";
                extrairIdsMovimentacaoDoJson(rawJson);
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /**
     * Joins the movimentar value of each element of the data array with "|": for example,
     * [{"movimentar":"12"},{"movimentar":"15"}] gives "12|15", which is posted as the navigation
     * value. A missing or empty array yields the no-movement error. Malformed JSON or a non-object
     * element is caught and reported as a processing error.
     */
    private void extrairIdsMovimentacaoDoJson(String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) return;
        try {
            StringBuilder ids = new StringBuilder();
            JSONObject root = new JSONObject(jsonString);
            JSONArray dataArray = root.optJSONArray("data");
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.getJSONObject(i);
                    if (ids.length() > 0) ids.append("|");
                    ids.append(item.optString("movimentar"));
                }
            }
            if (ids.length() > 0) {
                navigationToDestino.setValue(ids.toString());
            } else {
                errorMessage.setValue("Nenhuma movimentação gerada para esta posição.");
            }
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar retorno do servidor.");
        }
    }
}
