package signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Cache key of a resource image: the night mode and the app version (as Glide's AndroidResourceSignature). */
public final class UiModeKey implements Key {
    private final int nightMode;
    private final Key applicationVersion;

    public UiModeKey(int nightMode, Key applicationVersion) {
        this.nightMode = nightMode;
        this.applicationVersion = applicationVersion;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UiModeKey && nightMode == ((UiModeKey) o).nightMode && applicationVersion.equals(((UiModeKey) o).applicationVersion);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(applicationVersion, nightMode);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        applicationVersion.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }
}
