/*
 * Holds the state of the ressuprimento screen and calls two endpoints through ApiRepository: one
 * lists free tasks for a warehouse with an optional filter, and one fetches a single task. Each
 * call sets isLoading to true before the request and back to false in its callback. Failures
 * publish the repository's message to errorMessage. A list response becomes RessuprimentoItem
 * rows, and an empty unfiltered list sets fecharTela. A successful single lookup publishes the
 * response and id for the activity to open.
 */
package br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento;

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

public class RessuprimentoViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    private final MutableLiveData<List<Ressuprimento.RessuprimentoItem>> listaRessuprimentos = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String[]> sucessoAbrirRessuprimento = new SingleLiveEvent<>(); // retorno, id
    private final MutableLiveData<Boolean> fecharTela = new MutableLiveData<>(false);
    /**
     * Records whether the last successful list request used a non-empty filter. processarLista
     * reads it to decide whether an empty result closes the screen or just shows "no data".
     */
    private boolean filtroAplicado = false;

    public RessuprimentoViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<Ressuprimento.RessuprimentoItem>> getListaRessuprimentos() { return listaRessuprimentos; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String[]> getSucessoAbrirRessuprimento() { return sucessoAbrirRessuprimento; }
    public LiveData<Boolean> getFecharTela() { return fecharTela; }

    /**
     * Empty text reloads the full list. Example: "123" matches \d+ and opens task 123, while
     * "A-01" is used as a list filter.
     */
    public void validarOuFiltrar(String textoLimpo, String codArmazem) {
        if (textoLimpo == null || textoLimpo.isEmpty()) {
            listarRessuprimentos(codArmazem, "");
            return;
        }
        // Código numérico abre o ressuprimento direto; qualquer outro texto filtra a lista
        if (textoLimpo.matches("\\d+")) {
            consultarRessuprimentoDireto(textoLimpo);
        } else {
            listarRessuprimentos(codArmazem, textoLimpo);
        }
    }

    public void listarRessuprimentos(String codArmazem, String filtro) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_wms", codArmazem);
        // A null filter is sent as an empty string, so the parameter is always present.
        params.put("sshow_wmse", filtro != null ? filtro : "");

        repository.executarRequisicao(null, "coletors/listar_ressuprimentos_livres.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Set before processarLista, which reads it to handle the empty case.
                filtroAplicado = filtro != null && !filtro.isEmpty();
                processarLista(response.getRawResponse());
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    private void processarLista(String json) {
        try {
            JSONArray items = new JSONObject(json).optJSONArray("data");
            List<Ressuprimento.RessuprimentoItem> lista = new ArrayList<>();

            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String id = item.optString("cod_wmc", "");
                    // Example: snome_wms "Central" and sshow_wmse "A-01" give "Central - A-01";
                    // missing keys give " - ".
                    String orig = item.optString("snome_wms", "") + " - " + item.optString("sshow_wmse", "");
                    String dest = item.optString("snome_wms_DESTINO", "") + " - " + item.optString("sshow_wmse_DESTINO", "");
                    String cli = item.optString("snome_wcli", "");

                    lista.add(new Ressuprimento.RessuprimentoItem(id, orig, dest, cli));
                }
                listaRessuprimentos.setValue(lista);
            } else {
                // The empty list is still published so the adapter clears its old rows; the
                // screen closes only when no filter was applied.
                listaRessuprimentos.setValue(lista);
                if (!filtroAplicado) {
                    fecharTela.setValue(true); // Sinaliza que a lista veio zerada, sem dar "erro"
                }
            }
        } catch (Exception e) {
            // Malformed JSON becomes an error message, which the activity shows in a dialog that
            // closes the screen.
            errorMessage.setValue("Erro ao processar lista: " + e.getMessage());
        }
    }

    public void consultarRessuprimentoDireto(String idRessuprimento) {
        // A null or empty id returns without a request and without touching isLoading.
        if (idRessuprimento == null || idRessuprimento.isEmpty()) return;

        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("cod_wmc", idRessuprimento);

        repository.executarRequisicao(null, "coletors/movimentacao_ressuprimento.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                String jsonResposta;

                // The string form of the parsed object is preferred, with the raw body as a
                // fallback. Either way the activity gets JSON text it can parse again.
                if (response.getJsonObject() != null) {
                    jsonResposta = response.getJsonObject().toString();
                } else {
                    jsonResposta = response.getRawResponse();
                }

                sucessoAbrirRessuprimento.setValue(new String[]{jsonResposta, idRessuprimento});
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
