/*
 * Holds the target position and pallet for SepararTMS01 and sends the pallet confirmation.
 * posicaoAlvo and paleteAlvo are public MutableLiveData that the screen reads and observes
 * directly. fecharTela turns true only after a successful confirmation.
 */
package br.com.pelroro.coletor.operacoes.tms.separar.separar01;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.ApiRepository;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public class SepararTMS01ViewModel extends AndroidViewModel {

    public final MutableLiveData<String> posicaoAlvo = new MutableLiveData<>();
    public final MutableLiveData<String> paleteAlvo = new MutableLiveData<>();
    public final MutableLiveData<String> mensagemErro = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> fecharTela = new MutableLiveData<>(false);

    private final ApiRepository repository = ApiRepository.getInstance();

    public SepararTMS01ViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The body is expected to be a JSON object with "posicao" and "palete". If it does not parse,
     * an error is posted and both targets stay unset.
     */
    public void processarDadosIniciais(String jsonRetorno) {
        try {
            JSONObject json = new JSONObject(jsonRetorno);
            posicaoAlvo.setValue(json.optString("posicao"));
            paleteAlvo.setValue(json.optString("palete"));
        } catch (Exception e) {
            mensagemErro.setValue("Erro ao processar dados de separação.");
        }
    }

    public void confirmarSeparacao(String palete) {
        // No loading flag is set, so every pallet scan sends its own request. The parameter map
        // holds only "palete"; it must be mutable, since the repository adds "imei" to it.
        repository.executarRequisicao(
                null,
                "coletors/tms_separar_palete.json",
                new HashMap<>(Collections.singletonMap("palete", palete)),
                response -> {
                    if (response.isSuccess()) {
                        // Success only raises fecharTela; a failure posts the server message and
                        // leaves the screen open for another pallet scan.
                        fecharTela.setValue(true);
                    } else {
                        mensagemErro.setValue(response.getMessage());
                    }
                }
        );
    }
}
