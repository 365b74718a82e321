/*
 * Result codes, three of which SepararProduto compares against the result of SepararProduto01 to
 * choose its next step.
 */
package br.com.pelroro.coletor.operacoes.separar.produto.produto;

public class FluxoConstantes {
    public static final int RESULT_SUCCESS_FINISHED = 1;
    public static final int RESULT_CONTINUE_VALIDATION = 2;
    public static final int RESULT_ABORT_PICKING = 92;
    public static final int RESULT_RELOAD_PICKING = 93;
}
