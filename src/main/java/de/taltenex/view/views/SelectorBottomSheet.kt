/*
 * Shows a bottom-sheet dialog that lists the rows collected by a Builder, with an optional title
 * and a close button. The constructor inflates the sheet, sets the peek height to half the screen
 * and caps the content height there. It then binds the rows to a SelectorBottomSheetAdapter with
 * this dialog as the click listener. A row click goes to the listener given through
 * setOnClickListener, and then the sheet is dismissed.
 */
package de.taltenex.view.views

import android.content.Context
import android.content.screenHeight
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.taltenex.R
import de.taltenex.model.adapter.SelectorBottomSheetAdapter
import de.taltenex.view.shared.ListDividerItemDecoration
import de.taltenex.view.viewmodels.ListRowSelectorVM
import de.taltenex.view.viewmodels.ViewType

class SelectorBottomSheet(context: Context, builder: Builder) : BottomSheetDialog(context),
    View.OnClickListener {

    /**
     * The same ArrayList instance the Builder holds, not a copy.
     */
    val items = builder.getRows()
    private var clickListener : View.OnClickListener? = null

    init {
        val sheetView = View.inflate(context, R.layout.view_selector_bottomsheet, null)
        setContentView(sheetView)

        val screenHeight = context.screenHeight()
        val parent = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // For example, a 2000px screen height gives a 1000px peek height.
        val bottomSheetPeekHeight = screenHeight / 2
        behavior.peekHeight = bottomSheetPeekHeight

        // Posted so the measured height is available; content taller than the peek height is
        // clamped to it.
        sheetView.post {
            if (sheetView.height > behavior.peekHeight) {
                sheetView.layoutParams.height = behavior.peekHeight
                sheetView.requestLayout()
            }
        }

        sheetView.findViewById<TextView?>(R.id.sheetTitle)?.let { title ->
            title.text = builder.getTitle()
        }

        sheetView.findViewById<RecyclerView?>(R.id.sheetRecycler)?.let { view ->
            view.layoutManager = LinearLayoutManager(context)
            view.adapter = SelectorBottomSheetAdapter(items, this)

            val divider = ListDividerItemDecoration(context.resources)
            view.addItemDecoration(divider)
        }

        sheetView.findViewById<View?>(R.id.bottomSheetClose)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Forwards the row click first and then dismisses; with no listener set, the sheet still
     * closes.
     */
    override fun onClick(view: View) {
        clickListener?.onClick(view)
        dismiss()
    }

    fun setOnClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }

    /**
     * addRow returns the builder for chaining, and rows keep their insertion order.
     */
    class Builder constructor(title: String?) {
        private val mTitle: String? = title
        private val mRows: ArrayList<ViewType> = arrayListOf()

        fun addRow(row: ListRowSelectorVM): Builder {
            mRows.add(row)
            return this
        }

        fun getTitle(): String? {
            return mTitle
        }

        fun getRows(): ArrayList<ViewType> {
            return mRows
        }
    }
}
