package callback;

/**
 * Answer of a {@link request.PayRequest}, always delivered on the main thread.
 * Callers override one success method and one failure method, under the name they use;
 * each default hands on to the next name, so exactly the overridden one runs.
 */
public class HttpCallback {

    public void onSuccess(int code, Object data) {
        onResponse(code, data);
    }

    public void onResponse(int code, Object data) {
        onResult(code, data);
    }

    public void onResult(int code, Object data) {
        saveFlag(code, data);
    }

    public void saveFlag(int code, Object data) {
    }

    public void onFailure(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
        logError(e);
    }

    public void logError(Exception e) {
    }
}
