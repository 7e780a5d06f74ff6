package strings;

import keys.MusicKeys;

/** The hidden strings under the name some screens use: the same methods as {@link MusicKeys}. */
public final class TextResources extends MusicKeys {

    private TextResources() {
    }
}
