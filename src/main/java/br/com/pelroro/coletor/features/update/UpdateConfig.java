/*
 * Immutable holder for the update server URL and two hardware flags, which UpdateConfigRepository
 * reads and writes as a three-line file.
 */
package br.com.pelroro.coletor.features.update;

public class UpdateConfig {
    private final String url;
    private final boolean isColetor;
    private final boolean hasImpressora;

    public UpdateConfig(String url, boolean isColetor, boolean hasImpressora) {
        this.url = url;
        this.isColetor = isColetor;
        this.hasImpressora = hasImpressora;
    }

    public String getUrl() { return url; }
    public boolean isColetor() { return isColetor; }
    public boolean hasImpressora() { return hasImpressora; }
}
