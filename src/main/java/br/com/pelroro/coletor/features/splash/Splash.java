/*
 * Runs the app's start screen: it first shows any crash text saved by an earlier run, then makes
 * sure the listed runtime permissions are granted, and then plays a short progress animation on a
 * background thread. When the animation ends, the ViewModel's navigation event fires and the
 * activity picks the next screen from the stored update URL and connection list. The observer on
 * that event is registered in the same main-thread call that starts the animation. Because the
 * animation's last step is posted back to the main thread, the observer is always in place before
 * the event is raised.
 */
package br.com.pelroro.coletor.features.splash;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.databinding.ActivitySplashBinding;
import br.com.pelroro.coletor.features.configuracao.configuraconexao.ConexaoModel;
import br.com.pelroro.coletor.features.configuracao.menuconfiguracao.Configuracao;
import br.com.pelroro.coletor.features.update.Update;
import br.com.pelroro.coletor.util.CrashHandler;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class Splash extends AppCompatActivity {

    private ActivitySplashBinding binding;
    private SplashViewModel viewModel;

    private final RepositorioArquivos repositorio = new RepositorioArquivos();
    /**
     * Must match the check in onRequestPermissionsResult, or the result of the permission dialog
     * is ignored.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 123;

    /**
     * Bound to the main looper, so the Runnables posted from the animation thread can touch views
     * and the ViewModel on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advanced only by the animation thread, in steps of 5 from 0 up to 100.
     */
    private int progressoStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed before the layout and ViewModel are set up, so failures during the rest of
        // startup also reach this handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);

        UiUtils.configurarRodape(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The crash check runs before any permission work, so the permission flow waits until the
        // crash dialog is dismissed.
        verificarErrosAnteriores();
    }

    /**
     * Reads the text kept under "last_crash" in the private "CrashLog" preferences; if there is
     * one, it shows it and continues from the dialog's callback, otherwise it continues at once.
     */
    private void verificarErrosAnteriores() {
        SharedPreferences prefs = getSharedPreferences("CrashLog", MODE_PRIVATE);
        String lastCrash = prefs.getString("last_crash", null);

        if (lastCrash != null) {
            // The entry is removed before the dialog appears, so each saved crash is shown only
            // once even if the dialog is never confirmed.
            prefs.edit().remove("last_crash").apply();
            UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Log de Erro (Crash)",
                    "O aplicativo foi abortado anteriormente devido ao seguinte erro:\n\n" + lastCrash,
                    this::iniciarProcessoDePermissoes);
        } else {
            iniciarProcessoDePermissoes();
        }
    }

    private void iniciarProcessoDePermissoes() {
        if (verificarPermissoes()) {
            iniciarFluxoSplash();
        } else {
            solicitarPermissoes();
        }
        // Registered on every path, including when a system permission dialog is pending, so a
        // later call to iniciarFluxoSplash from onRequestPermissionsResult still leads to
        // navigation.
        observarViewModel();
    }

    private List<String> obterListaPermissoes() {
        List<String> permissoes = new ArrayList<>();
        permissoes.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissoes.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissoes.add(Manifest.permission.ACCESS_NETWORK_STATE);
        permissoes.add(Manifest.permission.ACCESS_WIFI_STATE);
        permissoes.add(Manifest.permission.CAMERA);
        permissoes.add(Manifest.permission.INTERNET);
        permissoes.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissoes.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) { // Android 12+
            permissoes.add(Manifest.permission.BLUETOOTH_CONNECT);
            permissoes.add(Manifest.permission.BLUETOOTH_SCAN);
        }
        return permissoes;
    }

    /**
     * Returns false at the first permission that is not granted; true only when every entry in the
     * list is granted.
     */
    private boolean verificarPermissoes() {
        for (String permissao : obterListaPermissoes()) {
            if (ContextCompat.checkSelfPermission(this, permissao) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks only for the permissions still missing. If none are missing, it starts the animation
     * directly instead of opening an empty request.
     */
    private void solicitarPermissoes() {
        List<String> paraSolicitar = new ArrayList<>();
        for (String permissao : obterListaPermissoes()) {
            if (ContextCompat.checkSelfPermission(this, permissao) != PackageManager.PERMISSION_GRANTED) {
                paraSolicitar.add(permissao);
            }
        }
        if (!paraSolicitar.isEmpty()) {
            ActivityCompat.requestPermissions(this, paraSolicitar.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        } else {
            iniciarFluxoSplash();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // An empty grantResults array (for example an interrupted request) leaves this false,
            // so the splash flow starts.
            boolean algumaNegada = false;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    algumaNegada = true;
                    break;
                }
            }
            if (!algumaNegada) {
                iniciarFluxoSplash();
            } else {
                // Any denied permission ends the activity once the dialog is closed; nothing is
                // requested again.
                UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Permissões Necessárias",
                        "O aplicativo precisa de permissões para funcionar. Conceda o acesso.", this::finish);
            }
        }
    }

    /**
     * The loop runs 20 steps (100 / 5), sleeping 30 ms each, so the bar fills in about 600 ms
     * before the ViewModel is told the animation is over.
     */
    private void iniciarFluxoSplash() {
        new Thread(() -> {
            while (progressoStatus < 100) {
                progressoStatus += 5;
                handler.post(() -> {
                    // Guards the posted update in case the binding is no longer set when the
                    // Runnable runs.
                    if (binding != null) {
                        binding.progressBar.setProgress(progressoStatus);
                        binding.tvLoadingText.setText(progressoStatus + "%");
                    }
                });
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) { /* ignore */ }
            }
            handler.post(() -> viewModel.finalizarAnimacao());
        }).start();
    }

    private void observarViewModel() {
        viewModel.getNavigateToNext().observe(this, next -> {
            if (Boolean.TRUE.equals(next)) {
                verificarEProsseguir();
            }
        });
    }

    /**
     * Update is opened only when both a non-blank update URL and at least one connection are
     * stored; a null or empty value for either sends the user to Configuracao after the warning
     * dialog.
     */
    private void verificarEProsseguir() {
        String urlUpdate = repositorio.getUrlUpdate();
        boolean temUpdate = urlUpdate != null && !urlUpdate.trim().isEmpty();
        List<ConexaoModel> conexoes = repositorio.getConexoes();
        boolean temConexoes = (conexoes != null && !conexoes.isEmpty());

        if (temUpdate && temConexoes) {
            Intent intent = new Intent(this, Update.class);
            // Lets the Update screen know it was opened from the splash flow.
            intent.putExtra("from_splash", true);
            startActivity(intent);
            // Finishing here removes the splash from the back stack, so Back does not return to
            // it.
            finish();
        } else {
            UiUtils.showDialog(this, UiUtils.DialogType.WARNING, "Configuração Necessária",
                    "O sistema não possui conexões configuradas.",
                    () -> {
                        startActivity(new Intent(this, Configuracao.class));
                        finish();
                    });
        }
    }
}
