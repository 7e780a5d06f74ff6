/*
 * Adds up and empties the app's internal cache folder, and also the external one whenever external
 * storage reports mounted. Both public methods walk the folder tree with recursive helpers and
 * share no state; the total is turned into a two-decimal string with a unit.
 */
package cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/** The size of the app's cache folders, and clearing them. */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static String getCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            delete(context.getExternalCacheDir());
        }
    }

    /**
     * A null or missing path counts 0 and a file counts its own length. A directory adds up its
     * children recursively, and one whose listing is null (unreadable) counts 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties the folder but keeps the folder itself. Subdirectories are emptied first because
     * File.delete fails on a directory that still has entries.
     */
    private static void delete(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    delete(child);
                }
                child.delete();
            }
        }
    }

    /**
     * Divides by 1024 until the value is under 1024 or the unit is GB. So 1536 gives 1.5 and
     * "1.50KB", 0 gives "0.00B", and terabyte sizes stay in GB.
     */
    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
