/*
 * Exposes one shared NullShutdown instance as an interface constant, which is implicitly public,
 * static and final.
 */
package app.http2;

import shutdown.NullShutdown;

public interface ShutdownConstants {
    static final NullShutdown NULL_SHUTDOWN = new NullShutdown();
}
