/*
 * Holds the state of the origin-position step. processarDadosIniciais parses the task JSON into
 * one DadosRessuprimento, which is published through dadosTask. validarPosicao checks a read
 * against that object, first locally and then through ApiRepository. Outcomes reach the activity
 * through errorMessage and navigateToNext, and isLoading brackets the request.
 */
package br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento01;

import android.app.Application;

import androidx.annotation.NonNull;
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

public class Ressuprimento01ViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    // Modelo de Dados para entregar a tela
    public static class DadosRessuprimento {
        /**
         * Every field except codWmc and jsonOriginal comes from optString, so a missing key
         * becomes "" rather than null.
         */
        public String codWmc, origem, destino, armazem, unidade, countback, codWecb, codWmcdr, bPickingCaixa, jsonOriginal;
    }

    // Estados de UI
    private final MutableLiveData<DadosRessuprimento> dadosTask = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<DadosRessuprimento> navigateToNext = new SingleLiveEvent<>();

    public Ressuprimento01ViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<DadosRessuprimento> getDadosTask() { return dadosTask; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<DadosRessuprimento> getNavigateToNext() { return navigateToNext; }

    /**
     * The first element of a non-empty "data" array is used, otherwise the object itself. A
     * non-null codWmc from the caller takes priority over the JSON's cod_wmc.
     */
    public void processarDadosIniciais(String jsonString, String codWmc) {
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONObject item = json;
            if (json.has("data")) {
                JSONArray items = json.optJSONArray("data");
                if (items != null && items.length() > 0) item = items.getJSONObject(0);
            }

            DadosRessuprimento dados = new DadosRessuprimento();
            dados.jsonOriginal = jsonString;
            dados.codWmc = codWmc != null ? codWmc : item.optString("cod_wmc");
            dados.origem = item.optString("sshow_wmse_ORIGEM");
            // Example: a blank or whitespace-only sshow_wmse_ORIGEM with sshow_wmse "B02" gives an
            // origin of "B02".
            if (dados.origem == null || dados.origem.trim().isEmpty()) {
                dados.origem = item.optString("sshow_wmse");
            }
            dados.destino = item.optString("sshow_wmse_DESTINO");
            dados.armazem = item.optString("snome_wms");
            dados.unidade = item.optString("snome_uni");
            dados.countback = item.optString("countback");
            dados.codWecb = item.optString("cod_wecb");
            dados.codWmcdr = item.optString("cod_wmcdr");
            dados.bPickingCaixa = item.optString("bpicking_caixa");

            dadosTask.setValue(dados);

        } catch (Exception e) {
            // On invalid JSON only an error is emitted and dadosTask keeps its previous value.
            errorMessage.setValue("Erro ao processar dados da tarefa: " + e.getMessage());
        }
    }

    public void validarPosicao(String posicaoLidaRaw) {
        String posicaoLida = UiUtils.tratarCodigoBarras(posicaoLidaRaw);
        DadosRessuprimento dados = dadosTask.getValue();
        // With no task loaded, the read is dropped without any error message.
        if (dados == null) return;

        if (posicaoLida.isEmpty()) {
            errorMessage.setValue("A posição de origem é obrigatória.");
            return;
        }

        // Validação local barata
        if (!posicaoLida.equalsIgnoreCase(UiUtils.tratarCodigoBarras(dados.origem))) {
            // The comparison ignores case. The expected value goes through tratarCodigoBarras like
            // the read, so a position starting with a letter matches its read ("*...").
            errorMessage.setValue("Posição lida incorreta!\nEsperado: " + dados.origem);
            return;
        }

        // Validação no servidor
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_wmc", dados.codWmc);
        params.put("sshow_wmse_ORIGEM", posicaoLida);

        repository.executarRequisicao(null, "coletors/valida_movimento_posicao.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Atualiza o JSON original com a resposta do servidor
                dados.jsonOriginal = response.getRawResponse();
                dados.origem = posicaoLida; // Garante formato

                navigateToNext.setValue(dados);
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
