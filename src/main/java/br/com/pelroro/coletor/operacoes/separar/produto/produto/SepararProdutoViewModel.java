/*
 * Holds the screen's state and runs its three requests through ApiRepository: an open-box check,
 * the document list, and validation of an output code. verificarCaixaAberta either raises
 * eventoCaixaAberta or falls through to listarDocumentos; validarSaida raises
 * eventoSucessoValidacao with the parsed response, or reports an error and reloads the list.
 * isLoading is set true before each request and false at the start of each callback. Response
 * parsing accepts a data object, a data array, or fields at the root.
 */
package br.com.pelroro.coletor.operacoes.separar.produto.produto;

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

public class SepararProdutoViewModel extends AndroidViewModel {

    /**
     * Plain MutableLiveData, so the list and loading flag keep their last value for new observers;
     * the error and both events use SingleLiveEvent instead.
     */
    private final MutableLiveData<List<DocumentoItem>> listaDocumentos = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    private final MutableLiveData<String> eventoCaixaAberta = new SingleLiveEvent<>();
    private final MutableLiveData<ResultadoValidacao> eventoSucessoValidacao = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public SepararProdutoViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<DocumentoItem>> getListaDocumentos() {
        return listaDocumentos;
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<String> getEventoCaixaAberta() {
        return eventoCaixaAberta;
    }

    public LiveData<ResultadoValidacao> getEventoSucessoValidacao() {
        return eventoSucessoValidacao;
    }

    public void verificarCaixaAberta() {
        isLoading.setValue(true);
        // Each callback calls setValue, which LiveData allows only on the main thread, so these
        // callbacks depend on executarRequisicao delivering there.
        repository.executarRequisicao(null, "coletors/tem_caixa.json", new HashMap<>(), response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                try {
                    JSONObject json = new JSONObject(response.getRawResponse());
                    String numCaixa = "";

                    // Accepts three shapes: data as an object, data as an array (first element
                    // only), or numero_caixa at the root.
                    if (json.has("data")) {
                        JSONObject dataObj = json.optJSONObject("data");
                        if (dataObj != null)
                            numCaixa = dataObj.optString("numero_caixa");
                        else {
                            JSONArray dataArr = json.optJSONArray("data");
                            if (dataArr != null && dataArr.length() > 0)
                                numCaixa = dataArr.getJSONObject(0).optString("numero_caixa");
                        }
                    } else
                        numCaixa = json.optString("numero_caixa");

                    // A blank or whitespace-only number counts as no open box. A failed request or
                    // a parse error also leads to the list instead.
                    if (numCaixa != null && !numCaixa.trim().isEmpty())
                        eventoCaixaAberta.setValue(numCaixa);
                    else
                        listarDocumentos();
                } catch (Exception e) {
                    listarDocumentos();
                }
            } else
                listarDocumentos();
        });
    }

    public void listarDocumentos() {
        isLoading.setValue(true);
        repository.executarRequisicao(null, "coletors/listar_pickings_livres.json", new HashMap<>(), response -> {
            isLoading.setValue(false);
            // A failed request both reports the message and publishes an empty list.
            if (response.isSuccess())
                processarLista(response.getRawResponse());
            else {
                errorMessage.setValue(response.getMessage());
                listaDocumentos.setValue(new ArrayList<>());
            }
        });
    }

    private void processarLista(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONArray items = json.optJSONArray("data");
            List<DocumentoItem> lista = new ArrayList<>();

            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject obj = items.getJSONObject(i);
                    DocumentoItem item = new DocumentoItem();
                    item.codWe = obj.optString("cod_we");
                    item.cliente = obj.optString("snome_wcli");
                    item.numeroPedido = obj.optString("nnumero_ped");
                    // picado defaults to "0" when absent; the adapter reads this text as the
                    // percentage.
                    item.percentual = obj.optString("picado", "0");
                    // Only the exact string "1" sets the flag; any other value or a missing key
                    // gives false.
                    item.isHospitalar = "1".equals(obj.optString("bvarejo_picking"));
                    lista.add(item);
                }
            }
            // A missing data array still publishes an empty list. A parse error publishes only the
            // error and leaves the list unchanged.
            listaDocumentos.setValue(lista);
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar lista: " + e.getMessage());
        }
    }

    public void validarSaida(String codWeRaw, String seqPos) {
        // A code that is empty after cleaning skips the request and reloads the list instead.
        String codWe = UiUtils.tratarCodigoBarras(codWeRaw);
        if (codWe.isEmpty()) {
            listarDocumentos();
            return;
        }
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_we", codWe);
        // seq_pos is omitted when empty, so a validation without a stored sequence sends cod_we
        // alone.
        if (seqPos != null && !seqPos.isEmpty())
            params.put("seq_pos", seqPos);

        repository.executarRequisicao(null, "coletors/separacao_produtos.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess())
                processarValidacao(response.getRawResponse(), codWe);
            else {
                // After reporting the error, the list is reloaded as well.
                errorMessage.setValue(response.getMessage());
                listarDocumentos();
            }
        });
    }

    // Lê o campo "seq_pos" e "bvarejo_picking" do retorno (array, objeto ou raiz)
    private void processarValidacao(String jsonString, String codWe) {
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");

            ResultadoValidacao res = new ResultadoValidacao();
            res.jsonRetorno = jsonString;
            res.codWe = codWe;
            // status is matched against DERRUBADA ignoring case.
            res.isDerrubada = "DERRUBADA".equalsIgnoreCase(status);

            // A non-empty data array is read from its first element and a data object is read
            // directly; an empty data array leaves seqPos and bVarejoPicking null. Without data,
            // both are read from the root.
            if (json.has("data")) {
                JSONArray arr = json.optJSONArray("data");
                if (arr != null && arr.length() > 0) {
                    JSONObject item = arr.getJSONObject(0);
                    res.seqPos = item.optString("seq_pos");
                    res.bVarejoPicking = item.optString("bvarejo_picking");
                } else {
                    JSONObject obj = json.optJSONObject("data");
                    if (obj != null) {
                        res.seqPos = obj.optString("seq_pos");
                        res.bVarejoPicking = obj.optString("bvarejo_picking");
                    }
                }
            } else {
                res.seqPos = json.optString("seq_pos");
                res.bVarejoPicking = json.optString("bvarejo_picking");
            }

            eventoSucessoValidacao.setValue(res);

        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar validação: " + e.getMessage());
        }
    }

    /**
     * One list row; percentual keeps the server text unparsed.
     */
    public static class DocumentoItem {
        public String codWe;
        public String cliente;
        public String numeroPedido;
        public String percentual;
        public boolean isHospitalar;
    }

    /**
     * jsonRetorno keeps the whole response text so it can be forwarded to SepararProduto01
     * unchanged.
     */
    public static class ResultadoValidacao {
        public String jsonRetorno;
        public String codWe;
        public boolean isDerrubada;
        public String seqPos;
        public String bVarejoPicking;
    }
}
