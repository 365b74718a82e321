package br.com.pelroro.coletor.features.unidadearmazem;

/**
 * A unit (unidade) as the server lists it. Spinners show toString().
 */
public class UnidadeModel {
    private final String codigo;
    private final String nome;

    public UnidadeModel(String codigo, String nome) {
        this.codigo = codigo;
        this.nome = nome;
    }

    public String getCodigo() {
        return codigo;
    }

    @Override
    public String toString() {
        return codigo + " - " + nome;
    }
}
