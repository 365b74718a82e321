/*
 * Prepares the coletor folder at the external storage root and makes sure urlserver.txt and
 * urlbases.txt exist inside it. The result is a message string in which "" means success.
 */
package br.com.pelroro.coletor.core.data;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class RepositorioConfiguracao {

    /**
     * Stops at the first failing step and returns its message. An existing folder and existing
     * files are left untouched, so repeated calls just return "".
     */
    public String inicializarAmbiente() {
        try {
            File root = Environment.getExternalStorageDirectory();
            File pastaColetor = new File(root, "coletor");

            if (!pastaColetor.exists()) {
                if (!pastaColetor.mkdirs()) {
                    return "Não foi possível criar a pasta /coletor na raiz.";
                }
            }

            if (!criarArquivoSeNaoExistir(pastaColetor, "urlserver.txt")) {
                return "Erro ao criar arquivo urlserver.txt";
            }

            if (!criarArquivoSeNaoExistir(pastaColetor, "urlbases.txt")) {
                return "Erro ao criar arquivo urlbases.txt";
            }

            return ""; // Sucesso

        } catch (Exception e) {
            return "Erro crítico de arquivo: " + e.getMessage();
        }
    }

    /**
     * Returns true when the file already exists or is newly created; an IOException, or
     * createNewFile reporting false, gives false.
     */
    private boolean criarArquivoSeNaoExistir(File pasta, String nomeArquivo) {
        File arquivo = new File(pasta, nomeArquivo);
        if (!arquivo.exists()) {
            try {
                return arquivo.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }
}
