/*
 * Stores two hardware flags in the private SharedPreferences file ColetorConfig: whether the
 * device is a collector and whether it has a printer. Both flags are written together, and each
 * reads false until saved.
 */
package br.com.pelroro.coletor.core.data;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferencias {

    private static final String PREF_NAME = "ColetorConfig";
    private static final String KEY_IS_COLETOR = "is_coletor";
    private static final String KEY_HAS_IMPRESSORA = "has_impressora";

    private final Context context;

    public Preferencias(Context context) {
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Salva as configurações de hardware.
     * @param isColetor true se for um coletor.
     * @param hasImpressora true se tiver impressora.
     */
    public void salvarConfigHardware(boolean isColetor, boolean hasImpressora) {
        // apply writes to disk asynchronously, but the getters below see the new values at once
        // within this process.
        getPrefs().edit()
                .putBoolean(KEY_IS_COLETOR, isColetor)
                .putBoolean(KEY_HAS_IMPRESSORA, hasImpressora)
                .apply();
    }

    public boolean isColetor() {
        return getPrefs().getBoolean(KEY_IS_COLETOR, false);
    }

    public boolean hasImpressora() {
        return getPrefs().getBoolean(KEY_HAS_IMPRESSORA, false);
    }
}
