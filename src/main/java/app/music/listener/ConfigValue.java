/*
 * Empty marker interface that declares no methods for its implementers.
 */
package app.music.listener;

public interface ConfigValue {
}
