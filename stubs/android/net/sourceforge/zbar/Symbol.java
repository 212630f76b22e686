package net.sourceforge.zbar;

import java.nio.charset.StandardCharsets;

/** Stand-in for a symbol ZBar found (its native library cannot load on a JVM): type id and text. */
public class Symbol {
    public static final int NONE = 0;

    private final int mType;
    private final String mData;

    Symbol(int type, String data) {
        mType = type;
        mData = data;
    }

    public int getType() {
        return mType;
    }

    public String getData() {
        return mData;
    }

    public byte[] getDataBytes() {
        return mData.getBytes(StandardCharsets.UTF_8);
    }
}
