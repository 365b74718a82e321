package br.com.pelroro.coletor.features.menus.menutms;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.util.UiUtils;

public class MenuTMSViewModel extends AndroidViewModel {
    private final MutableLiveData<String> acls = new MutableLiveData<>();
    private final SessionManager session;

    public MenuTMSViewModel(Application application) {
        super(application);
        this.session = SessionManager.getInstance(application);
        // ACLs are read only once, here, so later session changes are not seen by this instance.
        this.acls.setValue(session.getAcls());
    }

    /**
     * A whole-key test on the stored ACL string, so a key found only inside a longer entry does
     * not match. Null ACLs mean no permission.
     */
    public boolean temPermissao(String funcionalidade) {
        String listaAcls = this.acls.getValue();
        return listaAcls != null && UiUtils.contemChaveAcl(listaAcls, funcionalidade);
    }

    public String getPodeEmitirManifesto() {
        // No permission is signalled by an empty string, not "NAO" as in
        // getPodeExcluirConferencia.
        return temPermissao("tms_colocar_manifesto_na_fila") ? "SIM" : "";
    }

    public String getPodeExcluirConferencia() {
        return temPermissao("remover_conferencia_volume_manifesto") ? "SIM" : "NAO";
    }
}
