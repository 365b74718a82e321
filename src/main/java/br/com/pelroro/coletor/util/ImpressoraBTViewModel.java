/*
 * Keeps the Bluetooth printer connection work outside the Activity's lifecycle. Connect and
 * disconnect are queued on one background thread, so they run one at a time in call order. Results
 * go to LiveData that the screen observes. Each call sets isLoading to true on the caller's
 * thread, and the worker posts false in a finally block. isConnected asks the port directly and
 * does not use the executor.
 */
package br.com.pelroro.coletor.util;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dravalor.port.android.BluetoothPort;
import com.dravalor.request.android.RequestHandler;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ViewModel responsável pela lógica de negócios da conexão Bluetooth com a impressora.
 * Separa o gerenciamento da thread de conexão do ciclo de vida da Activity.
 */
public class ImpressoraBTViewModel extends AndroidViewModel {

    // Estados da UI
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> connectionSuccess = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> disconnectSuccess = new SingleLiveEvent<>();

    private final BluetoothPort bluetoothPort;
    private final ExecutorService executorService;

    public ImpressoraBTViewModel(Application application) {
        super(application);
        // The port comes from getInstance and is not created here; connection state lives in that
        // object, not in this ViewModel.
        bluetoothPort = BluetoothPort.getInstance();
        bluetoothPort.SetMacFilter(false);
        // A single thread means a disconnect requested after a connect waits until the connect
        // finishes.
        executorService = Executors.newSingleThreadExecutor();
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<String> getConnectionSuccess() {
        return connectionSuccess;
    }

    public LiveData<Boolean> getDisconnectSuccess() {
        return disconnectSuccess;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets an already queued task finish but rejects new ones, so no method that
        // queues work may be called after this.
        executorService.shutdown();
    }

    /**
     * Conecta ao dispositivo informado em segundo plano e inicia o
     * RequestHandler da impressora; publica o endereço MAC em caso de sucesso.
     */
    public void conectarDispositivo(BluetoothDevice device) {
        // setValue must run on the main thread, so this method must be called from there; the
        // worker thread uses postValue instead.
        isLoading.setValue(true);

        executorService.execute(() -> {
            try {
                bluetoothPort.connect(device);

                RequestHandler rh = new RequestHandler();
                // The RequestHandler gets its own thread, started only after connect returns, so
                // the executor is free for later tasks. No reference to that thread is kept.
                Thread btThread = new Thread(rh);
                btThread.start();

                connectionSuccess.postValue(device.getAddress());

            } catch (IOException e) {
                e.printStackTrace();
                errorMessage.postValue("Falha ao conectar: " + e.getMessage());
            } finally {
                isLoading.postValue(false);
            }
        });
    }

    public void desconectar() {
        isLoading.setValue(true);
        executorService.execute(() -> {
            try {
                if (bluetoothPort.isConnected())
                    bluetoothPort.disconnect();
                // True is posted whether or not disconnect threw, and also when the port was not
                // connected.
                disconnectSuccess.postValue(true);
            } catch (Exception e) {
                e.printStackTrace();
                disconnectSuccess.postValue(true);
            } finally {
                isLoading.postValue(false);
            }
        });
    }

    public boolean isConnected() {
        try {
            // Any exception from the port is treated as not connected.
            return bluetoothPort.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
