/*
 * Downloads a URL into a file asynchronously with OkHttp. It streams the body in 4 KB chunks and
 * reports a percentage, success or an error through DownloadCallback. Because the call is
 * enqueued, the callbacks run on OkHttp's background threads rather than the caller's thread.
 */
package br.com.pelroro.coletor.features.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateRepository {

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Zero or more onProgress calls are followed by onSuccess, or an onError replaces the outcome.
     * onProgress is called only when the body length is known.
     */
    public interface DownloadCallback {
        void onProgress(int percent);
        void onSuccess(File file);
        void onError(String message);
    }

    public void downloadFile(String url, File destinationFile, DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("Falha na conexão: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // The response is closed before returning so the connection is released. The
                    // message carries the HTTP status, for example "Erro servidor: 404".
                    response.close();
                    callback.onError("Erro servidor: " + response.code());
                    return;
                }

                // Leitura do fluxo de rede
                try (InputStream inputStream = response.body().byteStream();
                     FileOutputStream outputStream = new FileOutputStream(destinationFile)) {

                    // The value is -1 when the server sends no length. In that case no progress is
                    // reported, but the download still completes.
                    long totalBytes = response.body().contentLength();
                    // The FileOutputStream above writes destinationFile from the start and
                    // replaces any earlier content.
                    byte[] buffer = new byte[4096];
                    int read;
                    long downloadedBytes = 0;

                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                        downloadedBytes += read;

                        if (totalBytes > 0) {
                            // Multiplying in long before dividing avoids overflow and truncation.
                            // For example, 2048 of 8192 bytes gives 25. The callback runs for
                            // every chunk, so the same percentage can repeat.
                            int progress = (int) (downloadedBytes * 100 / totalBytes);
                            callback.onProgress(progress);
                        }
                    }

                    outputStream.flush();
                    callback.onSuccess(destinationFile);

                } catch (IOException e) {
                    // A read or write failure partway through is reported as a save error, with
                    // the exception's message.
                    callback.onError("Erro ao salvar arquivo: " + e.getMessage());
                }
            }
        });
    }
}
