// Stand-in for a Google Mobile Ads SDK internal task owner (only named as a type).
package app.ads;

public class TaskOwner {
}
