/*
 * Holds the display data for one list card: a title, up to six label/value rows each with its own
 * colour string, whether a checkbox is shown, the card colour and a checked flag. The constructor
 * unpacks a nested raw list once. After that every text field is only read through getters, and
 * setChecked changes nothing but the checked flag.
 */
package br.com.pelroro.coletor.adapters;

import java.util.List;

public class ItemListViewCard {

    /**
     * Fixed at construction, together with colorCardView; checked is the only state that changes
     * afterwards.
     */
    private final boolean exibeCheckBox;
    private final String  colorCardView;
    private       boolean checked;

    /**
     * Every text field starts as an empty string, so rows the input list does not supply read back
     * as "" rather than null.
     */
    private String lblTitulo     = "";
    private String lblConteudo1  = "";
    private String txtConteudo1  = "";
    private String lblConteudo2  = "";
    private String txtConteudo2  = "";
    private String lblConteudo3  = "";
    private String txtConteudo3  = "";
    private String lblConteudo4  = "";
    private String txtConteudo4  = "";
    private String lblConteudo5  = "";
    private String txtConteudo5  = "";
    private String lblConteudo6  = "";
    private String txtConteudo6  = "";
    private String corLinha1     = "";
    private String corLinha2     = "";
    private String corLinha3     = "";
    private String corLinha4     = "";
    private String corLinha5     = "";
    private String corLinha6     = "";

    /**
     * conteudo is a list of lists. Element 0 gives the title from its entry 0, and elements 1 to 6
     * each give label, value and colour from their entries 0, 1 and 2. For example, a
     * three-element list fills the title, row 1 and row 2 and leaves rows 3 to 6 empty, while
     * elements past index 6 are ignored. A shorter sub-list, a non-list element or a null entry
     * throws, because get, the cast and toString run unchecked.
     */
    public ItemListViewCard(List conteudo, boolean exibirCheckBox, String colorCardView) {
        this.exibeCheckBox = exibirCheckBox;
        this.colorCardView = colorCardView;
        // A new card always starts unchecked, whatever the content.
        this.checked       = false;

        // The guards are cumulative on size, so row n is read only when the list has at least n+1
        // elements.
        if (conteudo.size() >= 1) { List item = (List) conteudo.get(0); lblTitulo     = item.get(0).toString(); }
        if (conteudo.size() >= 2) { List item = (List) conteudo.get(1); lblConteudo1  = item.get(0).toString(); txtConteudo1 = item.get(1).toString(); corLinha1 = item.get(2).toString(); }
        if (conteudo.size() >= 3) { List item = (List) conteudo.get(2); lblConteudo2  = item.get(0).toString(); txtConteudo2 = item.get(1).toString(); corLinha2 = item.get(2).toString(); }
        if (conteudo.size() >= 4) { List item = (List) conteudo.get(3); lblConteudo3  = item.get(0).toString(); txtConteudo3 = item.get(1).toString(); corLinha3 = item.get(2).toString(); }
        if (conteudo.size() >= 5) { List item = (List) conteudo.get(4); lblConteudo4  = item.get(0).toString(); txtConteudo4 = item.get(1).toString(); corLinha4 = item.get(2).toString(); }
        if (conteudo.size() >= 6) { List item = (List) conteudo.get(5); lblConteudo5  = item.get(0).toString(); txtConteudo5 = item.get(1).toString(); corLinha5 = item.get(2).toString(); }
        if (conteudo.size() >= 7) { List item = (List) conteudo.get(6); lblConteudo6  = item.get(0).toString(); txtConteudo6 = item.get(1).toString(); corLinha6 = item.get(2).toString(); }
    }

    public boolean  getExibeCheckBox() { return exibeCheckBox; }
    public String   getColorCardView() { return colorCardView; }
    public boolean  isChecked()        { return checked; }
    public void     setChecked(boolean checked) { this.checked = checked; }
    public String   getLblTitulo()     { return lblTitulo; }
    public String   getLblConteudo1()  { return lblConteudo1; }
    public String   getTxtConteudo1()  { return txtConteudo1; }
    public String   getLblConteudo2()  { return lblConteudo2; }
    public String   getTxtConteudo2()  { return txtConteudo2; }
    public String   getLblConteudo3()  { return lblConteudo3; }
    public String   getTxtConteudo3()  { return txtConteudo3; }
    public String   getLblConteudo4()  { return lblConteudo4; }
    public String   getTxtConteudo4()  { return txtConteudo4; }
    public String   getLblConteudo5()  { return lblConteudo5; }
    public String   getTxtConteudo5()  { return txtConteudo5; }
    public String   getLblConteudo6()  { return lblConteudo6; }
    public String   getTxtConteudo6()  { return txtConteudo6; }
    public String   getCorLinha1()     { return corLinha1; }
    public String   getCorLinha2()     { return corLinha2; }
    public String   getCorLinha3()     { return corLinha3; }
    public String   getCorLinha4()     { return corLinha4; }
    public String   getCorLinha5()     { return corLinha5; }
    public String   getCorLinha6()     { return corLinha6; }
}
