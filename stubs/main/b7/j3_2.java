// Stand-in for the measurement SDK's network-response callback (obfuscated name).
package b7;

import java.util.List;
import java.util.Map;

public interface j3_2 {
    void c(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
