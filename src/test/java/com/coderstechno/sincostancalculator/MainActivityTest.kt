/*
 * Drives MainActivity under Robolectric by typing into the field, picking a spinner label and
 * tapping buttons, then checks the result text, the field error, the latest toast and the share
 * intent. Every test goes through the calculate helper, and the share checks go through shareText,
 * which also asserts the chooser and send intent shape.
 */
package com.coderstechno.sincostancalculator

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit creates a fresh instance per test, so each test starts with its own activity already
     * created, started and resumed by setup().
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun tap(id: Int) = activity.findViewById<View>(id)!!.performClick()

    private fun calculate(input: String, function: String = "Cos") {
        activity.edtValue.setText(input)
        activity.functionSpinner.setSelection(
            activity.resources.getStringArray(R.array.functions).indexOf(function)
        )
        tap(R.id.btnCalculate)
    }

    /**
     * nextStartedActivity hands back each started intent once, so every call must follow its own
     * tap.
     */
    private fun shareText(): String {
        tap(R.id.btnShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Result Using...", chooser.getStringExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun calculateShowsTheResult() {
        calculate("60")
        assertEquals("Cos(60) = 0.500", activity.txtResult.text.toString())
    }

    @Test
    fun everyLabelReachesItsFunction() {
        // At 30 degrees sin is 0.5 and cos about 0.866, so cosec is 1/0.5 = 2.000, sec is 1/0.866
        // = 1.155 and cot is 0.866/0.5 = 1.732, all to three places.
        mapOf(
            "Sin" to "0.500", "Cos" to "0.866", "Tan" to "0.577",
            "Cosec" to "2.000", "Sec" to "1.155", "Cot" to "1.732"
        ).forEach { (function, result) ->
            calculate("30", function)
            assertEquals("$function(30) = $result", activity.txtResult.text.toString())
        }
    }

    @Test
    fun radTakesTheNumberAsRadians() {
        // tan of 1 radian is about 1.5574, shown as 1.557; read as degrees it would be near 0.017.
        tap(R.id.rBtnRad)
        calculate("1", "Tan")
        assertEquals("Tan(1) = 1.557", activity.txtResult.text.toString())
    }

    @Test
    fun badInputIsRefused() {
        calculate("60")
        // Both refusals leave the shown and shared result from the previous calculation in place.
        calculate("")
        assertEquals("Required", activity.edtValue.error.toString())
        assertEquals("Cos(60) = 0.500", activity.txtResult.text.toString())
        assertTrue(shareText().contains("\nCos(60) = 0.500"))
        calculate("-")
        assertEquals("Please Enter a Number!!!", ShadowToast.getTextOfLatestToast())
        assertTrue(shareText().contains("\nCos(60) = 0.500"))
    }

    @Test
    fun clearEmptiesTheResultButKeepsItForShare() {
        calculate("60")
        tap(R.id.btnClear)
        assertEquals("", activity.txtResult.text.toString())
        assertTrue(shareText().contains("Cos(60) = 0.500"))
    }

    @Test
    fun shareSendsTheLastCalculation() {
        calculate("60")
        val text = shareText()
        assertTrue(text.contains("Cos(60) = 0.500"))
        assertTrue(text.contains(activity.getString(R.string.app_name)))
        assertTrue(text.contains("details?id=com.coderstechno.sincostancalculator"))
    }
}
