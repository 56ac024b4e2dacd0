/*
 * Builds the calculator screen: onCreate inflates the layout, binds the four views into lateinit
 * fields, fills the spinner from the functions array and gives each of three buttons its own
 * SciCalcClickListener carrying the activity and an action number. The views and the four state
 * fields are public so the listener can use them.
 */
package com.coderstechno.sincostancalculator

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import app.ui.click.SciCalcClickListener

/**
 * The app's one screen. The listener reads and writes the views and the state below.
 */
class MainActivity : Activity() {

    lateinit var edtValue: EditText
    lateinit var functionSpinner: Spinner
    lateinit var rBtnDeg: RadioButton
    lateinit var txtResult: TextView

    var inputText = ""
    var expression = ""
    var number: Double? = null
    var result = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // setContentView must run first, and reading any of these lateinit views before onCreate
        // throws.
        edtValue = findViewById(R.id.edtValue)!!
        functionSpinner = findViewById(R.id.functionSpinner)!!
        rBtnDeg = findViewById(R.id.rBtnDeg)!!
        txtResult = findViewById(R.id.txtResult)!!
        functionSpinner.adapter = ArrayAdapter.createFromResource(
            this, R.array.functions, android.R.layout.simple_spinner_dropdown_item
        )
        // The action is the button's place: 0 Calculate, 1 Clear, 2 Share.
        listOf(R.id.btnCalculate, R.id.btnClear, R.id.btnShare).forEachIndexed { action, id ->
            findViewById<View>(id)!!.setOnClickListener(SciCalcClickListener(this, action))
        }
    }
}
