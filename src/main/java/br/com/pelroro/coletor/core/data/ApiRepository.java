/*
 * Sends form-encoded POST requests to the base URL held in SessionManager and delivers an
 * ApiResponse back on the main thread. Callers pass either a parameter map, which gets an imei
 * entry and is URL-encoded, or a ready body string. Both paths funnel into one single-thread
 * executor, so requests run one at a time in submission order. The background step builds the URL,
 * attaches a Digest-style Authorization header from the session login and password, reads the
 * reply, and counts it as success only for HTTP 200 with a JSON object whose status is not NOK.
 */
package br.com.pelroro.coletor.core.data;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import br.com.pelroro.coletor.core.network.ApiResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRepository {

    /**
     * Created lazily; getInstance is synchronized, so all callers share one instance and therefore
     * one request queue.
     */
    private static ApiRepository instance;
    /**
     * One worker thread serializes every request, so a slow call, with connect and read timeouts
     * of two minutes each, delays all calls queued after it.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so callbacks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiRepository() {}

    public static synchronized ApiRepository getInstance() {
        if (instance == null) instance = new ApiRepository();
        return instance;
    }

    public interface ApiCallback {
        void onResult(ApiResponse response);
    }

    /**
     * Executa a requisição aceitando MAP (converte para query string).
     */
    public void executarRequisicao(Context context, String metodo, Map<String, String> params, ApiCallback callback) {
        // A null map is replaced by a new HashMap; a caller's own map is changed in place, since
        // imei is put into it.
        Map<String, String> paramsFinais = params != null ? params : new HashMap<>();

        String imei = getDeviceIMEI(context);
        // An imei the caller already supplied is kept; otherwise the device identifier or its
        // fixed fallback text is added.
        if (!paramsFinais.containsKey("imei")) {
            paramsFinais.put("imei", imei);
        }

        String corpoFormatado = converterMapParaStringLegacy(paramsFinais);
        executarRequisicao(context, metodo, corpoFormatado, callback);
    }

    /**
     * Executa a requisição com String já pronta (Query String).
     */
    public void executarRequisicao(Context context, String metodo, String corpoParametros, ApiCallback callback) {
        // Returns at once; the network work runs on the worker thread and the result is posted
        // back through mainHandler.
        executorService.execute(() -> {
            ApiResponse response = doInBackground(context, metodo, corpoParametros);
            mainHandler.post(() -> callback.onResult(response));
        });
    }

    /**
     * Reads login, password and base URL from the session on each call. A missing base URL, an
     * exception while connecting, a non-200 status and an unparseable body each return success
     * false instead of throwing.
     */
    private ApiResponse doInBackground(Context context, String metodo, String corpoParametros) {
        SessionManager session = SessionManager.getInstance(context);
        String login = session.getLogin();
        String senha = session.getSenha();
        String urlBase = session.getUrlBase();

        // Checked before any network work, so an empty base URL fails immediately.
        if (urlBase.isEmpty()) return new ApiResponse(false, "URL base não configurada.", null, null);

        String urlMinuscula = urlBase.toLowerCase();
        if (!urlMinuscula.startsWith("http://") && !urlMinuscula.startsWith("https://")) {
            urlBase = "https://" + urlBase;
        }

        // The method name is joined with File.separator unless the base already ends in "/", e.g.
        // base ".../api/" plus "login" gives ".../api/login".
        String urlCompleta = urlBase + (urlBase.endsWith("/") ? "" : File.separator) + metodo;

        // Cabeçalho de autenticação Digest
        String digest = geraDigest(login, senha, urlBase.toLowerCase());

        HttpURLConnection urlConnection = null;
        InputStream in = null;
        BufferedReader reader = null;
        String result = "";

        try {
            URL url = new URL(urlCompleta);
            urlConnection = (HttpURLConnection) url.openConnection();
            // HTTPS connections get a socket factory from a fresh TLS SSLContext initialised with
            // default key and trust managers (the nulls).
            if (urlConnection instanceof HttpsURLConnection) {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, new SecureRandom());
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sc.getSocketFactory());
            }

            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Content-Language", "pt-BR");
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setReadTimeout(120000);
            urlConnection.setConnectTimeout(120000);

            // The header from geraDigest goes on every request; the remaining headers are fixed
            // values sent unchanged.
            urlConnection.addRequestProperty("Authorization", digest);
            urlConnection.addRequestProperty("AllowCookies", "true");
            urlConnection.addRequestProperty("HandleRedirects", "true");
            urlConnection.addRequestProperty("UserAgent", "Mozilla/3.0 (compatible; Indy Library)");
            urlConnection.addRequestProperty("Accept", "application/json");
            urlConnection.addRequestProperty("Api-Hash", "Api-Hash");
            urlConnection.addRequestProperty("Emp-Id", "1");

            // A body is written only when non-empty; otherwise no output stream is opened, and
            // getResponseCode alone sends the request.
            if (corpoParametros != null && !corpoParametros.isEmpty()) {
                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(corpoParametros);
                out.flush();
                out.close();
            }

            int responseCode = urlConnection.getResponseCode();
            // Only 200 counts. Any other status, including other 2xx codes, returns "Erro HTTP: "
            // plus the code without reading the body.
            if (responseCode == 200) {
                in = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in));
                // Lines are concatenated without separators, which JSON parsing tolerates.
                StringBuilder buffer = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) buffer.append(line);
                result = buffer.toString();
            } else {
                return new ApiResponse(false, "Erro HTTP: " + responseCode, null, null);
            }

        } catch (Exception e) {
            return new ApiResponse(false, "Falha na requisição: " + e.getMessage(), null, null);
        } finally {
            // Runs on every exit from the try, including the early returns, so the connection is
            // disconnected and the reader closed.
            if (urlConnection != null) urlConnection.disconnect();
            if (reader != null) try { reader.close(); } catch (Exception e) {}
        }

        // Processamento do Resultado
        try {
            // JSONObject requires an object body; an array or plain text reaches the catch, which
            // puts the raw text in the message.
            JSONObject json = new JSONObject(result);
            // Status NOK in any case is a failure carrying the server's message, or "Erro API" if
            // it has none; any other JSON object, with or without a status, is a success.
            if (json.has("status") && "NOK".equalsIgnoreCase(json.optString("status"))) {
                String msg = json.optString("message", "Erro API");
                return new ApiResponse(false, msg, result, json);
            }
            return new ApiResponse(true, "Sucesso", result, json);
        } catch (JSONException e) {
            return new ApiResponse(false, "Resposta inválida: " + result, result, null);
        }
    }

    /**
     * Reads the device identifier only when READ_PHONE_STATE is granted, using getImei from
     * Android O onward and getDeviceId before it. A missing permission, any exception or a null
     * result all give the fixed text "Dispositivo sem IMEI".
     */
    private String getDeviceIMEI(Context context) {
        String sIMEI = "Dispositivo sem IMEI";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    sIMEI = tm.getImei();
                } else {
                    sIMEI = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            // Ignora erro
        }
        return sIMEI != null ? sIMEI : "Dispositivo sem IMEI";
    }

    /**
     * The response field is the MD5 of the password's MD5 joined by colons with the fixed nonce,
     * count, cnonce and qop values and the MD5 of "POST:" plus the fixed uri. The username is
     * upper-cased and the realm is the lower-cased base URL. Only login, password and base URL
     * vary, so one session produces the same header for every request. Any exception, such as a
     * null login, yields "".
     */
    private String geraDigest(String userLogin, String userSenha, String urlBase) {
        String dados = "";
        String cNonce = "1234567890";
        try {
            String senhaMD5 = geraMD5(userSenha);
            String digestUri = "001";
            String qop = "auth";
            String nonceCN = "001";
            String cNonceCount = "001";
            String cPost = geraMD5("POST:" + digestUri);
            String response = geraMD5(senhaMD5 + ":" + nonceCN + ":" + cNonceCount + ":" + cNonce + ":" + qop + ":" + cPost);

            dados = "Digest username=\"" + userLogin.toUpperCase() + "\", " +
                    "realm=\"" + urlBase + "\", " +
                    "nonce=\"" + nonceCN + "\", " +
                    "uri=\"" + digestUri + "\", " +
                    "qop=" + qop + ", " +
                    "nc=\"" + cNonceCount + "\", " +
                    "cnonce=\"" + cNonce + "\", " +
                    "response=\"" + response + "\", " +
                    "opaque=\"\"";
        } catch (Exception e) {
            // Ignora erro
        }
        return dados;
    }

    /**
     * Returns the MD5 as 32 lowercase hex characters, padding each byte to two digits (e.g. byte
     * 0x0a becomes "0a"). It hashes the bytes of the platform default charset and returns "" if
     * MD5 is unavailable.
     */
    private String geraMD5(String parametro) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(parametro.getBytes());
            byte[] messageDigest = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converte MAP para query string (USA %20 em vez de +).
     */
    private String converterMapParaStringLegacy(Map<String, String> params) {
        // Joins entries as key=value separated by "&", in the map's iteration order, which a
        // HashMap does not fix. Keys are appended as they are, while values are UTF-8 URL-encoded.
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) sb.append("&");
            first = false;

            String chave = entry.getKey();
            String valor = entry.getValue();

            // Prevenir NullPointerException
            if (valor == null) {
                // A null value becomes an empty one, giving "key=".
                valor = "";
            }

            try {
                String valorEncoded = URLEncoder.encode(valor, "UTF-8");
                // Substitui + por %20 nos espaços
                valorEncoded = valorEncoded.replace("+", "%20");
                // URLEncoder turns spaces into "+", so after the replace "a b" becomes "a%20b"; a
                // literal "+" was already encoded as "%2B" and is untouched.
                sb.append(chave).append("=").append(valorEncoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
