/*
 * Handles clicks for the buttons of a trigonometry calculator screen, choosing what to do from the
 * action code given when the listener is built. Action 0 reads the typed number and applies the
 * spinner's function in degrees or radians. It stores the expression, input and rounded result on
 * the activity and shows them. Action 1 empties the result text, and any other code shares a
 * message built from those stored activity fields. The listener keeps no state of its own;
 * everything it reads and writes lives on the activity.
 */
package app.ui.click

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.coderstechno.sincostancalculator.MainActivity
import com.coderstechno.sincostancalculator.R
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * The action code picks the branch: 0 calculates, 1 clears, and every other value shares.
 */
class SciCalcClickListener(
    val activity: MainActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Calculate
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden before validation, so it closes even when the input is
                // then rejected.
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                val inputText = activity.edtValue.text.toString()
                // Empty input flags the field and returns before any activity field is changed.
                if (inputText.isEmpty()) {
                    activity.edtValue.error = "Required"
                    activity.edtValue.requestFocus()
                    return
                }
                // The parse result is stored before the check. Text such as "abc" leaves number
                // null and returns, while inputText, expression and result keep their earlier
                // values.
                activity.number = inputText.toDoubleOrNull()
                if (activity.number == null) {
                    Toast.makeText(
                        activity.applicationContext, "Please Enter a Number!!!",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                activity.inputText = inputText
                // The expression is reset, then gets the function name appended; the result format
                // and the share text both read it.
                activity.expression = ""
                when (activity.functionSpinner.selectedItem.toString()) {
                    "Cos" -> {
                        activity.expression += "Cos"
                        // Degree example: 60 becomes 1.0472 radians, its cosine is 0.5, and the
                        // stored text is "0.500". In radians mode the number is used unchanged.
                        activity.result = "%.3f".format(
                            cos(
                                if (activity.rBtnDeg.isChecked) Math.toRadians(
                                    activity.number!!
                                )
                                else activity.number!!
                            )
                        )
                    }
                    "Sin" -> {
                        activity.expression += "Sin"
                        activity.result = "%.3f".format(
                            sin(
                                if (activity.rBtnDeg.isChecked) Math.toRadians(
                                    activity.number!!
                                )
                                else activity.number!!
                            )
                        )
                    }
                    "Sec" -> {
                        activity.expression += "Sec"
                        // Secant is computed as the reciprocal of the cosine of the same converted
                        // angle.
                        activity.result = "%.3f".format(
                            1 / cos(
                                if (activity.rBtnDeg.isChecked) Math.toRadians(
                                    activity.number!!
                                )
                                else activity.number!!
                            )
                        )
                    }
                    "Tan" -> {
                        activity.expression += "Tan"
                        activity.result = "%.3f".format(
                            tan(
                                if (activity.rBtnDeg.isChecked) Math.toRadians(
                                    activity.number!!
                                )
                                else activity.number!!
                            )
                        )
                    }
                    "Cosec" -> {
                        activity.expression += "Cosec"
                        // At an input of 0, sin gives 0.0, and 1/0.0 is Infinity, which the format
                        // renders as "Infinity".
                        activity.result = "%.3f".format(
                            1 / sin(
                                if (activity.rBtnDeg.isChecked) Math.toRadians(
                                    activity.number!!
                                )
                                else activity.number!!
                            )
                        )
                    }
                    "Cot" -> {
                        activity.expression += "Cot"
                        // Cotangent divides 1 by tan, so an input of 0 also yields "Infinity".
                        activity.result = "%.3f".format(
                            1 / tan(
                                if (activity.rBtnDeg.isChecked) Math.toRadians(
                                    activity.number!!
                                )
                                else activity.number!!
                            )
                        )
                    }
                    else -> {
                        // This is reached for any spinner label other than the six exact,
                        // case-sensitive names. By then the expression is already empty and
                        // inputText is updated, but result is unchanged.
                        Toast.makeText(
                            activity, "Invalid Function Selected",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                // The result_format resource receives the expression, input text and result, in
                // that order.
                activity.txtResult.text = activity.getString(
                    R.string.result_format,
                    activity.expression,
                    activity.inputText,
                    activity.result
                )
            }

            // Only the view is cleared; expression, inputText and result stay on the activity, so
            // sharing still uses them.
            1 -> {
                // Clear
                activity.txtResult.text = ""
            }

            else -> {
                // Share
                val packageName = activity.packageName
                // The store link is built from this app's own package id.
                val playStoreUrl =
                    "https://play.google.com/store/apps/details?id=$packageName"
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"

                // The message reads like "Sin(30) = 0.500", followed by the app name between
                // asterisks and the store link.
                val shareBody =
                    "\n" + activity.expression + "(${activity.inputText}) = ${activity.result}" +
                        "\n\n\nCheck out this amazing app!!!\n*${activity.getString(R.string.app_name)}* $playStoreUrl"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                // The chooser lets the user pick the target app and shows the given title.
                activity.startActivity(Intent.createChooser(sharingIntent, "Share Result Using..."))
            }
        }
    }

}
