package app.dialog;

/** The screen a {@link DialogClickListener} was made for. */
public class DialogOwner {
}
