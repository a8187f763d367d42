/*
 * Reuses ErrorStateDelegate's binding unchanged and supplies only its own view-holder creation,
 * which inflates the fullscreen error layout and routes clicks on the whole item to clickListener.
 */
package de.taltenex.model.adapter.delegates.error

import android.view.View
import android.view.ViewGroup
import android.view.inflate

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R

class ErrorStateFullscreenDelegate(override var clickListener: View.OnClickListener?) : ErrorStateDelegate(clickListener) {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ErrorStateViewHolder(parent.inflate(R.layout.delegate_error_state_fullscreen).apply { setOnClickListener(clickListener) })
}
