/*
 * Checks a remote server for a newer build of the app and downloads the new package, reporting
 * each outcome to the screens through LiveData. Both verificarVersao and iniciarDownload read the
 * base address from RepositorioArquivos and normalize it with limparUrlLegada. Each then appends a
 * fixed file name and does its network work on a new background thread, so every result is
 * published with postValue. The check compares the text of coletor.txt on the server with a
 * version string written in the code. The download streams the package into the app's external
 * files folder and posts percentage progress, and an AtomicBoolean lets only one download run at a
 * time.
 */
package br.com.pelroro.coletor.features.update;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.pelroro.coletor.core.data.RepositorioArquivos;
import br.com.pelroro.coletor.util.SingleLiveEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

// ViewModel do módulo de atualização do aplicativo.
public class UpdateViewModel extends AndroidViewModel {

    // Atributos de progresso de download
    private final MutableLiveData<Integer> progresso = new MutableLiveData<>();
    /**
     * Posted with the destination file only after the whole copy loop has finished and the streams
     * are closed.
     */
    private final MutableLiveData<File> downloadConcluido = new SingleLiveEvent<>();
    private final MutableLiveData<String> erro = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> isDownloading = new MutableLiveData<>();
    /**
     * isDownloading is what observers read, while emDownload is the real guard: its compareAndSet
     * blocks a second download at once, before any posted value reaches the main thread.
     */
    private final AtomicBoolean emDownload = new AtomicBoolean(false);

    // Atributos de resultado da verificação
    private final MutableLiveData<Boolean> updateDisponivel = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> semAtualizacao = new SingleLiveEvent<>();
    private final MutableLiveData<String> falhaVerificacao = new SingleLiveEvent<>();

    private final RepositorioArquivos repositorio = new RepositorioArquivos();

    public UpdateViewModel(Application application) {
        super(application);
    }

    // =============================================================================
    // GETTERS (Para as telas observarem)
    // =============================================================================

    public LiveData<Integer> getProgresso() { return progresso; }

    public LiveData<File> getDownloadConcluido() { return downloadConcluido; }

    public LiveData<String> getErro() { return erro; }

    public LiveData<Boolean> getIsDownloading() { return isDownloading; }

    public LiveData<Boolean> getUpdateDisponivel() { return updateDisponivel; }

    public LiveData<Boolean> getSemAtualizacao() { return semAtualizacao; }

    public LiveData<String> getFalhaVerificacao() { return falhaVerificacao; }

    /**
     * Normaliza a URL de atualização: usa só a parte antes de ";" e garante a barra final.
     */
    private String limparUrlLegada(String urlRaw) {
        // Null or blank input gives an empty string, though both callers already stop on a blank
        // address before getting here.
        if (urlRaw == null || urlRaw.trim().isEmpty()) return "";
        String urlLimpa = urlRaw.trim();

        // Se tiver um ponto e vírgula, pega tudo o que estiver antes
        if (urlLimpa.contains(";")) {
            // Example: " a/b;c " is trimmed to "a/b;c", the split keeps "a/b", and the step below
            // turns it into "a/b/".
            urlLimpa = urlLimpa.split(";")[0].trim();
        }

        // Garante que termina com barra para concatenar o nome do arquivo
        if (!urlLimpa.endsWith("/")) {
            // Without the trailing slash, the file name the callers append would be glued onto the
            // last path segment.
            urlLimpa += "/";
        }
        return urlLimpa;
    }

    // =============================================================================
    // LÓGICA DE VERIFICAÇÃO (LEITURA DO coletor.txt)
    // =============================================================================

    public void verificarVersao() {
        // Roda em uma Thread separada para não travar a UI
        new Thread(() -> {
            final String urlBase = repositorio.getUrlUpdate();
            // A missing address ends the check before any network access.
            if (urlBase == null || urlBase.trim().isEmpty()) {
                falhaVerificacao.postValue("URL de atualização não configurada no urlserver.txt.");
                return;
            }

            String urlLimpaUpdate = limparUrlLegada(urlBase);
            // Adding the current time in milliseconds makes each request address unique, so no
            // cache along the way can answer with an older copy. This works together with the
            // no-cache settings below.
            String urlCompleta = urlLimpaUpdate + "coletor.txt?nocache=" + System.currentTimeMillis();

            try {
                URL url = new URL(urlCompleta);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                // Timeouts para não travar o app se a rede estiver fraca
                conn.setConnectTimeout(5000);
                // Both timeouts are 5 seconds, and when one expires it throws into the catch
                // below, which posts falhaVerificacao.
                conn.setReadTimeout(5000);
                conn.setRequestMethod("GET");

                // Evita que uma versão em cache do coletor.txt seja usada
                conn.setUseCaches(false);
                conn.setDefaultUseCaches(false);
                conn.setRequestProperty("Cache-Control", "no-cache");

                // getResponseCode sends the request, and any status other than 200 is reported
                // with its number.
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    // A read failure comes back from lerStreamCompleto as a RuntimeException and
                    // lands in the catch below.
                    String conteudoArquivo = lerStreamCompleto(is);

                    if (!conteudoArquivo.isEmpty()) {
                        // Both sides go through limparTexto, so a byte order mark or line breaks
                        // in the server file cannot make equal versions look different.
                        String versaoServer = limparTexto(conteudoArquivo);
                        String versaoApp = limparTexto("13-07-2026-11-00");

                        // Any difference counts as an update, whether the server string is newer
                        // or older, and only a case-insensitive match means the app is up to date.
                        if (!versaoServer.equalsIgnoreCase(versaoApp)) {
                            updateDisponivel.postValue(true);
                        } else {
                            semAtualizacao.postValue(true);
                        }
                    } else {
                        falhaVerificacao.postValue("O arquivo coletor.txt está vazio no servidor.");
                    }
                } else {
                    falhaVerificacao.postValue("Erro " + responseCode + " ao ler coletor.txt no servidor.");
                }
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                falhaVerificacao.postValue("Falha de conexão: " + e.getMessage());
            }
        }).start();
    }

    // =============================================================================
    // LÓGICA DE DOWNLOAD
    // =============================================================================

    public void iniciarDownload() {
        // Returns at once if a download is already running, because the flag is cleared only in
        // the finally block at the end of the thread.
        if (!emDownload.compareAndSet(false, true)) return;
        isDownloading.postValue(true);

        new Thread(() -> {
            try {
                String urlBase = repositorio.getUrlUpdate();
                if (urlBase == null || urlBase.trim().isEmpty()) {
                    // This return still runs the outer finally block, which resets both download
                    // flags.
                    postErro("URL de atualização não encontrada em urlserver.txt");
                    return;
                }

                String urlBaseLimpa = limparUrlLegada(urlBase);
                String urlApk = urlBaseLimpa + "coletor.apk";
                // The package goes into an "atualizacoes" folder in the app's external files area,
                // and any earlier coletor.apk there is deleted first so an old or partial copy is
                // not left behind.
                File pasta = new File(getApplication().getExternalFilesDir(null), "atualizacoes");
                if (!pasta.exists()) pasta.mkdirs();
                File arquivoDestino = new File(pasta, "coletor.apk");
                if (arquivoDestino.exists()) arquivoDestino.delete();

                java.net.URL url = new java.net.URL(urlApk);
                HttpURLConnection conexao = (HttpURLConnection) url.openConnection();

                // Connect and read timeouts are 10 seconds each, twice the 5 seconds used for the
                // version check.
                conexao.setConnectTimeout(10000);
                conexao.setReadTimeout(10000);

                conexao.connect();

                if (conexao.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    postErro("Erro Servidor: " + conexao.getResponseCode());
                    return;
                }

                // getContentLength gives -1 when the server sends no length, and then no progress
                // is posted during the copy.
                int tamanhoArquivo = conexao.getContentLength();
                try (InputStream input = conexao.getInputStream();
                     FileOutputStream output = new FileOutputStream(arquivoDestino)) {

                    byte[] data = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // total is a long, so total * 100 cannot overflow on large files. Example:
                        // 500000 of 2000000 bytes gives 50000000 / 2000000 = 50 percent. A value
                        // is posted after each read of up to 4096 bytes.
                        if (tamanhoArquivo > 0) progresso.postValue((int) ((total * 100) / tamanhoArquivo));
                        output.write(data, 0, count);
                    }
                    output.flush();
                } finally {
                    // The connection is closed even when the copy fails, after try-with-resources
                    // has closed both streams.
                    conexao.disconnect();
                }
                // Reached only when the whole copy ended without an exception.
                downloadConcluido.postValue(arquivoDestino);
            } catch (Exception e) {
                e.printStackTrace();
                postErro("Falha no download: " + e.getMessage());
            } finally {
                // Runs on every exit, including the early returns, so the screen learns the
                // download has ended and a new one can start.
                isDownloading.postValue(false);
                emDownload.set(false);
            }
        }).start();
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks and decodes it as UTF-8. Checked
     * exceptions are rethrown as RuntimeException so that the caller's catch handles them.
     */
    private String lerStreamCompleto(InputStream is) {
        try (java.io.ByteArrayOutputStream result = new java.io.ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) result.write(buffer, 0, length);
            return new String(result.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) { throw new RuntimeException(e.getMessage(), e); }
    }

    private String limparTexto(String texto) {
        if (texto == null) return "";
        // Removes the byte order mark and every CR and LF anywhere in the text, not only at the
        // ends, then trims; null becomes "".
        return texto.replace("\uFEFF", "").replace("\n", "").replace("\r", "").trim();
    }

    /**
     * Used only by the download path: it publishes the message and ends the loading state, and the
     * finally block in iniciarDownload posts false again.
     */
    private void postErro(String msg) {
        erro.postValue(msg);
        isDownloading.postValue(false);
    }
}
