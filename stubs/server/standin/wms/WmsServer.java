// Stand-in for the app's WMS server, which can't be had here: a plain JDK HttpServer on 127.0.0.1 that
// answers POST /coletors/<name>.json from the warehouse held in stubs/server/wms.json (loaded fresh for
// each server), checks the app's Digest Authorization against the user's password, and serves the
// update files GET /coletor.txt and /coletor.apk. Each area registers its endpoints in a class of its
// own beside this one; endpoints that change stock change the data in memory.
package standin.wms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WmsServer {

    /** An endpoint computes its answer from the request's form parameters and the warehouse data. */
    public interface Endpoint {
        JSONObject answer(Map<String, String> params, WmsServer server) throws Exception;
    }

    public final JSONObject data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;
    /** The user whose Digest was checked for the request being answered. */
    public JSONObject user;

    public WmsServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/wms.json")), StandardCharsets.UTF_8));
        SpineEndpoints.register(this);
        SepararEndpoints.register(this);
        ConferirEndpoints.register(this);
        TmsEndpoints.register(this);
        ConsultasEndpoints.register(this);
        EtiquetasEndpoints.register(this);
        MovimentarEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The endpoint registered under the name, for an area that shares it with another. */
    Endpoint endpoint(String name) {
        return endpoints.get(name);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/coletor.txt")) {
                send(ex, "text/plain", data.getString("versao").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/coletor.apk")) {
                send(ex, "application/vnd.android.package-archive", apk());
            } else if (path.startsWith("/coletors/") && path.endsWith(".json") && "POST".equals(ex.getRequestMethod())) {
                String name = path.substring("/coletors/".length(), path.length() - ".json".length());
                Map<String, String> params = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject answer;
                user = digestUser(ex.getRequestHeaders().getFirst("Authorization"));
                if (user == null) {
                    answer = nok("Usuário ou senha inválidos.");
                } else if (!endpoints.containsKey(name)) {
                    answer = nok("Método desconhecido: " + name);
                } else {
                    answer = endpoints.get(name).answer(params, this);
                }
                send(ex, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The update package: bytes made from the version string, as long as the data says. */
    public byte[] apk() throws JSONException {
        byte[] seed = data.getString("versao").getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[data.getInt("apk_bytes")];
        for (int i = 0; i < apk.length; i++) apk[i] = seed[i % seed.length];
        return apk;
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static final Pattern FIELD = Pattern.compile("(\\w+)=\"?([^\",]*)\"?");

    /**
     * The user named by the Digest header whose response matches
     * MD5(MD5(password):nonce:nc:cnonce:qop:MD5("POST:" + uri)); null when none does.
     */
    JSONObject digestUser(String header) throws JSONException {
        if (header == null || !header.startsWith("Digest ")) return null;
        Map<String, String> f = new HashMap<>();
        Matcher m = FIELD.matcher(header.substring(7));
        while (m.find()) f.put(m.group(1), m.group(2));
        JSONObject found = find("usuarios", "login", f.get("username"), true);
        if (found == null) return null;
        String expected = md5(md5(found.getString("senha")) + ":" + f.get("nonce") + ":" + f.get("nc") + ":"
                + f.get("cnonce") + ":" + f.get("qop") + ":" + md5("POST:" + f.get("uri")));
        return expected.equals(f.get("response")) ? found : null;
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers for the endpoints ----

    public JSONArray list(String key) throws JSONException {
        if (!data.has(key)) data.put(key, new JSONArray());
        return data.getJSONArray(key);
    }

    /** The first record of list {@code key} whose {@code field} equals value (ignoring case if asked). */
    public JSONObject find(String key, String field, String value, boolean ignoreCase) throws JSONException {
        JSONArray rows = list(key);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            String v = r.optString(field, null);
            if (v != null && value != null && (ignoreCase ? v.equalsIgnoreCase(value) : v.equals(value))) return r;
        }
        return null;
    }

    public JSONObject find(String key, String field, String value) throws JSONException {
        return find(key, field, value, false);
    }

    /** The manufacturer's name for its code ("" when there is none). */
    public String fabricante(String cod) throws JSONException {
        JSONObject fab = find("consultas_fabricantes", "cod_prodfab", cod);
        return fab == null ? "" : fab.getString("snome_prodfab");
    }

    /** The records of a list, to loop over (Android's JSONArray is not Iterable). */
    public static List<JSONObject> rows(JSONArray a) throws JSONException {
        List<JSONObject> records = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) records.add(a.getJSONObject(i));
        return records;
    }

    /**
     * The app sends a code that starts with a letter with that letter replaced by "*"
     * (UiUtils.tratarCodigoBarras): true when {@code lido} is such a read of {@code guardado}.
     */
    public static boolean curinga(String guardado, String lido) {
        return lido.startsWith("*") && guardado.length() == lido.length()
                && guardado.substring(1).equalsIgnoreCase(lido.substring(1));
    }

    /** A read position or code: equal ignoring case, or the app's "*" in place of the first character. */
    public static boolean mesma(String guardado, String lido) {
        if (lido == null) return false;
        lido = lido.trim();
        return guardado.equalsIgnoreCase(lido) || curinga(guardado, lido);
    }

    public static JSONObject nok(String message) throws JSONException {
        return new JSONObject().put("status", "NOK").put("message", message);
    }

    public static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("status", "OK").put("message", message);
    }

    public static JSONObject ok(JSONArray rows) throws JSONException {
        return ok("Sucesso").put("data", rows);
    }
}
