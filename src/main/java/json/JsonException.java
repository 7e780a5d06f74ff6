package json;

/** Thrown by {@link JsonUtils} when a text is not the JSON that was asked for. */
public class JsonException extends RuntimeException {

    public JsonException(Throwable cause) {
        super(cause);
    }
}
