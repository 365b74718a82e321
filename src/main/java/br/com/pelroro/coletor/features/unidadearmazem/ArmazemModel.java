package br.com.pelroro.coletor.features.unidadearmazem;

/**
 * A warehouse (armazém) as the server lists it. Spinners show toString().
 */
public class ArmazemModel {
    private final String codigo;
    private final String nome;

    public ArmazemModel(String codigo, String nome) {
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
