/*
 * Static path helpers that check whether a path exists, create a missing directory, and return the
 * external storage root as an absolute path.
 */
package app.dialog;

import android.os.Environment;

import java.io.File;

public final class StorageUtils {

    public static void ensureDirectory(String path) {
        if (!fileExists(path)) {
            // mkdirs also creates any missing parent directories along the path.
            new File(path).mkdirs();
        }
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static String externalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
