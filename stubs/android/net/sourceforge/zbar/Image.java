package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's image (its native library cannot load on a JVM): ARGB pixels ("RGB4"), or
 * 8-bit grey ones after convert("Y800").
 */
public class Image {
    final int width;
    final int height;
    int[] argb;
    byte[] grey;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(int[] data) {
        argb = data;
    }

    /** Only "Y800" (grey) is supported. */
    public Image convert(String format) {
        if (!"Y800".equals(format)) {
            throw new UnsupportedOperationException("convert to " + format);
        }
        Image image = new Image(width, height, format);
        image.grey = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            image.grey[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
        }
        return image;
    }
}
