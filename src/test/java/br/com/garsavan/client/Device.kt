package br.com.garsavan.client

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import br.com.garsavan.client.notificaton.FCMReceiver
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The phone around the app on Robolectric: it starts the activities the app asks for, as the
 * system would, lets the main looper and the app's calls settle, and reads and taps the screen.
 */
class Device {
    private val app get() = RuntimeEnvironment.getApplication()

    init {
        if (!System.getProperty("device.log").isNullOrEmpty()) org.robolectric.shadows.ShadowLog.stream = System.out
    }
    private val stack = mutableListOf<ActivityController<out Activity>>()

    /** Logs a seed user in as the login flow leaves it: a stored session and, unless told not, the push token sent. */
    fun logIn(phone: String = "11912345678", tokenSent: Boolean = true): Device {
        val kodein = (app as KodeinAware).kodein.direct
        val session = kodein.instance<Gson>().fromJson(ApiStandIn.start().createSession(phone), SessionResponse::class.java)
        runBlocking { kodein.instance<LoginWrapper>().insertSession(session) }
        kodein.instance<SharedPrefController>().setHasFcmTokenSent(tokenSent)
        return this
    }

    /** The SMS user-consent flow as the phone runs it: the SMS arrives, the user allows it, the app gets its text. */
    fun sms(text: String): Device {
        val consent = Intent("com.google.android.gms.auth.api.phone.USER_CONSENT").setPackage("com.google.android.gms")
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
        settle()
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text))
        return settle()
    }

    /** A new push token, handed to the app's messaging service as Play services would. */
    fun token(value: String): Device {
        Robolectric.buildService(FCMReceiver::class.java).create().get().onNewToken(value)
        return settle()
    }

    /** Intents for other apps (browser, store, mail), as they were sent. */
    val opened = mutableListOf<Intent>()

    val activity: Activity get() = stack.last().get()

    fun launch(intent: Intent = Intent(app, NavHostActivity::class.java)
        .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): Device {
        start(intent)
        return settle()
    }

    /** Idles the main looper, starting and finishing activities, until the app is quiet. */
    fun settle(timeoutMillis: Long = 30_000): Device {
        val deadline = System.currentTimeMillis() + timeoutMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            val looper = shadowOf(Looper.getMainLooper())
            val busy = !looper.isIdle || runningCalls() > 0 || handleActivities()
            looper.idleFor(Duration.ofMillis(10))
            if (busy) quietSince = System.currentTimeMillis()
            if (System.currentTimeMillis() - quietSince > QUIET_MILLIS) return this
            Thread.sleep(5)
        }
        return this
    }

    fun waitFor(timeoutMillis: Long = 30_000, condition: () -> Boolean): Device {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out; screen:\n${screen()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            handleActivities()
            Thread.sleep(5)
        }
        return settle()
    }

    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The view with this id name, or else showing this text, in the top dialog or the activity. */
    fun find(idOrText: String): View? {
        val roots = listOfNotNull(dialog()?.window?.decorView, activity.window.decorView)
        val id = app.resources.getIdentifier(idOrText, "id", app.packageName)
        return roots.firstNotNullOfOrNull { root ->
            (if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown } else null)
                ?: views(root).firstOrNull { it is TextView && it.text?.toString() == idOrText }
        }
    }

    fun tap(idOrText: String): Device {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var view: View? = find(idOrText) ?: error("No $idOrText on screen:\n${screen()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        // A disabled control takes no touch.
        checkNotNull(view) { "$idOrText is not clickable" }.takeIf { it.isEnabled }?.performClick()
        return settle()
    }

    fun type(id: String, text: String): Device {
        (find(id) as EditText).setText(text)
        return settle()
    }

    fun back(): Device {
        val dialog = dialog()
        if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
        return settle()
    }

    /** The activity, its visible views (id, class, text), open dialogs, the last toast and links opened. */
    fun screen(): String = buildString {
        appendLine("activity ${activity.javaClass.simpleName}")
        appendViews(activity.window.decorView, this)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            appendLine("dialog ${it.javaClass.simpleName}")
            appendViews(it.window!!.decorView, this)
        }
        ShadowToast.getTextOfLatestToast()?.let { appendLine("toast $it") }
        opened.forEach { appendLine("opened ${it.action} ${it.dataString ?: ""}") }
    }

    private fun appendViews(root: View, out: StringBuilder) {
        views(root).forEach { view ->
            val id = if (view.id != View.NO_ID && view.id ushr 24 == 0x7f) app.resources.getResourceEntryName(view.id) else null
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            if (id != null || text != null) {
                out.appendLine("  ${id ?: "-"} ${view.javaClass.simpleName}${text?.let { " \"${it.replace('\n', ' ')}\"" } ?: ""}")
            }
        }
    }

    private fun views(root: View): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Starts what the app asked for and drops finished activities; true when anything changed. */
    private fun handleActivities(): Boolean {
        var changed = false
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            start(intent)
            changed = true
        }
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeAt(stack.lastIndex).pause().stop().destroy()
            stack.lastOrNull()?.resume()
            changed = true
        }
        return changed
    }

    private fun start(intent: Intent) {
        val info: ActivityInfo? = intent.resolveActivityInfo(app.packageManager, 0)
        if (info == null || info.packageName != app.packageName) {
            opened += intent
            return
        }
        val existing = stack.indexOfFirst { it.get().javaClass.name == info.name }
        val clearTask = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        if (existing >= 0 && !clearTask && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            while (stack.size > existing + 1) stack.removeAt(stack.lastIndex).pause().stop().destroy()
            stack.last().newIntent(intent).resume()
            return
        }
        if (clearTask) while (stack.isNotEmpty()) stack.removeAt(stack.lastIndex).pause().stop().destroy()
        stack.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        stack += Robolectric.buildActivity(type, intent).setup()
    }

    private fun runningCalls(): Int = try {
        (app as KodeinAware).kodein.direct.instance<OkHttpClient>().dispatcher.let { it.runningCallsCount() + it.queuedCallsCount() }
    } catch (e: Exception) {
        0
    }

    companion object {
        private const val QUIET_MILLIS = 300L
    }
}
