// Part of the stand-in WMS server (see WmsServer): moving stock (lot, product, position), resupply, external
// replenishment orders, unlocks, forklift orders and inventories.
package standin.wms;

import static standin.wms.WmsServer.mesma;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Registers handlers that read and change the JSON lists held by the server. Moving a lot, product
 * or position creates pending tasks in movimentar_tarefas, and confirmar_movimentacao checks every
 * id before moving any stock. A resupply advances its etapa from 0 to 1 to 2 over three
 * validations, then fills its destinations in order, marking each with dquant_depositada until
 * none is left and it is finalized. Inventory positions go from pendente to contando to contada,
 * and a count that differs from the stock waits in contagem_rc until it is confirmed with etiqueta
 * "0".
 */
class MovimentarEndpoints {

    static void register(WmsServer s) {
        // ---- Mover lote / produto / posição: each stock row to move becomes a pending movement task ----
        s.on("movimentar_lote", (p, srv) -> {
            JSONObject row = estoque(srv, p.get("cod_wms"), p.get("sshow_wmse"), p.get("etiqueta"));
            if (row == null) return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " não encontrada na posição " + p.get("sshow_wmse") + ".");
            int qtd = Integer.parseInt(p.get("dquant_wepd"));
            if (qtd > row.getInt("quantidade")) return WmsServer.nok("Quantidade insuficiente na posição (disponível: " + row.getInt("quantidade") + ").");
            return WmsServer.ok(new JSONArray().put(tarefa(srv, row, qtd)));
        });
        s.on("movimentar_produto", (p, srv) -> {
            JSONObject etq = etiqueta(srv, p.get("etiqueta"));
            if (etq == null || estoque(srv, p.get("cod_wms"), p.get("sshow_wmse"), p.get("etiqueta")) == null) {
                return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " não encontrada na posição " + p.get("sshow_wmse") + ".");
            }
            JSONArray rows = new JSONArray();
            for (JSONObject row : naPosicao(srv, p.get("cod_wms"), p.get("sshow_wmse"))) {
                if (etiqueta(srv, row.getString("etiqueta")).getString("cod_prod").equals(etq.getString("cod_prod"))) {
                    rows.put(tarefa(srv, row, row.getInt("quantidade")));
                }
            }
            return WmsServer.ok(rows);
        });
        s.on("movimentar_posicao", (p, srv) -> {
            if (posicao(srv, p.get("cod_wms"), p.get("sshow_wmse")) == null) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não encontrada.");
            JSONArray rows = new JSONArray();
            for (JSONObject row : naPosicao(srv, p.get("cod_wms"), p.get("sshow_wmse"))) rows.put(tarefa(srv, row, row.getInt("quantidade")));
            return WmsServer.ok(rows);
        });
        s.on("confirmar_movimentacao", (p, srv) -> {
            JSONObject destino = posicao(srv, p.get("cod_wms"), p.get("sshow_wmse"));
            if (destino == null) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não existe no armazém " + p.get("cod_wms") + ".");
            String[] ids = p.getOrDefault("movimentar", "").split("\\|");
            for (String id : ids) {
                JSONObject t = srv.find("movimentar_tarefas", "movimentar", id);
                if (t == null || !"pendente".equals(t.getString("status"))) return WmsServer.nok("Movimentação " + id + " não encontrada ou já confirmada.");
            }
            for (String id : ids) {
                JSONObject t = srv.find("movimentar_tarefas", "movimentar", id);
                mover(srv, t.getString("etiqueta"), t.getString("cod_wms"), t.getString("sshow_wmse"), destino.getString("cod_wms"),
                        destino.getString("sshow_wmse"), t.getInt("quantidade"));
                t.put("status", "confirmada").put("destino", destino.getString("sshow_wmse"));
            }
            return WmsServer.ok(ids.length + " movimentação(ões) confirmada(s) para " + destino.getString("sshow_wmse") + ".");
        });

        // ---- Ressuprimento: origin -> label and packages (stock leaves the origin) -> each destination ----
        s.on("listar_ressuprimentos_livres", (p, srv) -> {
            JSONArray rows = new JSONArray();
            String filtro = p.getOrDefault("sshow_wmse", "");
            for (JSONObject r : WmsServer.rows(srv.list("movimentar_ressuprimentos"))) {
                if (!r.getString("cod_wms").equals(p.get("cod_wms")) || "finalizado".equals(r.getString("status"))) continue;
                if (!r.getString("login").isEmpty() && !r.getString("login").equals(srv.user.getString("login"))) continue;
                JSONObject d = destinoAtual(r);
                if (!filtro.isEmpty() && !contem(r.getString("sshow_wmse"), filtro) && !contem(d.getString("sshow_wmse"), filtro)) continue;
                String armazem = srv.find("armazens", "cod_wms", r.getString("cod_wms")).getString("snome_wms");
                rows.put(new JSONObject().put("cod_wmc", r.getString("cod_wmc")).put("snome_wms", armazem)
                        .put("sshow_wmse", r.getString("sshow_wmse")).put("snome_wms_DESTINO", armazem)
                        .put("sshow_wmse_DESTINO", d.getString("sshow_wmse")).put("snome_wcli", produto(srv, r).getString("snome_wcli")));
            }
            return WmsServer.ok(rows);
        });
        s.on("movimentacao_ressuprimento", (p, srv) -> {
            JSONObject r = ressuprimento(srv, p.get("cod_wmc"));
            if (r == null) return WmsServer.nok("Ressuprimento " + p.get("cod_wmc") + " não encontrado ou finalizado.");
            String login = srv.user.getString("login");
            if (!r.getString("login").isEmpty() && !r.getString("login").equals(login)) {
                return WmsServer.nok("Ressuprimento " + r.getString("cod_wmc") + " em uso por " + r.getString("login") + ".");
            }
            r.put("login", login);
            JSONObject armazem = srv.find("armazens", "cod_wms", r.getString("cod_wms"));
            return WmsServer.ok(new JSONArray().put(new JSONObject().put("cod_wmc", r.getString("cod_wmc"))
                    .put("sshow_wmse_ORIGEM", r.getString("sshow_wmse")).put("sshow_wmse_DESTINO", destinoAtual(r).getString("sshow_wmse"))
                    .put("snome_wms", armazem.getString("snome_wms"))
                    .put("snome_uni", srv.find("unidades", "npr_uni", armazem.getString("npr_uni")).getString("snome_uni"))
                    .put("countback", r.getString("countback")).put("cod_wecb", r.getString("cod_wecb")).put("cod_wmcdr", "")
                    .put("movimento", r.getInt("etapa") >= 1 ? "1" : "0").put("bpicking_caixa", "0")));
        });
        s.on("valida_movimento_posicao", (p, srv) -> {
            JSONObject r = ressuprimento(srv, p.get("cod_wmc"));
            if (r == null) return WmsServer.nok("Ressuprimento " + p.get("cod_wmc") + " não encontrado ou finalizado.");
            if (!mesma(r.getString("sshow_wmse"), p.get("sshow_wmse_ORIGEM"))) return WmsServer.nok("Posição de origem incorreta. Esperado: " + r.getString("sshow_wmse"));
            // A task whose product already left the origin (etapa 2, resumed as a pending task) goes on to its destination.
            boolean retirado = r.getInt("etapa") >= 2;
            JSONObject row = estoque(srv, r.getString("cod_wms"), r.getString("sshow_wmse"), r.getString("etiqueta"));
            if (!retirado && (row == null || row.getInt("quantidade") < falta(r))) return WmsServer.nok("Estoque insuficiente na posição " + r.getString("sshow_wmse") + ".");
            if (!retirado) r.put("etapa", 1);
            JSONObject etq = etiqueta(srv, r.getString("etiqueta"));
            JSONObject item = new JSONObject(produto(srv, r).toString());
            for (String k : etq.keySet()) item.put(k, etq.get(k));
            return WmsServer.ok(new JSONArray().put(item.put("countback", r.getString("countback")).put("cod_prodfab", item.optString("cod_prodfab"))
                    .put("snome_prodfab", srv.fabricante(item.optString("cod_prodfab"))).put("sdispensacao_prod", r.getString("sdispensacao_prod"))
                    .put("dquant_wepd", retirado ? destinoAtual(r).getInt("dquant_wepd") : falta(r)).put("demb_out_wepd", r.getInt("demb_out_wepd"))));
        });
        s.on("valida_movimento_posicao_etiqueta", (p, srv) -> {
            JSONObject r = ressuprimento(srv, p.get("cod_wmc"));
            if (r == null || r.getInt("etapa") < 1) return WmsServer.nok("Origem do ressuprimento " + p.get("cod_wmc") + " não validada.");
            if (!r.getString("etiqueta").equals(p.get("etiqueta"))) return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " não pertence ao ressuprimento.");
            if (Integer.parseInt(p.get("dquant_wepd")) != falta(r)) return WmsServer.nok("Quantidade diferente da necessária (" + falta(r) + ").");
            // The packages leave the origin; they reach each destination in valida_movimento_posicao_final.
            mover(srv, r.getString("etiqueta"), r.getString("cod_wms"), r.getString("sshow_wmse"), null, null, falta(r));
            r.put("etapa", 2);
            return WmsServer.ok(new JSONArray().put(destinoItem(r).put("countback", r.getString("countback"))));
        });
        s.on("valida_movimento_posicao_final", (p, srv) -> {
            JSONObject r = ressuprimento(srv, p.get("cod_wmc"));
            if (r == null || r.getInt("etapa") < 2) return WmsServer.nok("Produto do ressuprimento " + p.get("cod_wmc") + " não retirado da origem.");
            JSONObject d = destinoAtual(r);
            if (!mesma(d.getString("sshow_wmse"), p.get("sshow_wmse_DESTINO"))) return WmsServer.nok("Posição de destino incorreta. Esperado: " + d.getString("sshow_wmse"));
            int qtd = Integer.parseInt(p.get("dquant_wepd"));
            mover(srv, r.getString("etiqueta"), null, null, r.getString("cod_wms"), d.getString("sshow_wmse"), qtd);
            // A quantity other than the expected one is kept as the destination's difference to evaluate.
            d.put("dquant_depositada", qtd).put("divergencia", qtd - d.getInt("dquant_wepd"));
            if (destinoAtual(r) != null) return WmsServer.ok(new JSONArray().put(destinoItem(r).put("ressuprimento", "1")));
            r.put("status", "finalizado").put("login", "");
            return WmsServer.ok(new JSONArray().put(new JSONObject().put("ressuprimento", "0")));
        });

        // ---- Reposição externa ----
        s.on("movimentacao_reposicao", (p, srv) -> {
            JSONObject empresa = null;
            for (JSONObject o : WmsServer.rows(srv.list("movimentar_empresas_reposicao"))) if (mesma(o.getString("scnpj_emp"), p.get("scnpj_emp"))) empresa = o;
            if (empresa == null) return WmsServer.nok("Destinatário " + p.get("scnpj_emp") + " não cadastrado.");
            JSONArray produtos = new JSONArray();
            for (JSONObject o : WmsServer.rows(new JSONObject(p.get("produtos")).getJSONArray("produtos"))) {
                String cod = o.getString("cod_prod");
                JSONObject etq = etiqueta(srv, cod);
                JSONObject prod = srv.find("produtos", "cod_prod", etq != null ? etq.getString("cod_prod") : cod);
                if (prod == null) return WmsServer.nok("Produto " + cod + " não cadastrado.");
                produtos.put(prod.getString("cod_prod"));
            }
            String id = String.valueOf(srv.list("movimentar_pedidos_reposicao").length() + 1);
            srv.list("movimentar_pedidos_reposicao").put(new JSONObject().put("id", id).put("scnpj_emp", empresa.getString("scnpj_emp")).put("produtos", produtos));
            return WmsServer.ok("Pedido " + id + " enviado para " + empresa.getString("snome_emp") + ".");
        });

        // ---- Liberar: unlocks of a resupply task, a picking, a user's inventory positions ----
        s.on("liberar_movimento", (p, srv) -> {
            JSONObject r = ressuprimento(srv, p.get("cod_wmc"));
            if (r == null || r.getString("login").isEmpty()) return WmsServer.nok("Ressuprimento " + p.get("cod_wmc") + " não está bloqueado.");
            r.put("login", "");
            return WmsServer.ok("Ressuprimento " + r.getString("cod_wmc") + " liberado.");
        });
        s.on("libera_picking", (p, srv) -> {
            JSONArray bloqueios = srv.list("movimentar_bloqueios_picking");
            for (int i = 0; i < bloqueios.length(); i++) {
                JSONObject b = bloqueios.getJSONObject(i);
                if (mesma(b.getString("cod_we"), p.get("cod_we")) && mesma(b.getString("sshow_wmse"), p.get("sshow_wmse"))) {
                    bloqueios.remove(i);
                    return WmsServer.ok("Picking " + b.getString("cod_we") + " liberado na posição " + b.getString("sshow_wmse") + ".");
                }
            }
            return WmsServer.nok("Nenhum bloqueio do picking " + p.get("cod_we") + " na posição " + p.get("sshow_wmse") + ".");
        });
        s.on("liberausuarioposicao", (p, srv) -> {
            int n = 0;
            String login = p.get("cod_usr");
            for (JSONObject o : WmsServer.rows(srv.list("inventariar_inventarios"))) {
                for (JSONObject pos : WmsServer.rows(o.getJSONArray("posicoes"))) {
                    if (!pos.getString("login").isEmpty() && mesma(pos.getString("login"), p.get("cod_usr"))) {
                        login = pos.getString("login");
                        pos.put("login", "").put("status", "pendente");
                        n++;
                    }
                }
            }
            return n == 0 ? WmsServer.nok("Usuário " + login + " não tem posições bloqueadas.")
                    : WmsServer.ok(n + " posição(ões) liberada(s) do usuário " + login + ".");
        });

        // ---- Empilhadeira ----
        s.on("listar_ordens_empilhadeira", (p, srv) -> {
            JSONArray rows = new JSONArray();
            String filtro = p.getOrDefault("sshow_wmse", "");
            for (JSONObject ord : WmsServer.rows(srv.list("movimentar_ordens_empilhadeira"))) {
                if (!"aberta".equals(ord.getString("status")) || (!filtro.isEmpty() && !contem(ord.getString("sshow_wmse"), filtro))) continue;
                rows.put(new JSONObject().put("id", ord.getString("id")).put("sshow_wmse", ord.getString("sshow_wmse"))
                        .put("armazem", srv.find("armazens", "cod_wms", ord.getString("cod_wms")).getString("snome_wms"))
                        .put("cliente", srv.find("produtos", "cod_prod", ord.getString("cod_prod")).getString("snome_wcli"))
                        .put("ordem", ord.getString("ordem")));
            }
            return WmsServer.ok(rows);
        });
        s.on("finalizar_ordem_empilhadeira", (p, srv) -> {
            JSONObject ord = srv.find("movimentar_ordens_empilhadeira", "id", p.get("id"));
            if (ord == null || !"aberta".equals(ord.getString("status"))) return WmsServer.nok("Ordem " + p.get("id") + " não encontrada ou já finalizada.");
            ord.put("status", "finalizada").put("login", srv.user.getString("login"));
            return WmsServer.ok("Ordem " + ord.getString("id") + " finalizada.");
        });

        // ---- Inventariar ----
        s.on("listar_inventarios_livres", (p, srv) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject inv : WmsServer.rows(srv.list("inventariar_inventarios"))) {
                if ("finalizado".equals(inv.getString("status"))) continue;
                rows.put(new JSONObject().put("cod_wi", inv.getString("cod_wi")).put("snome_wcli", inv.getString("snome_wcli"))
                        .put("snome_wms", srv.find("armazens", "cod_wms", inv.getString("cod_wms")).getString("snome_wms"))
                        .put("ntipo_wi", inv.getString("ntipo_wi")));
            }
            return rows.length() == 0 ? WmsServer.nok("Não há inventários pendentes.") : WmsServer.ok(rows);
        });
        s.on("inventario_inventariar", (p, srv) -> {
            JSONObject inv = inventario(srv, p.get("cod_wi"));
            return inv == null ? WmsServer.nok("Inventário " + p.get("cod_wi") + " não encontrado ou finalizado.") : proximaPosicao(srv, inv);
        });
        s.on("inventario_set_posicao", (p, srv) -> {
            JSONObject inv = inventario(srv, p.get("cod_wi"));
            if (inv == null) return WmsServer.nok("Inventário " + p.get("cod_wi") + " finalizado.");
            JSONObject pos = posicaoInventario(inv, p.get("sshow_wmse"));
            if (pos == null || "contada".equals(pos.getString("status"))) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não está entre as do inventário a contar.");
            String login = srv.user.getString("login");
            if (!pos.getString("login").isEmpty() && !pos.getString("login").equals(login)) return WmsServer.nok("Posição em contagem por " + pos.getString("login") + ".");
            pos.put("status", "contando").put("login", login);
            return WmsServer.ok("Posição " + pos.getString("sshow_wmse") + " em contagem.");
        });
        s.on("consulta_embalagem_inventario", (p, srv) -> {
            JSONObject etq = etiqueta(srv, p.get("etiqueta"));
            if (etq == null) return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " não encontrada.");
            JSONArray embalagens = new JSONArray();
            for (JSONObject o : WmsServer.rows(srv.list("inventariar_embalagens"))) {
                if (o.getString("cod_prod").equals(etq.getString("cod_prod"))) embalagens.put(o);
            }
            return WmsServer.ok("Sucesso").put("data", new JSONObject().put("produto", srv.find("produtos", "cod_prod", etq.getString("cod_prod")))
                    .put("embalagens", embalagens));
        });
        // A count that differs from the stock asks for confirmation (status RC); the confirmation comes back with
        // etiqueta "0" and records the count held.
        s.on("inventario_contagem", (p, srv) -> {
            JSONObject inv = inventario(srv, p.get("cod_wi"));
            JSONObject pos = inv == null ? null : posicaoInventario(inv, p.get("sshow_wmse"));
            if (pos == null || !"contando".equals(pos.getString("status"))) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não está em contagem.");
            if ("0".equals(p.get("etiqueta"))) {
                if (!pos.has("contagem_rc")) return WmsServer.nok("Nenhuma contagem a confirmar.");
                pos.getJSONArray("contagens").put(pos.remove("contagem_rc"));
                return WmsServer.ok("Contagem confirmada.");
            }
            JSONObject etq = etiqueta(srv, p.get("etiqueta"));
            if (etq == null) return WmsServer.nok("Etiqueta " + p.get("etiqueta") + " não encontrada.");
            JSONObject emb = srv.find("inventariar_embalagens", "cod_prodemb", p.get("cod_prodemb_ORIGINAL"));
            if (emb == null || !emb.getString("cod_prod").equals(etq.getString("cod_prod"))) return WmsServer.nok("Embalagem inválida para a etiqueta.");
            int qtd = Integer.parseInt(p.get("dquant_wepd")) * emb.getInt("fator");
            JSONObject contagem = new JSONObject().put("etiqueta", etq.getString("etiqueta")).put("quantidade", qtd).put("login", srv.user.getString("login"));
            JSONObject row = estoque(srv, inv.getString("cod_wms"), pos.getString("sshow_wmse"), etq.getString("etiqueta"));
            int sistema = row == null ? 0 : row.getInt("quantidade");
            if (qtd != sistema) {
                pos.put("contagem_rc", contagem);
                return new JSONObject().put("status", "RC").put("message", "Contagem de " + qtd + " difere do estoque (" + sistema + "). Confirma a contagem?");
            }
            pos.getJSONArray("contagens").put(contagem);
            return WmsServer.ok("Contagem de " + qtd + " registrada.");
        });
        s.on("inventario_finalizar_contagem_posicao", (p, srv) -> {
            JSONObject inv = inventario(srv, p.get("cod_wi"));
            JSONObject pos = inv == null ? null : posicaoInventario(inv, p.get("sshow_wmse"));
            if (pos == null || !"contando".equals(pos.getString("status"))) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não está em contagem.");
            pos.put("status", "contada");
            JSONObject next = proximaPosicao(srv, inv);
            if (next.getJSONArray("data").length() == 0) inv.put("status", "finalizado");
            return next;
        });
        s.on("inventario_libera_posicao", (p, srv) -> {
            JSONObject inv = inventario(srv, p.get("cod_wi"));
            JSONObject pos = inv == null ? null : posicaoInventario(inv, p.get("sshow_wmse"));
            if (pos == null || !"contando".equals(pos.getString("status"))) return WmsServer.nok("Posição " + p.get("sshow_wmse") + " não está em contagem.");
            pos.put("status", "pendente").put("login", "");
            return WmsServer.ok("Posição liberada.");
        });
    }

    private static boolean contem(String guardado, String filtro) {
        String f = filtro.startsWith("*") ? filtro.substring(1) : filtro;
        return guardado.toUpperCase().contains(f.toUpperCase());
    }

    private static JSONObject posicao(WmsServer srv, String codWms, String sshow) throws Exception {
        for (JSONObject r : WmsServer.rows(srv.list("posicoes"))) {
            if (r.getString("cod_wms").equals(codWms) && mesma(r.getString("sshow_wmse"), sshow)) return r;
        }
        return null;
    }

    private static JSONObject etiqueta(WmsServer srv, String etq) throws Exception {
        for (JSONObject o : WmsServer.rows(srv.list("etiquetas"))) if (mesma(o.getString("etiqueta"), etq)) return o;
        return null;
    }

    private static JSONObject estoque(WmsServer srv, String codWms, String sshow, String etq) throws Exception {
        for (JSONObject r : naPosicao(srv, codWms, sshow)) if (mesma(r.getString("etiqueta"), etq)) return r;
        return null;
    }

    private static java.util.List<JSONObject> naPosicao(WmsServer srv, String codWms, String sshow) throws Exception {
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (JSONObject r : WmsServer.rows(srv.list("estoque"))) {
            if (r.getString("cod_wms").equals(codWms) && mesma(r.getString("sshow_wmse"), sshow) && r.getInt("quantidade") > 0) rows.add(r);
        }
        return rows;
    }

    /** A pending movement of qtd from the stock row; its id is the answer's "movimentar". */
    private static JSONObject tarefa(WmsServer srv, JSONObject row, int qtd) throws Exception {
        int id = 0;
        for (JSONObject o : WmsServer.rows(srv.list("movimentar_tarefas"))) id = Math.max(id, Integer.parseInt(o.getString("movimentar")));
        JSONObject t = new JSONObject().put("movimentar", String.valueOf(id + 1)).put("cod_wms", row.getString("cod_wms"))
                .put("sshow_wmse", row.getString("sshow_wmse")).put("etiqueta", row.getString("etiqueta")).put("quantidade", qtd)
                .put("status", "pendente");
        srv.list("movimentar_tarefas").put(t);
        return new JSONObject().put("movimentar", t.getString("movimentar"));
    }

    /** Takes qtd of the label from the origin (if any) and adds it to the destination (if any). */
    private static void mover(WmsServer srv, String etq, String deWms, String de, String paraWms, String para, int qtd) throws Exception {
        if (de != null) {
            JSONObject origem = estoque(srv, deWms, de, etq);
            origem.put("quantidade", origem.getInt("quantidade") - qtd);
        }
        if (para != null) {
            JSONObject destino = estoque(srv, paraWms, para, etq);
            if (destino == null) {
                srv.list("estoque").put(new JSONObject().put("etiqueta", etq).put("sshow_wmse", para).put("cod_wms", paraWms).put("quantidade", qtd));
            } else {
                destino.put("quantidade", destino.getInt("quantidade") + qtd);
            }
        }
    }

    private static JSONObject ressuprimento(WmsServer srv, String codWmc) throws Exception {
        JSONObject r = srv.find("movimentar_ressuprimentos", "cod_wmc", codWmc);
        return r == null || "finalizado".equals(r.getString("status")) ? null : r;
    }

    private static JSONObject produto(WmsServer srv, JSONObject r) throws Exception {
        return srv.find("produtos", "cod_prod", etiqueta(srv, r.getString("etiqueta")).getString("cod_prod"));
    }

    /** The first destination not yet supplied; null when all are. */
    private static JSONObject destinoAtual(JSONObject r) throws Exception {
        for (JSONObject o : WmsServer.rows(r.getJSONArray("destinos"))) if (!o.has("dquant_depositada")) return o;
        return null;
    }

    /** What the task still has to take from the origin: the quantities of the destinations not yet supplied. */
    private static int falta(JSONObject r) throws Exception {
        int n = 0;
        for (JSONObject o : WmsServer.rows(r.getJSONArray("destinos"))) if (!o.has("dquant_depositada")) n += o.getInt("dquant_wepd");
        return n;
    }

    private static JSONObject destinoItem(JSONObject r) throws Exception {
        JSONObject d = destinoAtual(r);
        return new JSONObject().put("sshow_wmse_DESTINO", d.getString("sshow_wmse")).put("dquant_wepd", d.getInt("dquant_wepd"))
                .put("demb_out_wepd", r.getInt("demb_out_wepd")).put("sdispensacao_prod", r.getString("sdispensacao_prod"));
    }

    private static JSONObject inventario(WmsServer srv, String codWi) throws Exception {
        JSONObject inv = srv.find("inventariar_inventarios", "cod_wi", codWi);
        return inv == null || "finalizado".equals(inv.getString("status")) ? null : inv;
    }

    private static JSONObject posicaoInventario(JSONObject inv, String sshow) throws Exception {
        for (JSONObject o : WmsServer.rows(inv.getJSONArray("posicoes"))) if (mesma(o.getString("sshow_wmse"), sshow)) return o;
        return null;
    }

    /** The inventory's next position to count (data empty when none is left). */
    private static JSONObject proximaPosicao(WmsServer srv, JSONObject inv) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject pos : WmsServer.rows(inv.getJSONArray("posicoes"))) {
            if ("contada".equals(pos.getString("status"))) continue;
            JSONObject armazem = srv.find("armazens", "cod_wms", inv.getString("cod_wms"));
            data.put(new JSONObject().put("snome_wms", armazem.getString("snome_wms"))
                    .put("snome_uni", srv.find("unidades", "npr_uni", armazem.getString("npr_uni")).getString("snome_uni"))
                    .put("sshow_wmse", pos.getString("sshow_wmse")).put("contagem", inv.getInt("contagem")).put("nposicao", inv.getString("nposicao")));
            break;
        }
        return WmsServer.ok(data);
    }
}
