/*
 * IllegalStateException subtype with only a no-argument constructor, so it carries no message.
 */
package app.music.listener;

public final class IllegalPlayerStateException extends IllegalStateException {
    public IllegalPlayerStateException() {
    }
}
