package br.com.pelroro.coletor.operacoes.inventariar.inventariar01;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel responsável pela lógica da primeira etapa da Contagem de Inventário.
 * Recebe o dado inicial da posição e valida a posição informada pelo usuário.
 */
public class Inventariar01ViewModel extends AndroidViewModel {

    private final ApiRepository repository;

    // --- LIVE DATA (Estado da Tela) ---
    private final MutableLiveData<DadosPosicao> dadosTela = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    
    // Evento de sucesso: terá o [JSON de contagens, Tipo de Inventário] para passar a próxima tela.
    private final MutableLiveData<String[]> sucessoValidacao = new SingleLiveEvent<>();

    public Inventariar01ViewModel(Application application) {
        super(application);
        this.repository = ApiRepository.getInstance();
    }

    // Getters para a View observar
    public LiveData<DadosPosicao> getDadosTela() { return dadosTela; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String[]> getSucessoValidacao() { return sucessoValidacao; }

    /**
     * Classe interna para agrupar os dados que serão exibidos na tela.
     */
    public static class DadosPosicao {
        public final String armazem;
        public final String unidade;
        public final String posicaoEsperada;
        public final String contagem;
        public final String tipoInventario;

        public DadosPosicao(String armazem, String unidade, String posicaoEsperada, String contagem, String tipoInventario) {
            this.armazem = armazem;
            this.unidade = unidade;
            this.posicaoEsperada = posicaoEsperada;
            this.contagem = contagem;
            this.tipoInventario = tipoInventario;
        }
    }


    /**
     * Processa o JSON recebido da tela anterior ou do retorno da etapa seguinte
     * e preenche a interface com os dados da próxima contagem.
     */
    public void processarDadosIniciais(String jsonString) {
        try {
            org.json.JSONObject baseObj = new org.json.JSONObject(jsonString);
            
            // Proteção contra payload inválido ou vazio
            if (!baseObj.has("data") || baseObj.isNull("data")) {
                errorMessage.setValue("Fim das posições pendentes.");
                return;
            }
            
            Object dataObj = baseObj.get("data");
            org.json.JSONObject obj = null;
            
            // Only the first array element is shown. A "data" of any other type leaves obj null,
            // and the screen keeps its previous values.
            if (dataObj instanceof org.json.JSONArray) {
                org.json.JSONArray data = (org.json.JSONArray) dataObj;
                if (data.length() > 0) {
                    obj = data.getJSONObject(0);
                } else {
                    errorMessage.setValue("Fim das posições pendentes.");
                    return;
                }
            } else if (dataObj instanceof org.json.JSONObject) {
                obj = (org.json.JSONObject) dataObj;
            }
            
            if (obj != null) {
                // Missing names show "-". The count defaults to "1", so contagem 2 shows "2ª
                // Contagem". tipoInventario comes from "nposicao" and defaults to "".
                Inventariar01ViewModel.DadosPosicao dados = new Inventariar01ViewModel.DadosPosicao(
                        obj.optString("snome_wms", "-"),
                        obj.optString("snome_uni", "-"),
                        obj.optString("sshow_wmse", "-"),
                        obj.optString("contagem", "1") + "ª Contagem",  // Número da Contagem
                        obj.optString("nposicao", "")
                );
                dadosTela.setValue(dados);
            }
        } catch (Exception e) {
            // This text contains neither "pendentes" nor "finalizado", so Inventariar01 shows it
            // as an error and stays open.
            errorMessage.setValue("Erro ao carregar próxima posição.");
        }
    }

    /**
     * Realiza a validação da posição informada, submetendo-a ao servidor.
     */
    public void validarPosicao(String codigoInventario, String posicaoDigitada) {
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("cod_wi", codigoInventario);
        params.put("sshow_wmse", posicaoDigitada);

        repository.executarRequisicao(null, "coletors/inventario_set_posicao.json", params, response -> {
            // The loading flag is cleared before either branch, so it resets on success and on
            // failure alike.
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Em cenário de sucesso:
                // 1. Envia o JSON inteiro para a View processar os itens.
                // 2. Envia o tipo de inventário.
                String tipoAtual = dadosTela.getValue() != null ? dadosTela.getValue().tipoInventario : "";
                sucessoValidacao.setValue(new String[]{ response.getRawResponse(), tipoAtual });
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
