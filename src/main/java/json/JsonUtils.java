/*
 * Every fromJson variant ends in fromJson(String, Type), which turns Gson's parse and argument
 * errors into JsonException. Both to-JSON methods call toJson on the same shared Gson instance.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberStrategy;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * JSON to maps, lists and beans and back, over Gson. Whole numbers stay whole (Integer, or Long
 * when they don't fit); other numbers are Double. Failures are unchecked {@link JsonException}s.
 */
public class JsonUtils {

    private static final ToNumberStrategy NUMBERS = new ToNumberStrategy() {
        @Override
        public Number readNumber(JsonReader in) throws IOException {
            String text = in.nextString();
            // Text with a dot or an exponent is never tried as a whole number, so "1e3" stays the
            // Double 1000.0.
            if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
                try {
                    long whole = Long.parseLong(text);
                    // Narrows to Integer when the value survives an int cast: 42 gives Integer 42,
                    // while 3000000000 gives a Long.
                    return whole == (int) whole ? (Number) (int) whole : (Number) whole;
                } catch (NumberFormatException tooLong) {
                    // beyond long: read as a double below
                }
            }
            return Double.parseDouble(text);
        }
    };

    /**
     * Null fields are written out instead of dropped, and characters such as < and & are written
     * as themselves.
     */
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(NUMBERS)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    public <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalArgumentException e) {
            throw new JsonException(e);
        }
    }

    public <T> T fromJson(Class<T> cls, String json) {
        return fromJson(json, (Type) cls);
    }

    public <T> T fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }

    public <T> T getListmap(String json, Type type) {
        return fromJson(json, type);
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }

    public String setListmap(Object value) {
        return toJson(value);
    }
}
