// Stand-in for Play Integrity's IntegrityManager: answers a request with a token made from the
// app's package and the request's nonce (Base64 of {"packageName","nonce"}), or fails without a nonce.
package com.google.android.play.core.integrity;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

public class IntegrityManager {
    private final String packageName;

    IntegrityManager(String packageName) {
        this.packageName = packageName;
    }

    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        TaskCompletionSource<IntegrityTokenResponse> source = new TaskCompletionSource<>();
        String nonce = request.nonce();
        if (nonce == null || nonce.isEmpty()) {
            source.setException(new IllegalArgumentException("Nonce is missing"));
            return source.getTask();
        }
        try {
            String payload = new JSONObject().put("packageName", packageName).put("nonce", nonce).toString();
            source.setResult(new IntegrityTokenResponse(
                    Base64.encodeToString(payload.getBytes("UTF-8"), Base64.NO_WRAP | Base64.URL_SAFE)));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
