/*
 * Builds and at once shows an AlertDialog from settings given as lambdas. create runs the init
 * block on a Builder, and build passes the builder to the constructor. The constructor's init
 * block reads the builder's fields and calls show. The instance keeps no reference to the dialog,
 * so callers cannot dismiss it through DialogManager.
 */
package de.taltenex.model.utils.communication

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogManager(context: Context, builder: DialogManager.Builder) {

    interface DialogListener {
        fun onPositiveClicked(context: Context, id: String? = null)
        fun onNegativeClicked()
    }

    /**
     * The init lambda runs during construction with the builder as receiver, so the fields are
     * filled before build. Each setter evaluates its lambda at once and returns the builder for
     * chaining.
     */
    class Builder(init: Builder.() -> Unit) {
        internal var dialogId: String? = null
        /**
         * Resource ids use 0 to mean "not set".
         */
        internal var headline: Int = 0
        internal var copy: Int = 0
        internal var positiveButton: Int = 0
        internal var negativeButton: Int = 0
        internal var listener: DialogListener? = null
        internal var view: View? = null

        init {
            init(this)
        }

        fun dialogId(dialogId: Builder.() -> String) = apply { this.dialogId = dialogId() }
        fun headline(headline: Builder.() -> Int) = apply { this.headline = headline() }
        fun copy(copy: Builder.() -> Int) = apply { this.copy = copy() }
        fun positiveButton(positiveButton: Builder.() -> Int) = apply { this.positiveButton = positiveButton() }
        fun negativeButton(negativeButton: Builder.() -> Int) = apply { this.negativeButton = negativeButton() }
        fun dialogListener(dialogListener: Builder.() -> DialogListener?) = apply { this.listener = dialogListener() }
        fun view(view: Builder.() -> View) = apply { this.view = view() }

        fun build(context: Context) = DialogManager(context, this)
    }

    init {
        val alertDialogBuilder = AlertDialog.Builder(context).apply {
            // A button is added only for an id above 0. A click forwards the context and dialogId
            // to the listener, if there is one.
            if (builder.positiveButton > 0) {
                setPositiveButton(context.getString(builder.positiveButton)) { _, _ ->
                    builder.listener?.onPositiveClicked(context, id = builder.dialogId)
                }
            }
            if (builder.negativeButton > 0) {
                setNegativeButton(context.getString(builder.negativeButton)) { _, _ ->
                    builder.listener?.onNegativeClicked()
                }
            }
            if (builder.view != null) {
                setView(builder.view)
            }
            // The title is set unconditionally, so a valid headline id must be given.
            setTitle(context.getString(builder.headline))
            // The message is optional and is skipped when copy is left at 0.
            if (builder.copy != 0) {
                setMessage(context.getString(builder.copy))
            }
        }
        alertDialogBuilder.show()
    }

    companion object {
        fun create(context: Context, builder: Builder.() -> Unit): DialogManager = Builder(builder).build(context)
    }
}
