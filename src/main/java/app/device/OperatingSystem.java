/*
 * Holds operating-system details for a report session as an immutable value: a platform code,
 * version, build version and jailbroken flag, read through the getters of
 * Report.Session.OperatingSystemInfo. Equality and hashing use all four fields, and equals accepts
 * any OperatingSystemInfo by reading its getters, so it can match other implementations of that
 * type.
 */
package app.device;

public final class OperatingSystem extends Report.Session.OperatingSystemInfo {
   public final int platform;
   public final String version;
   public final String buildVersion;
   public final boolean jailbroken;

   public OperatingSystem(int platform, String version, String buildVersion, boolean jailbroken, OperatingSystemAccess access) {
      this.platform = platform;
      this.version = version;
      this.buildVersion = buildVersion;
      this.jailbroken = jailbroken;
   }

   @Override
   public String getBuildVersion() {
      return this.buildVersion;
   }

   @Override
   public int getPlatform() {
      return this.platform;
   }

   @Override
   public String getVersion() {
      return this.version;
   }

   @Override
   public boolean isJailbroken() {
      return this.jailbroken;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else if (other instanceof Report.Session.OperatingSystemInfo) {
         Report.Session.OperatingSystemInfo that = (Report.Session.OperatingSystemInfo)other;
         // Every field must match; version and buildVersion are compared with String.equals, so a
         // null in either field of this object throws NullPointerException here and in hashCode.
         if (this.platform != that.getPlatform() || !this.version.equals(that.getVersion()) || !this.buildVersion.equals(that.getBuildVersion()) || this.jailbroken != that.isJailbroken()) {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int platformHash = this.platform;
      int versionHash = this.version.hashCode();
      int buildVersionHash = this.buildVersion.hashCode();
      int jailbrokenHash;
      if (this.jailbroken) {
         // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
         jailbrokenHash = 1231;
      } else {
         jailbrokenHash = 1237;
      }

      // Each field is folded in turn by XOR into the running value, then multiplied by 1000003,
      // with int overflow wrapping silently; the order platform, version, build version,
      // jailbroken must stay fixed or the hashes change.
      return (((platformHash ^ 1000003) * 1000003 ^ versionHash) * 1000003 ^ buildVersionHash) * 1000003 ^ jailbrokenHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("OperatingSystem{platform=");
      builder.append(this.platform);
      builder.append(", version=");
      builder.append(this.version);
      builder.append(", buildVersion=");
      builder.append(this.buildVersion);
      builder.append(", jailbroken=");
      builder.append(this.jailbroken);
      builder.append("}");
      return builder.toString();
   }
}
