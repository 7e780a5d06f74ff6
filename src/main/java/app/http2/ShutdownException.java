/*
 * An IOException subtype with no message or fields, so catch blocks can tell it apart only by its
 * type.
 */
package app.http2;

import java.io.IOException;

public final class ShutdownException extends IOException {
}
