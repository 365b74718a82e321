// Part of the stand-in WMS server (see WmsServer): login, units and warehouses.
package standin.wms;

import org.json.JSONArray;
import org.json.JSONObject;

class SpineEndpoints {

    static void register(WmsServer s) {
        // The Digest already proved the password; the answer names the user, lists the ACL keys and
        // carries the user's pending task, if any.
        s.on("index", (p, srv) -> {
            JSONObject u = srv.user;
            if (!u.getString("login").equalsIgnoreCase(p.get("sLogin"))) return WmsServer.nok("Usuário ou senha inválidos.");
            JSONObject answer = WmsServer.ok("Login efetuado.").put("usuario", u.getString("nome")).put("acls", u.getJSONArray("acls"));
            if (u.has("pendencia")) answer.put("pendencia", u.getJSONObject("pendencia"));
            return answer;
        });
        s.on("listar_unidades", (p, srv) -> WmsServer.ok(srv.list("unidades")));
        s.on("listar_armazens", (p, srv) -> {
            JSONArray rows = new JSONArray();
            JSONArray armazens = srv.list("armazens");
            for (int i = 0; i < armazens.length(); i++) {
                JSONObject a = armazens.getJSONObject(i);
                if (a.getString("npr_uni").equals(p.get("unidade"))) rows.put(a);
            }
            return rows.length() == 0 ? WmsServer.nok("Unidade sem armazéns: " + p.get("unidade")) : WmsServer.ok(rows);
        });
    }
}
