/*
 * Implements a four-field one-character code entry widget whose four EditTexts are held in
 * tokenInputList and read back as one string by getText. Focus listeners from checkViewFocus
 * repaint each field's container as selected, error or filled, and give fields two to four a
 * filter that steps back to the previous field. A long press on any field opens a bottom sheet:
 * paste sends the clipboard's digits to setInputValue, and clear calls reset. Callers can also
 * turn on auto-advance with setFocusNextOnTextChange and get per-field change callbacks from
 * setOnTextChangeListener.
 */
package br.com.garsavan.library_login.utils.widget.customTokenInput

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.databinding.CustomTokenInputBinding
import br.com.garsavan.library_login.utils.toHTML
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Takes a non-null AttributeSet, so the view is built from XML, where the custom
 * tokenExpiredErrorMessage attribute is read.
 */
class CustomTokenInput(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    companion object {
        /**
         * Equals the number of fields in tokenInputList.
         */
        const val PIN_LENGTH = 4
    }

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * The two-argument binding inflate attaches the inflated children straight under this
     * RelativeLayout.
     */
    private val binding = CustomTokenInputBinding.inflate(layoutInflater, this)

    /**
     * The order here sets the field index (0 = first digit) used by getText,
     * setFocusNextOnTextChange and setOnTextChangeListener.
     */
    private val tokenInputList = listOf(
        binding.etFirstTokenInput,
        binding.etSecondTokenInput,
        binding.etThirdTokenInput,
        binding.etFourthTokenInput
    )

    /**
     * Falls back to an empty string when the attribute is absent.
     */
    private var errorMessage: String

    init {
        // Uses no default style attribute or resource (both 0), so values come only from the XML
        // attributes and the theme.
        val themeAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomTokenInput,
            0,
            0
        )
        errorMessage =
            themeAttributes.getString(R.styleable.CustomTokenInput_tokenExpiredErrorMessage) ?: ""
        // The TypedArray must be recycled after reading and must not be used afterwards.
        themeAttributes.recycle()

        // The first field starts painted as selected because checkViewFocus below gives it focus.
        binding.etFirstTokenInput.setBackgroundResource(android.R.color.transparent)
        changeColor(
            binding.clFirstEditText,
            R.drawable.custom_token_input_background_selected
        )
        binding.etSecondTokenInput.setBackgroundResource(android.R.color.transparent)
        binding.etFourthTokenInput.setBackgroundResource(android.R.color.transparent)

        // Installs the focus listeners on all four fields and focuses the first one.
        checkViewFocus()
        setupPasteInterceptor()
    }

    /**
     * Empty fields add nothing to the result, so the field texts "1", "", "3" and "" give "13".
     * The result can be shorter than four characters.
     */
    fun getText(): String =
        tokenInputList.joinToString("") { tokenInput -> tokenInput.text.toString() }


    // Moves focus back to the previous field and clears it when an empty input arrives at the cursor
    private fun createFilter(
        tokenField: EditText,
        lastTokenField: EditText
    ): InputFilter =
        InputFilter { source, _, end, _, dstart, dend ->
            if (end == 0 && dend == dstart) {
                // Clearing focus first fires this field's focus listener, which paints it error if
                // it is empty. Focusing the previous field then paints that field as selected
                // before its text is cleared.
                tokenField.clearFocus()
                lastTokenField.requestFocus()
                lastTokenField.text.clear()
            }
            // Returning source leaves the edit unchanged; the filter only adds the side effect
            // above.
            source
        }

    /**
     * Each call replaces all four focus listeners, and only the field whose index matches requests
     * focus. For example, checkViewFocus(2) focuses only the third field, and a value outside 0..3
     * focuses none.
     */
    private fun checkViewFocus(inputToFocus: Int = 0) {
        checkFirstField(inputToFocus == 0)
        checkSecondField(inputToFocus == 1)
        checkThirdField(inputToFocus == 2)
        checkFourthField(inputToFocus == 3)
    }

    /**
     * Changes only the backgrounds; the digits and the error label are left as they are.
     */
    fun setAllInputsError() {
        changeColor(
            binding.clFirstEditText,
            R.drawable.custom_token_input_background_error
        )
        changeColor(
            binding.clSecondEditText,
            R.drawable.custom_token_input_background_error
        )
        changeColor(
            binding.clThirdEditText,
            R.drawable.custom_token_input_background_error
        )
        changeColor(
            binding.clFourthEditText,
            R.drawable.custom_token_input_background_error
        )
    }

    /**
     * Puts every container back to the plain background, then repaints only the currently focused
     * field as selected. At most one branch below matches, since only one field can hold focus.
     */
    fun clearAllInputsError() {
        changeColor(
            binding.clFirstEditText,
            R.drawable.custom_token_input_background
        )
        changeColor(
            binding.clSecondEditText,
            R.drawable.custom_token_input_background
        )
        changeColor(
            binding.clThirdEditText,
            R.drawable.custom_token_input_background
        )
        changeColor(
            binding.clFourthEditText,
            R.drawable.custom_token_input_background
        )

        when {
            binding.etFirstTokenInput.isFocused -> {
                changeColor(
                    binding.clFirstEditText,
                    R.drawable.custom_token_input_background_selected
                )
            }
            binding.etSecondTokenInput.isFocused -> {
                changeColor(
                    binding.clSecondEditText,
                    R.drawable.custom_token_input_background_selected
                )
            }
            binding.etThirdTokenInput.isFocused -> {
                changeColor(
                    binding.clThirdEditText,
                    R.drawable.custom_token_input_background_selected
                )
            }
            binding.etFourthTokenInput.isFocused -> {
                changeColor(
                    binding.clFourthEditText,
                    R.drawable.custom_token_input_background_selected
                )
            }
        }
    }

    /**
     * On gaining focus the container turns selected. On losing it, a blank field turns error and a
     * filled one turns filled. The first field gets no back-step filter because it has no previous
     * field.
     */
    private fun checkFirstField(requestFocus: Boolean = true) {
        binding.etFirstTokenInput.setOnFocusChangeListener { _, hasFocus ->
            val textField = binding.etFirstTokenInput.text
            if (hasFocus) {
                changeColor(
                    binding.clFirstEditText,
                    R.drawable.custom_token_input_background_selected
                )
            } else {
                if (textField.isNullOrBlank()) {
                    changeColor(
                        binding.clFirstEditText,
                        R.drawable.custom_token_input_background_error
                    )
                } else {
                    changeColor(
                        binding.clFirstEditText,
                        R.drawable.custom_token_input_background_filled
                    )
                }
            }
        }
        if (requestFocus) binding.etFirstTokenInput.requestFocus()
    }

    /**
     * Works like the first field, and also installs the back-step filter pointing to the first
     * field.
     */
    private fun checkSecondField(requestFocus: Boolean = false) {
        binding.etSecondTokenInput.setOnFocusChangeListener { _, hasFocus ->
            val textField = binding.etSecondTokenInput.text
            if (hasFocus) {
                changeColor(
                    binding.clSecondEditText,
                    R.drawable.custom_token_input_background_selected
                )
                // Replaces the whole filter array on every focus gain, pairing the back-step
                // filter with a one-character cap.
                binding.etSecondTokenInput.filters = arrayOf(
                    createFilter(
                        tokenField = binding.etSecondTokenInput,
                        lastTokenField = binding.etFirstTokenInput
                    ),
                    InputFilter.LengthFilter(1)
                )
            } else {
                if (textField.isNullOrBlank()) {
                    changeColor(
                        binding.clSecondEditText,
                        R.drawable.custom_token_input_background_error
                    )
                } else {
                    changeColor(
                        binding.clSecondEditText,
                        R.drawable.custom_token_input_background_filled
                    )
                }
            }
        }
        if (requestFocus) binding.etSecondTokenInput.requestFocus()
    }

    /**
     * Works like the second field, with the back-step filter pointing to the second field.
     */
    private fun checkThirdField(requestFocus: Boolean = false) {
        binding.etThirdTokenInput.setOnFocusChangeListener { _, hasFocus ->
            val textField = binding.etThirdTokenInput.text
            if (hasFocus) {
                changeColor(
                    binding.clThirdEditText,
                    R.drawable.custom_token_input_background_selected
                )
                binding.etThirdTokenInput.filters = arrayOf(
                    createFilter(
                        tokenField = binding.etThirdTokenInput,
                        lastTokenField = binding.etSecondTokenInput
                    ),
                    InputFilter.LengthFilter(1)
                )
            } else {
                if (textField.isNullOrBlank()) {
                    changeColor(
                        binding.clThirdEditText,
                        R.drawable.custom_token_input_background_error
                    )
                } else {
                    changeColor(
                        binding.clThirdEditText,
                        R.drawable.custom_token_input_background_filled
                    )
                }
            }
        }
        if (requestFocus) binding.etThirdTokenInput.requestFocus()
    }

    /**
     * Works like the second field, with the back-step filter pointing to the third field.
     */
    private fun checkFourthField(requestFocus: Boolean = false) {
        binding.etFourthTokenInput.setOnFocusChangeListener { _, hasFocus ->
            val textField = binding.etFourthTokenInput.text
            if (hasFocus) {
                changeColor(
                    binding.clFourthEditText,
                    R.drawable.custom_token_input_background_selected
                )
                binding.etFourthTokenInput.filters = arrayOf(
                    createFilter(
                        tokenField = binding.etFourthTokenInput,
                        lastTokenField = binding.etThirdTokenInput
                    ),
                    InputFilter.LengthFilter(1)
                )
            } else {
                if (textField.isNullOrBlank()) {
                    changeColor(
                        binding.clFourthEditText,
                        R.drawable.custom_token_input_background_error
                    )
                } else {
                    changeColor(
                        binding.clFourthEditText,
                        R.drawable.custom_token_input_background_filled
                    )
                }
            }
        }
        if (requestFocus) binding.etFourthTokenInput.requestFocus()
    }

    /**
     * Always empties the error label. Only with clearAllDigits does it focus the first field and
     * then clear the text of all four fields.
     */
    fun reset(clearAllDigits: Boolean = false) {
        binding.tvErrorMessage.text = ""
        if (clearAllDigits) {
            binding.etFirstTokenInput.requestFocus()
            tokenInputList.forEach { tokenInput ->
                tokenInput.text?.clear()
            }
        }
    }

    fun setErrorMessage(errorMessage: String) {
        binding.tvErrorMessage.text = errorMessage
    }

    fun setExpiresTimeText(message: String) {
        // The message goes through toHTML before it is shown, so it may carry markup.
        binding.tvHintTime.text = message.toHTML()
    }

    /**
     * The color parameter is a drawable resource id, which is loaded and set as the container
     * background.
     */
    private fun changeColor(view: ConstraintLayout, color: Int) {
        view.background = ContextCompat.getDrawable(context, color)
    }

    /**
     * Fills the fields in order from the start of code; characters after the fourth are ignored,
     * and fields beyond the code's length keep their old text. For example, "12" sets the first
     * two fields, leaves lastInputSelected at 1 and focuses the second field. An empty code
     * focuses the first field.
     */
    fun setInputValue(code: String) {
        var lastInputSelected = 0

        if (code.isNotEmpty()) {
            binding.etFirstTokenInput.setText(code[0].toString())
        }

        if (code.length > 1) {
            lastInputSelected = 1
            binding.etSecondTokenInput.setText(code[1].toString())
        }

        if (code.length > 2) {
            lastInputSelected = 2
            binding.etThirdTokenInput.setText(code[2].toString())
        }

        if (code.length > 3) {
            lastInputSelected = 3
            binding.etFourthTokenInput.setText(code[3].toString())
        }

        // Also reinstalls the focus listeners, as checkViewFocus always does.
        checkViewFocus(lastInputSelected)
    }

    private fun setupPasteInterceptor() {
        // Suppresses the default selection action menu; the bottom sheet below replaces it
        val interceptor = object : ActionMode.Callback {
            // Returning false here cancels the text selection action mode, so the standard cut,
            // copy and paste bar is not shown.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
            override fun onDestroyActionMode(mode: ActionMode?) { }
        }
        binding.etFirstTokenInput.customSelectionActionModeCallback = interceptor
        binding.etSecondTokenInput.customSelectionActionModeCallback = interceptor
        binding.etThirdTokenInput.customSelectionActionModeCallback = interceptor
        binding.etFourthTokenInput.customSelectionActionModeCallback = interceptor


        // A single dialog and content view are built once and shared by all four fields.
        val contextualActionsDialog = BottomSheetDialog(context)
        val contextualActionsView =
            inflate(context, R.layout.context_actions_dialog, null)

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        contextualActionsView.findViewById<ConstraintLayout>(R.id.pasteOption).setOnClickListener {
            // Takes the text of the first clip item and keeps only its digits, so "a1-2b34"
            // becomes "1234" and "98765" later fills the fields with "9876". An empty clipboard
            // gives null, and nothing is pasted.
            val pasteData = clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.filter { it.isDigit() }
            if (!pasteData.isNullOrBlank()) {
                setInputValue(pasteData)
            }
            // The dialog is dismissed whether or not anything was pasted.
            contextualActionsDialog.dismiss()
        }

        contextualActionsView.findViewById<ConstraintLayout>(R.id.clearOption).setOnClickListener {
            // Clears the error label and all digits, and moves focus to the first field.
            reset(true)
            contextualActionsDialog.dismiss()
        }


        contextualActionsDialog.setContentView(contextualActionsView)


        // Returning true consumes the long press, so the field's own long-click handling does not
        // run after the sheet opens.
        binding.etFirstTokenInput.setOnLongClickListener {
            contextualActionsDialog.show()
            true
        }
        binding.etSecondTokenInput.setOnLongClickListener {
            contextualActionsDialog.show()
            true
        }
        binding.etThirdTokenInput.setOnLongClickListener {
            contextualActionsDialog.show()
            true
        }
        binding.etFourthTokenInput.setOnLongClickListener {
            contextualActionsDialog.show()
            true
        }
    }

    /**
     * Not called from init, so auto-advance is off unless a caller turns it on. Each call adds
     * another set of watchers. Only the first three fields get one, because the last field has no
     * next field.
     */
    fun setFocusNextOnTextChange() {
        tokenInputList.forEachIndexed { index, textInputEditText ->
            if(index != tokenInputList.lastIndex){
                textInputEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                    override fun afterTextChanged(editable: Editable?) {
                        if (!editable.isNullOrBlank()) {
                            // Typing "5" into the field at index 1 moves focus to the field at
                            // index 2; a change that leaves a field blank keeps focus where it is.
                            tokenInputList[index+1].requestFocus()
                        }
                    }
                })
            }
        }
    }

    /**
     * Calls event with the field's index (0 to 3) after every text change in that field, deletions
     * included. Watchers are added on top of earlier ones, so calling this twice calls both
     * callbacks.
     */
    fun setOnTextChangeListener(event: (Int) -> Unit) {
        tokenInputList.forEachIndexed { index, textInputEditText ->
            textInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                override fun afterTextChanged(editable: Editable?) {
                    event(index)
                }
            })
        }
    }
}
