// Part of the stand-in WMS server (see WmsServer): transport (TMS) manifests, their pallets, movements, documents and volumes.
package standin.wms;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TmsEndpoints {

    static void register(WmsServer s) {
        // A pallet of a manifest: unknown, addressed (has a position) or new.
        s.on("validar_palete_tms", (p, srv) -> {
            JSONObject palete = srv.find("tms_paletes", "palete", p.get("palete"));
            if (palete == null) return WmsServer.nok("Palete não encontrado: " + p.get("palete"));
            if (palete.getBoolean("separado")) return WmsServer.nok("Palete " + p.get("palete") + " já separado.");
            if (palete.getString("posicao").isEmpty()) return WmsServer.ok("Palete liberado para endereçamento.");
            return new JSONObject().put("status", "ENDERECADO")
                    .put("message", "Palete já endereçado em " + palete.getString("posicao") + ". Deseja continuar?");
        });
        s.on("tms_enderecamento_palete", (p, srv) -> {
            JSONObject palete = srv.find("tms_paletes", "palete", p.get("palete"));
            if (palete == null) return WmsServer.nok("Palete não encontrado: " + p.get("palete"));
            JSONObject posicao = ConsultasEndpoints.posicao(srv, null, p.get("posicao"));
            if (posicao == null) return WmsServer.nok("Posição não encontrada: " + p.get("posicao"));
            palete.put("posicao", posicao.getString("sshow_wmse"));
            return WmsServer.ok("Palete " + p.get("palete") + " endereçado em " + palete.getString("posicao") + ".");
        });

        // Manifests with addressed pallets still to separate; the next one's position and pallet.
        s.on("tms_listar_manifestos_paletes", (p, srv) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject m : all(srv, "tms_manifestos")) {
                int pendentes = aSeparar(srv, m.getString("manifesto_id")).size();
                if (pendentes > 0) rows.put(new JSONObject().put("manifesto_id", m.getString("manifesto_id"))
                        .put("filial_origem", m.getString("filial_origem")).put("filial_destino", m.getString("filial_destino"))
                        .put("qtd_paletes", pendentes));
            }
            return WmsServer.ok(rows);
        });
        s.on("tms_listar_paletes_do_manifesto", (p, srv) -> {
            if (srv.find("tms_manifestos", "manifesto_id", p.get("manifesto_id")) == null) return WmsServer.nok("Manifesto não encontrado: " + p.get("manifesto_id"));
            List<JSONObject> pendentes = aSeparar(srv, p.get("manifesto_id"));
            if (pendentes.isEmpty()) return WmsServer.nok("Manifesto " + p.get("manifesto_id") + " sem paletes a separar.");
            return WmsServer.ok("Sucesso").put("posicao", pendentes.get(0).getString("posicao")).put("palete", pendentes.get(0).getString("palete"));
        });
        s.on("tms_separar_palete", (p, srv) -> {
            JSONObject palete = srv.find("tms_paletes", "palete", p.get("palete"));
            if (palete == null) return WmsServer.nok("Palete não encontrado: " + p.get("palete"));
            if (palete.getBoolean("separado") || palete.getString("posicao").isEmpty()) return WmsServer.nok("Palete " + p.get("palete") + " não está pendente de separação.");
            palete.put("separado", true);
            return WmsServer.ok("Palete " + p.get("palete") + " separado.");
        });

        // Separated manifests (every pallet separated) not yet queued for emission.
        s.on("tms_listar_manifestos_separados", (p, srv) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject m : all(srv, "tms_manifestos")) {
                if (separado(srv, m) && !m.getBoolean("na_fila")) rows.put(new JSONObject().put("manifesto_id", m.getString("manifesto_id"))
                        .put("filial_origem", m.getString("filial_origem")).put("filial_destino", m.getString("filial_destino")));
            }
            return WmsServer.ok(rows);
        });
        // The manifest's movements with their volumes counted for this kind of conference; a label checks one volume.
        s.on("conferencia_volume_manifesto", (p, srv) -> {
            JSONObject m = srv.find("tms_manifestos", "manifesto_id", p.get("sid_embarque_we"));
            if (m == null || !separado(srv, m)) return WmsServer.nok("Manifesto não separado: " + p.get("sid_embarque_we"));
            String tipo = p.get("tipo_conferencia"), etiqueta = p.getOrDefault("etiqueta", "");
            if (!etiqueta.isEmpty()) {
                JSONObject volume = srv.find("tms_volumes", "etiqueta", etiqueta);
                JSONObject mov = volume == null ? null : srv.find("tms_movimentos", "id", volume.getString("movimento_id"));
                if (mov == null || !mov.getString("manifesto_id").equals(m.getString("manifesto_id"))) return WmsServer.nok("Volume " + etiqueta + " não pertence ao manifesto.");
                if (conferencia(volume, tipo) != null) return WmsServer.nok("Volume " + etiqueta + " já conferido.");
                volume.getJSONArray("conferencias").put(new JSONObject().put("tipo", tipo).put("nome", srv.user.getString("nome"))
                        .put("dtconferencia", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date())));
            }
            JSONArray rows = new JSONArray();
            int contados = 0, total = 0;
            for (JSONObject mov : movimentos(srv, m.getString("manifesto_id"))) {
                int c = 0, t = 0;
                for (JSONObject v : volumes(srv, mov.getString("id"))) {
                    t++;
                    if (conferencia(v, tipo) != null) c++;
                }
                contados += c;
                total += t;
                rows.put(new JSONObject().put("cod_we", mov.getString("id"))
                        .put("destinatario", mov.getJSONObject("Destinatario").getString("razao")).put("qtd_volumes", c + "/" + t));
            }
            return WmsServer.ok(rows).put("total_palete", contados + "/" + total + " Vols");
        });
        s.on("remover_conferencia_volume_manifesto", (p, srv) -> {
            JSONObject mov = srv.find("tms_movimentos", "id", p.get("cod_we"));
            if (mov == null || !mov.getString("manifesto_id").equals(p.get("sid_embarque_we"))) return WmsServer.nok("Movimento não pertence ao manifesto.");
            for (JSONObject v : volumes(srv, mov.getString("id"))) {
                JSONArray conf = v.getJSONArray("conferencias");
                for (int i = conf.length() - 1; i >= 0; i--) if (conf.getJSONObject(i).getString("tipo").equals(p.get("tipo_conferencia"))) conf.remove(i);
            }
            return WmsServer.ok("Conferência removida.");
        });
        // Emission needs every volume of the manifest checked at boarding.
        s.on("tms_colocar_manifesto_na_fila", (p, srv) -> {
            JSONObject m = srv.find("tms_manifestos", "manifesto_id", p.get("manifesto_id"));
            if (m == null) return WmsServer.nok("Manifesto não encontrado: " + p.get("manifesto_id"));
            for (JSONObject mov : movimentos(srv, m.getString("manifesto_id"))) {
                for (JSONObject v : volumes(srv, mov.getString("id"))) {
                    if (conferencia(v, "embarque") == null) return WmsServer.nok("Volume " + v.getString("etiqueta") + " não conferido no embarque.");
                }
            }
            m.put("na_fila", true);
            return WmsServer.ok("Manifesto " + p.get("manifesto_id") + " na fila de emissão.");
        });

        // A movement by its barcode, with its documents and totals; unlinking takes it off its manifest.
        s.on("tms_consultar_movimento", (p, srv) -> {
            JSONObject mov = srv.find("tms_movimentos", "barcode", p.get("barcode"));
            if (mov == null) return WmsServer.nok("Movimento não encontrado: " + p.get("barcode"));
            if (mov.getString("manifesto_id").isEmpty()) return WmsServer.nok("Movimento " + mov.getString("id") + " não está em manifesto.");
            JSONObject row = new JSONObject(mov.toString())
                    .put("total_qtd_documentos", mov.getJSONArray("MovimentoDocumentos").length())
                    .put("total_volumes_documentos", volumes(srv, mov.getString("id")).size());
            return WmsServer.ok(new JSONArray().put(row));
        });
        s.on("tms_desvincular_movimento", (p, srv) -> {
            JSONObject mov = srv.find("tms_movimentos", "id", p.get("id"));
            if (mov == null || mov.getString("manifesto_id").isEmpty()) return WmsServer.nok("Movimento não está em manifesto: " + p.get("id"));
            List<String> docs = new ArrayList<>();
            for (JSONObject d : WmsServer.rows(mov.getJSONArray("MovimentoDocumentos"))) docs.add(d.getString("id_externo"));
            if (!String.join("/", docs).equals(p.get("idexterno"))) return WmsServer.nok("Documentos não conferem com o movimento " + p.get("id") + ".");
            mov.put("manifesto_id", "");
            return WmsServer.ok("Movimento desvinculado.");
        });
    }

    private static List<JSONObject> all(WmsServer srv, String key) throws Exception {
        return WmsServer.rows(srv.list(key));
    }

    private static List<JSONObject> where(WmsServer srv, String key, String field, String value) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : all(srv, key)) if (r.getString(field).equals(value)) out.add(r);
        return out;
    }

    private static List<JSONObject> aSeparar(WmsServer srv, String manifesto) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : where(srv, "tms_paletes", "manifesto_id", manifesto)) {
            if (!r.getBoolean("separado") && !r.getString("posicao").isEmpty()) out.add(r);
        }
        return out;
    }

    private static boolean separado(WmsServer srv, JSONObject m) throws Exception {
        List<JSONObject> paletes = where(srv, "tms_paletes", "manifesto_id", m.getString("manifesto_id"));
        for (JSONObject r : paletes) if (!r.getBoolean("separado")) return false;
        return !paletes.isEmpty();
    }

    private static List<JSONObject> movimentos(WmsServer srv, String manifesto) throws Exception {
        return where(srv, "tms_movimentos", "manifesto_id", manifesto);
    }

    private static List<JSONObject> volumes(WmsServer srv, String movimento) throws Exception {
        return where(srv, "tms_volumes", "movimento_id", movimento);
    }

    /** The volume's check in this kind of conference (tipo, nome, dtconferencia); null when not checked in it. */
    static JSONObject conferencia(JSONObject volume, String tipo) throws Exception {
        for (JSONObject c : WmsServer.rows(volume.getJSONArray("conferencias"))) if (c.getString("tipo").equals(tipo)) return c;
        return null;
    }
}
