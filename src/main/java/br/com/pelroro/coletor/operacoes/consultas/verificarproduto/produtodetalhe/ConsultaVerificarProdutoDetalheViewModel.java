/*
 * Turns the raw query response into an ordered list of label, value and color rows for the detail
 * screen. processarDetalhes reads only the first object of the top-level "data" array. It adds
 * five always-shown fields and up to seven optional ones filtered by addSeValido, then publishes
 * the list or an error message. Any parse failure becomes an error message instead of a crash.
 */
package br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe;

import android.app.Application;
import android.graphics.Color;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultaVerificarProdutoDetalheViewModel extends AndroidViewModel {

    private final MutableLiveData<List<DetalheItem>> listaDetalhes = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();

    public ConsultaVerificarProdutoDetalheViewModel(Application application) {
        super(application);
    }

    public LiveData<List<DetalheItem>> getListaDetalhes() { return listaDetalhes; }
    public LiveData<String> getErrorMessage() { return errorMessage; }

    public void processarDetalhes(String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) {
            errorMessage.setValue("Nenhum dado recebido.");
            return;
        }

        try {
            JSONObject json = new JSONObject(jsonString);
            // optJSONArray returns null when "data" is missing or is not an array, and the next
            // check treats that like an empty array.
            JSONArray dataArray = json.optJSONArray("data");

            // Se não vier array ou estiver vazio, informa erro
            if (dataArray == null || dataArray.length() == 0) {
                errorMessage.setValue("Produto não encontrado.");
                return;
            }

            // Pega o primeiro produto (índice 0)
            JSONObject item = dataArray.getJSONObject(0);
            List<DetalheItem> lista = new ArrayList<>();

            // Cliente (só mostra se existir)
            String cliente = item.optString("snome_wcli", "");
            // Cliente comes first when present, so the list holds between 5 and 12 rows.
            addSeValido(lista, "Cliente", cliente, "#1976D2");

            // Campos fixos que sempre devem ser exibidos (Mesmo se vierem vazios/zero)
            lista.add(new DetalheItem("Código", item.optString("scod_for_prod", "-"), "#1976D2"));
            lista.add(new DetalheItem("Nome", item.optString("snome_prod", "-"), "#388E3C"));
            lista.add(new DetalheItem("Quantidade", item.optString("dquant_wepd", "0"), "#388E3C"));
            lista.add(new DetalheItem("Embalagem", item.optString("snome_prodemb", "-"), "#333333"));
            lista.add(new DetalheItem("Unid. Medida", item.optString("snome_um", "-"), "#333333"));

            // Campos opcionais (addSeValido oculta se for nulo ou vazio)
            addSeValido(lista, "Lote", item.optString("slote_wepd", ""), "#D32F2F");
            addSeValido(lista, "Dt Fabricação", item.optString("dtfabricacao_wapd", ""), "#333333");
            addSeValido(lista, "Dt Validade", item.optString("dtvalidade_wapd", ""), "#D32F2F");
            addSeValido(lista, "Série", item.optString("sserie_wapd", ""), "#D32F2F");
            addSeValido(lista, "Patrimonio", item.optString("spatrimonio_wepd", ""), "#333333");

            // Descrição extensa colocada por último
            addSeValido(lista, "Descrição", item.optString("sdescshort_prod", ""), "#666666");

            listaDetalhes.setValue(lista);

        } catch (Exception e) {
            // Also catches an IllegalArgumentException from Color.parseColor, so a bad color
            // string surfaces as this message.
            errorMessage.setValue("Erro ao processar dados: " + e.getMessage());
        }
    }

    // Só adiciona o item se o valor não for vazio, "null" ou "-"
    private void addSeValido(List<DetalheItem> lista, String label, String valor, String cor) {
        // Example: "", "NULL" and "-" are skipped, while "0" or " " is kept.
        if (valor != null && !valor.isEmpty() && !"null".equalsIgnoreCase(valor) && !"-".equals(valor)) {
            lista.add(new DetalheItem(label, valor, cor));
        }
    }

    // Classe interna para representar o item na lista
    public static class DetalheItem {
        public final String label;
        public final String valor;
        /**
         * Resolved once in the constructor from the hex text, e.g. "#D32F2F" becomes the ARGB int
         * the adapter passes to setTextColor.
         */
        public final int corValor;

        public DetalheItem(String label, String valor, String corHex) {
            this.label = label;
            this.valor = valor;
            this.corValor = Color.parseColor(corHex);
        }
    }
}
