// Stand-in for Play Core's TaskCompletionSource under the name the review receiver uses (see s8.g_2).
package app.tasks;

public class g_2 extends s8.g_2 {
}
