package cn.bingoogolapple.qrcode.zbar;

/** Stand-in for the BGA ZBar format list (no registry serves it): each format's ZBar symbol id. */
public class BarcodeFormat {
    public static final BarcodeFormat PDF417 = new BarcodeFormat(57);
    public static final BarcodeFormat QRCODE = new BarcodeFormat(64);

    private final int mId;

    private BarcodeFormat(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }
}
