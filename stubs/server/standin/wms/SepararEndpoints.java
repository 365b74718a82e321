// Part of the stand-in WMS server (see WmsServer): picking (pickings, boxes, divergences, countbacks, auditors),
// derrubadas and their unlocking, and quick-exit orders.
package standin.wms;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

class SepararEndpoints {

    static void register(WmsServer s) {
        // ---- Separar produto ----
        s.on("listar_pickings_livres", (p, srv) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject w : WmsServer.rows(srv.list("separar_pickings"))) {
                if (proximo(w, null, null, 0) == null || !livre(srv, w)) continue;
                rows.put(new JSONObject().put("cod_we", w.getString("cod_we")).put("snome_wcli", w.getString("snome_wcli"))
                        .put("nnumero_ped", w.getString("nnumero_ped")).put("picado", picado(w))
                        .put("bvarejo_picking", w.getString("bvarejo_picking")));
            }
            return WmsServer.ok(rows);
        });
        s.on("separacao_produtos", (p, srv) -> {
            JSONObject w = srv.find("separar_pickings", "cod_we", p.get("cod_we"));
            if (w == null) return WmsServer.nok("Saída " + p.get("cod_we") + " não encontrada.");
            if (!livre(srv, w)) return WmsServer.nok("Saída " + p.get("cod_we") + " em separação por " + w.getString("usuario") + ".");
            JSONObject item = proximo(w, null, null, num(p.get("seq_pos")));
            if (item == null) item = proximo(w, null, null, 0);
            if (item == null) return WmsServer.nok("Saída " + p.get("cod_we") + " já foi separada.");
            w.put("usuario", login(srv));
            JSONObject caixa = caixaAberta(srv, null);
            JSONObject d = local(srv, w.getString("cod_wms")).put("seq_pos", item.getInt("seq"))
                    .put("bvarejo_picking", w.getString("bvarejo_picking")).put("sshow_wmse", item.getString("sshow_wmse"))
                    .put("obs_saida", w.getString("obs_saida")).put("picado", picado(w))
                    .put("numero_caixa", caixa == null ? "" : caixa.getString("numero_caixa"));
            return WmsServer.ok(new JSONArray().put(d));
        });
        s.on("picking_separa_posicao", (p, srv) -> {
            JSONObject w = srv.find("separar_pickings", "cod_we", p.get("cod_we"));
            if (w == null) return WmsServer.nok("Saída " + p.get("cod_we") + " não encontrada.");
            if (!temPosicao(w, p.get("sshow_wmse"), null)) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não pertence à saída " + p.get("cod_we") + ".");
            JSONObject item = proximo(w, p.get("sshow_wmse"), null, num(p.get("seq")));
            if (item == null) return new JSONObject().put("status", "NP").put("message", "Nada a separar na posição.");
            JSONObject d = detalhe(srv, item, w.getString("snome_wcli"));
            return WmsServer.ok(new JSONArray().put(d)).put("seq", item.getInt("seq"));
        });
        s.on("desconecta_picking", (p, srv) -> {
            JSONObject w = srv.find("separar_pickings", "cod_we", p.get("cod_we"));
            if (w == null) return WmsServer.nok("Saída " + p.get("cod_we") + " não encontrada.");
            if (w.getString("usuario").equals(login(srv))) w.put("usuario", "");
            return WmsServer.ok("Saída " + p.get("cod_we") + " desconectada.");
        });
        s.on("picking_separa_posicao_produto", (p, srv) -> {
            JSONObject w = srv.find("separar_pickings", "cod_we", p.get("cod_we"));
            if (w == null) return WmsServer.nok("Saída " + p.get("cod_we") + " não encontrada.");
            JSONObject caixa = null;
            if ("1".equals(w.getString("bvarejo_picking"))) {
                caixa = caixaAberta(srv, p.get("numero_caixa"));
                if (caixa == null) return WmsServer.nok("Abra uma caixa para separar a saída " + p.get("cod_we") + ".");
            }
            Object item = separar(srv, w, null, false, p);
            if (item instanceof String) return WmsServer.nok((String) item);
            JSONObject it = (JSONObject) item;
            if (caixa != null && !p.containsKey("diverg")) {
                caixa.put("cod_we", w.getString("cod_we")).getJSONArray("itens")
                        .put(new JSONObject().put("etiqueta", it.getString("etiqueta")).put("quantidade", num(p.get("dquant_wepd"))));
            }
            if (falta(it) == 0 && it.optBoolean("countback")) {
                return countbackAberto(srv, "SEPARACAO", w.getString("cod_we"), it, w.getString("cod_wms"));
            }
            return WmsServer.ok("Item separado.").put("picking", codigoPicking(w, it.getString("sshow_wmse")));
        });
        s.on("tem_caixa", (p, srv) -> {
            JSONObject caixa = caixaAberta(srv, null);
            return WmsServer.ok(caixa == null ? "Nenhuma caixa aberta." : "Caixa aberta.")
                    .put("numero_caixa", caixa == null ? "" : caixa.getString("numero_caixa"));
        });
        s.on("criar_numero_caixa", (p, srv) -> {
            String numero = String.format("CF%06d", srv.list("separar_caixas").length() + 1);
            novaCaixa(srv, numero, p.get("cod_we"));
            return WmsServer.ok(numero).put("numero_caixa", numero);
        });
        s.on("criar_caixa", (p, srv) -> {
            if (srv.find("separar_caixas", "numero_caixa", p.get("numero_caixa")) != null) {
                return WmsServer.nok("Caixa " + p.get("numero_caixa") + " já existe.");
            }
            novaCaixa(srv, p.get("numero_caixa"), "");
            return WmsServer.ok("Caixa " + p.get("numero_caixa") + " aberta.");
        });
        s.on("lacrar_caixa", (p, srv) -> {
            JSONObject caixa = caixaAberta(srv, p.get("numero_caixa"));
            if (caixa == null) return WmsServer.nok("Caixa " + p.get("numero_caixa") + " não está aberta.");
            caixa.put("status", "lacrada").put("numero_lacre", p.get("numero_lacre")).put("obs", p.get("obs"));
            return WmsServer.ok("Caixa " + p.get("numero_caixa") + " lacrada.");
        });
        s.on("motivos_de_unpicking", (p, srv) -> WmsServer.ok(srv.list("separar_motivos")));

        // ---- CountBack ----
        s.on("valida_auditor", (p, srv) -> {
            JSONObject a = srv.find("separar_auditores", "login", p.get("login"), true);
            if (a == null || !a.getString("senha").equals(p.get("senha"))) return WmsServer.nok("Login ou senha de auditor inválidos.");
            return WmsServer.ok("Auditor " + a.getString("nome") + " validado.").put("auditor", a.getString("login"));
        });
        // A countback by its number; a picking's answer also tells the picking screens where to go next.
        WmsServer.Endpoint contagem = (p, srv) -> {
            JSONObject cb = srv.find("separar_countbacks", "cod_wecb", p.get("cod_wecb"));
            if (cb == null || cb.getBoolean("concluido")) return WmsServer.nok("Nenhum countback pendente: " + p.get("cod_wecb") + ".");
            JSONObject answer = contar(srv, cb, p);
            JSONObject w = srv.find("separar_pickings", "cod_we", cb.getString("documento"));
            if (cb.getBoolean("concluido") && w != null) answer.put("picking", codigoPicking(w, cb.getString("sshow_wmse")));
            return answer;
        };
        s.on("contagem_countback", contagem);
        s.on("contagem_countback_movimento", contagem);
        s.on("contagem_countback_derrubada", (p, srv) -> {
            for (JSONObject cb : WmsServer.rows(srv.list("separar_countbacks"))) {
                if (!cb.getBoolean("concluido") && "DERRUBADA".equals(cb.getString("origem")) && cb.getString("documento").equals(p.get("derrubada_we"))
                        && cb.getString("cod_prod").equals(p.get("cod_prod")) && WmsServer.mesma(cb.getString("sshow_wmse"), p.get("sshow_wmse"))) {
                    return contar(srv, cb, p);
                }
            }
            return WmsServer.nok("Nenhum countback pendente do produto " + p.get("cod_prod") + " na posição " + p.get("sshow_wmse") + ".");
        });

        // ---- Derrubada ----
        s.on("listar_derrubadas_livres", (p, srv) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject d : WmsServer.rows(srv.list("separar_derrubadas"))) {
                if (proximo(d, null, null, 0) == null || !livre(srv, d)) continue;
                JSONObject l = local(srv, d.getString("cod_wms"));
                rows.put(new JSONObject().put("derrubada_id", d.getString("derrubada_id")).put("cliente", d.getString("cliente"))
                        .put("unidade", l.getString("snome_uni")).put("armazem", l.getString("snome_wms")).put("qtd_wsaidas", d.getInt("qtd_wsaidas")));
            }
            return WmsServer.ok(rows);
        });
        s.on("derrubada", (p, srv) -> {
            JSONObject d = srv.find("separar_derrubadas", "derrubada_id", p.get("derrubada_we"));
            if (d == null) return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " não encontrada.");
            if (!livre(srv, d)) return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " em uso por " + d.getString("usuario") + ".");
            JSONArray rows = new JSONArray();
            String vistos = "";
            for (JSONObject item : WmsServer.rows(d.getJSONArray("itens"))) {
                if (falta(item) == 0 || vistos.contains("|" + item.getString("cod_prod") + "|")) continue;
                vistos += "|" + item.getString("cod_prod") + "|";
                JSONObject prod = srv.find("produtos", "cod_prod", item.getString("cod_prod"));
                JSONObject row = new JSONObject();
                for (String k : new String[]{"cod_prod", "scod_for_prod", "snome_prod", "snome_um", "sdescshort_prod"}) row.put(k, prod.optString(k));
                rows.put(row);
            }
            d.put("usuario", rows.length() == 0 ? "" : login(srv));
            return WmsServer.ok(rows);
        });
        s.on("derrubada_produto", (p, srv) -> {
            JSONObject d = srv.find("separar_derrubadas", "derrubada_id", p.get("derrubada_we"));
            if (d == null) return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " não encontrada.");
            return alvo(srv, d, proximo(d, null, p.get("cod_prod"), 0), p);
        });
        s.on("getnextpos", (p, srv) -> {
            JSONObject d = srv.find("separar_derrubadas", "derrubada_id", p.get("derrubada_we"));
            if (d == null) return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " não encontrada.");
            JSONObject item = proximo(d, null, p.get("cod_prod"), num(p.get("seq_pos")));
            return alvo(srv, d, item != null ? item : proximo(d, null, p.get("cod_prod"), 0), p);
        });
        s.on("derrubada_detalhes", (p, srv) -> {
            JSONObject d = srv.find("separar_derrubadas", "derrubada_id", p.get("derrubada_we"));
            if (d == null) return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " não encontrada.");
            if (!temPosicao(d, p.get("sshow_wmse"), p.get("cod_prod"))) {
                return WmsServer.nok("O produto " + p.get("cod_prod") + " não está na posição " + p.get("sshow_wmse") + " desta derrubada.");
            }
            JSONObject item = proximo(d, p.get("sshow_wmse"), p.get("cod_prod"), num(p.get("seq")));
            if (item == null) item = proximo(d, p.get("sshow_wmse"), p.get("cod_prod"), 0);
            if (item == null) return new JSONObject().put("status", "ND").put("message", "Nada a separar na posição.");
            return WmsServer.ok(new JSONArray().put(detalhe(srv, item, d.getString("cliente")))).put("seq", item.getInt("seq"));
        });
        s.on("clearprod", (p, srv) -> {
            if (srv.find("separar_derrubadas", "derrubada_id", p.get("derrubada_we")) == null) {
                return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " não encontrada.");
            }
            return WmsServer.ok("Produto " + p.get("cod_prod") + " liberado.");
        });
        s.on("picking_separa_posicao_produto_derrubada", (p, srv) -> {
            JSONObject d = srv.find("separar_derrubadas", "derrubada_id", p.get("derrubada_we"));
            if (d == null) return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " não encontrada.");
            Object item = separar(srv, d, p.get("cod_prod"), true, p);
            if (item instanceof String) return WmsServer.nok((String) item);
            JSONObject it = (JSONObject) item;
            if (proximo(d, null, null, 0) == null) d.put("usuario", "");
            if (it.optBoolean("countback") && !p.containsKey("diverg")) {
                return countbackAberto(srv, "DERRUBADA", d.getString("derrubada_id"), it, d.getString("cod_wms"));
            }
            return WmsServer.ok("Item separado.").put("picking", proximo(d, null, p.get("cod_prod"), 0) != null ? "0" : "2");
        });
        s.on("libera_derrubada", (p, srv) -> {
            JSONObject d = srv.find("separar_derrubadas", "derrubada_id", p.get("derrubada_we"));
            if (d == null) return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " não encontrada.");
            JSONObject op = srv.find("separar_operadores", "cod_usr", p.get("cod_usr"));
            if (op == null) return WmsServer.nok("Operador " + p.get("cod_usr") + " não encontrado.");
            if (d.getString("usuario").isEmpty()) return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " não está em uso.");
            if (!d.getString("usuario").equalsIgnoreCase(op.getString("login"))) {
                return WmsServer.nok("Derrubada " + p.get("derrubada_we") + " está em uso por " + d.getString("usuario") + ".");
            }
            d.put("usuario", "");
            return WmsServer.ok("Derrubada " + p.get("derrubada_we") + " liberada.");
        });

        // ---- Saída rápida ----
        s.on("saida_rapida_validar", (p, srv) -> {
            String erro = setorPaciente(srv, p);
            if (erro != null) return WmsServer.nok(erro);
            return WmsServer.ok("Validado.").put("data", new JSONObject()
                    .put("nome_setor", srv.find("separar_setores", "cod_setor", p.get("cod_setor")).getString("nome_setor"))
                    .put("nome_paciente", srv.find("separar_pacientes", "cod_paciente", p.get("cod_paciente")).getString("nome_paciente")));
        });
        s.on("saida_rapida_criar_pedido", (p, srv) -> {
            String erro = setorPaciente(srv, p);
            if (erro != null) return WmsServer.nok(erro);
            String codigo = String.valueOf(8001 + srv.list("separar_pedidos_rapidos").length());
            srv.list("separar_pedidos_rapidos").put(new JSONObject().put("codigo_pedido", codigo).put("cod_setor", p.get("cod_setor"))
                    .put("cod_paciente", p.get("cod_paciente")).put("usuario", login(srv)).put("status", "aberto").put("itens", new JSONArray()));
            return WmsServer.ok("Pedido " + codigo + " criado.").put("data", new JSONObject().put("codigo_pedido", codigo));
        });
        s.on("saida_rapida_produto", (p, srv) -> {
            JSONObject ped = pedidoAberto(srv, p.get("codigo_pedido"));
            if (ped == null) return WmsServer.nok("Pedido " + p.get("codigo_pedido") + " não está aberto.");
            JSONObject etq = srv.find("etiquetas", "etiqueta", p.get("etiqueta"));
            if (etq == null) return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " não encontrada.");
            JSONObject e = estoque(srv, p.get("etiqueta"), p.get("posicao"));
            int q = num(p.get("quantidade"));
            if (e == null || e.getInt("quantidade") < q) return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " sem saldo na posição " + p.get("posicao") + ".");
            e.put("quantidade", e.getInt("quantidade") - q);
            JSONObject linha = null;
            for (JSONObject l : WmsServer.rows(ped.getJSONArray("itens"))) {
                if (l.getString("etiqueta").equals(p.get("etiqueta")) && l.getString("posicao").equals(e.getString("sshow_wmse"))) linha = l;
            }
            if (linha == null) {
                JSONObject prod = srv.find("produtos", "cod_prod", etq.getString("cod_prod"));
                linha = new JSONObject().put("etiqueta", p.get("etiqueta")).put("posicao", e.getString("sshow_wmse")).put("quantidade", 0)
                        .put("codigo_produto", prod.getString("scod_for_prod")).put("nome_produto", prod.getString("snome_prod"))
                        .put("lote", etq.getString("slote_wepd"));
                ped.getJSONArray("itens").put(linha);
            }
            linha.put("quantidade", linha.getInt("quantidade") + q);
            JSONObject antes = venceAntes(srv, etq);
            String msg = antes == null ? "Produto registrado no pedido."
                    : "Aviso: o lote " + antes.getString("slote_wepd") + " vence antes (validade " + antes.getString("dtvalidade_wapd") + ").";
            return WmsServer.ok(ped.getJSONArray("itens")).put("message", msg);
        });
        s.on("saida_rapida_finalizar", (p, srv) -> {
            JSONObject ped = pedidoAberto(srv, p.get("codigo_pedido"));
            if (ped == null) return WmsServer.nok("Pedido " + p.get("codigo_pedido") + " não está aberto.");
            if (ped.getJSONArray("itens").length() == 0) return WmsServer.nok("Pedido " + p.get("codigo_pedido") + " não tem itens.");
            ped.put("status", "finalizado");
            return WmsServer.ok("Pedido " + p.get("codigo_pedido") + " finalizado com " + ped.getJSONArray("itens").length() + " item(ns).");
        });
        s.on("saida_rapida_cancelar", (p, srv) -> {
            JSONObject ped = pedidoAberto(srv, p.get("codigo_pedido"));
            if (ped == null) return WmsServer.nok("Pedido " + p.get("codigo_pedido") + " não está aberto.");
            for (JSONObject l : WmsServer.rows(ped.getJSONArray("itens"))) {
                JSONObject e = estoque(srv, l.getString("etiqueta"), l.getString("posicao"));
                e.put("quantidade", e.getInt("quantidade") + l.getInt("quantidade"));
            }
            ped.put("status", "cancelado");
            return WmsServer.ok("Pedido " + p.get("codigo_pedido") + " cancelado.");
        });
    }

    // ---- helpers ----

    static String login(WmsServer srv) throws Exception {
        return srv.user.getString("login");
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** A document (picking or derrubada) nobody else is working on. */
    static boolean livre(WmsServer srv, JSONObject doc) throws Exception {
        return doc.getString("usuario").isEmpty() || doc.getString("usuario").equals(login(srv));
    }

    /** What is left to pick of an item; an item closed with a divergence has nothing left. */
    static int falta(JSONObject item) throws Exception {
        return item.has("motivo") ? 0 : item.getInt("dquant_wepd") - item.getInt("separado");
    }

    /** The first item with something left, after seq {@code depoisDe}, at the position and of the product (null: any). */
    static JSONObject proximo(JSONObject doc, String posicao, String codProd, int depoisDe) throws Exception {
        for (JSONObject item : WmsServer.rows(doc.getJSONArray("itens"))) {
            if (falta(item) > 0 && item.getInt("seq") > depoisDe && (posicao == null || WmsServer.mesma(item.getString("sshow_wmse"), posicao))
                    && (codProd == null || item.getString("cod_prod").equals(codProd))) return item;
        }
        return null;
    }

    static boolean temPosicao(JSONObject doc, String posicao, String codProd) throws Exception {
        for (JSONObject item : WmsServer.rows(doc.getJSONArray("itens"))) {
            if (WmsServer.mesma(item.getString("sshow_wmse"), posicao) && (codProd == null || item.getString("cod_prod").equals(codProd))) return true;
        }
        return false;
    }

    /** Share picked, as the app shows it ("50,0"). */
    static String picado(JSONObject doc) throws Exception {
        int total = 0, feito = 0;
        for (JSONObject item : WmsServer.rows(doc.getJSONArray("itens"))) {
            total += item.getInt("dquant_wepd");
            feito += item.getInt("dquant_wepd") - falta(item);
        }
        return String.format(new Locale("pt", "BR"), "%.1f", total == 0 ? 0 : 100.0 * feito / total);
    }

    /** After a pick at the position: "1" more at this position, "0" more elsewhere, "2" the picking is done (and released). */
    static String codigoPicking(JSONObject w, String posicao) throws Exception {
        if (proximo(w, posicao, null, 0) != null) return "1";
        if (proximo(w, null, null, 0) != null) return "0";
        w.put("usuario", "");
        return "2";
    }

    static JSONObject local(WmsServer srv, String codWms) throws Exception {
        JSONObject a = srv.find("armazens", "cod_wms", codWms);
        JSONObject u = srv.find("unidades", "npr_uni", a.getString("npr_uni"));
        return new JSONObject().put("snome_uni", u.getString("snome_uni")).put("snome_wms", a.getString("snome_wms"));
    }

    /** The item to pick as the picking screens read it: product, label, quantities. */
    static JSONObject detalhe(WmsServer srv, JSONObject item, String cliente) throws Exception {
        JSONObject etq = srv.find("etiquetas", "etiqueta", item.getString("etiqueta"));
        JSONObject prod = srv.find("produtos", "cod_prod", etq.getString("cod_prod"));
        JSONObject d = new JSONObject();
        for (String k : new String[]{"cod_prod", "scod_for_prod", "snome_prod", "snome_um", "snome_prodemb", "sdescshort_prod",
                "sdispensacao_prod", "cod_prodfab"}) d.put(k, prod.optString(k));
        for (String k : new String[]{"etiqueta", "slote_wepd", "sserie_wapd", "spatrimonio_wepd", "dtfabricacao_wapd", "dtvalidade_wapd"}) d.put(k, etq.optString(k));
        d.put("snome_prodfab", srv.fabricante(prod.optString("cod_prodfab")));
        return d.put("snome_wcli", cliente).put("seq", item.getInt("seq")).put("sshow_wmse", item.getString("sshow_wmse"))
                .put("dquant_wepd", item.getInt("dquant_wepd")).put("dQuantFalta", falta(item))
                .put("demb_out_wepd", item.getInt("demb_out_wepd")).put("demb_sec", item.getInt("demb_sec"));
    }

    /** The target position of a derrubada product. */
    static JSONObject alvo(WmsServer srv, JSONObject d, JSONObject item, Map<String, String> p) throws Exception {
        if (item == null) return WmsServer.nok("Produto " + p.get("cod_prod") + " sem nada a separar na derrubada " + p.get("derrubada_we") + ".");
        return WmsServer.ok(new JSONArray().put(local(srv, d.getString("cod_wms")).put("seq_pos", item.getInt("seq"))
                .put("sshow_wmse", item.getString("sshow_wmse"))));
    }

    static JSONObject estoque(WmsServer srv, String etiqueta, String posicao) throws Exception {
        for (JSONObject e : WmsServer.rows(srv.list("estoque"))) {
            if (e.getString("etiqueta").equals(etiqueta) && WmsServer.mesma(e.getString("sshow_wmse"), posicao)) return e;
        }
        return null;
    }

    /** Units of the product at the position, over all its labels. */
    static int saldoProduto(WmsServer srv, String codProd, String posicao) throws Exception {
        int saldo = 0;
        for (JSONObject e : WmsServer.rows(srv.list("estoque"))) {
            JSONObject etq = srv.find("etiquetas", "etiqueta", e.getString("etiqueta"));
            if (e.getString("sshow_wmse").equals(posicao) && etq != null && etq.getString("cod_prod").equals(codProd)) saldo += e.getInt("quantidade");
        }
        return saldo;
    }

    /**
     * Picks (or closes with a divergence) the item of the document at the position whose label was read, all
     * that is left of it if exato: the item, or the message of what is wrong.
     */
    static Object separar(WmsServer srv, JSONObject doc, String codProd, boolean exato, Map<String, String> p) throws Exception {
        String posicao = p.get("sshow_wmse");
        String etiqueta = p.get("etiqueta");
        JSONObject item = null;
        for (JSONObject i : WmsServer.rows(doc.getJSONArray("itens"))) {
            if (falta(i) > 0 && WmsServer.mesma(i.getString("sshow_wmse"), posicao) && (codProd == null || i.getString("cod_prod").equals(codProd))) {
                if (item == null || i.getString("etiqueta").equals(etiqueta)) item = i;
            }
        }
        if (item == null) return "Nada a separar na posição " + posicao + ".";
        posicao = item.getString("sshow_wmse");
        if (!item.getString("etiqueta").equals(etiqueta)) {
            return "Etiqueta " + etiqueta + " não é a do produto a separar (" + detalhe(srv, item, "").getString("scod_for_prod") + ").";
        }
        if ("1".equals(p.get("diverg"))) {
            String motivo = p.getOrDefault("motivo", "");
            if (motivo.isEmpty()) return "Informe o motivo da divergência.";
            if (srv.find("separar_motivos", "motivo", motivo) == null) return "Motivo desconhecido: " + motivo + ".";
            srv.list("separar_divergencias").put(new JSONObject().put("documento", p.getOrDefault("cod_we", p.get("derrubada_we")))
                    .put("seq", item.getInt("seq")).put("etiqueta", etiqueta).put("quantidade", falta(item)).put("motivo", motivo)
                    .put("usuario", login(srv)));
            item.put("motivo", motivo);
            return item;
        }
        int q = num(p.get("dquant_wepd"));
        if (exato && q != falta(item)) return "A quantidade a separar é " + falta(item) + ".";
        if (q < 1 || q > falta(item)) return "Quantidade " + p.get("dquant_wepd") + " inválida: faltam " + falta(item) + ".";
        JSONObject e = estoque(srv, etiqueta, posicao);
        if (e == null || e.getInt("quantidade") < q) return "Saldo insuficiente da etiqueta " + etiqueta + " na posição " + posicao + ".";
        e.put("quantidade", e.getInt("quantidade") - q);
        item.put("separado", item.getInt("separado") + q);
        return item;
    }

    /** Opens the countback of the position just emptied of the item and asks the app for it. */
    static JSONObject countbackAberto(WmsServer srv, String origem, String documento, JSONObject item, String codWms) throws Exception {
        JSONObject prod = srv.find("produtos", "cod_prod", srv.find("etiquetas", "etiqueta", item.getString("etiqueta")).getString("cod_prod"));
        String id = String.valueOf(70001 + srv.list("separar_countbacks").length());
        srv.list("separar_countbacks").put(new JSONObject().put("cod_wecb", id).put("origem", origem).put("documento", documento)
                .put("cod_prod", prod.getString("cod_prod")).put("sshow_wmse", item.getString("sshow_wmse")).put("tentativas", 0)
                .put("concluido", false));
        JSONObject d = local(srv, codWms).put("cod_wecb", id).put("sshow_wmse", item.getString("sshow_wmse"))
                .put("cod_prod", prod.getString("cod_prod")).put("scod_for_prod", prod.getString("scod_for_prod"))
                .put("snome_prod", prod.getString("snome_prod")).put("countback", "1");
        return WmsServer.ok(new JSONArray().put(d));
    }

    /**
     * A count of the position: equal to the stock closes the countback; a first difference asks for a recount,
     * the next ones for an audit; with an auditor the count is taken and the stock set to it. Without a count,
     * the countback's balance.
     */
    static JSONObject contar(WmsServer srv, JSONObject cb, Map<String, String> p) throws Exception {
        int saldo = saldoProduto(srv, cb.getString("cod_prod"), cb.getString("sshow_wmse"));
        if (!p.containsKey("dcount")) {
            return WmsServer.ok(new JSONArray().put(new JSONObject().put("cod_wecb", cb.getString("cod_wecb")).put("dsaldoini_wecb", saldo)));
        }
        double contado;
        try {
            contado = Double.parseDouble(p.get("dcount"));
        } catch (NumberFormatException e) {
            return WmsServer.nok("Contagem inválida: " + p.get("dcount") + ".");
        }
        String auditor = p.getOrDefault("auditor", "");
        if (contado != saldo && auditor.isEmpty()) {
            cb.put("tentativas", cb.getInt("tentativas") + 1);
            return WmsServer.ok("Contagem divergente.").put("countback", cb.getInt("tentativas") == 1 ? "1" : "2");
        }
        if (contado != saldo) {
            for (JSONObject e : WmsServer.rows(srv.list("estoque"))) {
                JSONObject etq = srv.find("etiquetas", "etiqueta", e.getString("etiqueta"));
                if (e.getString("sshow_wmse").equals(cb.getString("sshow_wmse")) && etq != null && etq.getString("cod_prod").equals(cb.getString("cod_prod"))) {
                    e.put("quantidade", e.getInt("quantidade") + (int) contado - saldo);
                    break;
                }
            }
        }
        cb.put("concluido", true).put("contado", contado).put("auditor", auditor);
        return WmsServer.ok("Countback concluído.");
    }

    /** The user's open box, or the open box of that number (null: any of the user's). */
    static JSONObject caixaAberta(WmsServer srv, String numero) throws Exception {
        for (JSONObject c : WmsServer.rows(srv.list("separar_caixas"))) {
            if ("aberta".equals(c.getString("status")) && c.getString("usuario").equals(login(srv))
                    && (numero == null || c.getString("numero_caixa").equals(numero))) return c;
        }
        return null;
    }

    static void novaCaixa(WmsServer srv, String numero, String codWe) throws Exception {
        srv.list("separar_caixas").put(new JSONObject().put("numero_caixa", numero).put("cod_we", codWe == null ? "" : codWe)
                .put("usuario", login(srv)).put("status", "aberta").put("itens", new JSONArray()));
    }

    static String setorPaciente(WmsServer srv, Map<String, String> p) throws Exception {
        String setor = p.get("cod_setor") == null ? "" : p.get("cod_setor").trim();
        String paciente = p.get("cod_paciente") == null ? "" : p.get("cod_paciente").trim();
        if (srv.find("separar_setores", "cod_setor", setor) == null) return "Setor " + setor + " não encontrado.";
        JSONObject pac = srv.find("separar_pacientes", "cod_paciente", paciente);
        if (pac == null) return "Paciente " + paciente + " não encontrado.";
        if (!pac.getString("cod_setor").equals(setor)) return "Paciente " + paciente + " não está no setor " + setor + ".";
        return null;
    }

    static JSONObject pedidoAberto(WmsServer srv, String codigo) throws Exception {
        JSONObject ped = srv.find("separar_pedidos_rapidos", "codigo_pedido", codigo);
        return ped != null && "aberto".equals(ped.getString("status")) ? ped : null;
    }

    /** A label of the same product, still in stock, whose lot expires before this one (first expire, first out). */
    static JSONObject venceAntes(WmsServer srv, JSONObject etq) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        JSONObject antes = null;
        for (JSONObject e : WmsServer.rows(srv.list("estoque"))) {
            JSONObject outra = srv.find("etiquetas", "etiqueta", e.getString("etiqueta"));
            if (e.getInt("quantidade") > 0 && outra != null && outra.getString("cod_prod").equals(etq.getString("cod_prod"))
                    && f.parse(outra.getString("dtvalidade_wapd")).before(f.parse((antes != null ? antes : etq).getString("dtvalidade_wapd")))) {
                antes = outra;
            }
        }
        return antes;
    }
}
