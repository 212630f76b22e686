package net.sourceforge.zbar;

/** Stand-in for ZBar's scanner settings (its native library cannot load on a JVM): the keys used. */
public class Config {
    public static final int ENABLE = 0;
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;

    private Config() {
    }
}
