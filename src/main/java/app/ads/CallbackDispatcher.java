/*
 * Routes a value to the stored listener based on the kind chosen at construction. Kind 0 casts the
 * value to AdLoadResult and adds a LoadCallback to its future; any other kind casts it to
 * CallbackTarget and sets the listener directly.
 */
package app.ads;

import futures.FutureUtils;

public final class CallbackDispatcher implements EventConsumer, ResultConsumer {
  public final com.google.android.gms.internal.ads.z_2 listener;
  
  public final int kind;
  
  public CallbackDispatcher(com.google.android.gms.internal.ads.z_2 listener, int kind) {
    this.kind = kind;
    this.listener = listener;
  }
  
  @Override
  public final void accept(Object value) {
    switch (this.kind) {
      case 0:
        FutureUtils.addCallback(((AdLoadResult) value).future, new LoadCallback(this.listener, 1));
        return;
      default:
        ((CallbackTarget) value).setCallback(this.listener);
        return;
    } 
  }
}
