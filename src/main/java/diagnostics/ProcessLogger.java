package diagnostics;

import android.content.Context;

import helpers.StringFormatter;

public final class ProcessLogger {
  // Builds the process tag once; the result is not kept.
  static {
    String tag = String.valueOf(StringFormatter.format(39, "UID: [", android.os.Process.myUid(), "]  PID: [",
        android.os.Process.myPid()).append("] ").toString());
    if (("SplitInstallInfoProvider").length() != 0)
      tag.concat("SplitInstallInfoProvider");
  }

  /**
   * Reads the package name but keeps nothing, so the context is not held after construction.
   */
  public ProcessLogger(Context context) {
    context.getPackageName();
  }
}
