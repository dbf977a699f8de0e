/*
 * Lets the user pick an emergency number from fixed radio options or enter a custom one, and
 * returns the choice to the caller as an activity result. onCreate preselects the stored number,
 * using a default string resource when it is empty, and keeps a custom row only when that number
 * matches none of the fixed options. A later check change in the group, or a confirmed non-blank
 * entry in the custom dialog, goes through returnNumber, which ends the activity with the number.
 */
package com.torsazo.companion.settings.sos

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import com.torsazo.companion.base.m3.BaseActivity
import com.torsazo.companion.setting.CompanionSetting
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.ResourceLayouts
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PickerSosNumberActivity : BaseActivity() {
    private lateinit var radioGroup: RadioGroup
    private lateinit var radio911: RadioButton
    private lateinit var radio112: RadioButton
    private lateinit var radio999: RadioButton
    private lateinit var radio122: RadioButton
    private lateinit var radio110: RadioButton
    private lateinit var radio119: RadioButton
    private lateinit var radio000: RadioButton
    private lateinit var radio100: RadioButton
    private lateinit var radio108: RadioButton
    private lateinit var radioButtonCustom: RadioButton
    private lateinit var customButton: View
    /**
     * Holds the stored or default number and is only used to choose the initial check.
     */
    private var sosNumber = ""
    /**
     * Stays empty unless the stored number matches no fixed option, and its emptiness decides
     * whether the custom row stays in the group.
     */
    private var customNumber = ""
    override fun getLayoutId(): Int {
        return ResourceLayouts.activityPickerSosNumber
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(ProfileStrings.sosNumberTitle)
        radioGroup = findViewById(Ids.radioGroup)!!
        radio911 = findViewById(Ids.radio911)!!
        radio112 = findViewById(Ids.radio112)!!
        radio999 = findViewById(Ids.radio999)!!
        radio122 = findViewById(Ids.radio122)!!
        radio110 = findViewById(Ids.radio110)!!
        radio119 = findViewById(Ids.radio119)!!
        radio000 = findViewById(Ids.radio000)!!
        radio100 = findViewById(Ids.radio100)!!
        radio108 = findViewById(Ids.radio108)!!
        radioButtonCustom = findViewById(Ids.radioButtonCustom)!!
        customButton = findViewById(Ids.customButton)!!
        sosNumber = CompanionSetting.getSosEmergencyNum()
        // Fall back to the default emergency number when none is stored.
        if (sosNumber.isNullOrEmpty()) {
            sosNumber = getString(ProfileStrings.defaultSosNumber)
        }
        // For example, a stored "112" checks radio112 and leaves customNumber empty, while a
        // stored "0800" falls to else, which labels the custom row "0800" and checks it.
        when (sosNumber) {
            "911" -> {
                radioGroup!!.check(Ids.radio911)
            }

            "112" -> {
                radioGroup!!.check(Ids.radio112)
            }

            "999" -> {
                radioGroup!!.check(Ids.radio999)
            }

            "122" -> {
                radioGroup!!.check(Ids.radio122)
            }

            "110" -> {
                radioGroup!!.check(Ids.radio110)
            }

            "119" -> {
                radioGroup!!.check(Ids.radio119)
            }

            "000" -> {
                radioGroup!!.check(Ids.radio000)
            }

            "100" -> {
                radioGroup!!.check(Ids.radio100)
            }

            "108" -> {
                radioGroup!!.check(Ids.radio108)
            }

            else -> {
                // Any other stored number is shown as the custom option.
                customNumber = sosNumber
                radioButtonCustom.text = customNumber
                radioGroup!!.check(Ids.radioButtonCustom)
            }
        }
        // Without a custom number the row is removed, so it can never be picked to return an empty
        // string.
        if (customNumber!!.isEmpty()) {
            radioGroup!!.removeView(radioButtonCustom)
        }
        customButton.setOnClickListener(View.OnClickListener { view: View? -> this.onCustomButtonClicked(view) })
        // The listener is attached after the preselection, so the initial check does not end the
        // activity. Tapping the already checked button causes no change, so the user must pick
        // another option or use the dialog.
        radioGroup!!.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            this.onRadioCheckedChanged(
                group,
                checkedId
            )
        })
    }

    private fun onCustomButtonClicked(view: View?) {
        showCustomNumberDialog()
    }

    private fun onRadioCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            Ids.radio911 -> {
                returnNumber("911")
            }

            Ids.radio112 -> {
                returnNumber("112")
            }

            Ids.radio999 -> {
                returnNumber("999")
            }

            Ids.radio122 -> {
                returnNumber("122")
            }

            Ids.radio110 -> {
                returnNumber("110")
            }

            Ids.radio119 -> {
                returnNumber("119")
            }

            Ids.radio000 -> {
                returnNumber("000")
            }

            Ids.radio100 -> {
                returnNumber("100")
            }

            Ids.radio108 -> {
                returnNumber("108")
            }

            Ids.radioButtonCustom -> {
                // Returns the number shown on the custom row, not any text typed into the dialog.
                returnNumber(customNumber)
            }
        }
    }

    private fun returnNumber(number: String) {
        val mIntent = Intent()
        mIntent.putExtra("e_num", number)
        // The caller reads the choice from the "e_num" extra, and finishing right away means each
        // selection closes the picker.
        setResult(RESULT_OK, mIntent)
        finish()
    }

    private fun showCustomNumberDialog() {
        val editText = EditText(this)
        // Prefilled with the current custom number, which is empty when the stored number was a
        // fixed option.
        editText.setText(customNumber)
        MaterialAlertDialogBuilder(this)
            .setTitle(ProfileStrings.customSosNumberTitle)
            .setPositiveButton(
                ProfileStrings.confirm,
                DialogInterface.OnClickListener { dialog, which ->
                    this.onCustomNumberConfirmed(
                        editText,
                        dialog,
                        which
                    )
                })
            .setView(editText)
            .show()
    }

    private fun onCustomNumberConfirmed(input: EditText, dialog: DialogInterface, which: Int) {
        val number = input.text.toString()
        // Input such as " 911 " is returned as "911". Blank input shows a toast instead, and the
        // picker stays open after the dialog closes. Nothing beyond blankness is checked.
        if (number.trim().isNotEmpty()) {
            returnNumber(number.trim())
        } else {
            Toast.makeText(this, ProfileStrings.sosNumberEmpty, Toast.LENGTH_SHORT).show()
        }
    }
}
