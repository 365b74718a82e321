package br.com.pelroro.coletor.features.menus.menuinventariar;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.util.UiUtils;

public class MenuInventariarViewModel extends AndroidViewModel {
    /**
     * Snapshot of the session ACLs, taken once in the constructor. Later session changes are not
     * seen while this ViewModel lives.
     */
    private final MutableLiveData<String> acls = new MutableLiveData<>();
    private final SessionManager session;

    public MenuInventariarViewModel(Application application) {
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
        // Whole-key match: "produto" returns false when the list holds only "movimentar_produto".
        // A null list returns false.
        return listaAcls != null && UiUtils.contemChaveAcl(listaAcls, funcionalidade);
    }
}
