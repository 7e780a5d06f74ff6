/*
 * One callback with no arguments; each implementer decides what handleClick does.
 */
package listener;

public interface PlayClickListener {
    void handleClick();
}
