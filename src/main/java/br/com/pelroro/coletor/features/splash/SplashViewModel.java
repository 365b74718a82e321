/*
 * Holds the one-shot signal the splash screen waits for; finalizarAnimacao raises it and the
 * activity navigates on a true value.
 */
package br.com.pelroro.coletor.features.splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.util.SingleLiveEvent;

public class SplashViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> navigateToNext = new SingleLiveEvent<>();

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }


    public LiveData<Boolean> getNavigateToNext() {
        return navigateToNext;
    }

    public void finalizarAnimacao() {
        // postValue can be called from any thread, and the value is delivered to observers on the
        // main thread.
        navigateToNext.postValue(true);
    }
}
