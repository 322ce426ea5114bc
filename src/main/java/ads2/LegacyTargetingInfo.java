/*
 * Deprecated marker subtype of TargetingInfo that adds no members.
 */
package ads2;

@Deprecated
public interface LegacyTargetingInfo extends TargetingInfo {

}
