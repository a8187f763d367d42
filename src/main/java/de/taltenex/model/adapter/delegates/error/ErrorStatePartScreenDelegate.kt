/*
 * Part-screen variant of ErrorStateDelegate that inflates its own layout and attaches the listener
 * to the whole row. It returns the parent's ErrorStateViewHolder, and because binding is not
 * overridden, the inherited bind fills this layout too.
 */
package de.taltenex.model.adapter.delegates.error

import android.view.inflate
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R

class ErrorStatePartScreenDelegate(clickListener: View.OnClickListener?) :
  ErrorStateDelegate(clickListener) {
  /**
   * This property holds the constructor value and is read when each holder is created.
   */
  override var clickListener: View.OnClickListener? = clickListener

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val itemView =
      parent.inflate(R.layout.delegate_error_state_partscreen, false).apply {
        setOnClickListener(clickListener)
      }
    return ErrorStateDelegate.ErrorStateViewHolder(itemView)
  }
}
