/*
 * Reads the session's ACL text once when created and answers permission checks against it by key.
 */
package br.com.pelroro.coletor.features.menus.menuconferir;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.util.UiUtils;

public class MenuConferirViewModel extends AndroidViewModel {

    private final MutableLiveData<String> acls = new MutableLiveData<>();
    private final SessionManager session;

    public MenuConferirViewModel(Application application) {
        super(application);
        this.session = SessionManager.getInstance(application);
        // This is a snapshot: ACL changes made to the session later are not seen by this instance.
        acls.setValue(session.getAcls());
    }

    public boolean temPermissao(String funcionalidade) {
        String listaAcls = acls.getValue();
        // No ACL text means no permission for any key.
        return listaAcls != null && UiUtils.contemChaveAcl(listaAcls, funcionalidade);
    }
}
