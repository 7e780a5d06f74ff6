package token;

import reflect.TypeToken;
import videoparse.VideoInfo;

/** The type a video-parse answer is read into. */
public class ResponseTypeToken extends TypeToken<VideoInfo> {
}
