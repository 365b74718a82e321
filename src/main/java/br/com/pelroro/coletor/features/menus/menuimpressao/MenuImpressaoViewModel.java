/*
 * Holds no state of its own; AndroidViewModel only keeps the Application it is built with.
 */
package br.com.pelroro.coletor.features.menus.menuimpressao;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class MenuImpressaoViewModel extends AndroidViewModel {
    public MenuImpressaoViewModel(Application application) {
        super(application);
    }
}
