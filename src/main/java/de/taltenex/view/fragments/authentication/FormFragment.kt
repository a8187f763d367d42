/*
 * Base for authentication form screens that turns failures into error snack bars, runs field
 * validators and shows their results on TextInputLayouts, and swaps in the next form with slide
 * animations on the back stack. Errors flow from handleError to showSnackBarByError, which picks
 * an offline, server or default message. Every validate helper funnels through
 * handleValidationResult, which sets or clears the field error and returns whether the check
 * passed.
 */
package de.taltenex.view.fragments.authentication

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputLayout

import de.taltenex.R
import de.taltenex.domain.profile.validator.EmailValidator
import de.taltenex.domain.profile.validator.NotEmptyValidator
import de.taltenex.domain.profile.validator.SamePasswordValidator
import de.taltenex.domain.profile.validator.ValidationResult
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.utils.Utils
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.views.SnackBar

abstract class FormFragment : TabFragment() {
    /**
     * Only a RetrofitException carries server details, and error is preferred over error2, which
     * passes an empty parameter string. Any other throwable, or one with neither payload, falls
     * back to the generic message.
     */
    open fun handleError(throwable: Throwable?) {
        if (throwable is RetrofitException) {
            val error = throwable.error
            val error2 = throwable.error2
            if (error != null) {
                showSnackBarByError(error.errorKey, error.errorParameters, error.errorMessage)
            } else if (error2 != null) {
                showSnackBarByError(error2.errorKey, "", error2.errorMessage)
            } else {
                showSnackBarByError(null, null, null)
            }
        } else {
            showSnackBarByError(null, null, null)
        }
    }

    private fun showSnackBarByError(errorKey: String?, errorParameters: String?,
                                    errorMesssage: String?) {
        // Nothing is shown when the fragment is detached and context is null.
        context?.let { context ->
            var errorMessage = context.getString(R.string.server_error_default)
            var isServerMessage = false
            var snackBarListener: SnackBar.SnackBarListener? = null
            // The offline check runs first, so with no connection the offline text wins even when
            // the server sent a message. Server text is used only when both key and message are
            // non-null, and it is then passed on with isServerMessage set.
            if (!Utils.checkConnection(context)) {
                errorMessage = context.getString(R.string.form_error_offline)
            } else if (errorKey != null && errorMesssage != null) {
                errorMessage = errorMesssage
                isServerMessage = true
            } else {
                errorMessage = getString(R.string.server_error_default)
            }
            // The fragment itself is passed as the listener when it implements
            // SnackBar.SnackBarListener; otherwise null is passed.
            showSnackBar(SnackBar.TYPE_ERROR, errorMessage, isServerMessage,
                if (this is SnackBar.SnackBarListener) this else {snackBarListener}, null)
        }
    }

    @ColorInt
    fun getColorByTarget(context: Context, target: Int?): Int {
        // Bluish grey is the result for null or any target other than 0, 1 or 2. For example,
        // target 2 gives yellow, 1 gives green and 5 stays grey.
        @ColorInt var color: Int = ContextCompat.getColor(context, R.color.taltenex_bluish_grey)
        if (target != null) {
            when (target) {
                0, 2 -> color = ContextCompat.getColor(context, R.color.taltenex_yellow)
                1 -> color = ContextCompat.getColor(context, R.color.taltenex_green)
            }
        }
        return color
    }

    protected fun handleValidationResult(validationResult: ValidationResult,
                                         til: TextInputLayout?, withText: Boolean): Boolean {
        // With withText false, a two-space string is set instead of the message, so the field gets
        // a non-empty error but no readable text. On success an empty string is set as the error.
        val messageError = if (withText) {getString(validationResult.messageId)} else {"  "}
        if (validationResult.successful) {
            til?.error = ""
        } else {
            til?.error = messageError
        }
        return validationResult.successful
    }

    fun validateEmail(email: String?, til: TextInputLayout?, withText: Boolean): Boolean {
        return handleValidationResult(EmailValidator().validationFor(email), til, withText)
    }

    fun validateNotEmpty(text: String?, til: TextInputLayout?, withText: Boolean): Boolean {
        return handleValidationResult(NotEmptyValidator().validationFor(text), til, withText)
    }

    fun validatePasswordRepeat(password: String, passwordRepeat: String, til: TextInputLayout?, withText: Boolean): Boolean {
        return handleValidationResult(
            SamePasswordValidator().validationFor(password, passwordRepeat), til, withText
        )
    }

    fun addFragment(fragment: Fragment, tag: String) {
        activity?.let { fragmentActivity ->
            val fragmentTransaction = fragmentActivity.supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.anim_slide_in_right, R.anim.anim_slide_out_left,
                R.anim.anim_slide_in_left, R.anim.anim_slide_out_right
            )
            // Replacing and adding to the back stack under the same tag lets back navigation
            // return to the previous form with the reverse slide animations.
            // commitAllowingStateLoss lets the commit run even after the activity state is saved,
            // at the cost of the change not being restored.
            fragmentTransaction.replace(R.id.contentContainer, fragment, tag)
            fragmentTransaction.addToBackStack(tag)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    fun hideKeyboard(view: View?) {
        // A null view is ignored. The view's window token identifies which window's keyboard to
        // close.
        if (view != null) {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
