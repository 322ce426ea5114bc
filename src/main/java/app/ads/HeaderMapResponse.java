/*
 * Source handle that also exposes response headers, each name mapped to its list of values.
 */
package app.ads;

import java.util.List;
import java.util.Map;

public interface HeaderMapResponse extends SourceHandle {
    Map<String, List<String>> getHeaders();
}
