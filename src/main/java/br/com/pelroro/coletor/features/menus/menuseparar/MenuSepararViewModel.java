/*
 * Loads the session's ACL string once, at construction, from the SessionManager singleton into
 * LiveData. Because ViewModelProvider keeps the instance across configuration changes, the value
 * is not read again on rotation.
 */
package br.com.pelroro.coletor.features.menus.menuseparar;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.SessionManager;

public class MenuSepararViewModel extends AndroidViewModel {
    private final MutableLiveData<String> acls = new MutableLiveData<>();
    private final SessionManager session;

    public MenuSepararViewModel(Application application) {
        super(application);
        this.session = SessionManager.getInstance(application);
        this.acls.setValue(session.getAcls());
    }
}
