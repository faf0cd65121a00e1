// Stand-in for the device that hosts the app, for the README's run: under Robolectric it starts the
// stub server, launches the launcher activity, follows each activity that the app starts, and prints
// each screen's title and visible texts. It does the host's part only; nobody taps anything.
package stubhost

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlefen.garlefen.R
import com.garlefen.garlefen.ui.activity.start.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class AppRun {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Lets the app work (and the stub server answer) for a while, as a device would. */
    private fun settle() {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer(URI(app.getString(R.string.api_base_url)).port)
        server.version = Integer.getInteger("version", server.version)
        server.start()
        try {
            var controller: ActivityController<out Activity> = Robolectric.buildActivity(StartActivity::class.java).setup()
            while (true) {
                settle()
                val activity = controller.get()
                println("== ${activity.javaClass.simpleName}: ${activity.title}")
                texts(activity.window.decorView).forEach { println("   $it") }
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                    println("   [dialog] " + texts(dialog.window!!.decorView).joinToString(" | "))
                }
                val next = shadowOf(activity).nextStartedActivity ?: break
                val type = next.component?.let { Class.forName(it.className).asSubclass(Activity::class.java) }
                if (type == null) {
                    println("-> leaves the app: ${next.action} ${next.dataString}")
                    break
                }
                controller.pause().stop()
                if (activity.isFinishing) controller.destroy()
                controller = Robolectric.buildActivity(type, next).setup()
            }
        } finally {
            server.stop()
        }
    }
}
