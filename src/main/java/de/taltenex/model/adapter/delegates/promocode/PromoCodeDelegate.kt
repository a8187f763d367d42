/*
 * Shows one promotion code as a RecyclerView row with validity texts, a discount title and links
 * that depend on whether the code was used. onCreateViewHolder inflates the row and stores its
 * context for later string lookups. It also points the row and its three links at one shared click
 * listener. onBindViewHolder then switches views by the used and createdToday flags and fills the
 * texts through the two private helpers. It also tags the row and its links with the item so the
 * listener can read it.
 */
package de.taltenex.model.adapter.delegates.promocode

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.PromoCodeVM
import de.taltenex.view.viewmodels.ViewType

import java.util.Date

class PromoCodeDelegate(var clickListener: View.OnClickListener?
) : ViewTypeDelegate {
    /**
     * These hold the link views of the most recently created row only; each new row overwrites
     * them.
     */
    private var onlineLinkView: TextView? = null
    private var storeLinkView: TextView? = null
    private var revertLinkView: TextView? = null
    /**
     * Set by onCreateViewHolder and read by every string lookup during binding, so a row must be
     * created before any row is bound.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_promotion_code, false)
        context = view.context
        view.setOnClickListener(clickListener)
        revertLinkView = view.findViewById(R.id.promotioncode_link_revert);
        revertLinkView?.setOnClickListener(clickListener);
        onlineLinkView = view.findViewById(R.id.promotioncode_link_online);
        onlineLinkView?.setOnClickListener(clickListener);
        storeLinkView = view.findViewById(R.id.promotioncode_link_store);
        storeLinkView?.setOnClickListener(clickListener);
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder !is ViewHolder) return
        if (item !is PromoCodeVM) return
        holder.itemView.tag = item
        // A used code shows the check mark and the revert link; an unused one shows the online and
        // store links instead.
        if (item.used) {
            holder.check.visibility = View.VISIBLE
            holder.linkOnline.visibility = View.GONE
            holder.linkStore.visibility = View.GONE
            holder.linkRevert.visibility = View.VISIBLE
        } else {
            holder.check.visibility = View.GONE
            holder.linkOnline.visibility = View.VISIBLE
            holder.linkStore.visibility = View.VISIBLE
            holder.linkRevert.visibility = View.GONE
        }
        // The new badge appears only for codes created today.
        if (item.createdToday)
            holder.newBadge.visibility = View.VISIBLE
        else
            holder.newBadge.visibility = View.GONE

        holder.let {
            it.validFrom.text = getCreatedAtString(item.createdToday, item.createdAt);
            it.validTo.text = getValidToString(item.daysValid)
            // A percent sign is appended to the value before formatting, so a value of 15 is
            // passed to the title string as "15%".
            it.title.text = context?.getString(R.string.promotioncode_title, "${item.value}%")
        }
        // Tag the links of this row so the click listener gets the bound item
        holder.linkRevert.tag = item;
        holder.linkOnline.tag = item;
        holder.linkStore.tag = item;
    }

    private fun getCreatedAtString(createdToday: Boolean, createdAt: Date): String {
        var createdAtString: String
        // Codes created today show a fixed string instead of the date formatted by
        // Utils.promotionCodeValidFromFormatter.
        if (createdToday) {
            createdAtString = context?.getString(R.string.promotioncode_valid_from).toString()
        } else {
            createdAtString = Utils.promotionCodeValidFromFormatter.format(createdAt);
        }
        return createdAtString
    }

    private fun getValidToString(daysValid: Int): String? {
        var validToString: String? = null
        if (daysValid > 0) {
            // The day count is both the plural quantity and the format argument, so 3 selects the
            // plural form for 3 and inserts 3 into it.
            validToString = context?.resources?.getQuantityString(R.plurals.promotioncode_valid_to, daysValid, daysValid)
        } else {
            // Zero or negative day counts use a separate string rather than a plural.
            validToString = context?.resources?.getString(R.string.promotioncode_valid_to_zero)
        }
        return validToString
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val validFrom: TextView = view.findViewById(R.id.promotioncode_valid_from)
        val validTo: TextView = view.findViewById(R.id.promotioncode_valid_to)
        val title: TextView = view.findViewById(R.id.promotioncode_title)
        val check: LinearLayout = view.findViewById(R.id.promotioncode_check)
        val linkOnline: TextView = view.findViewById(R.id.promotioncode_link_online)
        val linkStore: TextView = view.findViewById(R.id.promotioncode_link_store)
        val linkRevert: TextView = view.findViewById(R.id.promotioncode_link_revert)
        val newBadge: TextView = view.findViewById(R.id.promotioncode_new_badge)
    }
}
