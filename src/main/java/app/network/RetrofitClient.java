package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.obvitec.bukankhodro.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the app. The base URL is the string resource api_base_url; JSON
 * names are taken as the models spell them, and callbacks run on the main thread. The host
 * activity calls init before the first request.
 */
public class RetrofitClient {

    private static String baseUrl;
    private static Retrofit retrofit;

    public static synchronized void init(Context context) {
        // Only the first getClient reads baseUrl, so calling init after that has no effect.
        baseUrl = context.getString(R.string.api_base_url);
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Retrofit posts callbacks through this executor, so they run on the main looper
            // whatever thread made the call.
            Executor mainThread = new Handler(Looper.getMainLooper())::post;
            // Built once and then reused. Without an earlier init, baseUrl is null and the builder
            // throws.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()))
                    .callbackExecutor(mainThread)
                    .build();
        }
        return retrofit;
    }

    /**
     * Returns the same instance as getClient.
     */
    public static Retrofit getInstance() {
        return getClient();
    }
}
