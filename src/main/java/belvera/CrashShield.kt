package belvera

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Records crashes caught in guarded code and remembers the objects whose code crashed.
 */
object CrashShield {

    /** Whether the crash shield is enabled. */
    private var enabled = false

    /**
     * The set of objects that have been recorded as crashed by this shield.
     */
    private val recordedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * Enables the crash shield.
     */
    @JvmStatic
    fun enable() {
        enabled = true
    }

    /**
     * Records a crash.
     *
     * @param e The exception/throwable that was caught.
     * @param o The object that was running when the crash happened.
     */
    @JvmStatic
    fun recordCrash(e: Throwable?, o: Any): Unit {
        // If the shield is not enabled, don't record or rethrow
        if (!enabled) return

        // Kept in a weak set, so recording does not keep o alive; entries vanish once o is
        // collected.
        recordedObjects.add(o)

        // Reporting runs only when automatic event logging is on; recording above does not depend on it.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)

            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
        rethrowOnMainThread(e)
    }

    /**
     * Whether this object was ever recorded as crashed.
     */
    @JvmStatic
    fun isRecorded(o: Any): Boolean = recordedObjects.contains(o)

    /**
     * Whether crashes are rethrown on the main thread; always `false`.
     */
    @VisibleForTesting
    @JvmStatic
    fun isCrashEnabled(): Boolean = false

    /** Rethrows [a] on the main thread. */
    @VisibleForTesting
    @JvmStatic
    fun rethrowOnMainThread(a: Throwable?) {
        // isCrashEnabled always returns false, so this returns before anything is posted.
        if (!isCrashEnabled()) return

        val h = Handler(Looper.getMainLooper())
        h.post(object : Runnable {
            override fun run() {
                // this is the Runnable itself; recordCrash below adds it, so a task already
                // recorded returns without throwing again.
                if (isRecorded(this)) return

                try {
                    throw RuntimeException(a)
                } catch (ee: Throwable) {
                    recordCrash(ee, this)
                }
            }
        })
    }
}
