/*
 * Runs DefaultItemAnimator's add step, then resets the added view to full opacity and always
 * reports an animation as pending.
 */
package de.taltenex.view.shared

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class NoFadeInItemAnimator : DefaultItemAnimator() {
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        super.animateAdd(holder)
        holder.itemView.alpha = 1f
        return true
    }
}
