/*
 * Builds the Authorization header value for the legacy server's Digest login, joins parameter
 * lists into that server's format, and provides the MD5 hex helper that the header builder applies
 * three times. The header is built only from the user, password and base URL plus fixed values; no
 * server challenge is read.
 */
package br.com.pelroro.coletor.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Contém a lógica de autenticação (Digest) e formatação de parâmetros
 * específicos para o servidor legado.
 */
public class ApiLegacyUtils {

    public static String gerarHeaderDigest(String usuario, String senha, String urlBase) {
        String senhaMD5 = geraMD5(senha);

        // Parâmetros fixos do cabeçalho Digest
        String cNonce = "1234567890";
        String cPost = geraMD5("POST:001");

        // The response chains the MD5 of the password with nonce 001, nc 001, the fixed cnonce,
        // qop auth and the MD5 of "POST:001". The header below writes out these same fixed values.
        String response = geraMD5(senhaMD5 + ":001:001:" + cNonce + ":auth:" + cPost);

        // The user name is sent upper-cased and the realm is the base URL passed in.
        return "Digest username=\"" + usuario.toUpperCase() + "\", realm=\"" + urlBase +
                "\", nonce=\"001\", uri=\"001\", qop=auth, nc=\"001\", cnonce=\"" + cNonce +
                "\", response=\"" + response + "\", opaque=\"\"";
    }

    /**
     * Concatena os parâmetros da lista no formato do servidor legado.
     */
    public static String formatarParametrosLegados(List<String> parametros) {
        if (parametros == null || parametros.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        // No separator is inserted, so ["a", "bc"] gives "abc".
        for (String param : parametros) {
            sb.append(param);
        }

        return sb.toString();
    }

    public static String geraMD5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on it.
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF makes each byte non-negative; the loop below pads it to two
                // digits (0x0A becomes "a", then "0a"), so the result is always 32 lowercase hex
                // characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, callers get an empty string rather than an exception.
            return "";
        }
    }
}
