/*
 * Runs the update screen. It asks UpdateViewModel to check for a new version, requires the older
 * collector package to be uninstalled before a download is offered, shows the download's progress
 * and then hands the APK to the system installer. Control moves through LiveData observers, each
 * of which rewrites the status text, the progress bar and the single button. A click on that
 * button picks its action from the button's current label. isProntoParaBaixar gates the download
 * branch. When the activity was opened from the splash screen, a result of "no update" or a failed
 * check sends the user on to Login instead of keeping the screen open.
 */
package br.com.pelroro.coletor.features.update;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityUpdateBinding;
import br.com.pelroro.coletor.features.login.Login;
import br.com.pelroro.coletor.util.UiUtils;

import java.io.File;

public class Update extends AppCompatActivity {

    private ActivityUpdateBinding binding;
    private UpdateViewModel viewModel;
    /**
     * Set to true only after the old package has been confirmed absent. A label containing BAIXAR
     * starts a download only while this is true; otherwise the click falls through to a new check.
     */
    private boolean isProntoParaBaixar = false;
    /**
     * The package that isPacoteAntigoInstalado looks up and solicitarDesinstalacao asks the system
     * to remove.
     */
    private static final String PACOTE_COLETOR_ANTIGO = "br.com.opendata.rvcoletor";

    // Launcher da desinstalação do pacote antigo: ao retornar, revalida se ele foi removido.
    private final ActivityResultLauncher<Intent> uninstallLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // O usu\u00e1rio fecha o popup do Android. N\u00f3s validamos o resultado ap\u00f3s um breve intervalo.
                binding.tvStatus.setText("Validando ambiente do sistema...");
                binding.progressBar.setIndeterminate(true);
                // Disabling the button, together with the indeterminate bar, blocks both clicks
                // and the back button during the two-second wait before the recheck.
                binding.btIniciarUpdate.setEnabled(false);

                // Handler para permitir que o Android processe a remo\u00e7\u00e3o de arquivos no disco
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // The recheck uses the installed-package lookup rather than the returned
                    // result code. This means a user who cancels the system dialog ends up in the
                    // else branch.
                    if (!isPacoteAntigoInstalado()) {
                        isProntoParaBaixar = true;
                        binding.tvStatus.setText("Ambiente limpo! Clique abaixo para baixar a nova vers\u00e3o.");
                        binding.progressBar.setIndeterminate(false);
                        binding.btIniciarUpdate.setText("BAIXAR ATUALIZA\u00c7\u00c3O");
                        binding.btIniciarUpdate.setEnabled(true);
                    } else {
                        isProntoParaBaixar = false;
                        // The dialog's callback puts the label back to one containing REMOVER, so
                        // the next click reopens the uninstall prompt.
                        UiUtils.showDialog(this,
                                UiUtils.DialogType.ERROR,
                                "Remoção Obrigatória",
                                "A desinstalação do Coletor 2024 é obrigatória para evitar falhas operacionais.\n\nPor favor, confirme a remoção.",
                                () -> {
                                    binding.tvStatus.setText("Atualização pendente de limpeza.");
                                    binding.progressBar.setIndeterminate(false);
                                    binding.btIniciarUpdate.setText("REMOVER VERSÃO 2024");
                                    binding.btIniciarUpdate.setEnabled(true);
                                }
                        );
                    }
                }, 2000);
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned here, before setupUI and setupObservers run, because the click
        // listener, the observers and the uninstall callback all dereference it.
        binding = ActivityUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle("Atualização do Sistema");

        viewModel = new ViewModelProvider(this).get(UpdateViewModel.class);

        setupUI();
        setupObservers();

        // Estado inicial de espera enquanto a vers\u00e3o \u00e9 verificada
        binding.tvStatus.setText("Verificando se há atualizações...");
        binding.progressBar.setIndeterminate(true);
        // This waiting state also holds the user on the screen: onBackPressed refuses while the
        // bar is indeterminate.
        binding.btIniciarUpdate.setEnabled(false);

        // Dispara a verifica\u00e7\u00e3o de vers\u00e3o
        viewModel.verificarVersao();
    }

    private void setupUI() {
        // Insere a vers\u00e3o visualmente no Rodap\u00e9
        binding.includeRodape.tvVersaoApp.setText(getString(R.string.versao_app, "13-07-2026-11-00"));

        binding.btIniciarUpdate.setOnClickListener(v -> {
            // The button keeps no separate state, so the action depends on the order of the
            // substring tests on its label. For example, "TENTAR NOVAMENTE" matches none of them
            // and starts a new check. A BAIXAR label while isProntoParaBaixar is false also ends
            // in a new check.
            String textoBotao = binding.btIniciarUpdate.getText().toString();

            if (textoBotao.contains("REMOVER")) {
                solicitarDesinstalacao();
            } else if (textoBotao.contains("BAIXAR") && isProntoParaBaixar) {
                // Acionado quando h\u00e1 update dispon\u00edvel
                binding.btIniciarUpdate.setEnabled(false);
                binding.tvStatus.setText("Iniciando download...");
                binding.progressBar.setIndeterminate(true);
                viewModel.iniciarDownload();
            } else if (textoBotao.contains("INSTALAR")) {
                // This reuses the last file the ViewModel published. A null value means nothing
                // has been downloaded, and the click does nothing.
                File apk = viewModel.getDownloadConcluido().getValue();
                if (apk != null) instalarApk(apk);
            } else {
                // Acionado no in\u00edcio ou se houver erro de conex\u00e3o, para re-tentar a verifica\u00e7\u00e3o
                binding.btIniciarUpdate.setEnabled(false);
                binding.tvStatus.setText("Reiniciando verifica\u00e7\u00e3o...");
                binding.progressBar.setIndeterminate(true);
                viewModel.verificarVersao();
            }
        });
    }

    private void setupObservers() {
        // 1. TRATAMENTO PARA SISTEMA ATUALIZADO
        viewModel.getSemAtualizacao().observe(this, semUpdate -> {
            if (semUpdate != null && semUpdate) {
                // from_splash separates a pass-through at startup, which goes on to Login, from a
                // check the user started by hand, which only shows a short message.
                boolean fromSplash = getIntent().getBooleanExtra("from_splash", false);

                if (fromSplash) {
                    // Apenas prossegue sem estardalha\u00e7o na inicializa\u00e7\u00e3o
                    startActivity(new Intent(this, Login.class));
                } else {
                    // Se o usu\u00e1rio abriu a tela for\u00e7ando a checagem, d\u00e1 um aviso r\u00e1pido
                    UiUtils.msgCurta(this, "O sistema j\u00e1 est\u00e1 na vers\u00e3o mais recente.");
                }
                // Runs in both branches, so an up-to-date result always closes this screen.
                finish(); // Encerra a tela silenciosamente
            }
        });

        // 2. TRATAMENTO DE FALHA DE REDE / ERRO DE SERVIDOR NA VERIFICA\u00c7\u00c3O
        viewModel.getFalhaVerificacao().observe(this, erroDescricao -> {
            if (erroDescricao != null) {
                boolean fromSplash = getIntent().getBooleanExtra("from_splash", false);

                // At startup a failed check is not allowed to block Login. A check started by hand
                // keeps the screen open and turns the button into a retry.
                if (fromSplash) {
                    // Na inicializa\u00e7\u00e3o, uma falha na verifica\u00e7\u00e3o n\u00e3o impede o Login
                    UiUtils.msgCurta(this, "Verificação de update falhou. Iniciando Login.");
                    startActivity(new Intent(this, Login.class));
                    finish();
                } else {
                    // Se o usu\u00e1rio abriu a tela for\u00e7ando a atualiza\u00e7\u00e3o e deu erro, mantemos a tela aberta
                    UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Erro de Verificação", erroDescricao, null);

                    binding.tvStatus.setText("Falha na comunicação com servidor.");
                    binding.progressBar.setIndeterminate(false);
                    binding.btIniciarUpdate.setEnabled(true);
                    binding.btIniciarUpdate.setText("TENTAR NOVAMENTE"); // Volta o bot\u00e3o para o estado de retry
                }
            }
        });

        // 3. TRATAMENTO DE ATUALIZA\u00c7\u00c3O DISPON\u00cdVEL
        viewModel.getUpdateDisponivel().observe(this, disponivel -> {
            if (disponivel != null && disponivel) {
                binding.progressBar.setIndeterminate(false);
                binding.progressBar.setProgress(0);

                // The old package is checked before download is offered. While it is present, the
                // button is relabeled to start the uninstall.
                if (isPacoteAntigoInstalado()) {
                    isProntoParaBaixar = false;
                    binding.tvStatus.setText("Conflito detectado: Coletor 2024 ainda instalado.");
                    binding.btIniciarUpdate.setText("REMOVER VERSÃO 2024");
                    binding.btIniciarUpdate.setEnabled(true);

                    // Pressing OK goes straight to the uninstall prompt without another button
                    // press.
                    UiUtils.showInfo(this,
                            "Remoção Necessária",
                            "O Coletor 2024 (versão antiga) precisa ser removido antes de prosseguirmos.\n\nClique em OK e confirme a desinstalação na tela seguinte.",
                            this::solicitarDesinstalacao);
                } else {
                    isProntoParaBaixar = true;
                    binding.tvStatus.setText("Nova versão encontrada. Clique abaixo para iniciar.");
                    binding.btIniciarUpdate.setText("BAIXAR ATUALIZAÇÃO");
                    binding.btIniciarUpdate.setEnabled(true);
                }
            }
        });

        // 4. ACOMPANHAMENTO DE DOWNLOAD
        viewModel.getProgresso().observe(this, valor -> {
            // The values come from the repository's percentage, from 0 to 100. Turning off
            // indeterminate mode here also lets the back button work again during the download,
            // unless the ViewModel reports that it is still downloading.
            binding.progressBar.setIndeterminate(false);
            binding.progressBar.setProgress(valor);
            binding.tvPorcentagem.setText(valor + "%");
            binding.tvStatus.setText("Baixando atualização...");
        });

        viewModel.getDownloadConcluido().observe(this, arquivoApk -> {
            binding.progressBar.setIndeterminate(false);
            binding.tvStatus.setText("Download concluído! Iniciando instalação...");
            binding.btIniciarUpdate.setText("INSTALAR AGORA");
            binding.btIniciarUpdate.setEnabled(true);
            // The installer opens automatically. The INSTALAR AGORA label lets the user open it
            // again through the click handler if they close it.
            instalarApk(arquivoApk);
        });

        viewModel.getErro().observe(this, msg -> {
            // The button and status are reset only when the dialog's callback runs, so the retry
            // state appears after the user acknowledges the error.
            UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Erro no Download", msg, () -> {
                binding.btIniciarUpdate.setEnabled(true);
                binding.btIniciarUpdate.setText("TENTAR NOVAMENTE");
                binding.tvStatus.setText("Falha no download.");
                binding.progressBar.setIndeterminate(false);
            });
        });
    }

    /**
     * Verifica se o pacote antigo ainda está instalado no sistema.
     */
    private boolean isPacoteAntigoInstalado() {
        try {
            // With flags 0 only presence is checked. An absent package throws
            // NameNotFoundException, which becomes false.
            getPackageManager().getPackageInfo(PACOTE_COLETOR_ANTIGO, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void solicitarDesinstalacao() {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + PACOTE_COLETOR_ANTIGO));
        // Asks the system to return a result to uninstallLauncher, whose callback then rechecks
        // the package.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        uninstallLauncher.launch(intent);
    }

    private void instalarApk(File file) {
        try {
            // A missing file gives only a short message and no installer.
            if (!file.exists()) {
                UiUtils.msgCurta(this, "Arquivo não encontrado!");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority is the application package name followed by ".provider". getUriForFile
            // throws when the file is outside the provider's configured paths, and the catch below
            // handles that case.
            android.net.Uri apkUri = androidx.core.content.FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".provider", file);

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Lets the installer read the content URI, since it cannot read this app's file path
            // directly.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, including the case where no activity can handle the intent, is shown
            // with a hint about unknown-sources permission.
            UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Erro de Instalação",
                    "Verifique permissões de fontes desconhecidas.\n" + e.getMessage(), null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is allowed only when no download is running and the bar is not indeterminate. Every
        // waiting state in this class sets the bar to indeterminate.
        if (!Boolean.TRUE.equals(viewModel.getIsDownloading().getValue()) && !binding.progressBar.isIndeterminate()) {
            super.onBackPressed();
        } else {
            UiUtils.msgCurta(this, "Aguarde o término do processo crítico.");
        }
    }
}
