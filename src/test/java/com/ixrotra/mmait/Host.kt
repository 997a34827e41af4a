package com.ixrotra.mmait

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Robolectric as the Android host: starts the activities the app asks for (resolved through the package manager),
 * moves the one behind to the background, lets the main looper's clock and the background threads run, and tells
 * which activity and dialog comes to the front; it creates the manifest's content providers, as Android does. Used by StartApp and the start-up tests.
 */
class Host(private val onFront: (String) -> Unit = {}) {
    val app get() = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val seenDialogs = mutableSetOf<Dialog>()

    init {
        // Android creates the manifest's content providers (androidx.startup's among them) as the process starts
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create() }
    }

    /** The activity in front (the last started one that is not finishing). */
    val front: Activity? get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** Starts what [intent] names as the host would: the activity it resolves to, through to resumed. */
    fun open(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        val cls = Class.forName(info.targetActivity ?: info.name).asSubclass(Activity::class.java)
        front?.let { behind -> controllers.first { it.get() === behind }.pause() }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.forEach { if (it !== controller && !it.get().isFinishing) it.stop() }
        controllers += controller
        onFront("activity: ${cls.name}")
        return controller.get()
    }

    /** The launcher activity that the manifest declares for this package. */
    fun launch(): Activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Runs the main looper for [ms] of its clock in steps, giving real time to background work between them. */
    fun run(ms: Long, until: () -> Boolean = { false }): Host {
        val looper = shadowOf(Looper.getMainLooper())
        var t = 0L
        while (t < ms && !until()) {
            looper.idleFor(Duration.ofMillis(STEP))
            t += STEP
            Thread.sleep(10)
            while (true) open(shadowOf(app).nextStartedActivity ?: break)
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
            ShadowDialog.getShownDialogs().filter { it.isShowing && seenDialogs.add(it) }.forEach { onFront("dialog: ${describe(it)}") }
        }
        return this
    }

    /** Dialogs now showing, of the front activity's dialog fragments and plain dialogs alike. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun describe(dialog: Dialog): String {
        val owner = controllers.map { it.get() }.filterIsInstance<FragmentActivity>()
            .flatMap { it.supportFragmentManager.fragments }
            .firstOrNull { it is androidx.fragment.app.DialogFragment && it.dialog === dialog }
        return "${(owner ?: dialog).javaClass.name} «${firstText(dialog.window?.decorView).take(30)}»"
    }

    companion object {
        const val STEP = 50L

        fun firstText(view: View?): String = when (view) {
            is TextView -> view.text?.toString().orEmpty()
            is ViewGroup -> (0 until view.childCount).map { firstText(view.getChildAt(it)) }.firstOrNull { it.isNotBlank() }.orEmpty()
            else -> ""
        }
    }
}
