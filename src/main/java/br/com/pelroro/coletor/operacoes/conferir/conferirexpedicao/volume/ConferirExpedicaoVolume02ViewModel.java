/*
 * Turns the volume JSON into coloured rows for the activity. It reads the array "data1", or "data"
 * when that is absent, and marks each volume as pending or checked. The result and any error are
 * published through LiveData.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.volume;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.pelroro.coletor.model.PaleteItem;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConferirExpedicaoVolume02ViewModel extends ViewModel {

    private final MutableLiveData<List<PaleteItem>> listaVolumes = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    public LiveData<List<PaleteItem>> getListaVolumes() { return listaVolumes; }
    public LiveData<String> getErrorMessage() { return errorMessage; }

    public void processarDados(String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) {
            errorMessage.setValue("Dados inválidos recebidos.");
            return;
        }

        List<PaleteItem> novaLista = new ArrayList<>();

        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            // Tenta pegar data1, se não, tenta data
            JSONArray items = jsonObj.optJSONArray("data1");
            if (items == null) items = jsonObj.optJSONArray("data");

            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject itemLido = items.getJSONObject(i);
                    String volume = itemLido.optString("volume");
                    String conferido = itemLido.optString("conferido");

                    String cor;
                    String descricao;
                    String rodape;

                    // Only a literal "0" means not checked. A missing or empty "conferido" falls
                    // into the green branch with the checker's name and date, which may then be
                    // blank.
                    if ("0".equals(conferido)) {
                        cor = "#FFCC00"; // Amarelo
                        descricao = "ATENÇÃO: Volume não conferido!";
                        rodape = "";
                    } else {
                        cor = "#388E3C"; // Verde
                        descricao = "Conferente: " + itemLido.optString("nome");
                        rodape = "Data: " + itemLido.optString("dtconferencia");
                    }

                    novaLista.add(new PaleteItem(
                            "Vol: " + volume,
                            descricao,
                            rodape,
                            cor
                    ));
                }
            }
            // Published only after every row parses. If an exception occurs, the error is sent
            // instead and the previous list stays as it was.
            listaVolumes.setValue(novaLista);

        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar volumes: " + e.getMessage());
        }
    }
}
