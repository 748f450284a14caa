package unnamed;

import android.util.Base64;

/**
 * Encodes bytes as Base64 text (standard alphabet, padded, no line breaks).
 */
public class BytesEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
