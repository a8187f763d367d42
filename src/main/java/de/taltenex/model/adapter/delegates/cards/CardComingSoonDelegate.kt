/*
 * Binds "coming soon" cards in a RecyclerView: it builds a holder with the shared click listener,
 * then fills title, subtitle, colours, an optional start date and a Lottie reminder button from a
 * CardVM. The holder's subscribed flag, the item's subscribed flag and the button's animation
 * progress are kept in step. A click on the button either plays the animation on to its end
 * (unsubscribe) or plays it from the start until the holder's update listener pauses it at
 * progress 0.5 (subscribe). Every click is then passed to clickListener with the item as the
 * view's tag.
 */
package de.taltenex.model.adapter.delegates.cards

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.upstream.cache.Cache

import de.taltenex.R
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.view.viewmodels.CardVM
import de.taltenex.view.viewmodels.ViewType

class CardComingSoonDelegate(
    var clickListener: View.OnClickListener,
    cache: Cache?
) : CardBaseDelegate(cache) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val headersView = parent.inflate(R.layout.delegate_card_coming_soon)
        // One listener serves every card, so bind must put the current item into itemView.tag for
        // the listener to know which card was tapped.
        headersView.setOnClickListener(clickListener)
        return ClassViewHolder(headersView, cache)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder is ClassViewHolder && item is CardVM) {
            holder.itemView.tag = item
            val textColor = Utils.getTitleColor(item.titleColor)
            holder.title.text = item.title
            holder.title.setTextColor(textColor)
            holder.prefix.text = item.subtitle
            holder.prefix.setTextColor(textColor)
            handleImageAndVideo(payloads, holder, item)

            // A single wave colour tints the wave image, fills the header background and colours
            // the date text.
            val waveColor = Utils.getWaveColor(item.waveColor)
            ImageViewCompat.setImageTintList(holder.wave, ColorStateList.valueOf(waveColor))

            holder.waveContent.setBackgroundColor(waveColor)
            holder.cardDate.setTextColor(waveColor)
            val dateFrom = item.dateFrom
            if (dateFrom != null) {
                // This gives text such as "Ab <day>. <month name>". The text is cleared when
                // dateFrom is missing.
                holder.cardDate.text =
                    "Ab ${Utils.getGermanDay(dateFrom)}. ${Utils.getGermanMonthName(dateFrom)}"
            } else {
                holder.cardDate.text = ""
            }
            // The card counts as subscribed only if the item says so and notifications for
            // "reminder" are enabled; otherwise the button starts at progress 0.
            holder.subscribed = item.subscribed && NotificationHelper
                .areNotificationsEnabled(holder.notificationButton.context, "reminder")
            if (holder.subscribed)
                // Progress 0.5 is the frame where the update listener pauses playback, so a
                // subscribed card opens on that frame.
                holder.notificationButton.progress = 0.5f
            else holder.notificationButton.progress = 0f

            // A recycled holder may still carry the listener added by an earlier click, so it is
            // detached here and only added again by a new subscribe click.
            holder.notificationButton.removeUpdateListener(holder.animator)

            // Without a uniqueId the button gets no click handling at all, and any listener left
            // from a recycled card is cleared.
            if (item.uniqueId.isNullOrEmpty().not()) holder.notificationButton.setOnClickListener { button ->
                if (NotificationHelper.areNotificationsEnabled(button.context, "reminder"))
                    // A tap while the animation is still running falls through to the else branch
                    // and counts as subscribing again.
                    if (holder.subscribed && holder.notificationButton.isAnimating.not()) {
                        item.subscribed = false
                        holder.subscribed = false
                        holder.notificationButton.removeUpdateListener(holder.animator)
                        // With the pause listener removed, playback resumes from 0.5 and runs on
                        // to the end of the animation.
                        holder.notificationButton.resumeAnimation()
                    } else {
                        item.subscribed = true
                        holder.subscribed = true
                        // playAnimation starts from 0, and the attached listener pauses it once
                        // progress reaches 0.5.
                        holder.notificationButton.addAnimatorUpdateListener(holder.animator)
                        holder.notificationButton.playAnimation()
                    }
                else item.subscribed = true
                button.tag = item
                clickListener.onClick(button)
            } else holder.notificationButton.setOnClickListener(null)
        }
    }

    class ClassViewHolder(view: View, cache: Cache?) : CardBaseViewHolder(view, cache) {
        val title: TextView = view.findViewById(R.id.cardHeadline)
        val prefix: TextView = view.findViewById(R.id.cardPrefix)
        val cardDate: TextView = view.findViewById(R.id.cardDate)
        val waveContent: View = view.findViewById(R.id.headerContent)
        val wave: ImageView = view.findViewById(R.id.wave)
        val notificationButton: LottieAnimationView = view.findViewById(R.id.notificationButton)
        /**
         * Mirrors the bound item's subscription state and is read by the animator listener below.
         */
        var subscribed = false

        // Stops the subscribe animation halfway, at the "subscribed" state
        val animator = ValueAnimator.AnimatorUpdateListener {
            // The check uses >= because frame updates may step past exactly 0.5.
            if (subscribed && notificationButton.progress >= 0.5f)
                notificationButton.pauseAnimation()
        }
    }

}
