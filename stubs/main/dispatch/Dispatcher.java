// Stand-in for ExoPlayer's HandlerWrapper in the copy (only named as a type).
package dispatch;

public class Dispatcher {
}
