// Stand-in for FirebaseCrashlytics' log, under the name the decoder calls it by (see c9.f_2).
package logging;

import c9.f_2;

public class Logger extends f_2 {
}
