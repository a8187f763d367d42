/*
 * Binds a single FAQ question, with its answer shown only in detailed mode. When detailedView is
 * set, the answer text is filled, made visible and the paddings of both text views are zeroed.
 * Otherwise the answer is hidden.
 */
package de.taltenex.model.adapter.delegates.profile

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.FaqEntryVM
import de.taltenex.view.viewmodels.ViewType

class ProfileFaqEntryDelegate(val clickListener: View.OnClickListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        var view = parent.inflate(R.layout.delegate_profile_faq_entry, false)
        view.setOnClickListener(clickListener)
        return FaqViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is FaqViewHolder && item is FaqEntryVM) {
            holder.itemView.tag = item

            holder.question.text = item.question
            // detailedView chooses between the expanded form, with question and answer, and a
            // question-only row.
            if (item.detailedView) {
                holder.answer.text = item.answer
                holder.answer.visibility = View.VISIBLE
                // Padding is zeroed only in the detailed branch and never restored, so a holder
                // recycled from a detailed item keeps zero padding in the question-only form.
                updatePaddings(holder)
            } else {
                holder.answer.visibility = View.GONE
            }
        }
    }

    /**
     * Sets all four paddings of the question and the answer to 0.
     */
    private fun updatePaddings(holder: FaqViewHolder) {
        holder.question.setPadding(0, 0, 0, 0)
        holder.answer.setPadding(0, 0, 0, 0)
    }

    class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val question: TextView = view.findViewById(R.id.entryQuestion)
        val answer: TextView = view.findViewById(R.id.entryAnswer)
    }

    companion object {
        const val DETAILED_PADDING = 0
    }

}
