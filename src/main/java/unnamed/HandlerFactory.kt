/*
 * Creates Handlers on a Looper that send asynchronous messages where the platform allows it. The
 * object also keeps one such main-looper handler wrapped in a HandlerPoster.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * This is built on first access to the object. Any failure yields null instead of breaking
     * initialisation.
     */
    private val im: AbstractBaseTask? = runCatching<AbstractBaseTask> {
        HandlerPoster(Looper.getMainLooper().createHandler(), null, false)
    }.getOrNull()

    @JvmStatic
    fun Looper.createHandler(): Handler {
        // From API 28 the static Handler.createAsync is found by reflection and invoked with this
        // looper.
        if (Build.VERSION.SDK_INT >= 28) {
            val constructor =
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return constructor.invoke(null, this) as Handler
        }

        try {
            // Below API 28, the hidden three-argument constructor is called with async set to
            // true.
            val constructor =
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            return constructor.newInstance(this, null, true)!!
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(this)
        }
    }

}
