/*
 * Reads and writes plain-text configuration files in a coletor folder at the external storage
 * root: server connections, a one-line general settings file whose first field is the update URL,
 * and auto-login credentials. Every access resolves the folder through getDiretorio. Readers
 * accept several line formats and fall back to an empty list, defaults or null when a file is
 * missing or unreadable. Writers overwrite the whole file and report success as a boolean.
 */
package br.com.pelroro.coletor.core.data;

import android.os.Environment;

import br.com.pelroro.coletor.features.configuracao.configuraconexao.ConexaoModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RepositorioArquivos {

    private static final String PASTA_RAIZ = "coletor";
    private static final String ARQUIVO_CONEXOES = "urlbases.txt";
    /**
     * Shared by the update-URL and general-settings methods; salvarUrlUpdate writes only the URL,
     * so the next lerConfiguracoesGerais returns the printer and collector defaults.
     */
    private static final String ARQUIVO_UPDATE = "urlserver.txt";
    private static final String ARQUIVO_AUTO_LOGIN = "fefe.txt";

    // --- Gerenciamento de Pastas ---
    public File getDiretorio() {
        // Every method calls this, so the folder is looked up, and created if absent, on each
        // access.
        File pasta = new File(Environment.getExternalStorageDirectory(), PASTA_RAIZ);
        if (!pasta.exists()) {
            pasta.mkdirs();
        }
        return pasta;
    }

    // --- 1. Gerenciamento de Conexões ---
    public List<ConexaoModel> getConexoes() {
        // Builds one connection per non-blank trimmed line. A missing file gives an empty list,
        // and a read error returns whatever was parsed before it.
        List<ConexaoModel> lista = new ArrayList<>();
        File arquivo = new File(getDiretorio(), ARQUIVO_CONEXOES);

        if (!arquivo.exists()) return lista;

        try (FileInputStream fis = new FileInputStream(arquivo);
             InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
             BufferedReader reader = new BufferedReader(isr)) {

            String linha;
            while ((linha = reader.readLine()) != null) {
                linha = linha.trim();
                if (linha.isEmpty()) continue;

                String nome, url;

                // The "name;url" form is what salvarConexoes writes; with nothing after the first
                // ";" the name doubles as the URL, e.g. "Loja;" gives name and URL "Loja".
                if (linha.contains(";")) {
                    String[] partes = linha.split(";");
                    nome = partes[0].trim();
                    url = (partes.length > 1) ? partes[1].trim() : partes[0].trim();
                }
                else if (linha.contains(" ")) {
                    String[] partes = linha.split("\\s+");
                    if (partes.length >= 2) {
                        // O último item é a url
                        url = partes[partes.length - 1];
                        // O nome é tudo o que vem antes da última ocorrência da url
                        int idx = linha.lastIndexOf(url);
                        nome = linha.substring(0, idx).trim();
                    } else {
                        nome = "Servidor";
                        url = linha;
                    }
                }
                else {
                    // A bare URL is named by its position, e.g. when two entries are already
                    // parsed it becomes "Servidor 3".
                    nome = "Servidor " + (lista.size() + 1);
                    url = linha;
                }

                lista.add(new ConexaoModel(nome, url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Overwrites the file in UTF-8 with one "name;url" line per entry, which getConexoes reads
     * back through its semicolon branch. An empty list leaves an empty file, and any write error
     * returns false.
     */
    public boolean salvarConexoes(List<ConexaoModel> conexoes) {
        File arquivo = new File(getDiretorio(), ARQUIVO_CONEXOES);
        try (FileOutputStream fos = new FileOutputStream(arquivo);
             OutputStreamWriter writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8)) {

            for (ConexaoModel modelo : conexoes) {
                String linha = modelo.getNome() + ";" + modelo.getUrl() + "\n";
                writer.write(linha);
            }
            writer.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // --- 2. Gerenciamento de URL Update ---
    public String getUrlUpdate() {
        // First field of the general settings line, or "" when the file is missing or blank.
        return lerConfiguracoesGerais()[0];
    }

    public boolean salvarUrlUpdate(String url) {
        return salvarArquivoUnico(ARQUIVO_UPDATE, url);
    }

    // --- 3. Gerenciamento de Auto Login ---
    public String[] lerCredenciaisAuto() {
        // Returns {user, password}, or null when the file is missing, empty or unreadable.
        File arquivo = new File(getDiretorio(), ARQUIVO_AUTO_LOGIN);
        if (!arquivo.exists()) return null;

        try (FileInputStream fis = new FileInputStream(arquivo);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8))) {

            String linha1 = reader.readLine();
            String linha2 = reader.readLine();

            if (linha1 != null) {
                linha1 = linha1.trim();

                if (linha1.contains(";")) {
                    String[] conteudo = linha1.split(";");
                    String user = conteudo[0].trim();
                    String pass = (conteudo.length > 1) ? conteudo[1].trim() : "";
                    return new String[]{user, pass};
                }
                if (linha1.contains(" ")) {
                    String[] partes = linha1.split("\\s+");
                    if (partes.length >= 2) {
                        return new String[]{partes[0].trim(), partes[1].trim()};
                    }
                }
                if (linha2 != null && !linha2.trim().isEmpty()) {
                    return new String[]{linha1, linha2.trim()};
                }
                return new String[]{linha1, ""};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // --- 4. Configurações Gerais ---
    public String[] lerConfiguracoesGerais() {
        // Splits the first line on ";" into update URL, printer flag and collector flag,
        // defaulting to "", "0" and "1" for a missing file, line or field; e.g. "url;1" yields
        // {"url", "1", "1"}.
        File arquivo = new File(getDiretorio(), ARQUIVO_UPDATE);
        String urlUpdate = "";
        String impressora = "0";
        String sistemaColetor = "1"; // Padrão: coletor

        if (arquivo.exists()) {
            try (FileInputStream fis = new FileInputStream(arquivo);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8))) {

                String linha1 = reader.readLine();
                if (linha1 != null && !linha1.trim().isEmpty()) {
                    String[] partes = linha1.split(";");
                    if (partes.length > 0) urlUpdate = partes[0].trim();
                    if (partes.length > 1) impressora = partes[1].trim();
                    if (partes.length > 2) sistemaColetor = partes[2].trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new String[]{urlUpdate, impressora, sistemaColetor};
    }

    public boolean salvarConfiguracoesGerais(String url, String temImpressora, String sistemaColetor) {
        // Fields are written in the same order that lerConfiguracoesGerais reads them.
        String linha = url + ";" + temImpressora + ";" + sistemaColetor;
        return salvarArquivoUnico(ARQUIVO_UPDATE, linha);
    }

    // --- Métodos Auxiliares ---
    private boolean salvarArquivoUnico(String nome, String conteudo) {
        // Overwrites the file using the platform default charset; any failure, including null
        // content, returns false.
        try {
            File arquivo = new File(getDiretorio(), nome);
            try (FileOutputStream fos = new FileOutputStream(arquivo)) {
                fos.write(conteudo.getBytes());
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
