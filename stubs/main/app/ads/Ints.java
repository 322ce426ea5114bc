// Stand-in for ExoPlayer's Util constants in the copy: the platform SDK level and the CRC-8 table (polynomial 0x07).
package app.ads;

import android.os.Build;

public class Ints {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int[] CRC8_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
            }
            CRC8_TABLE[i] = crc;
        }
    }
}
