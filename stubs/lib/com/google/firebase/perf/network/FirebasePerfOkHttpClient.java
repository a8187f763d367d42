// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (Firebase Performance, not
// served here): runs an OkHttp call and records how long it took.
package com.google.firebase.perf.network;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    @NonNull
    public static Response execute(@NonNull Call call) throws IOException {
        long start = System.currentTimeMillis();
        Response response = call.execute();
        FirebasePerformance.logNetworkRequest(call.request().method(), call.request().url().toString(), response.code(),
                System.currentTimeMillis() - start);
        return response;
    }
}
