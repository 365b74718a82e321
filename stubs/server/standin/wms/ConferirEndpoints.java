// Part of the stand-in WMS server (see WmsServer): checking (entries, picking boxes, pallets, cyclic volume checks).
package standin.wms;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ConferirEndpoints {

    static void register(WmsServer s) {
        // ---- Conferir entrada ----
        s.on("listar_confent_livres", (p, srv) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject e : WmsServer.rows(srv.list("conferir_entradas"))) {
                if (!"3".equals(e.getString("tipo_conferencia"))) rows.put(e);
            }
            return WmsServer.ok(rows);
        });
        s.on("validacao_we", (p, srv) -> {
            JSONObject e = srv.find("conferir_entradas", "cod_we", p.get("cod_we"));
            if (e == null) return WmsServer.nok("wEntrada não encontrada: " + p.get("cod_we"));
            JSONArray rows = new JSONArray();
            for (JSONObject i : WmsServer.rows(srv.list("conferir_entradas_itens"))) {
                if (!i.getString("cod_we").equals(e.getString("cod_we"))) continue;
                JSONObject prod = srv.find("produtos", "scod_for_prod", i.getString("scod_for_prod"));
                // One row per price of the product in this entry; a product without prices gives one row.
                List<String> precos = new ArrayList<>();
                for (JSONObject pr : WmsServer.rows(srv.list("conferir_precos"))) {
                    if (pr.getString("cod_we").equals(e.getString("cod_we")) && pr.getString("scod_for_prod").equals(i.getString("scod_for_prod"))) precos.add(pr.getString("dvalorunitario_np"));
                }
                if (precos.isEmpty()) precos.add("");
                for (String preco : precos) rows.put(new JSONObject(i.toString()).put("snome_prod", prod.getString("snome_prod")).put("dvalorunitario_np", preco));
            }
            return WmsServer.ok(rows).put("tipo_conferencia", e.getString("tipo_conferencia")).put("nemb_sec", e.getString("nemb_sec"));
        });
        s.on("lista_embalagens", (p, srv) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject e : WmsServer.rows(srv.list("conferir_embalagens"))) {
                if (e.getString("scod_for_prod").equals(p.get("scod_for_prod"))) rows.put(e);
            }
            return rows.length() == 0 ? WmsServer.nok("Produto sem embalagens: " + p.get("scod_for_prod")) : WmsServer.ok(rows);
        });
        s.on("confent_gravar_conferencia", (p, srv) -> {
            JSONObject e = srv.find("conferir_entradas", "cod_we", p.get("cod_we"));
            if (e == null) return WmsServer.nok("wEntrada não encontrada: " + p.get("cod_we"));
            if ("3".equals(e.getString("tipo_conferencia"))) return WmsServer.nok("Esta conferência já está finalizada!");
            boolean naEntrada = false;
            for (JSONObject i : WmsServer.rows(srv.list("conferir_entradas_itens"))) {
                naEntrada |= i.getString("cod_we").equals(p.get("cod_we")) && i.getString("scod_for_prod").equals(p.get("scod_for_prod"));
            }
            if (!naEntrada) return WmsServer.nok("Produto fora da entrada: " + p.get("scod_for_prod"));
            JSONObject emb = srv.find("conferir_embalagens", "cod_prodemb", p.get("cod_prodemb_ORIGINAL"));
            if (emb == null || !emb.getString("scod_for_prod").equals(p.get("scod_for_prod"))) return WmsServer.nok("Embalagem inválida para o produto.");
            if (!(Double.parseDouble(p.get("dquant_wepd")) > 0)) return WmsServer.nok("Quantidade inválida!");
            if ("2".equals(e.getString("tipo_conferencia")) && p.get("cod_wpal").isEmpty()) return WmsServer.nok("Preencha o Palete!");
            String cod = p.get("cod_wepdc");
            JSONObject linha;
            if (cod.isEmpty()) {
                JSONArray ls = srv.list("conferir_lancamentos");
                int n = 9000;
                for (JSONObject l : WmsServer.rows(ls)) n = Math.max(n, Integer.parseInt(l.getString("cod_wepdc")));
                linha = new JSONObject().put("cod_wepdc", String.valueOf(n + 1));
                ls.put(linha);
            } else {
                linha = srv.find("conferir_lancamentos", "cod_wepdc", cod);
                if (linha == null) return WmsServer.nok("Lançamento não encontrado: " + cod);
            }
            for (String k : new String[]{"cod_we", "scod_for_prod", "dquant_wepd", "cod_wpal", "cod_prodemb_ORIGINAL", "demb_sec", "slote_wepd",
                    "sserie_wapd", "spatrimonio_wepd", "cod_prodfab", "dtfabricacao_wapd", "dtvalidade_wapd"}) linha.put(k, p.get(k));
            linha.put("dentrada_wappd", p.getOrDefault("dentrada_wappd", ""));
            return WmsServer.ok("Lançamento gravado: " + linha.getString("cod_wepdc"));
        });
        s.on("confent_itens_conferidos", (p, srv) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject l : WmsServer.rows(srv.list("conferir_lancamentos"))) {
                if (l.getString("cod_we").equals(p.get("cod_we"))) rows.put(lancamento(srv, l));
            }
            return WmsServer.ok(rows);
        });
        s.on("confent_detalhes_item", (p, srv) -> {
            JSONObject l = srv.find("conferir_lancamentos", "cod_wepdc", p.get("cod_wepdc"));
            return l == null ? WmsServer.nok("Lançamento não encontrado: " + p.get("cod_wepdc")) : WmsServer.ok(new JSONArray().put(lancamento(srv, l)));
        });
        s.on("confent_excluir_conferencia", (p, srv) -> {
            JSONArray ls = srv.list("conferir_lancamentos");
            for (int i = 0; i < ls.length(); i++) {
                if (ls.getJSONObject(i).getString("cod_wepdc").equals(p.get("cod_wepdc"))) {
                    ls.remove(i);
                    return WmsServer.ok("Lançamento excluído.");
                }
            }
            return WmsServer.nok("Lançamento não encontrado: " + p.get("cod_wepdc"));
        });
        s.on("confent_finalizar_conferencia", (p, srv) -> {
            JSONObject e = srv.find("conferir_entradas", "cod_we", p.get("cod_we"));
            if (e == null) return WmsServer.nok("wEntrada não encontrada: " + p.get("cod_we"));
            if (srv.find("conferir_lancamentos", "cod_we", p.get("cod_we")) == null) return WmsServer.nok("Nenhum item conferido nesta entrada.");
            e.put("tipo_conferencia", "3");
            return WmsServer.ok("Conferência finalizada.");
        });

        // ---- Retorno de caixa picking ----
        s.on("retorno_cx_picking", (p, srv) -> {
            JSONObject c = srv.find("conferir_caixas_picking", "numero_caixa", p.get("numero_caixa"));
            if (c == null) return WmsServer.nok("Caixa não encontrada: " + p.get("numero_caixa"));
            if ("retornada".equals(c.getString("situacao"))) return WmsServer.nok("Caixa " + p.get("numero_caixa") + " já retornou ao picking.");
            c.put("situacao", "retornada");
            return WmsServer.ok("Caixa " + p.get("numero_caixa") + " retornada ao picking " + c.getString("sshow_wmse") + ".");
        });

        // ---- Montar palete ----
        s.on("montar_palete", (p, srv) -> {
            String pal = p.get("sid_embarque_we");
            if (srv.find("conferir_paletes", "sid_embarque_we", pal) == null) return WmsServer.nok("Palete não encontrado: " + pal);
            String etiqueta = p.getOrDefault("etiqueta", "");
            if (etiqueta.isEmpty()) {
                Map<String, Integer> noPalete = new LinkedHashMap<>();
                int total = 0;
                for (JSONObject v : WmsServer.rows(srv.list("conferir_volumes"))) {
                    if (pal.equals(v.getString("palete"))) {
                        noPalete.merge(v.getString("cod_we"), 1, Integer::sum);
                        total++;
                    }
                }
                JSONArray rows = new JSONArray();
                for (Map.Entry<String, Integer> w : noPalete.entrySet()) rows.put(linha(srv, w.getKey(), w.getValue() + "/" + volumes(srv, w.getKey()).size()));
                return WmsServer.ok(rows).put("total_palete", total + " Vols");
            }
            JSONObject v = srv.find("conferir_volumes", "volume", etiqueta);
            if (v == null) return WmsServer.nok("Volume não encontrado: " + etiqueta);
            if (!v.getString("palete").isEmpty()) return WmsServer.nok("Volume já está no palete " + v.getString("palete") + ".");
            conferir(srv, v).put("palete", pal);
            return WmsServer.ok("Volume incluído no palete.");
        });
        s.on("verifica_mistura_wsaidas_palete_expedicao", (p, srv) -> {
            JSONObject v = srv.find("conferir_volumes", "volume", p.get("etiqueta"));
            if (v == null) return WmsServer.nok("Volume não encontrado: " + p.get("etiqueta"));
            boolean vazio = true, mesma = false;
            for (JSONObject x : WmsServer.rows(srv.list("conferir_volumes"))) {
                if (!x.getString("palete").equals(p.get("sid_embarque_we"))) continue;
                vazio = false;
                mesma |= x.getString("cod_we").equals(v.getString("cod_we"));
            }
            return WmsServer.ok("Verificado").put("status", vazio || mesma ? "IGUAL" : "DIFERENTE");
        });
        s.on("remover_montar_palete", (p, srv) -> {
            int n = 0;
            for (JSONObject v : volumes(srv, p.get("cod_we"))) {
                if (v.getString("palete").equals(p.get("sid_embarque_we"))) {
                    desconferir(v);
                    n++;
                }
            }
            return n == 0 ? WmsServer.nok("wSaída " + p.get("cod_we") + " não está no palete.") : WmsServer.ok(n + " volume(s) removido(s) do palete.");
        });
        s.on("consulta_itens_we", (p, srv) -> itensWe(srv, p.get("cod_we")));
        // A TMS volume comes with its movement as cod_we and no conference named: every check of it is undone.
        s.on("excluir_volume_palete", (p, srv) -> {
            JSONObject t = srv.find("tms_volumes", "etiqueta", p.get("volume"));
            if (t != null && t.getString("movimento_id").equals(p.get("cod_we"))) {
                if (t.getJSONArray("conferencias").length() == 0) return WmsServer.nok("Volume não conferido.");
                t.put("conferencias", new JSONArray());
                return WmsServer.ok("Volume excluído.");
            }
            JSONObject v = srv.find("conferir_volumes", "volume", p.get("volume"));
            if (v == null || !v.getString("cod_we").equals(p.get("cod_we"))) return WmsServer.nok("Volume não encontrado: " + p.get("volume"));
            if (!"1".equals(v.getString("conferido"))) return WmsServer.nok("Volume não conferido.");
            desconferir(v);
            return WmsServer.ok("Volume excluído.");
        });

        // ---- Conferência cíclica (ConferirExpedicaoItems; its manifest forms are TMS's, but for the item query) ----
        s.on("conferencia_volume_ciclica", (p, srv) -> {
            JSONObject doc = srv.find("conferir_documentos", "sid_embarque_we", p.get("sid_embarque_we"));
            if (doc == null) return WmsServer.nok("Conferência não encontrada: " + p.get("sid_embarque_we"));
            String etiqueta = p.getOrDefault("etiqueta", "");
            if (etiqueta.isEmpty()) {
                JSONArray rows = new JSONArray();
                int conferidos = 0, total = 0;
                for (String w : wsaidas(doc)) {
                    int c = 0, t = 0;
                    for (JSONObject v : volumes(srv, w)) {
                        t++;
                        if ("1".equals(v.getString("conferido"))) c++;
                    }
                    rows.put(linha(srv, w, (c == 0 ? "???" : String.valueOf(c)) + "/" + t));
                    conferidos += c;
                    total += t;
                }
                return WmsServer.ok(rows).put("total_palete", conferidos + "/" + total + " Vols");
            }
            JSONObject v = srv.find("conferir_volumes", "volume", etiqueta);
            if (v == null) return WmsServer.nok("Volume não encontrado: " + etiqueta);
            if (!wsaidas(doc).contains(v.getString("cod_we"))) return WmsServer.nok("Volume " + etiqueta + " não pertence a esta conferência.");
            JSONObject w = srv.find("conferir_wsaidas", "cod_we", v.getString("cod_we"));
            String tipoConf = p.get("tipo_conferencia");
            if (!w.getString("status").equals(tipoConf)) {
                return new JSONObject().put("status", "TROCA").put("message",
                        "A wSaída " + w.getString("cod_we") + " está em " + w.getString("status") + ". Deseja trocar para " + tipoConf + "?");
            }
            if ("1".equals(v.getString("conferido"))) return WmsServer.nok("Volume " + etiqueta + " já conferido.");
            conferir(srv, v);
            return WmsServer.ok("Volume conferido.");
        });
        // Removing an item clears its checked volumes and puts it in the conference type asked for.
        s.on("remover_conferencia_volume_ciclica", (p, srv) -> {
            JSONObject doc = srv.find("conferir_documentos", "sid_embarque_we", p.get("sid_embarque_we"));
            if (doc == null || !wsaidas(doc).contains(p.get("cod_we"))) return WmsServer.nok("wSaída não encontrada nesta conferência: " + p.get("cod_we"));
            for (JSONObject v : volumes(srv, p.get("cod_we"))) desconferir(v);
            srv.find("conferir_wsaidas", "cod_we", p.get("cod_we")).put("status", p.get("tipo_conferencia"));
            return WmsServer.ok("Item removido.");
        });
        // Also called by MontarPaleteItems with the pallet as sid_embarque_we: the wSaída alone decides.
        s.on("consulta_itens_we_ciclica", (p, srv) -> itensWe(srv, p.get("cod_we")));
        // A TMS movement's volumes (tms_movimentos/tms_volumes), checked or not for the conference asked for; they hold no products.
        s.on("consulta_itens_we_manifesto", (p, srv) -> {
            JSONObject mov = srv.find("tms_movimentos", "id", p.get("cod_we"));
            if (mov == null || !mov.getString("manifesto_id").equals(p.get("sid_embarque_we"))) return WmsServer.nok("Movimento não pertence ao manifesto.");
            JSONArray vs = new JSONArray();
            for (JSONObject v : WmsServer.rows(srv.list("tms_volumes"))) {
                JSONObject c = TmsEndpoints.conferencia(v, p.get("tipo_conferencia"));
                if (v.getString("movimento_id").equals(mov.getString("id"))) vs.put(new JSONObject().put("cod_we", mov.getString("id")).put("volume", v.getString("etiqueta"))
                        .put("conferido", c == null ? "0" : "1").put("nome", c == null ? "" : c.getString("nome"))
                        .put("dtconferencia", c == null ? "" : c.getString("dtconferencia")));
            }
            return WmsServer.ok(new JSONArray()).put("data1", vs);
        });
    }

    private static List<String> wsaidas(JSONObject doc) throws Exception {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < doc.getJSONArray("wsaidas").length(); i++) l.add(doc.getJSONArray("wsaidas").getString(i));
        return l;
    }

    /** A checked line with the names of its product, packaging and manufacturer. */
    private static JSONObject lancamento(WmsServer srv, JSONObject l) throws Exception {
        JSONObject prod = srv.find("produtos", "scod_for_prod", l.getString("scod_for_prod"));
        JSONObject emb = srv.find("conferir_embalagens", "cod_prodemb", l.getString("cod_prodemb_ORIGINAL"));
        return new JSONObject(l.toString()).put("snome_prod", prod.getString("snome_prod")).put("snome_um", prod.getString("snome_um"))
                .put("sdescshort_prod", prod.getString("sdescshort_prod")).put("snome_prodemb", emb.getString("snome_prodemb"))
                .put("snome_prodfab", srv.fabricante(l.getString("cod_prodfab")));
    }

    private static List<JSONObject> volumes(WmsServer srv, String codWe) throws Exception {
        List<JSONObject> vs = new ArrayList<>();
        for (JSONObject v : WmsServer.rows(srv.list("conferir_volumes"))) {
            if (v.getString("cod_we").equals(codWe)) vs.add(v);
        }
        return vs;
    }

    private static JSONObject linha(WmsServer srv, String codWe, String qtdVolumes) throws Exception {
        return new JSONObject().put("cod_we", codWe).put("destinatario", srv.find("conferir_wsaidas", "cod_we", codWe).getString("destinatario"))
                .put("qtd_volumes", qtdVolumes);
    }

    /** The products (data) and the volumes (data1) of a wSaída. */
    private static JSONObject itensWe(WmsServer srv, String codWe) throws Exception {
        List<JSONObject> vs = volumes(srv, codWe);
        if (vs.isEmpty()) return WmsServer.nok("wSaída sem volumes: " + codWe);
        JSONArray produtos = new JSONArray();
        for (JSONObject v : vs) {
            for (JSONObject it : WmsServer.rows(v.getJSONArray("itens"))) {
                JSONObject prod = srv.find("produtos", "scod_for_prod", it.getString("scod_for_prod"));
                produtos.put(new JSONObject(it.toString()).put("snome_prod", prod.getString("snome_prod")));
            }
        }
        return WmsServer.ok(produtos).put("data1", new JSONArray(vs));
    }

    private static JSONObject conferir(WmsServer srv, JSONObject v) throws Exception {
        return v.put("conferido", "1").put("nome", srv.user.getString("nome"))
                .put("dtconferencia", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
    }

    private static void desconferir(JSONObject v) throws Exception {
        v.put("conferido", "0").put("nome", "").put("dtconferencia", "").put("palete", "");
    }
}
