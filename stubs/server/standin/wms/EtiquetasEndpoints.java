// Part of the stand-in WMS server (see WmsServer): the label lookups dados_impressao_etq_*, whose rows carry
// the label's fields and the label itself as ZPL (etiqueta_formatada, lines ended by CRLF as the server sends them).
package standin.wms;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers the label lookups on the server, each reading the server's lists and answering with
 * WmsServer.ok holding rows, or WmsServer.nok with a message when the entry, wSaída, seal,
 * expedition or label is not found. Product-label rows come from embalagem, which copies product
 * and lot fields and adds their ZPL, with a Kanban heading when a wSaída is passed. The ZPL text
 * of every label goes through zpl, which wraps the lines between ^XA and ^XZ.
 */
class EtiquetasEndpoints {

    static void register(WmsServer s) {
        // Packing labels of the entry's product labels.
        s.on("dados_impressao_etq_emb", (p, srv) -> {
            JSONArray rows = new JSONArray();
            JSONArray etiquetas = srv.list("etiquetas");
            for (int i = 0; i < etiquetas.length(); i++) {
                JSONObject e = etiquetas.getJSONObject(i);
                if (e.optString("cod_we").equals(p.get("cod_we"))) rows.put(embalagem(srv, e, null));
            }
            return rows.length() == 0 ? WmsServer.nok("Entrada não encontrada: " + p.get("cod_we")) : WmsServer.ok(rows);
        });
        // Kanban labels of the wSaída's product labels (the app sends the wSaída code as cod_we).
        s.on("dados_impressao_etq_emb_por_wsaida", (p, srv) -> {
            JSONObject saida = srv.find("etq_saidas", "cod_ws", p.get("cod_we"));
            if (saida == null) return WmsServer.nok("wSaída não encontrada: " + p.get("cod_we"));
            JSONArray rows = new JSONArray();
            JSONArray codigos = saida.getJSONArray("etiquetas");
            for (int i = 0; i < codigos.length(); i++) {
                rows.put(embalagem(srv, srv.find("etiquetas", "etiqueta", codigos.getString(i)), saida));
            }
            return WmsServer.ok(rows);
        });
        // The picking box's label: its seal, its wSaída's client and the orders packed in it.
        s.on("dados_impressao_etq_cx_picking", (p, srv) -> {
            JSONObject caixa = srv.find("etq_caixas_picking", "lacre", p.get("lacre"));
            if (caixa == null) return WmsServer.nok("Lacre não encontrado: " + p.get("lacre"));
            JSONObject saida = srv.find("etq_saidas", "cod_ws", caixa.getString("cod_ws"));
            String pedidos = join(caixa.getJSONArray("pedidos"));
            String zpl = zpl("^FO30,20^A0N,30,30^FDCAIXA PICKING - wSaida " + saida.getString("cod_ws") + "^FS",
                    "^FO30,60^A0N,26,26^FD" + saida.getString("snome_wcli") + "^FS",
                    "^FO30,95^A0N,24,24^FDPedidos: " + pedidos + "^FS",
                    "^FO30,130^BY2^BCN,80,Y,N,N^FD" + caixa.getString("lacre") + "^FS");
            return WmsServer.ok(new JSONArray().put(new JSONObject().put("codigo_etiqueta", "CX" + caixa.getString("lacre"))
                    .put("pedidos", pedidos).put("etiqueta_formatada", zpl)));
        });
        // One format for the volume range: ^SN numbers the copies from volume_inicial, ^PQ prints one per volume.
        s.on("dados_impressao_etq_expedicao", (p, srv) -> {
            JSONObject exp = srv.find("etq_expedicoes", "cod_ws", p.get("cod_we"));
            if (exp == null) return WmsServer.nok("wSaída sem expedição: " + p.get("cod_we"));
            int total = exp.getInt("volumes");
            int ini, fim;
            try {
                ini = Integer.parseInt(p.get("volume_inicial"));
                fim = Integer.parseInt(p.get("volume_final"));
            } catch (NumberFormatException e) {
                return WmsServer.nok("Volumes devem ser números.");
            }
            if (ini < 1 || fim < ini || fim > total) {
                return WmsServer.nok("Intervalo de volumes inválido: a wSaída " + exp.getString("cod_ws") + " tem " + total + " volumes.");
            }
            JSONObject saida = srv.find("etq_saidas", "cod_ws", exp.getString("cod_ws"));
            String zpl = zpl("^FO30,20^A0N,30,30^FDEXPEDICAO - wSaida " + exp.getString("cod_ws") + "^FS",
                    "^FO30,60^A0N,26,26^FD" + saida.getString("snome_wcli") + "^FS",
                    "^FO30,95^A0N,24,24^FDTransportadora: " + exp.getString("transportadora") + "^FS",
                    "^FO30,130^A0N,40,40^FDVolume ^FS^FO200,130^A0N,40,40^SN" + ini + ",1,N^FS^FO280,130^A0N,40,40^FDde " + total + "^FS",
                    "^PQ" + (fim - ini + 1));
            return WmsServer.ok(new JSONArray().put(new JSONObject()
                    .put("codigo_etiqueta", exp.getString("cod_ws") + "-" + ini + "-" + fim).put("etiqueta_formatada", zpl)));
        });
        // The packing label of one product label, printed again.
        s.on("dados_impressao_etq_emb_por_etq_emb", (p, srv) -> {
            JSONObject e = srv.find("etiquetas", "etiqueta", p.get("etiqueta"));
            if (e == null) return WmsServer.nok("Etiqueta não encontrada: " + p.get("etiqueta"));
            return WmsServer.ok(new JSONArray().put(embalagem(srv, e, null)));
        });
    }

    /** A label's fields from its product and lot; with a wSaída, the label is the Kanban of that exit. */
    private static JSONObject embalagem(WmsServer srv, JSONObject etq, JSONObject saida) throws Exception {
        JSONObject prod = srv.find("produtos", "cod_prod", etq.getString("cod_prod"));
        JSONObject row = new JSONObject();
        for (String f : new String[]{"scod_for_prod", "snome_prod", "snome_prodemb"}) row.put(f, prod.optString(f));
        for (String f : new String[]{"slote_wepd", "dtfabricacao_wapd", "dtvalidade_wapd", "sserie_wapd", "spatrimonio_wepd"}) {
            row.put(f, etq.optString(f));
        }
        row.put("etiqueta_embalagem", etq.getString("etiqueta"));
        String topo = saida == null ? "^FO30,20^A0N,30,30^FD" + row.getString("scod_for_prod") + "^FS"
                : "^FO30,20^A0N,30,30^FDKANBAN - wSaida " + saida.getString("cod_ws") + " - " + row.getString("scod_for_prod") + "^FS";
        row.put("etiqueta_formatada", zpl(topo,
                "^FO30,60^A0N,26,26^FD" + row.getString("snome_prod") + " - " + row.getString("snome_prodemb") + "^FS",
                "^FO30,95^A0N,24,24^FDLote: " + row.getString("slote_wepd") + "  Fab: " + row.getString("dtfabricacao_wapd")
                        + "  Val: " + row.getString("dtvalidade_wapd") + "^FS",
                "^FO30,130^BY2^BCN,80,Y,N,N^FD" + row.getString("etiqueta_embalagem") + "^FS"));
        return row;
    }

    private static String zpl(String... linhas) {
        return "^XA\r\n" + String.join("\r\n", linhas) + "\r\n^XZ\r\n";
    }

    private static String join(JSONArray a) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length(); i++) sb.append(i == 0 ? "" : ", ").append(a.getString(i));
        return sb.toString();
    }
}
