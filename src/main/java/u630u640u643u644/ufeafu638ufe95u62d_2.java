package u630u640u643u644;

import keys.MusicKeys;

/** The hidden strings under the name the server app details use: the same methods as {@link MusicKeys}. */
public final class ufeafu638ufe95u62d_2 extends MusicKeys {

    private ufeafu638ufe95u62d_2() {
    }
}
