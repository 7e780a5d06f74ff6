package logging;

import java.util.logging.Level;

/** The platform log the http2 tasks write to (level 4 = info, 5 = warning). */
public final class Logger {
    public static final Object LOCK = new Object();
    public static final Logger LOGGER = new Logger();

    public void log(int level, String message, Throwable t) {
        java.util.logging.Logger.getLogger("okhttp3").log(level == 5 ? Level.WARNING : Level.INFO, message, t);
    }
}
