package request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import callback.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP request, over OkHttp. Set the fields, take the call with any of its starters
 * ({@code build()}, {@code execute()}, {@code newCall()} ...) and {@code enqueue} a
 * {@link HttpCallback}: the request runs on OkHttp's threads and the answer (status code and body
 * text) or the failure comes back on the main thread.
 * <p>
 * GET by default, with {@link #params} as query parameters. A {@link #body} or {@link #content}
 * is POSTed as it is, typed by {@link #mediaType}; {@link #addParam}, {@link #post()} and
 * {@link #buildCall()} POST the params as a form. Some callers name the address {@link #key},
 * {@link #title} or {@link #data} instead of {@link #url}.
 */
public class PayRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public String url;

    public String key;

    public String title;

    public String data;

    public HashMap<String, String> headers = new HashMap<>();

    public HashMap<String, String> params = new HashMap<>();

    public String body;

    public String content;

    public MediaType mediaType;

    public String sign;

    private boolean form;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
        form = true;
    }

    public void post(String referer, String userAgent) {
        headers.put("Referer", referer);
        headers.put("User-Agent", userAgent);
    }

    public PayRequest post() {
        form = true;
        return this;
    }

    public PayRequest buildCall() {
        form = true;
        return this;
    }

    public PayRequest build() {
        return this;
    }

    public PayRequest execute() {
        return this;
    }

    public PayRequest newCall() {
        return this;
    }

    public PayRequest send() {
        return this;
    }

    public PayRequest request() {
        return this;
    }

    public PayRequest getRequest() {
        return this;
    }

    public PayRequest start() {
        return this;
    }

    public PayRequest getHandler() {
        return this;
    }

    public void execute(HttpCallback callback) {
        enqueue(callback);
    }

    public void setCallback(HttpCallback callback) {
        enqueue(callback);
    }

    public void enqueue(HttpCallback callback) {
        Request request;
        try {
            request = toRequest();
        } catch (RuntimeException e) {
            MAIN.post(() -> callback.onFailure(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String text = r.body().string();
                    MAIN.post(() -> callback.onSuccess(r.code(), text));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onFailure(e));
                }
            }
        });
    }

    private Request toRequest() {
        String address = url != null ? url : key != null ? key : title != null ? title : data;
        HttpUrl.Builder link = HttpUrl.get(address).newBuilder();
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (sign != null) {
            builder.header("sign", sign);
        }
        String text = body != null ? body : content;
        if (text != null) {
            builder.post(RequestBody.create(text, mediaType));
        } else if (form) {
            FormBody.Builder formBody = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                formBody.add(param.getKey(), param.getValue());
            }
            builder.post(formBody.build());
        } else {
            for (Map.Entry<String, String> param : params.entrySet()) {
                link.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.url(link.build()).build();
    }
}
