package signature;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;

/** The app-version signature of each package name, made once (as Glide's ApplicationVersionSignature keeps them). */
public final class SignatureCache {
    public static final ConcurrentHashMap<String, Key> packageKeys = new ConcurrentHashMap<>();
}
