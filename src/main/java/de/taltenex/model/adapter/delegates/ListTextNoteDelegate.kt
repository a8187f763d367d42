/*
 * Binds full-width text note rows whose copy is a format string from ListTextNodeVM, optionally
 * filled with one or two values and then parsed as HTML. When the note text is null the copy view
 * is left as it was.
 */
package de.taltenex.model.adapter.delegates

import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import de.taltenex.R
import de.taltenex.view.viewmodels.ListTextNodeVM
import de.taltenex.view.viewmodels.ViewType

class ListTextNoteDelegate : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = parent.inflate(R.layout.delegate_list_textnote)
        return ClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is ClassViewHolder && item is ListTextNodeVM) {
            // Makes the note span every column when the list uses a staggered grid.
            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams: StaggeredGridLayoutManager.LayoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
            }
            holder.itemView.tag = item
            // Without replace1 the text is shown as is, with no formatting or HTML parsing, even
            // if replace2 is set. With only replace1, one argument is used; with both, two. For
            // example, "%s of %s" with "2" and "5" gives "2 of 5".
            item.text?.also { s ->
                item.replace1?.also {
                    item.replace2?.also {
                        holder.copy.text = HtmlCompat.fromHtml(String.format(s, item.replace1, item.replace2), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    } ?: run {
                        holder.copy.text = HtmlCompat.fromHtml(String.format(s, item.replace1), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                } ?: run {
                    holder.copy.text = s
                }
                // The same high quality line breaking on both paths; from Android Q the constant
                // comes from LineBreaker, before that from Layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    holder.copy.breakStrategy = LineBreaker.BREAK_STRATEGY_HIGH_QUALITY
                } else {
                    holder.copy.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                }
            }
        }
    }

    class ClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val copy: TextView = view.findViewById(R.id.list_note_copy)
    }
}
