package videoparse;

/**
 * A video-parse answer: the playable link read from the API's JSON answer ({@code url}) and the
 * whole answer as text ({@code body}, not read from the JSON).
 */
public class VideoInfo {

    public String url;

    public transient String body;

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }
}
