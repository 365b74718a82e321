package br.com.pelroro.coletor.features.menus.menumovimentar;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.util.UiUtils;

public class MenuMovimentarViewModel extends AndroidViewModel {
    /**
     * ACL snapshot read once from SessionManager in the constructor and never refreshed
     * afterwards.
     */
    private final MutableLiveData<String> acls = new MutableLiveData<>();
    private final SessionManager session;

    public MenuMovimentarViewModel(Application application) {
        super(application);
        session = SessionManager.getInstance(application);

        // Pegamos o valor direto do cache (SessionManager)
        acls.setValue(session.getAcls());
    }

    /**
     * Indica se a funcionalidade consta na lista de ACLs da sessão.
     */
    public boolean temPermissao(String funcionalidade) {
        String listaAcls = acls.getValue();
        // The key must appear as a whole key, not inside a longer ACL name. A null list returns
        // false.
        return listaAcls != null && UiUtils.contemChaveAcl(listaAcls, funcionalidade);
    }

    public boolean temImpressora() {
        // Only the exact string "1" means a printer. A null value or any other value returns
        // false.
        return "1".equals(session.getTemImpressora());
    }
}
