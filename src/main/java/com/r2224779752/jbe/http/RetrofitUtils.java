/*
 * Builds and holds one process-wide Retrofit and sends every asynchronous call through a shared
 * logging and dispatch path. init must run before api, because api dereferences the singleton and
 * would throw NullPointerException while it is still null. The default client stamps each request
 * with auth, language, location, user and currency headers. enqueue logs the request, sends 2xx
 * responses to handleSuccess and non-2xx responses or network errors to handleFailure, and both
 * log before notifying the VmCallback on the main thread.
 */
package com.r2224779752.jbe.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.r2224779752.jbe.util.DataUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static final String TAG = "RetrofitUtils";
    /**
     * Created once by the first init; later init calls only replace its mRetrofit.
     */
    private static RetrofitUtils sInstence;
    private Retrofit mRetrofit;

    private RetrofitUtils(Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    /**
     * The header values are read inside the interceptor on every request, so a new token, language
     * or currency applies to the next call without rebuilding the client.
     */
    private static final Retrofit DEFAULT() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)//连接超时时间
                .readTimeout(60, TimeUnit.SECONDS)//读取超时时间
                .writeTimeout(60, TimeUnit.SECONDS)//写入超时时间
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // addHeader appends rather than replaces, so a header already set on the
                        // request is kept alongside these. Index 0 of getLngAndLat goes to the lon
                        // header and index 1 to the lat header.
                        Request.Builder builder = original.newBuilder()
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Authorization", "Bearer " + DataUtils.getToken())
                                .addHeader("X-GBmono-Language", DataUtils.getCurLanguage())
                                .addHeader("x-gbmono-user-lon", DataUtils.getLngAndLat()[0])
                                .addHeader("x-gbmono-user-lat", DataUtils.getLngAndLat()[1])
                                .addHeader("x-gbmono-user-id", DataUtils.getUserId())
                                .addHeader("x-gbmono-source", "YOUR_APP_SOURCE_ID")
                                .addHeader("x-gbmono-currency", DataUtils.getCurrencyNo());
                        Log.d("DataUtils.getUserId():", DataUtils.getUserId());
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // A -Djbe.base.url system property takes precedence over HttpConstants.BASE_URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("jbe.base.url", HttpConstants.BASE_URL))//本机替身后端用 -Djbe.base.url
                .client(client)
                // answers reach the VMs' LiveData on the main thread, also where Retrofit does not detect Android (a JVM host)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Double-checked creation on the first call. A later call swaps the Retrofit in place, but
     * service proxies already returned by api stay bound to the old instance.
     */
    public static void init(Retrofit retrofit) {
        if (sInstence == null) {
            synchronized (RetrofitUtils.class) {
                if (sInstence == null) {
                    sInstence = new RetrofitUtils(retrofit);
                }
            }
        } else {
            sInstence.mRetrofit = retrofit;
        }
    }

    public static void init() {
        init(DEFAULT());
    }

    public static <T> T api(Class<T> tClass) {
        // Each call builds a new service proxy from the current Retrofit.
        return sInstence.mRetrofit.create(tClass);
    }

    public static <T> void enqueue(Call<T> request, final VmCallback<T> callback) {
        printRequestLog(request);
        request.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                // isSuccessful covers codes 200 to 299. For example, a 404 goes to handleFailure
                // as a Throwable whose message is the HTTP reason phrase.
                if (response.isSuccessful()) {
                    //返回成功
                    handleSuccess(call, response, callback);
                } else {
                    //返回失败
                    handleFailure(call, new Throwable(response.message()), callback);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                handleFailure(call, t, callback);
            }
        });
    }

    private static <T> void handleSuccess(Call<T> request, retrofit2.Response<T> response, VmCallback callback) {
        printResponseLog(request, response);
        // A null callback is allowed: the response is still logged, but no one is notified.
        if (callback != null) {
            callback.onSuccess(request, response.body());
        }
    }

    private static <T> void handleFailure(Call<T> request, Throwable t, VmCallback callback) {
        printFailureLog(request, t);
        if (callback != null) {
            callback.onFailure(request, t);
        }
    }

    private static <T> void printRequestLog(Call<T> request) {
        try {
            // body() is null for requests without a body, such as most GETs. contentLength may be
            // -1 when the size is unknown, and it can throw the IOException caught below.
            RequestBody body = request.request().body();
            if (body == null) {
                Log.e(TAG, "Request" + "[" + request.request().url() + "]" + ":" + "No params");
            } else {
                //请求体可能含有密码，只记录长度
                Log.e(TAG, "Request" + "[" + request.request().url() + "]" + ":" + body.contentLength() + " bytes");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static <T> void printResponseLog(Call<T> request, retrofit2.Response<T> response) {
        //响应体可能含有令牌，只记录状态码
        Log.e(TAG, "Response" + "[" + request.request().url() + "]" + ":" + response.code());
    }

    /**
     * t.getMessage() may be null, for instance when a response carries an empty reason phrase, and
     * the log line then shows "null".
     */
    private static <T> void printFailureLog(Call<T> request, Throwable t) {
        Log.e(TAG, "Response" + "[" + request.request().url() + "]" + ":" + t.getMessage());
    }
}
