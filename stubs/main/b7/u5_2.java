// Stand-in for the measurement SDK's network-response handler (obfuscated name).
package b7;

import java.util.List;
import java.util.Map;

public interface u5_2 {
    void g(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
