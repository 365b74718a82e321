/*
 * Keeps the state for the pallet assembly screen of an expedition check and talks to the server
 * through ApiRepository. processarDadosIniciais fills the list from the JSON the screen received.
 * Reading a label goes through verificarMistura, which either asks the user through
 * perguntaMistura or calls executarMontarPalete directly. confirmarMistura resends the label
 * stored by verificarMistura after the user agrees. Each successful change calls
 * recarregarDadosDoPalete, which runs parseJsonItens again to rebuild the list, the volume counter
 * and the finish flag.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.paleteitems;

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

public class MontarPaleteItemsViewModel extends ViewModel {

    // --- LiveData para a UI ---
    private final MutableLiveData<List<PaleteItem>> listaItens = new MutableLiveData<>();
    /**
     * Every request sets this to true before it starts. It is cleared in the callback that ends
     * the chain, so through the check, assemble and reload steps it stays true until the reload
     * answers.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> successMessage = new SingleLiveEvent<>();

    // Controle de Manifesto (Aba Embarque)
    private final MutableLiveData<Boolean> podeEmitirManifesto = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> podeFinalizar = new MutableLiveData<>(false);

    private final MutableLiveData<String> infoVolumes=new MutableLiveData<>("0/0 Vols");

    // Navegação
    private final MutableLiveData<Boolean> finishActivity = new MutableLiveData<>(false);
    private final MutableLiveData<String> navigateToProdutos = new SingleLiveEvent<>();
    private final MutableLiveData<String> navigateToVolumes = new SingleLiveEvent<>();

    // Controle de Mistura
    private final MutableLiveData<String> perguntaMistura = new SingleLiveEvent<>();
    /**
     * Holds the label between verificarMistura and confirmarMistura, because the mix question
     * interrupts the request chain while the user answers.
     */
    private String etiquetaPendente = "";

    // Dados de Contexto
    private String tipoConferenciaAtual = "ciclica";

    // Repositório
    private final ApiRepository repository;

    public MontarPaleteItemsViewModel() {
        this.repository = ApiRepository.getInstance();
    }

    // --- Getters ---
    public LiveData<List<PaleteItem>> getListaItens() { return listaItens; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<String> getSuccessMessage() { return successMessage; }
    public LiveData<Boolean> getPodeEmitirManifesto() { return podeEmitirManifesto; }
    public LiveData<Boolean> getPodeFinalizar() { return podeFinalizar; }
    public LiveData<String> getInfoVolumes() { return infoVolumes; }
    public LiveData<Boolean> getFinishActivity() { return finishActivity; }
    public LiveData<String> getNavigateToProdutos() { return navigateToProdutos; }
    public LiveData<String> getNavigateToVolumes() { return navigateToVolumes; }
    public LiveData<String> getPerguntaMistura() { return perguntaMistura; }

    public void setTipoConferencia(String tipo) {
        this.tipoConferenciaAtual = tipo;
    }

    public void limparPerguntaMistura() {
        perguntaMistura.setValue(null);
    }

    // =================================================================
    // INICIALIZAÇÃO
    // =================================================================

    public void processarDadosIniciais(String jsonDetalhes, String tipoConferencia, String flagPodeEmitir) {
        // A null payload returns before the manifest flag or the list is touched, so both keep
        // their earlier values.
        if (jsonDetalhes == null) return;

        // The manifest button is enabled only for "embarque" checks whose flag is exactly "SIM";
        // any other pair, including nulls, disables it.
        if ("embarque".equals(tipoConferencia) && "SIM".equals(flagPodeEmitir)) {
            podeEmitirManifesto.setValue(true);
        } else {
            podeEmitirManifesto.setValue(false);
        }

        parseJsonItens(jsonDetalhes);
    }

    /**
     * Rebuilds the whole list from a response containing "data" and an optional "total_palete"
     * text. Every call replaces the list and recomputes podeFinalizar, so the initial data and
     * each reload go through the same rules.
     */
    private void parseJsonItens(String jsonString) {
        List<PaleteItem> novaLista = new ArrayList<>();
        boolean tudoCompleto = true;
        int itensValidos = 0;

        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            // Atualiza contador de topo
            if (jsonObj.has("total_palete")) {
                infoVolumes.setValue(jsonObj.getString("total_palete"));
            }

            JSONArray items = jsonObj.getJSONArray("data");

            for (int i = 0; i < items.length(); i++) {
                JSONObject obj = items.getJSONObject(i);


                // optString yields an empty string when the key is missing, so only a literal "0"
                // is skipped. Skipped rows are not counted in itensValidos.
                String codWeRaw=obj.optString("cod_we");
                // Pula itens com cod_we == 0
                if ("0".equals(codWeRaw)) continue;

                String tituloFormatado = "wSaída: "+ codWeRaw;
                String destRaw=obj.optString("destinatario","");
                String detalhe1Formatado= destRaw.isEmpty() ? "" : "Dest: "+ destRaw;
                String qtdVolumesRaw=obj.optString("qtd_volumes");
                String detalhe2Formatado= "Volumes: "+ qtdVolumesRaw;

                String cor = "#FFFFFF";
                boolean itemOk=false;

                // The quantity is read as counted/total. "5/5" makes the row green and OK, while
                // "3/5" makes it yellow and not OK. "???/5", a value without a slash, or one with
                // two slashes stays white and not OK.
                String[] vols=qtdVolumesRaw.split("/");
                if (vols.length==2) {
                    String vContados=vols[0].trim();
                    String vTotal=vols[1].trim();

                    if (!vContados.equals("???")) {
                        if (vContados.equals(vTotal)) {
                            cor = "#388E3C";
                            itemOk=true;
                        } else {
                            cor = "#FFF176";
                        }
                    }
                }

                // A single row that is not OK keeps the finish button off for the whole pallet.
                if (!itemOk) tudoCompleto = false;
                itensValidos++;

                novaLista.add(new PaleteItem(codWeRaw,tituloFormatado,detalhe1Formatado,detalhe2Formatado,cor));
            }
        } catch (Exception e) {
            errorMessage.setValue("Erro ao processar lista: " + e.getMessage());
            // If parsing fails partway, the rows built so far are still published below, but
            // finishing stays disabled.
            tudoCompleto = false;
        }
        listaItens.setValue(novaLista);

        // Habilita botão finalizar quando há itens e todos estão completos
        podeFinalizar.setValue(itensValidos > 0 && tudoCompleto);
    }

    /**
     * Asks the server whether this label would mix a different shipment into the pallet. The label
     * is saved first so that confirmarMistura can reuse it.
     */
    public void verificarMistura(String numeroEmbarque, String etiqueta) {
        isLoading.setValue(true);
        this.etiquetaPendente = etiqueta;

        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroEmbarque);
        params.put("etiqueta", etiqueta);

        repository.executarRequisicao(
                null,
                "coletors/verifica_mistura_wsaidas_palete_expedicao.json",
                params,
                response -> {
                    if (response.isSuccess()) {
                        String status = response.getJsonObject().optString("status");
                        // Only the status "DIFERENTE" stops to ask. Any other status, including a
                        // missing one, goes straight to assembly with loading still on.
                        if ("DIFERENTE".equals(status)) {
                            // Pausa o loading e pergunta
                            isLoading.setValue(false);
                            perguntaMistura.setValue("Deseja incluir uma nova wSAIDA nesse palete?");
                        } else {
                            // Tudo ok, pode incluir direto
                            executarMontarPalete(numeroEmbarque, etiqueta);
                        }
                    } else {
                        // Erro na verificação
                        isLoading.setValue(false);
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }

    /**
     * Called after the user accepts the mix. If no label was stored, it turns loading off and
     * reports an error instead of sending an empty label.
     */
    public void confirmarMistura(String numeroEmbarque) {
        if (etiquetaPendente != null && !etiquetaPendente.isEmpty()) {
            executarMontarPalete(numeroEmbarque, etiquetaPendente);
        } else {
            isLoading.setValue(false);
            errorMessage.setValue("Erro interno: Etiqueta perdida. Tente novamente.");
        }
    }

    /**
     * Sends the label together with the current check type. On success it does not clear loading,
     * because the reload that follows turns it off.
     */
    private void executarMontarPalete(String numeroEmbarque, String etiqueta) {
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroEmbarque);
        params.put("etiqueta", etiqueta);
        params.put("tipo_conferencia", tipoConferenciaAtual);

        repository.executarRequisicao(
                null,
                "coletors/montar_palete.json",
                params,
                response -> {
                    if (response.isSuccess()) {
                        successMessage.setValue("Volume conferido!");
                        // Recarregar lista
                        recarregarDadosDoPalete(numeroEmbarque);
                    } else {
                        isLoading.setValue(false);
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }

    /**
     * Calls the same endpoint as the assembly but without a label, and parses the raw response as
     * the new list. It does not set loading to true itself; it relies on the caller, and it clears
     * loading on every outcome.
     */
    public void recarregarDadosDoPalete(String numeroEmbarque) {
        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroEmbarque);
        // Usamos o ID do embarque/conferência para recarregar a lista

        repository.executarRequisicao(
                null,
                "coletors/montar_palete.json",
                params,
                response -> {
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        parseJsonItens(response.getRawResponse());
                    } else {
                        errorMessage.setValue("Erro ao atualizar lista: " + response.getMessage());
                    }
                }
        );
    }

    /**
     * Removes one shipment from the pallet and then reloads. On failure, loading is cleared here
     * because no reload runs.
     */
    public void excluirItem(String numeroDocumento, String codWe) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroDocumento); // ID da Conferência
        params.put("cod_we", codWe); // ID do Item a remover

        repository.executarRequisicao(
                null,
                "coletors/remover_montar_palete.json",
                params,
                response -> {
                    if (response.isSuccess()) {
                        successMessage.setValue("Item removido!");
                        // Recarrega a lista
                        recarregarDadosDoPalete(numeroDocumento);
                    } else {
                        isLoading.setValue(false);
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );
    }

    // --- Ações de Clique (Navegação) ---

    public void consultarVolumesItem(String numeroEmbarque, String codWe) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroEmbarque);
        params.put("cod_we", codWe);

        repository.executarRequisicao(null, "coletors/consulta_itens_we.json", params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) navigateToVolumes.setValue(response.getRawResponse());
            else errorMessage.setValue(response.getMessage());
        });
    }

    public void consultarDetalhesProdutos(String numeroDocumento, String codWe, String tipoConferencia) {
        isLoading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("sid_embarque_we", numeroDocumento);
        params.put("cod_we", codWe);
        params.put("tipo_conferencia", tipoConferencia);

        // Only "ciclica" uses the cyclic endpoint. Any other value, including null, uses the
        // manifest endpoint.
        String metodo ="ciclica".equals(tipoConferencia)?
                "coletors/consulta_itens_we_ciclica.json":
                "coletors/consulta_itens_we_manifesto.json";

        repository.executarRequisicao(null, metodo, params, response -> {
            isLoading.setValue(false);
            if (response.isSuccess()) navigateToProdutos.setValue(response.getRawResponse());
            else errorMessage.setValue(response.getMessage());
        });
    }

    /**
     * Queues the manifest on the server. On success it shows a message and raises finishActivity
     * so the screen can close.
     */
    public void emitirManifesto(String manifestoId) {
        isLoading.setValue(true);

        Map<String, String> params = new HashMap<>();
        params.put("manifesto_id",manifestoId);

        repository.executarRequisicao(
                null,
                "coletors/tms_colocar_manifesto_na_fila.json",
                params,
                response -> {
                    isLoading.setValue(false);
                    if (response.isSuccess()) {
                        successMessage.setValue("Manifesto enviado para fila!");
                        finishActivity.setValue(true);
                    } else {
                        errorMessage.setValue(response.getMessage());
                    }
                }
        );

    }


}
