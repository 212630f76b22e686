package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ZBar's scanner (its native library cannot load on a JVM): decoding is handed on to
 * the pure-Java ZXing reader. ENABLE switches symbologies on and off (0 means all); the density
 * settings have no effect.
 */
public class ImageScanner {
    // ZBar symbol ids and the ZXing formats that read them.
    private static final Map<Integer, com.google.zxing.BarcodeFormat> FORMATS = new HashMap<>();

    static {
        FORMATS.put(8, com.google.zxing.BarcodeFormat.EAN_8);
        FORMATS.put(9, com.google.zxing.BarcodeFormat.UPC_E);
        FORMATS.put(12, com.google.zxing.BarcodeFormat.UPC_A);
        FORMATS.put(13, com.google.zxing.BarcodeFormat.EAN_13);
        FORMATS.put(25, com.google.zxing.BarcodeFormat.ITF);
        FORMATS.put(34, com.google.zxing.BarcodeFormat.RSS_14);
        FORMATS.put(35, com.google.zxing.BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(38, com.google.zxing.BarcodeFormat.CODABAR);
        FORMATS.put(39, com.google.zxing.BarcodeFormat.CODE_39);
        FORMATS.put(57, com.google.zxing.BarcodeFormat.PDF_417);
        FORMATS.put(64, com.google.zxing.BarcodeFormat.QR_CODE);
        FORMATS.put(93, com.google.zxing.BarcodeFormat.CODE_93);
        FORMATS.put(128, com.google.zxing.BarcodeFormat.CODE_128);
    }

    private final Set<Integer> mEnabled = new HashSet<>(FORMATS.keySet());
    private List<Symbol> mResults = Collections.emptyList();

    /**
     * Any config other than ENABLE returns here and changes nothing. Settings that ZBar applies,
     * such as minimum or maximum symbol length, are ignored in this stub.
     */
    public void setConfig(int symbology, int config, int value) {
        if (config != Config.ENABLE) {
            return;
        }
        Set<Integer> ids = symbology == 0 ? FORMATS.keySet() : Collections.singleton(symbology);
        if (value != 0) {
            mEnabled.addAll(ids);
        } else {
            mEnabled.removeAll(ids);
        }
    }

    /** Returns the number of symbols found (0 or 1). */
    public int scanImage(Image image) {
        mResults = Collections.emptyList();
        List<com.google.zxing.BarcodeFormat> possible = new ArrayList<>();
        for (Integer id : mEnabled) {
            if (FORMATS.containsKey(id)) {
                possible.add(FORMATS.get(id));
            }
        }
        if (possible.isEmpty()) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        LuminanceSource source = image.grey != null
                ? new PlanarYUVLuminanceSource(image.grey, image.width, image.height, 0, 0,
                        image.width, image.height, false)
                : new RGBLuminanceSource(image.width, image.height, image.argb);
        try {
            // ZXing's decode returns one result, so this stub keeps at most one symbol per image.
            // ZBar reports every symbol it finds, so a frame holding two codes gives 2 from ZBar
            // but 1 here.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            mResults = Collections.singletonList(new Symbol(symbolId(result.getBarcodeFormat()), result.getText()));
        } catch (ReaderException e) {
            return 0;
        }
        return 1;
    }

    public SymbolSet getResults() {
        return new SymbolSet(mResults);
    }

    private static int symbolId(com.google.zxing.BarcodeFormat format) {
        for (Map.Entry<Integer, com.google.zxing.BarcodeFormat> e : FORMATS.entrySet()) {
            if (e.getValue() == format) {
                return e.getKey();
            }
        }
        return Symbol.NONE;
    }
}
