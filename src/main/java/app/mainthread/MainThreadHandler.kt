/*
 * Builds Handlers for a Looper, optionally asynchronous so their messages are not held back by
 * synchronization barriers, and exposes a main-looper coroutine dispatcher built that way. The
 * async path uses the public factory on Android P and later, otherwise a hidden constructor, and
 * falls back to a plain Handler.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if(!async) return Handler(looper)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Looked up reflectively so it links on older platform versions too.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }

        val ctor = try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(looper)
        }
        return ctor.newInstance(looper, null, true)
    }

    /**
     * Null when any step of building the dispatcher throws, so callers must handle its absence.
     */
    val dispatcher = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()
}
