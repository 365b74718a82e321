/*
 * Parses the "data1" array into VolumeConferenciaItem rows and asks the API to delete a volume.
 * processarDados rejects null or empty input, works out the checker name, date and pallet from the
 * "conferido" flag, and publishes the list only when it has rows. Otherwise it reports "Nenhum
 * volume encontrado.". excluirVolume keeps isLoading true while its request to
 * "coletors/excluir_volume_palete.json" is pending. It then reports deleteSuccess or an error with
 * the "Erro ao excluir: " prefix.
 */
package br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume02;

import android.app.Application;
import android.graphics.Color;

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

/*
 * ==============================================================================================================================
 * ========= PROGRAMA: ConsultaConsultarVolume02ViewModel.java
 * ========= DESCRIÇÃO: ViewModel da tela de consulta de volumes conferidos.
 * ==============================================================================================================================
 */

public class ConsultaConsultarVolume02ViewModel extends AndroidViewModel {

    // LiveData
    private final MutableLiveData<List<VolumeConferenciaItem>> listaVolumes = new MutableLiveData<>();
    /**
     * Starts false; it is true only while a delete request is pending.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    /**
     * Only ever set to true; failures go to errorMessage.
     */
    private final MutableLiveData<Boolean> deleteSuccess = new SingleLiveEvent<>();

    // Repositório
    private final ApiRepository repository;

    // Construtor
    public ConsultaConsultarVolume02ViewModel(Application application) {
        super(application);
        // Taken from ApiRepository.getInstance, as in the other screen's ViewModel.
        this.repository = ApiRepository.getInstance();
    }

    // Acessores LiveData
    public LiveData<List<VolumeConferenciaItem>> getListaVolumes() { return listaVolumes; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<Boolean> getDeleteSuccess() { return deleteSuccess; }

    // Processa os dados recebidos do Intent
    public void processarDados(String jsonDetalhe) {
        // Returns before parsing, so listaVolumes keeps no value and only the error is shown.
        if (jsonDetalhe == null || jsonDetalhe.isEmpty()) {
            errorMessage.setValue("Nenhum dado recebido.");
            return;
        }
        try {
            JSONObject root = new JSONObject(jsonDetalhe);
            // This screen reads "data1", not "data".
            JSONArray dataArray = root.optJSONArray("data1");

            List<VolumeConferenciaItem> lista = new ArrayList<>();

            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.getJSONObject(i);

                    // Only the exact string "1" counts as checked. A numeric 1 in the JSON also
                    // reads as "1", but values such as "true" or 1.0 do not.
                    String conferidoStatus = item.optString("conferido", "0"); // "1" ou "0"

                    // Se conferido for "0", colocamos o padrão "Volume não conferido!"
                    // Se conferido for "1", pegamos o nome real do conferente
                    String nomeConferente = "1".equals(conferidoStatus)
                            ? item.optString("nome", "-")
                            : "Volume não conferido!";

                    // Mesma lógica para Data Conferência
                    String dataConf = "1".equals(conferidoStatus)
                            ? item.optString("dtconferencia", "-")
                            : ".";

                    // Palete (Pega o valor da API se conferido, senão fica ".")
                    String palete = "1".equals(conferidoStatus)
                            ? item.optString("palete", "-")
                            : ".";

                    // For example, {"volume":"V1","conferido":"0"} becomes codWe "", checker
                    // "Volume não conferido!", date "." and pallet ".".
                    lista.add(new VolumeConferenciaItem(
                            item.optString("cod_we", ""), // Capturando o ID da WE
                            item.optString("volume", ""),
                            conferidoStatus,
                            nomeConferente,
                            dataConf,
                            palete
                    ));
                }
            }

            // An empty result is reported as an error instead of being published. The activity's
            // error observer then shows the empty state, because no rows exist.
            if (lista.isEmpty()) {
                errorMessage.setValue("Nenhum volume encontrado.");
            } else {
                listaVolumes.setValue(lista);
            }

        } catch (Exception e) {
            // This also covers an entry that is not an object, which aborts the loop before any
            // list is published.
            errorMessage.setValue("Erro ao processar dados: " + e.getMessage());
        }
    }

    // Solicita à API a exclusão do volume
    public void excluirVolume(String codWe, String volume, String palete) {
        // Set before the request so the progress bar appears at once.
        isLoading.setValue(true);

        Map<String, String> parametros = new HashMap<>();
        parametros.put("cod_we", codWe);
        parametros.put("volume", volume);
        parametros.put("palete", palete);

        // The callback clears isLoading first, so the progress bar hides whether or not the
        // request succeeded.
        repository.executarRequisicao(null, "coletors/excluir_volume_palete.json", parametros,
                response -> {
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        deleteSuccess.setValue(true);
                    } else {
                        errorMessage.setValue("Erro ao excluir: " + response.getMessage());
                    }
                });
    }

    // Classe para o item da lista
    public static class VolumeConferenciaItem {
        public final String codWe, volume, conferido, nomeConferente, dataConferencia, palete;
        /**
         * Worked out once in the constructor from the same "1" rule, so the adapter only reads it.
         */
        public final int corFundo;
        public VolumeConferenciaItem(String codWe, String volume, String conferido, String nome, String data, String palete) {
            this.codWe = codWe; this.volume = volume; this.conferido = conferido;
            this.nomeConferente = nome; this.dataConferencia = data; this.palete = palete;
            // For example, conferido "1" gives the green #E0F2F1, and "0" or any other value gives
            // the yellow #FFF8E1.
            if ("1".equals(conferido)) this.corFundo = Color.parseColor("#E0F2F1"); // Verde Suave
            else this.corFundo = Color.parseColor("#FFF8E1"); // Amarelo
        }
    }
}
