/*
 * Wraps a single user identifier as a Report.Session.UserInfo value whose equality and hash depend
 * only on that identifier.
 */
package app.device;

public final class User extends Report.Session.UserInfo {
   public final String identifier;

   public User(String identifier, UserAccess access) {
      this.identifier = identifier;
   }

   @Override
   public String getIdentifier() {
      return this.identifier;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof Report.Session.UserInfo) {
            Report.Session.UserInfo that = (Report.Session.UserInfo)other;
            return this.identifier.equals(that.getIdentifier());
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // Example: identifier "a" hashes to 97, and 97 ^ 1000003 gives 999970; a null identifier
      // throws NullPointerException here and in equals.
      return this.identifier.hashCode() ^ 1000003;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("User{identifier=");
      return builder.append(this.identifier).append("}").toString();
   }
}
