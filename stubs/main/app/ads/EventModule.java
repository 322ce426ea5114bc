// Stand-in for a Google Mobile Ads SDK internal type (only named as a type).
package app.ads;

public class EventModule {
}
