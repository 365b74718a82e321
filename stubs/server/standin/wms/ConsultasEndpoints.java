// Part of the stand-in WMS server (see WmsServer): consults (labels, positions, stock, volumes, manufacturers,
// patients) and the put-away of products (pending entries by cod_we) and pallets (with or without stage).
package standin.wms;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

class ConsultasEndpoints {

    static void register(WmsServer s) {
        s.on("consulta_verificarprodutos", (p, srv) -> {
            JSONObject etq = srv.find("etiquetas", "etiqueta", p.get("etiqueta"));
            if (etq == null) return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " não encontrada.");
            JSONObject pos = null;
            if (!p.getOrDefault("sshow_wmse", "").isEmpty()) {
                pos = posicao(srv, p.get("cod_wms"), p.get("sshow_wmse"));
                if (pos == null) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não encontrada.");
            }
            int qtd = saldo(srv, etq.getString("etiqueta"), pos);
            if (pos != null && qtd <= 0) {
                return WmsServer.nok("Etiqueta " + etq.getString("etiqueta") + " não está na posição " + pos.getString("sshow_wmse") + ".");
            }
            return WmsServer.ok(new JSONArray().put(produto(srv, etq).put("dquant_wepd", qtd)));
        });
        s.on("consulta_produtos_na_posicao", (p, srv) -> {
            JSONObject pos = posicao(srv, p.get("cod_wms"), p.get("sshow_wmse"));
            if (pos == null) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não encontrada no armazém " + p.get("cod_wms") + ".");
            JSONArray rows = new JSONArray();
            for (JSONObject etq : WmsServer.rows(srv.list("etiquetas"))) {
                int qtd = saldo(srv, etq.getString("etiqueta"), pos);
                if (qtd > 0) rows.put(produto(srv, etq).put("dquant_wepd", qtd));
            }
            return WmsServer.ok(rows);
        });
        s.on("consulta_procurar_no_estoque", (p, srv) -> {
            JSONObject etq = srv.find("etiquetas", "etiqueta", p.get("etiqueta"));
            if (etq == null) return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " não encontrada.");
            Map<String, JSONObject> porPosicao = new LinkedHashMap<>();
            for (JSONObject e : WmsServer.rows(srv.list("estoque"))) {
                if (!e.getString("etiqueta").equals(etq.getString("etiqueta"))) continue;
                String chave = e.getString("cod_wms") + "|" + e.getString("sshow_wmse");
                if (!porPosicao.containsKey(chave)) {
                    JSONObject arm = srv.find("armazens", "cod_wms", e.getString("cod_wms"));
                    JSONObject uni = srv.find("unidades", "npr_uni", arm.getString("npr_uni"));
                    porPosicao.put(chave, produto(srv, etq).put("sshow_wmse", e.getString("sshow_wmse"))
                            .put("snome_wms", arm.getString("snome_wms")).put("snome_uni", uni.getString("snome_uni")).put("sum_qtd", 0));
                }
                JSONObject row = porPosicao.get(chave);
                row.put("sum_qtd", row.getInt("sum_qtd") + e.getInt("quantidade"));
            }
            JSONArray rows = new JSONArray();
            for (JSONObject row : porPosicao.values()) if (row.getInt("sum_qtd") > 0) rows.put(row);
            return WmsServer.ok(rows);
        });
        s.on("consulta_volume", (p, srv) -> {
            JSONObject vol = srv.find("consultas_volumes", "etiqueta", p.get("etiqueta"));
            if (vol == null) return WmsServer.nok("Volume " + p.get("etiqueta") + " não encontrado.");
            JSONArray rows = new JSONArray();
            for (JSONObject item : WmsServer.rows(vol.getJSONArray("itens"))) {
                rows.put(produto(srv, srv.find("etiquetas", "etiqueta", item.getString("etiqueta"))).put("dquant_wepd", item.getInt("quantidade")));
            }
            return WmsServer.ok(rows);
        });
        s.on("lista_fabricantes", (p, srv) -> WmsServer.ok(contendo(srv.list("consultas_fabricantes"), "snome_prodfab", p.get("snome_prodfab"))));
        s.on("busca_pacientes", (p, srv) -> WmsServer.ok(contendo(srv.list("consultas_pacientes"), "snome_mpac", p.get("pesquisa"))));

        // ---- put-away of products: an entry (cod_we) lists its labels, the quantity to store, the quantity
        // already stored, the suggested position and its rule ("1": the suggested position is mandatory).
        s.on("listar_enderecamentos_livres", (p, srv) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject we : WmsServer.rows(srv.list("consultas_enderecamentos"))) {
                if (pendente(we)) rows.put(new JSONObject().put("cod_we", we.getString("cod_we"))
                        .put("snome_wcli", we.getString("snome_wcli")).put("nnumero_nfs", we.getString("nnumero_nfs")));
            }
            return WmsServer.ok(rows);
        });
        // validacao_we also serves Conferir Entrada (servico "conferir_produto"), whose area registers it too:
        // a servico other than "enderecar_produto" goes to the endpoint registered before this one, if any.
        WmsServer.Endpoint outroServico = s.endpoint("validacao_we");
        s.on("validacao_we", (p, srv) -> {
            if (outroServico != null && !"enderecar_produto".equals(p.get("servico"))) return outroServico.answer(p, srv);
            JSONObject we = srv.find("consultas_enderecamentos", "cod_we", p.get("cod_we"));
            if (we == null) return WmsServer.nok("wEntrada " + p.get("cod_we") + " não encontrada.");
            if (!pendente(we)) return WmsServer.nok("wEntrada " + p.get("cod_we") + " não possui itens a endereçar.");
            return WmsServer.ok("wEntrada " + p.get("cod_we") + " liberada.");
        });
        s.on("buscar_sugestao_enderecamento", (p, srv) -> {
            if (p.containsKey("palete")) {
                JSONObject pal = srv.find("consultas_paletes", "cod_wpal", p.get("palete"));
                if (pal == null) return WmsServer.nok("Palete " + p.get("palete") + " não encontrado.");
                JSONObject atual = posicao(srv, pal.getString("cod_wms"), pal.getString("sshow_wmse"));
                if (atual != null && !atual.has("stage")) return WmsServer.nok("Palete " + p.get("palete") + " já endereçado em " + atual.getString("sshow_wmse") + ".");
                String stage = "";
                for (JSONObject pos : WmsServer.rows(srv.list("posicoes"))) {
                    if (pos.has("stage") && pos.getString("cod_wms").equals(pal.getString("cod_wms"))
                            && srv.find("consultas_paletes", "sshow_wmse", pos.getString("sshow_wmse")) == null) {
                        stage = pos.getString("sshow_wmse");
                        break;
                    }
                }
                return WmsServer.ok("Sucesso").put("sshow_wmse_STAGE", stage);
            }
            JSONObject we = srv.find("consultas_enderecamentos", "cod_we", p.get("cod_we"));
            JSONObject item = we == null ? null : item(we, p.get("etiqueta"));
            if (item == null) return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " não pertence à wEntrada " + p.get("cod_we") + ".");
            if (item.getInt("enderecado") >= item.getInt("quantidade")) return new JSONObject().put("status", "ENDERECADO").put("message", "Produto já endereçado!");
            return WmsServer.ok("Sucesso").put("label_qtd", item.getInt("enderecado") + " de " + item.getInt("quantidade"))
                    .put("sshow_wmse", item.getString("sshow_wmse")).put("regra", item.getString("regra"));
        });
        s.on("validar_enderecamento_produtos", (p, srv) -> {
            JSONObject we = srv.find("consultas_enderecamentos", "cod_we", p.get("cod_we"));
            Object destino = destinoProduto(srv, we, p);
            if (destino instanceof String) return WmsServer.nok((String) destino);
            return WmsServer.ok("Posição " + ((JSONObject) destino).getString("sshow_wmse") + " liberada.");
        });
        s.on("enderecamento_produtos", (p, srv) -> {
            JSONObject we = srv.find("consultas_enderecamentos", "cod_we", p.get("cod_we"));
            Object destino = destinoProduto(srv, we, p);
            if (destino instanceof String) return WmsServer.nok((String) destino);
            JSONObject pos = (JSONObject) destino;
            JSONObject item = item(we, p.get("etiqueta"));
            String qtd = p.getOrDefault("dquant_emb_wepd", "");
            int falta = item.getInt("quantidade") - item.getInt("enderecado");
            if (!qtd.matches("\\d+") || Integer.parseInt(qtd) <= 0) return WmsServer.nok("Quantidade inválida: " + qtd);
            if (Integer.parseInt(qtd) > falta) return WmsServer.nok("Quantidade maior que o saldo a endereçar (" + falta + ").");
            mover(srv, item.getString("etiqueta"), pos, Integer.parseInt(qtd));
            item.put("enderecado", item.getInt("enderecado") + Integer.parseInt(qtd));
            if (!pendente(we)) return new JSONObject().put("status", "FIM").put("message", "wEntrada " + we.getString("cod_we") + " endereçada.");
            return WmsServer.ok(qtd + " endereçado(s) em " + pos.getString("sshow_wmse") + ".");
        });

        // ---- put-away of pallets: a pallet lists its labels and quantities; sshow_wmse is where it stands
        // ("" before put-away), sshow_wmse_definitiva where a staged pallet is headed.
        s.on("validar_posicao_stage", (p, srv) -> {
            JSONObject pos = posicao(srv, p.get("cod_wms"), p.get("sshow_wmse"));
            if (pos == null) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não encontrada no armazém " + p.get("cod_wms") + ".");
            if (!pos.has("stage")) return WmsServer.nok("Posição " + pos.getString("sshow_wmse") + " não é de stage.");
            JSONObject ocupante = srv.find("consultas_paletes", "sshow_wmse", pos.getString("sshow_wmse"));
            return WmsServer.ok("Sucesso").put("sshow_wmse_definitiva", ocupante == null ? "" : ocupante.getString("sshow_wmse_definitiva"));
        });
        s.on("validar_enderecamento_paletes", (p, srv) -> {
            Object destino = destinoPalete(srv, p.get("palete"), p.get("cod_wms"), p.get("sshow_wmse"));
            return destino instanceof String ? WmsServer.nok((String) destino) : WmsServer.ok("Sucesso");
        });
        s.on("enderecamento_paletes", (p, srv) -> {
            String definitiva = p.getOrDefault("sshow_wmse_definitiva", "");
            Object destino = destinoPalete(srv, p.get("cod_wpal"), p.get("cod_wms"), definitiva.isEmpty() ? p.get("sshow_wmse") : definitiva);
            if (destino instanceof String) return WmsServer.nok((String) destino);
            JSONObject pal = srv.find("consultas_paletes", "cod_wpal", p.get("cod_wpal"));
            JSONObject pos = definitiva.isEmpty() ? (JSONObject) destino : posicao(srv, p.get("cod_wms"), p.get("sshow_wmse"));
            if (pos == null || (!definitiva.isEmpty() && !pos.has("stage"))) return WmsServer.nok("Posição de stage inválida: " + p.get("sshow_wmse"));
            JSONObject origem = pal.getString("sshow_wmse").isEmpty() ? null : posicao(srv, pal.getString("cod_wms"), pal.getString("sshow_wmse"));
            for (JSONObject item : WmsServer.rows(pal.getJSONArray("itens"))) {
                if (origem != null) mover(srv, item.getString("etiqueta"), origem, -item.getInt("quantidade"));
                mover(srv, item.getString("etiqueta"), pos, item.getInt("quantidade"));
            }
            pal.put("sshow_wmse", pos.getString("sshow_wmse"))
                    .put("sshow_wmse_definitiva", definitiva.isEmpty() ? "" : ((JSONObject) destino).getString("sshow_wmse"));
            return WmsServer.ok("Palete " + pal.getString("cod_wpal") + " endereçado em " + pos.getString("sshow_wmse") + ".");
        });
    }

    /**
     * The position record of warehouse codWms (any warehouse when null) read as {@code lida}. The app sends a
     * code that starts with a letter with that letter replaced by "*" (UiUtils.tratarCodigoBarras), so "*"
     * there stands for any first character.
     */
    static JSONObject posicao(WmsServer srv, String codWms, String lida) throws Exception {
        if (lida == null || lida.isEmpty()) return null;
        for (int curinga = 0; curinga < 2; curinga++) {
            for (JSONObject pos : WmsServer.rows(srv.list("posicoes"))) {
                String nome = pos.getString("sshow_wmse");
                if (codWms != null && !codWms.equals(pos.getString("cod_wms"))) continue;
                if (curinga == 0 ? nome.equalsIgnoreCase(lida)
                        : WmsServer.curinga(nome, lida)) {
                    return pos;
                }
            }
        }
        return null;
    }

    /** The stock of the label at the position, or in all positions when pos is null. */
    static int saldo(WmsServer srv, String etiqueta, JSONObject pos) throws Exception {
        int total = 0;
        for (JSONObject e : WmsServer.rows(srv.list("estoque"))) {
            if (e.getString("etiqueta").equals(etiqueta) && (pos == null || (e.getString("sshow_wmse").equals(pos.getString("sshow_wmse"))
                    && e.getString("cod_wms").equals(pos.getString("cod_wms"))))) {
                total += e.getInt("quantidade");
            }
        }
        return total;
    }

    /** Adds (or takes, when negative) quantidade of the label at the position. */
    static void mover(WmsServer srv, String etiqueta, JSONObject pos, int quantidade) throws Exception {
        for (JSONObject e : WmsServer.rows(srv.list("estoque"))) {
            if (e.getString("etiqueta").equals(etiqueta) && e.getString("sshow_wmse").equals(pos.getString("sshow_wmse"))
                    && e.getString("cod_wms").equals(pos.getString("cod_wms"))) {
                e.put("quantidade", e.getInt("quantidade") + quantidade);
                return;
            }
        }
        srv.list("estoque").put(new JSONObject().put("etiqueta", etiqueta).put("sshow_wmse", pos.getString("sshow_wmse"))
                .put("cod_wms", pos.getString("cod_wms")).put("quantidade", quantidade));
    }

    /** The label's fields joined with its product's. */
    static JSONObject produto(WmsServer srv, JSONObject etq) throws Exception {
        JSONObject prod = srv.find("produtos", "cod_prod", etq.getString("cod_prod"));
        JSONObject row = new JSONObject(etq.toString());
        for (Iterator<String> k = prod.keys(); k.hasNext(); ) {
            String campo = k.next();
            row.put(campo, prod.get(campo));
        }
        return row;
    }

    static JSONArray contendo(JSONArray lista, String campo, String termo) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject r : WmsServer.rows(lista)) {
            if (r.getString(campo).toLowerCase().contains(termo == null ? "" : termo.toLowerCase())) rows.put(r);
        }
        return rows;
    }

    static boolean pendente(JSONObject we) throws Exception {
        for (JSONObject item : WmsServer.rows(we.getJSONArray("itens"))) {
            if (item.getInt("enderecado") < item.getInt("quantidade")) return true;
        }
        return false;
    }

    static JSONObject item(JSONObject we, String etiqueta) throws Exception {
        for (JSONObject item : WmsServer.rows(we.getJSONArray("itens"))) {
            if (item.getString("etiqueta").equals(etiqueta)) return item;
        }
        return null;
    }

    /** The position where the entry's label may be stored, or the reason (a String) why not. */
    static Object destinoProduto(WmsServer srv, JSONObject we, Map<String, String> p) throws Exception {
        if (we == null) return "wEntrada " + p.get("cod_we") + " não encontrada.";
        JSONObject item = item(we, p.get("etiqueta"));
        if (item == null) return "Etiqueta " + p.get("etiqueta") + " não pertence à wEntrada " + we.getString("cod_we") + ".";
        JSONObject pos = posicao(srv, we.getString("cod_wms"), p.get("sshow_wmse"));
        if (pos == null || pos.has("stage")) return "Posição " + p.get("sshow_wmse") + " inválida para o armazém " + we.getString("cod_wms") + ".";
        if ("1".equals(item.getString("regra")) && !pos.getString("sshow_wmse").equals(item.getString("sshow_wmse"))) {
            return "A posição DEVE ser: " + item.getString("sshow_wmse");
        }
        return pos;
    }

    /** The definitive position where the pallet may be stored, or the reason (a String) why not. */
    static Object destinoPalete(WmsServer srv, String palete, String codWms, String lida) throws Exception {
        JSONObject pal = srv.find("consultas_paletes", "cod_wpal", palete);
        if (pal == null) return "Palete " + palete + " não encontrado.";
        if (!pal.getString("cod_wms").equals(codWms)) return "Palete " + palete + " não pertence ao armazém " + codWms + ".";
        JSONObject atual = posicao(srv, codWms, pal.getString("sshow_wmse"));
        if (atual != null && !atual.has("stage")) return "Palete " + palete + " já endereçado em " + atual.getString("sshow_wmse") + ".";
        JSONObject pos = posicao(srv, codWms, lida);
        if (pos == null) return "Posição " + lida + " não encontrada no armazém " + codWms + ".";
        if (pos.has("stage")) return "Posição " + pos.getString("sshow_wmse") + " é de stage.";
        return pos;
    }
}
