/*
 * Stores UpdateConfig as urlserver.txt inside a coletor folder at the root of external storage.
 * The first line holds the URL, the second "1" when the device is a collector, and the third "1"
 * when it has a printer. A missing file or missing lines produce defaults: an empty URL and both
 * flags false.
 */
package br.com.pelroro.coletor.features.update;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UpdateConfigRepository {

    private final File arquivoConfig;

    public UpdateConfigRepository() {
        File root = Environment.getExternalStorageDirectory();
        File pastaColetor = new File(root, "coletor");
        // The folder is created at construction so that salvarConfiguracao can create the file
        // inside it.
        if (!pastaColetor.exists()) {
            pastaColetor.mkdirs();
        }
        this.arquivoConfig = new File(pastaColetor, "urlserver.txt");
    }

    public UpdateConfig carregarConfiguracao() {
        String url = "";
        boolean isColetor = false;
        boolean hasImpressora = false;

        if (arquivoConfig.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(arquivoConfig))) {
                List<String> linhas = new ArrayList<>();
                String linha;
                while ((linha = reader.readLine()) != null) {
                    // Each line is trimmed, so " 1 " still counts as a set flag.
                    linhas.add(linha.trim());
                }

                if (linhas.size() > 0) url = linhas.get(0);
                // Only the exact text "1" enables a flag. Values such as "true" or "0" give false.
                if (linhas.size() > 1) isColetor = "1".equals(linhas.get(1));
                if (linhas.size() > 2) hasImpressora = "1".equals(linhas.get(2));

            } catch (IOException e) {
                // A read error is only logged. Fields not yet assigned keep their defaults, and a
                // config is still returned.
                e.printStackTrace();
            }
        }
        return new UpdateConfig(url, isColetor, hasImpressora);
    }

    public boolean salvarConfiguracao(UpdateConfig config) {
        // "false" significa que o arquivo será sobrescrito do zero (Create or Replace)
        try (FileWriter writer = new FileWriter(arquivoConfig, false)) {
            // Writes the same layout that carregarConfiguracao parses, with the flags as "1" or
            // "0".
            writer.write(config.getUrl() + "\n");
            writer.write((config.isColetor() ? "1" : "0") + "\n");
            writer.write((config.hasImpressora() ? "1" : "0") + "\n");
            writer.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
