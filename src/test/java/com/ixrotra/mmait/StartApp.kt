package com.ixrotra.mmait

import android.graphics.Bitmap
import android.graphics.Canvas
import backend.BackendServer
import com.ixrotra.mmait.email.MailServer
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runner.notification.RunNotifier
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start (README): the backend stand-in and GreenMail on 127.0.0.1, then the app under Robolectric from its
 * manifest (the application class and the LAUNCHER activity), its main looper and background work running for a
 * while; each activity and dialog that comes to the front is printed, and where Robolectric's native graphics run
 * (x86_64) the screen is saved to target/start-screen.png. Not a test: the normal test run skips it.
 */
@RunWith(StartApp.Runner::class)
class StartApp {
    /**
     * Starts the servers outside Robolectric's sandbox, as the outside world they stand for, and asks for native
     * graphics (for the picture) where the machine has them; the run itself needs none.
     */
    class Runner(c: Class<*>) : RobolectricTestRunner(c.also {
        if (NATIVE) System.setProperty("robolectric.graphicsMode", "NATIVE")
    }) {
        override fun run(notifier: RunNotifier) {
            val backend = BackendServer.ensureStarted()
            MailServer.start()
            println("[start] backend stand-in on ${backend.baseUrl}, GreenMail on 127.0.0.1:993/465/587")
            try {
                super.run(notifier)
            } finally {
                MailServer.stop()
                BackendServer.shutdown()
            }
        }
    }

    @Test
    fun start() {
        val host = Host { println("[start] $it") }
        println("[start] application: ${host.app.javaClass.name}")
        host.launch()
        host.run(SECONDS * 1000)
        if (NATIVE) host.front?.let { activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            host.dialogs().mapNotNull { it.window?.decorView }.forEach { d ->
                canvas.save()
                canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
                d.draw(canvas)
                canvas.restore()
            }
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start] screen saved to target/start-screen.png")
        } else println("[start] no picture: Robolectric's native graphics run on x86_64 only")
        println("[start] front after ${SECONDS}s: ${host.front?.javaClass?.name}")
    }

    companion object {
        val NATIVE = System.getProperty("os.arch") in setOf("amd64", "x86_64")
        val SECONDS = System.getProperty("start.seconds")?.toLong() ?: 15
    }
}
