/*
 * Immutable value for an OS release, code name and rooted flag, read through the
 * DeviceData.OsDetails getters. The constructor rejects null strings, so equals and hashCode can
 * dereference them without checks, and equals compares against any OsDetails through its getters.
 */
package app.device;

import java.util.Objects;

public final class OsData extends DeviceData.OsDetails {
   public final String osRelease;
   public final String osCodeName;
   public final boolean isRooted;

   public OsData(String osRelease, String osCodeName, boolean isRooted) {
      // Throws NullPointerException carrying the given message before any field is set.
      Objects.requireNonNull(osRelease, "Null osRelease");
      this.osRelease = osRelease;
      Objects.requireNonNull(osCodeName, "Null osCodeName");
      this.osCodeName = osCodeName;
      this.isRooted = isRooted;
   }

   @Override
   public boolean isDeviceRooted() {
      return this.isRooted;
   }

   @Override
   public String getOsCodeName() {
      return this.osCodeName;
   }

   @Override
   public String getOsRelease() {
      return this.osRelease;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else if (other instanceof DeviceData.OsDetails) {
         DeviceData.OsDetails that = (DeviceData.OsDetails)other;
         // All three must match; the rooted flag is compared through the other object's
         // isDeviceRooted getter.
         if (this.osRelease.equals(that.getOsRelease()) && this.osCodeName.equals(that.getOsCodeName()) && this.isRooted == that.isDeviceRooted()) {
            return result;
         } else {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int releaseHash = this.osRelease.hashCode();
      int codeNameHash = this.osCodeName.hashCode();
      int rootedHash;
      if (this.isRooted) {
         rootedHash = 1231;
      } else {
         rootedHash = 1237;
      }

      // Same fold as the other value classes: XOR, then multiply by 1000003 for release and code
      // name, wrapping on overflow, with the Boolean-style 1231 or 1237 for the flag last.
      return ((releaseHash ^ 1000003) * 1000003 ^ codeNameHash) * 1000003 ^ rootedHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("OsData{osRelease=");
      builder.append(this.osRelease);
      builder.append(", osCodeName=");
      builder.append(this.osCodeName);
      builder.append(", isRooted=");
      builder.append(this.isRooted);
      builder.append("}");
      return builder.toString();
   }
}
