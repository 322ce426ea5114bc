/*
 * Copies an input stream to an output stream in fixed-size chunks and returns the number of bytes
 * copied. When asked, it closes both streams, both when the copy ends normally and when it fails.
 */
package util2;

import androidx.annotation.RecentlyNonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class StreamUtils {
    @Deprecated
    public static long copy(@RecentlyNonNull InputStream inputStream, @RecentlyNonNull OutputStream outputStream, boolean closeAfterFinish, int bufferSize) throws IOException {
        // Counted as long, so streams over 2 GiB do not overflow the total.
        long total = 0;
        byte[] buffer = new byte[bufferSize];
        try {
            while (true) {
                // Example: a 10-byte stream with bufferSize 4 reads 4, 4 and 2 bytes, then -1, and
                // returns 10; only the bytes actually read are written.
                int read = inputStream.read(buffer, 0, bufferSize);
                if (read != -1) {
                    total += read;
                    outputStream.write(buffer, 0, read);
                } else {
                    // Close failures are swallowed so they cannot replace the copied total; the
                    // input is closed before the output.
                    if (closeAfterFinish) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    return total;
                }
            }
        } catch (Throwable throwable) {
            if (closeAfterFinish) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            throw throwable;
        }
    }
}
