package br.com.pelroro.coletor.features.configuracao.configuraconexao;

/**
 * A server connection of urlbases.txt: the name the user gave it and its URL.
 */
public class ConexaoModel {
    private final String nome;
    private final String url;

    public ConexaoModel(String nome, String url) {
        this.nome = nome;
        this.url = url;
    }

    public String getNome() {
        return nome;
    }

    public String getUrl() {
        return url;
    }
}
