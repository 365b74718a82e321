package br.com.pelroro.coletor.model;

public class PaleteItem {
    private final String codWe;
    private final String titulo;   // Título (Ex: Num. Documento)
    private final String detalhe1; // Linha 1 (Ex: Qtd Itens)
    private final String detalhe2; // Linha 2 (Ex: Descrição)
    private final String cor;

    public PaleteItem(String codWe, String titulo, String detalhe1, String detalhe2, String cor) {
        this.codWe = codWe;
        this.titulo = titulo;
        this.detalhe1 = detalhe1;
        this.detalhe2 = detalhe2;
        this.cor = cor;
    }

    // Construtor sem título (Titulo = Código)
    public PaleteItem(String codWe, String detalhe1, String detalhe2, String cor) {
        this.codWe = codWe;
        this.titulo = codWe; // Se não vier titulo, usa o código como título
        this.detalhe1 = detalhe1;
        this.detalhe2 = detalhe2;
        this.cor = cor;
    }

    public String getCodWe() { return codWe; }
    public String getTitulo() { return titulo; }
    public String getDetalhe1() { return detalhe1; }
    public String getDetalhe2() { return detalhe2; }
    public String getCor() { return cor; }
}
