package app.http2;

public final class Settings {
    public int presentFlags;
    public final int[] values = new int[10];

    public Settings() {
    }

    public final void setValue(int id, int value) {
        if (id >= 0) {
            int[] values = this.values;
            if (id < values.length) {
                this.presentFlags = (1 << id) | this.presentFlags;
                values[id] = value;
            }
        }
    }

    // Falls back to 65535 while the value at index 7 has not been set.
    public final int getInitialWindowSize() {
        return (this.presentFlags & 128) != 0 ? this.values[7] : 65535;
    }
}
