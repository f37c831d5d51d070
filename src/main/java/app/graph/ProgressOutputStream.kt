/*
 * Discards the bytes written to it and only counts them, charging each write to the GraphRequest
 * most recently announced through onCurrentRequestChanged. A RequestProgress is created for a
 * request the first time bytes are counted for it, and it is kept in progressByRequest.
 * bytesWritten totals every counted byte.
 */
package app.graph

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.RequestProgress
import java.io.OutputStream
import java.util.HashMap

class ProgressOutputStream(private val callbackHandler: Handler?) : OutputStream(), RequestChangeListener {
    val progressByRequest: MutableMap<GraphRequest, RequestProgress> = HashMap()

    private var currentRequest: GraphRequest? = null
    private var currentRequestProgress: RequestProgress? = null
    var bytesWritten = 0
        private set

    override fun onCurrentRequestChanged(currentRequest: GraphRequest?) {
        this.currentRequest = currentRequest

        // A request seen before resumes its stored progress. An unseen one leaves this null until
        // its first write.
        this.currentRequestProgress = currentRequest?.let { progressByRequest[it] }
    }

    fun reportBytes(size: Long) {
        // Writes made while no request is current are ignored entirely, including in bytesWritten.
        val request = currentRequest ?: return
        var progress = currentRequestProgress
        if (progress == null) {
            progress = RequestProgress(callbackHandler, request)
            currentRequestProgress = progress
            progressByRequest[request] = progress
        }

        this.currentRequestProgress?.addProgress(size)

        bytesWritten += size.toInt()
    }

    override fun write(buffer: ByteArray) {
        reportBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        reportBytes(length.toLong())
    }

    override fun write(oneByte: Int) {
        reportBytes(1)
    }
}
