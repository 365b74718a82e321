/*
 * Validates the three form values, sends a lot move to the server and turns the response into a
 * single string for the next screen. processarMovimentacao stops at the first failed check with an
 * error message. Otherwise it raises isLoading, posts the trimmed values and clears isLoading in
 * the callback. A successful response is serialised and handed to extrairDadosMovimentacao, which
 * emits either the joined result on navigationMovimentar or an error.
 */
package br.com.pelroro.coletor.operacoes.movimentar.lote.lote01;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovimentarLote01ViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> navigationMovimentar = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public MovimentarLote01ViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getNavigationMovimentar() { return navigationMovimentar; }

    public void processarMovimentacao(String codArmazem, String posicao, String etiqueta, String quantidade) {
        // Checks run in the order position, label, quantity, so only the first blank field is
        // reported.
        if (isVazio(posicao)) {
            errorMessage.setValue("A Posição precisa ser informada.");
            return;
        }
        if (isVazio(etiqueta)) {
            errorMessage.setValue("A Etiqueta precisa ser informada.");
            return;
        }
        if (isVazio(quantidade)) {
            errorMessage.setValue("A Quantidade precisa ser informada.");
            return;
        }

        try {
            // Accepts only positive whole numbers: 5 passes, while 0, -3, 2.5, text or a value
            // beyond int range all end in the same message.
            int qtd = Integer.parseInt(quantidade.trim());
            if (qtd <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            errorMessage.setValue("Quantidade inválida.");
            return;
        }

        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_wms", codArmazem);
        // The parsed quantity is used only for checking; the trimmed text itself is what gets
        // sent.
        params.put("sshow_wmse", posicao.trim());
        params.put("etiqueta", etiqueta.trim());
        params.put("dquant_wepd", quantidade.trim());

        repository.executarRequisicao(null, "coletors/movimentar_lote.json", params, response -> {
            isLoading.setValue(false);

            if (response.isSuccess()) {
                String jsonString = "";
                if (response.getJsonObject() != null) {
                    jsonString = response.getJsonObject().toString();
                }
                extrairDadosMovimentacao(jsonString);
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    private void extrairDadosMovimentacao(String jsonBruto) {
        try {
            StringBuilder movimentacoes = new StringBuilder();

            if (jsonBruto != null && !jsonBruto.isEmpty()) {
                JSONObject rootObj = new JSONObject(jsonBruto);
                JSONArray items = rootObj.optJSONArray("data");

                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);

                        // Values are joined with a pipe between entries: two items with A and B
                        // give A|B, and a single item gives just its value.
                        if (i > 0) movimentacoes.append("|");
                        movimentacoes.append(item.optString("movimentar"));
                    }
                }
            }
            // An empty body or missing data array still emits an empty string, which the activity
            // treats as a result and navigates on.
            navigationMovimentar.setValue(movimentacoes.toString());

        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar resposta do servidor.");
        }
    }

    /**
     * Blank means null, empty or only whitespace.
     */
    private boolean isVazio(String s) {
        return s == null || s.trim().isEmpty();
    }
}
