package com.melvonor.melvonor

import android.graphics.Bitmap
import android.graphics.Canvas
import com.melvonor.melvonor.presentation.PublicActivity
import com.melvonor.testing.shownTexts
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start in its host (README): Robolectric creates SciencespoApplication and launches
 * PublicActivity, as the launcher does, against the back end's stand-in; the screen is saved to
 * target/app-start.png and its texts are printed. Run with `mvn -B test -Dtest=AppStart`; its name
 * keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(PublicActivity::class.java).setup().visible().get()
        // the first screen's answers arrive from the stand-in on other threads
        repeat(150) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val screen = activity.window.decorView
        // The size comes from the layout done by setup().visible(). A zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/app-start.png")
        // PNG is lossless, so the quality argument has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${png.absolutePath}; its texts:")
        screen.shownTexts().filter { it.isNotBlank() }.forEach(::println)
    }
}
