// Stand-in for the measurement SDK's phenotype content query (obfuscated name): resolver, uri and projection.
package x6;

import android.content.ContentResolver;
import android.net.Uri;

public class g4_2 {
    public static String[] h = {"key", "value"};
    public final ContentResolver a;
    public final Uri b;

    public g4_2(ContentResolver resolver, Uri uri) {
        this.a = resolver;
        this.b = uri;
    }
}
