package parser;

import android.app.Activity;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import json.JsonException;
import json.JsonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import reflect.TypeToken;
import videoparse.VideoInfo;

/**
 * Asks a video-parse API about a link: GETs {@link #url} (the API followed by the link) with
 * {@link #userAgent} and the timeouts set, over {@link #httpClient}, reads the JSON answer into a
 * {@link VideoInfo} ({@link #typeToken}, else VideoInfo itself) and hands it, with the whole answer
 * as its body, to the {@link #listener} on the activity's UI thread. A bad address, a failed
 * request and an answer without a link go to the listener's failure method.
 */
public class VideoParser {

    public static VideoParser instance;

    public static String userAgent;

    public final Activity activity;

    public long connectTimeout;

    public long readTimeout;

    public OkHttpClient httpClient = new OkHttpClient();

    public TypeToken<? extends VideoInfo> typeToken;

    public String url;

    public VideoParseActivityListener listener;

    public VideoParser(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        execute();
    }

    public void execute() {
        VideoParseActivityListener answer = listener;
        Type type = typeToken != null ? typeToken.type : VideoInfo.class;
        Request request;
        try {
            request = new Request.Builder().url(url).header("User-Agent", userAgent).build();
        } catch (RuntimeException e) {
            activity.runOnUiThread(answer::onError);
            return;
        }
        OkHttpClient client = httpClient.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(answer::onError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                VideoInfo item;
                try (Response r = response) {
                    String body = r.body().string();
                    item = new JsonUtils().fromJson(body, type);
                    if (item == null || TextUtils.isEmpty(item.url)) {
                        activity.runOnUiThread(answer::onError);
                        return;
                    }
                    item.body = body;
                } catch (IOException | JsonException e) {
                    activity.runOnUiThread(answer::onError);
                    return;
                }
                activity.runOnUiThread(() -> answer.onSuccess(item));
            }
        });
    }

    /** What becomes of a parse: the link found, or a failure (called by either of its names). */
    public interface VideoParseActivityListener {
        void onSuccess(VideoInfo item);

        default void onError() {
            onFailure();
        }

        default void onFailure() {
        }
    }
}
