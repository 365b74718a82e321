/*
 * Loads the forklift orders from the server and publishes a filtered view of them. buscarOrdens
 * sends the position filter and, on success, processarJson rebuilds listaCompletaCache before
 * aplicarFiltrosLocais writes listaExibicao. aplicarFiltrosLocais can be run again on the cache
 * without any request, and only processarJson changes the cache.
 */
package br.com.pelroro.coletor.operacoes.movimentar.empilhadeira;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmpilhadeiraViewModel extends AndroidViewModel {

    public enum TipoOrdem { SUBIR, DESCER }

    public static class OrdemItem {
        public final String id;      // Campo "id" da requisição
        public final String posicao; // Campo "sshow_wmse"
        public final String armazem; // Campo "armazem"
        public final String cliente; // Campo "cliente"
        public final TipoOrdem ordem;
        public final int iconeResId;

        public OrdemItem(String id, String posicao, String armazem, String cliente, TipoOrdem ordem) {
            this.id = id;
            this.posicao = posicao;
            this.armazem = armazem;
            this.cliente = cliente;
            this.ordem = ordem;
            // The icon is fixed at construction: SUBIR gets img_subir and every other type gets
            // img_descer.
            this.iconeResId = (ordem == TipoOrdem.SUBIR) ? R.drawable.img_subir : R.drawable.img_descer;
        }
    }

    private final MutableLiveData<List<OrdemItem>> listaExibicao = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    /**
     * Holds the orders from the last response that reached processarJson, and is the only source
     * of the local filtering.
     */
    private final List<OrdemItem> listaCompletaCache = new ArrayList<>();
    private final ApiRepository repository;

    public EmpilhadeiraViewModel(@NonNull Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    public LiveData<List<OrdemItem>> getListaExibicao() { return listaExibicao; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }

    /**
     * Lista ordens de empilhadeira
     */
    public void buscarOrdens(String filtroPosicaoServidor) {
        // The loading flag is cleared in the callback on both success and failure.
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();

        // Filtro de posição enviado ao servidor
        params.put("sshow_wmse", filtroPosicaoServidor != null ? filtroPosicaoServidor : "");

        repository.executarRequisicao(null, "coletors/listar_ordens_empilhadeira.json",
                params, response -> {
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        processarJson(response.getRawResponse());
                        // The text sent to the server is reused as the local text filter. The type
                        // filter is always reset to 0 (all), whatever the spinner shows.
                        aplicarFiltrosLocais(filtroPosicaoServidor, 0); // Aplica sem filtro de tipo inicialmente
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                });
    }

    private void processarJson(String jsonString) {
        // The cache is emptied before parsing, so a malformed body leaves it empty or holding only
        // the items read before the failure. buscarOrdens still publishes that list right after
        // the error.
        listaCompletaCache.clear();
        try {
            JSONObject obj = new JSONObject(jsonString);
            // Lista de ordens no campo "data"
            JSONArray arr = obj.optJSONArray("data");

            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);

                    // Mapeamento dos campos
                    String idReq = item.optString("id", "");
                    String posicao = item.optString("sshow_wmse", "");
                    String armaz = item.optString("armazem", "");
                    String cli = item.optString("cliente", "");

                    // A missing "ordem" defaults to DESCER, and any value other than "SUBIR",
                    // ignoring case, also becomes DESCER.
                    String ordemStr = item.optString("ordem", "DESCER");
                    TipoOrdem tipo = ordemStr.equalsIgnoreCase("SUBIR") ? TipoOrdem.SUBIR : TipoOrdem.DESCER;

                    listaCompletaCache.add(new OrdemItem(idReq, posicao, armaz, cli, tipo));
                }
            }
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar dados: " + e.getMessage());
        }
    }

    public void aplicarFiltrosLocais(String textoFiltro, int tipoFiltroPosicao) {
        List<OrdemItem> filtrados = new ArrayList<>();
        String termo = (textoFiltro != null) ? textoFiltro.trim().toUpperCase() : "";
        boolean isFiltroPorRua = false;
        String rua1 = "", rua2 = "";
        final String RUAS_VALIDAS = "ABCDEFGHIJKLMNOPQRSTUVXYWZ";

        // A two-character term whose characters are both in RUAS_VALIDAS switches to street mode,
        // where a position matches if it contains either letter. For example, "ab" becomes "AB",
        // so "A-01" and "B-02" match but "C-03" does not. "A1" is not street mode and is matched
        // as a substring.
        if (termo.length() == 2) {
            String r1 = termo.substring(0, 1);
            String r2 = termo.substring(1, 2);
            if (RUAS_VALIDAS.contains(r1) && RUAS_VALIDAS.contains(r2)) {
                isFiltroPorRua = true; rua1 = r1; rua2 = r2;
            }
        }

        for (OrdemItem item : listaCompletaCache) {
            boolean passouTexto = false;
            String campo = item.posicao.trim().toUpperCase();

            // An empty term lets every cached order through the text test.
            if (termo.isEmpty()) passouTexto = true;
            else if (isFiltroPorRua) {
                if (campo.contains(rua1) || campo.contains(rua2)) passouTexto = true;
            } else {
                if (campo.contains(termo)) passouTexto = true;
            }

            boolean passouCombo = false;
            if (passouTexto) {
                // Only 0, 1 and 2 are recognized. Any other value excludes every order.
                if (tipoFiltroPosicao == 0) passouCombo = true; // 0: Todos
                else if (tipoFiltroPosicao == 1) {
                    if (item.ordem == TipoOrdem.SUBIR) passouCombo = true; // Subir
                } else if (tipoFiltroPosicao == 2) {
                    if (item.ordem == TipoOrdem.DESCER) passouCombo = true; // Descer
                }
            }

            if (passouTexto && passouCombo) {
                filtrados.add(item);
            }
        }
        // A new list is published on each call, including an empty one, which the screen shows as
        // no data.
        listaExibicao.setValue(filtrados);
    }
}
