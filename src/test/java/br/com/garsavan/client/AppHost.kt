package br.com.garsavan.client

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's host for the README's start command: Robolectric creates ClientApplication from the
 * manifest, the API stand-in answers, and the steps file (-Dsteps=FILE) is played line by line as
 * the user and the phone would, printing the screen after each step. Not named like a test, so
 * `mvn test` leaves it out.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    private val device = Device()
    private var launched = false

    @Test
    fun run() {
        val steps = System.getProperty("steps").orEmpty().takeIf { it.isNotBlank() }
            ?.let { File(it).readLines() } ?: emptyList()
        steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { step ->
            val (verb, rest) = (step.split(" ", limit = 2) + "").let { it[0] to it[1] }
            if (!launched && verb !in listOf("remote", "launch", "token")) launch()
            when (verb) {
                "launch" -> launch()
                "remote" -> rest.split("=", limit = 2).let { ApiStandIn.start().remoteConfig[it[0]] = it[1] }
                "tap" -> device.tap(rest)
                "type" -> rest.split(" ", limit = 2).let { device.type(it[0], it[1]) }
                "back" -> device.back()
                "sms" -> device.sms(checkNotNull(ApiStandIn.start().lastSms()) { "No SMS was sent" })
                "token" -> device.token(rest)
                "wait" -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(rest.toLong()))
                    device.settle()
                }
                "shot" -> shot(rest)
                else -> error("Unknown step: $step")
            }
            println("> $step\n${if (launched) device.screen() else ""}")
        }
        if (!launched) {
            launch()
            println("> launch\n${device.screen()}")
        }
    }

    private fun launch() {
        launched = true
        device.launch()
    }

    private fun shot(name: String) {
        val view = (device.dialog()?.window ?: device.activity.window).decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/shots/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shot ${file.absolutePath}")
    }
}
