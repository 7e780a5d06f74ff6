/*
 * An empty final class with no members or behaviour of its own.
 */
package shutdown;

public final class NullShutdown {
}
