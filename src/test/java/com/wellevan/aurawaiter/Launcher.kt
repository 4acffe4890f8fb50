package com.wellevan.aurawaiter

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host does, against the stand-in server: prints the first screen's texts
 * and writes its screenshot to target/screen.png. -Dstart.as=waiter starts from a signed-in
 * waiter, -Dstart.as=terminal from one with a restaurant and terminal chosen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher : AppTest() {

    @Test
    fun start() {
        // Without the property, the app starts signed out.
        when (System.getProperty("start.as", "")) {
            "waiter" -> signIn()
            "terminal" -> signIn("restaurant-1", "terminal-1")
        }
        launch()
        // 100 rounds of idle plus 20 ms, about 2 s, let the background loads and navigation settle
        // before the screen is read.
        repeat(100) {
            idle()
            Thread.sleep(20)
        }
        // destination must be set by now, or the !! throws.
        println("Screen: " + activity.resources.getResourceEntryName(destination!!))
        texts().forEach { println("  $it") }

        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // The path is relative to the working directory, and target/ must already exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }
}
