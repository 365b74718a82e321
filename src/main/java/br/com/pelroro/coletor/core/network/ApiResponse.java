/*
 * Immutable result of a network call, bundling a success flag, a message, the raw response text
 * and its parsed JSONObject, all fixed in the constructor.
 */
package br.com.pelroro.coletor.core.network;

import org.json.JSONObject;

public class ApiResponse {
    private final boolean success;
    private final String message;
    private final String rawResponse;
    private final JSONObject jsonObject;

    /**
     * Values are stored without checks, so each getter returns exactly what was passed in, null
     * included.
     */
    public ApiResponse(boolean success, String message, String rawResponse, JSONObject jsonObject) {
        this.success = success;
        this.message = message;
        this.rawResponse = rawResponse;
        this.jsonObject = jsonObject;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
