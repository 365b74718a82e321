/*
 * Holds the state of the item-check screen as LiveData and makes its server calls through the
 * shared ApiRepository. Each action builds a parameter map with sid_embarque_we and
 * tipo_conferencia, picks the cyclic endpoint when the type is "ciclica" and the manifest endpoint
 * otherwise, and reacts in the repository callback. A successful label check or deletion chains
 * into atualizarListagem, which fetches the list again with an empty label and rebuilds items,
 * colours and the completion flag through parseJsonItens. Messages and navigation go out as
 * SingleLiveEvent values, while the list, the counter and the button flags stay ordinary LiveData.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicaoitems;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.model.PaleteItem;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ViewModel para a Conferência de Itens de Expedição/Manifesto.
 * Responsável por:
 * - Processar JSON recebido da Activity anterior e da API.
 * - Validar conclusão da conferência.
 * - Verificar e remover etiquetas/volumes.
 * - Consultar detalhes de produtos ou volumes.
 * - Emitir manifesto.
 */
public class ConferirExpedicaoItemsViewModel extends ViewModel {

    // --- Variáveis de Estado (UI) ---
    private final MutableLiveData<List<PaleteItem>> listaItens = new MutableLiveData<>();
    /**
     * Turned on at the start of each request and off in its callback; in a chained reload it stays
     * on until the list request answers.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();

    // Controle de Fluxo e UI
    private final MutableLiveData<Boolean> podeEmitirManifesto = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isConferenciaConcluida = new MutableLiveData<>(false);
    /**
     * Shown until a response carries total_palete; parseJsonItens keeps the previous text when
     * that key is absent.
     */
    private final MutableLiveData<String> infoVolumes = new MutableLiveData<>("0/0 Vols");

    // Navegação (Dados para a próxima tela)
    private final MutableLiveData<String> navigateToProdutos = new SingleLiveEvent<>();
    private final MutableLiveData<String> navigateToVolumes = new SingleLiveEvent<>();
    /**
     * A plain MutableLiveData starting false, unlike the navigation events; the screen closes only
     * on true.
     */
    private final MutableLiveData<Boolean> finishActivity = new MutableLiveData<>(false);

    // Confirmação de troca de status
    private final MutableLiveData<String> perguntaTrocaStatus = new SingleLiveEvent<>();

    private final ApiRepository repository;

    public ConferirExpedicaoItemsViewModel() {
        // Uses the shared repository instance. The callbacks below call setValue, which Android
        // allows only on the main thread, so responses must be delivered there.
        this.repository = ApiRepository.getInstance();
    }

    // --- GETTERS ---
    public LiveData<List<PaleteItem>> getListaItens() { return listaItens; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }
    public LiveData<Boolean> getPodeEmitirManifesto() { return podeEmitirManifesto; }
    public LiveData<Boolean> getIsConferenciaConcluida() { return isConferenciaConcluida; }
    public LiveData<String> getInfoVolumes() { return infoVolumes; }

    public LiveData<String> getNavigateToProdutos() { return navigateToProdutos; }
    public LiveData<String> getNavigateToVolumes() { return navigateToVolumes; }
    public LiveData<Boolean> getFinishActivity() { return finishActivity; }
    public LiveData<String> getPerguntaTrocaStatus() { return perguntaTrocaStatus; }

    // =========================================================================
    //  LÓGICA PRINCIPAL DE PROCESSAMENTO (Vindo da Activity)
    // =========================================================================

    public void processarDadosIniciais(String jsonDetalhes, String tipoConferencia, String flagPodeEmitir) {
        // Without initial JSON nothing is published: the list stays unset and both flags keep
        // their false defaults.
        if (jsonDetalhes == null) return;

        // Regra de Negócio: Definir se pode emitir manifesto logo no início
        if ("embarque".equals(tipoConferencia) && "SIM".equals(flagPodeEmitir)) {
            // Emission is offered only for "embarque" with flag "SIM"; any other combination,
            // including nulls, sets it false.
            podeEmitirManifesto.setValue(true);
        } else {
            podeEmitirManifesto.setValue(false);
        }

        parseJsonItens(jsonDetalhes);
    }

    /**
     * Converte o JSON de lista em objetos PaleteItem com cores e verifica conclusão.
     */
    private void parseJsonItens(String jsonString) {
        // Example: rows "10/10", "8/10" and "???/10" become green and complete, orange, and white;
        // the last two clear tudoConcluido, so the finish flag ends false.
        List<PaleteItem> novaLista = new ArrayList<>();
        boolean tudoConcluido = true;
        int itensValidos = 0;

        try {
            // An invalid string or a missing "data" array throws and lands in the catch below.
            JSONObject jsonObj = new JSONObject(jsonString);

            // Atualiza Infos do Topo
            if (jsonObj.has("total_palete")) {
                infoVolumes.setValue(jsonObj.getString("total_palete"));
            }

            JSONArray items = jsonObj.getJSONArray("data");
            for (int i = 0; i < items.length(); i++) {
                JSONObject obj = items.getJSONObject(i);
                // optString yields an empty string for a missing key, so a row without qtd_volumes
                // splits into one part and stays white and incomplete.
                String codWe = obj.optString("cod_we");

                // Ignora linhas com cod_we "0"
                if ("0".equals(codWe)) continue;

                // Rows skipped for cod_we "0" count neither toward itensValidos nor against
                // completion.
                String dest = obj.optString("destinatario");
                String qtdVolumes = obj.optString("qtd_volumes"); // Ex: "8/10"

                // Lógica de Cores (Verde/Amarelo)
                String cor = "#FFFFFF"; // Branco padrão
                boolean itemCompleto = false;

                // Colore e valida completude a partir de "contados/total"
                String[] vols = qtdVolumes.split("/");
                // Only an exact "counted/total" pair is coloured: "10/10" gives two trimmed parts
                // that match, "8/10" two that differ, and any other number of parts stays white.
                if (vols.length == 2) {
                    String vContados = vols[0].trim();
                    String vTotal = vols[1].trim();

                    // A counted part of "???" is never complete and keeps the row white, even when
                    // the total is the same text.
                    if (!vContados.equals("???") && vContados.equals(vTotal)) {
                        cor = "#388E3C"; // Verde Escuro
                        itemCompleto = true;
                    } else if (!vContados.equals("???")) {
                        cor = "#FFA000"; // Amarelo/Laranja
                    }
                }

                // Atualiza flag geral de conclusão
                if (!itemCompleto) tudoConcluido = false;
                itensValidos++;

                novaLista.add(new PaleteItem(codWe, dest, qtdVolumes, cor));
            }

        } catch (Exception e) {
            // The list and the flag are still published below with whatever rows were parsed
            // before the failure, possibly none.
            errorMessage.setValue("Erro ao processar dados da lista.");
        }

        // An empty list always leaves the finish flag false because itensValidos stays zero.
        listaItens.setValue(novaLista);

        // Habilita botão finalizar apenas se todos estiverem "Verdes"
        // e se houver pelo menos 1 item (itensValidos > 0)
        isConferenciaConcluida.setValue(tudoConcluido && itensValidos > 0);
    }

    // =========================================================================
    //  LÓGICA DE CONFERÊNCIA (Etiquetas)
    // =========================================================================

    public void verificarEtiqueta(String numeroDocumento, String etiqueta, String tipoConferencia) {
        // Loading is not turned off on the plain success path; atualizarListagem does that when
        // the reload answers.
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroDocumento);
        params.put("etiqueta", etiqueta);
        params.put("tipo_conferencia", tipoConferencia);

        // Define o endpoint conforme o tipo de conferência
        String metodo = "ciclica".equals(tipoConferencia)
                ? "coletors/conferencia_volume_ciclica.json"
                : "coletors/conferencia_volume_manifesto.json";

        repository.executarRequisicao(null, metodo, params, response -> {
            if (response.isSuccess()) {
                // Status "TROCA" chega como sucesso (só "NOK" é falha) e pede confirmação ao usuário
                JSONObject json = response.getJsonObject();
                // A swap answer does not reload the list; the screen asks the user and, on
                // confirmation, calls excluirItem.
                if ("TROCA".equals(json.optString("status"))) {
                    isLoading.setValue(false);
                    perguntaTrocaStatus.setValue(json.optString("message"));
                    return;
                }
                successMessage.setValue("Volume conferido!");
                // Recarrega a lista para atualizar qtd e cores
                atualizarListagem(numeroDocumento, tipoConferencia);
            } else {
                isLoading.setValue(false);
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    public void atualizarListagem(String numeroDocumento, String tipoConferencia) {
        // Envia etiqueta vazia para obter lista atualizada
        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroDocumento);
        params.put("etiqueta", "");
        params.put("tipo_conferencia", tipoConferencia);

        String metodo = "ciclica".equals(tipoConferencia)
                ? "coletors/conferencia_volume_ciclica.json"
                : "coletors/conferencia_volume_manifesto.json";

        repository.executarRequisicao(null, metodo, params, response -> {
            // This method never turns loading on, so a reload started from the volume screen shows
            // no spinner; it only closes one opened by the caller.
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // The raw response text is parsed as a whole, so total_palete and data are read
                // from the same object.
                parseJsonItens(response.getRawResponse());
            } else {
                errorMessage.setValue("Erro ao atualizar lista: " + response.getMessage());
            }
        });
    }

    public void excluirItem(String numeroDocumento, String codWe, String tipoConferencia) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroDocumento);
        // Deletion sends cod_we instead of etiqueta and uses the remover endpoints, then follows
        // the same path: success message, then list reload.
        params.put("cod_we", codWe);
        params.put("tipo_conferencia", tipoConferencia);

        String metodo = "ciclica".equals(tipoConferencia)
                ? "coletors/remover_conferencia_volume_ciclica.json"
                : "coletors/remover_conferencia_volume_manifesto.json";

        repository.executarRequisicao(null, metodo, params, response -> {
            if (response.isSuccess()) {
                successMessage.setValue("Item removido com sucesso!");
                atualizarListagem(numeroDocumento, tipoConferencia);
            } else {
                isLoading.setValue(false);
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    // =========================================================================
    //  LÓGICA DE CONSULTA (Produtos/Volumes)
    // =========================================================================

    public void consultarProdutos(String numeroDocumento, String codWe, String tipoConferencia) {
        executarConsultaDetalhada(numeroDocumento, codWe, tipoConferencia, true);
    }

    public void consultarVolumes(String numeroDocumento, String codWe, String tipoConferencia) {
        executarConsultaDetalhada(numeroDocumento, codWe, tipoConferencia, false);
    }

    /**
     * Products and volumes share one endpoint and response; isProdutos only decides which
     * navigation event carries the raw JSON.
     */
    private void executarConsultaDetalhada(String numeroDocumento, String codWe, String tipoConferencia, boolean isProdutos) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroDocumento);
        params.put("cod_we", codWe);
        params.put("tipo_conferencia", tipoConferencia);

        String metodo = "ciclica".equals(tipoConferencia)
                ? "coletors/consulta_itens_we_ciclica.json"
                : "coletors/consulta_itens_we_manifesto.json";

        repository.executarRequisicao(null, metodo, params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                // Envia o JSON bruto para a próxima Activity tratar lá
                if (isProdutos) {
                    navigateToProdutos.setValue(response.getRawResponse());
                } else {
                    navigateToVolumes.setValue(response.getRawResponse());
                }
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }

    // =========================================================================
    //  FINALIZAÇÃO
    // =========================================================================

    public void emitirManifesto(String manifestoId) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        // Only manifesto_id is sent, with no check type; the screen passes its numeroDocumento,
        // which for "embarque" comes from the manifesto_id extra.
        params.put("manifesto_id", manifestoId);

        repository.executarRequisicao(null, "coletors/tms_colocar_manifesto_na_fila.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) {
                successMessage.setValue("Manifesto enviado para fila de impressão!");
                // On success the message is raised and the screen is told to close; on failure it
                // stays open with the error.
                finishActivity.setValue(true);
            } else {
                errorMessage.setValue(response.getMessage());
            }
        });
    }
}
