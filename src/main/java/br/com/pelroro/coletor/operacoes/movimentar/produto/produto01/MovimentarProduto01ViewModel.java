package br.com.pelroro.coletor.operacoes.movimentar.produto.produto01;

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
 * Creates the origin of a movement on the server from a position and a tag, or reads movement IDs
 * from a pendency. Either way, the result is exposed as a pipe-joined ID string.
 */
public class MovimentarProduto01ViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> navigationToDestino = new SingleLiveEvent<>();

    /*
     * Construtor padrão do ViewModel com referência para a Application.
     * 
     * Modo de uso:
     * viewModel = new ViewModelProvider(this).get(MovimentarProduto01ViewModel.class);
     * 
     * @param application A instância da aplicação.
     */
    public MovimentarProduto01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    /*
     * Retorna o estado de carregamento das requisições de rede.
     * 
     * Modo de uso:
     * viewModel.getIsLoading().observe(this, isLoading -> { progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE); });
     * 
     * Parâmetros:
     * Nenhum.
     * 
     * Retorno:
     * @return LiveData<Boolean> indicando se há uma requisição em andamento.
     */
    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    /*
     * Retorna a mensagem de erro capturada durante a validação de leitura ou transição de tela.
     * 
     * Modo de uso:
     * viewModel.getErrorMessage().observe(this, msg -> { if(msg != null) UiUtils.showError(this, msg); });
     * 
     * Parâmetros:
     * Nenhum.
     * 
     * Retorno:
     * @return LiveData<String> contendo a descrição do erro.
     */
    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /*
     * Retorna os IDs de movimentação originados do servidor preparados para navegação para a tela de destino.
     * 
     * Modo de uso:
     * viewModel.getNavigationToDestino().observe(this, ids -> { if(ids != null) startActivity(new Intent(this, MovimentarProduto02.class)); });
     * 
     * Parâmetros:
     * Nenhum.
     * 
     * Retorno:
     * @return LiveData<String> contendo os valores de ["movimentar"] separados por pipe "|".
     */
    public LiveData<String> getNavigationToDestino() {
        return navigationToDestino;
    }

    /*
     * Gerencia via backend (coletors/movimentar_produto.json) a origem da movimentação no WMS.
     * 
     * Modo de uso:
     * viewModel.criarMovimentacaoOrigem("0000", "A-01-01", "778899112233");
     * 
     * Parâmetros:
     * @param codArmazem Código do deposito/armazém ativo.
     * @param posicaoRaw Coordenada lida na camada de interface.
     * @param etiquetaRaw Etiqueta lida na camada de interface.
     * 
     * Retorno:
     * Nenhum (Dispõe o resultado para isLoading, errorMessage ou navigationToDestino LiveDatas).
     */
    public void criarMovimentacaoOrigem(String codArmazem, String posicaoRaw, String etiquetaRaw) {
        // Both values are cleaned before checking. A value that is blank after cleaning posts an
        // error without any request, and position is checked first.
        String posicao = UiUtils.tratarCodigoBarras(posicaoRaw);
        String etiqueta = UiUtils.tratarCodigoBarras(etiquetaRaw);

        if (posicao.isEmpty()) {
            errorMessage.setValue("A Posição precisa ser especificada!");
            return;
        }

        if (etiqueta.isEmpty()) {
            errorMessage.setValue("A Etiqueta precisa ser especificada!");
            return;
        }

        // Loading is set only after validation, so rejected input never toggles the progress bar.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_wms", codArmazem);
        params.put("sshow_wmse", posicao);
        params.put("etiqueta", etiqueta);

        // setValue in the callback requires it to arrive on the main thread.
        repository.executarRequisicao(null, "coletors/movimentar_produto.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // A success without a JSON object becomes "", which extrairIdsMovimentacaoDoJson
                // ignores, so loading ends with neither navigation nor error.
                String jsonString = "";
                if (response.getJsonObject() != null) {
                    jsonString = response.getJsonObject().toString();
                }
                
                extrairIdsMovimentacaoDoJson(jsonString);
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    /*
     * Realiza o parsing na resposta devolvida pela requisição para montar a string delimitada por pipes "|" com os IDs da movimentação.
     * 
     * Modo de uso:
     * viewModel.extrairIdsMovimentacaoDoJson("{\"data\": [{\"movimentar\": \"123\"}]}");
     * 
     * Parâmetros:
     * @param jsonString String crua com a estrutura JSON de retorno contendo o campo ["movimentar"].
     * 
     * Retorno:
     * Nenhum (O resultado atualiza os LiveData correspondentes).
     */
    public void extrairIdsMovimentacaoDoJson(String jsonString) {
        // Null or empty input posts nothing at all; this method is also called directly with the
        // pendency JSON.
        if (jsonString == null || jsonString.isEmpty()) {
            return;
        }

        try {
            StringBuilder ids = new StringBuilder();
            JSONObject rootObj = new JSONObject(jsonString);
            // A missing "data" is treated like an empty one and ends in the "no movement" error.
            // Example: [{"movimentar":"12"},{"movimentar":"15"}] gives "12|15"; an item without
            // "movimentar" adds an empty segment, as in "12||15".
            JSONArray items = rootObj.optJSONArray("data");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (ids.length() > 0) {
                        ids.append("|");
                    }
                    ids.append(item.optString("movimentar"));
                }
            }

            if (ids.length() > 0) {
                navigationToDestino.setValue(ids.toString());
            } else {
                errorMessage.setValue("Nenhuma movimentação gerada.");
            }
        } catch (Exception e) {
            // Text that is not a JSON object, or a data element that is not an object, ends here.
            errorMessage.setValue("Erro ao processar retorno do servidor.");
        }
    }
}
