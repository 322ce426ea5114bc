// Stand-in for Room's multi-instance invalidation service, under the scrambled nested binder name the copy casts to (b); the app does not use Room.
package androidx.room;

import app.room.multi.InvalidationServiceStub;
import app.room.multi.MultiInstanceInvalidationCallback;

public class MultiInstanceInvalidationService {
    public abstract static class b extends InvalidationServiceStub {
        public abstract int registerCallback(MultiInstanceInvalidationCallback callback, String name);

        public abstract void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId);

        public abstract void broadcastInvalidation(int clientId, String[] tables);
    }
}
