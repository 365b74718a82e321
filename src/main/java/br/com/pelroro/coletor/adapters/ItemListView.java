/*
 * Holds up to four label and value lines plus one color string for a row shown by AdapterListView.
 * The constructor fills them from a list of inner lists, and plain getters and setters then read
 * or change them.
 */
package br.com.pelroro.coletor.adapters;

import java.util.List;

public class ItemListView {

    private String  lblConteudo1,
                    txtConteudo1,
                    lblConteudo2,
                    txtConteudo2,
                    lblConteudo3,
                    txtConteudo3,
                    lblConteudo4,
                    txtConteudo4,
                    corLinha;

    //Número de linhas ativas
    private int   linhasAtivas;

    /**
     * Each element of conteudo must itself be a List, read by index. The first needs at least
     * three entries (label, value, color) and the others at least two, otherwise get throws
     * IndexOutOfBoundsException; a null entry throws NullPointerException at toString. Lines past
     * the list's size stay null, and entries after the fourth are ignored. linhasAtivas is only
     * stored and does not decide how many lines are read.
     */
    public ItemListView (List conteudo, int linhasAtivas) {

        this.linhasAtivas = linhasAtivas;

        //Primeira Linha
        if (conteudo.size() >= 1) {

            List linha1 = (List) conteudo.get(0);
            lblConteudo1 = linha1.get(0).toString();
            txtConteudo1 = linha1.get(1).toString();
            // Only the first line carries a color; AdapterListView applies it to every value text,
            // where "0" means default colors.
            corLinha = linha1.get(2).toString();
        }

        //Segunda Linha
        if (conteudo.size() >= 2) {

            List linha2 = (List) conteudo.get(1);
            lblConteudo2 = linha2.get(0).toString();
            txtConteudo2 = linha2.get(1).toString();
        }

        //Terceira Linha
        if (conteudo.size() >= 3) {

            List linha3 = (List) conteudo.get(2);
            lblConteudo3 = linha3.get(0).toString();
            txtConteudo3 = linha3.get(1).toString();
        }

        //Quarta Linha
        if (conteudo.size() >= 4) {

            List linha4 = (List) conteudo.get(3);
            lblConteudo4 = linha4.get(0).toString();
            txtConteudo4 = linha4.get(1).toString();
        }

    }

    public String getLblConteudo1() {
        return lblConteudo1;
    }

    public void setLblConteudo1(String lblConteudo1) {
        this.lblConteudo1 = lblConteudo1;
    }

    public String getTxtConteudo1() {
        return txtConteudo1;
    }

    public void setTxtConteudo1(String txtConteudo1) {
        this.txtConteudo1 = txtConteudo1;
    }

    public String getLblConteudo2() {
        return lblConteudo2;
    }

    public void setLblConteudo2(String lblConteudo2) {
        this.lblConteudo2 = lblConteudo2;
    }

    public String getTxtConteudo2() {
        return txtConteudo2;
    }

    public void setTxtConteudo2(String txtConteudo2) {
        this.txtConteudo2 = txtConteudo2;
    }

    public String getLblConteudo3() {
        return lblConteudo3;
    }

    public void setLblConteudo3(String lblConteudo3) {
        this.lblConteudo3 = lblConteudo3;
    }

    public String getTxtConteudo3() {
        return txtConteudo3;
    }

    public void setTxtConteudo3(String txtConteudo3) {
        this.txtConteudo3 = txtConteudo3;
    }

    public String getLblConteudo4() {
        return lblConteudo4;
    }

    public void setLblConteudo4(String lblConteudo4) {
        this.lblConteudo4 = lblConteudo4;
    }

    public String getTxtConteudo4() {
        return txtConteudo4;
    }

    public void setTxtConteudo4(String txtConteudo4) {
        this.txtConteudo4 = txtConteudo4;
    }

    /**
     * Returns the count given to the constructor or setter; nothing here checks it against the
     * lines actually filled.
     */
    public int getLinhasAtivas() {
        return linhasAtivas;
    }

    public void setLinhasAtivas(int linhasAtivas) {
        this.linhasAtivas = linhasAtivas;
    }

    public String getCorLinha() {
        return corLinha;
    }

    public void setCorLinha(String corLinha) {
        this.corLinha = corLinha;
    }
}
