/*
 * Shows a horizontal gallery of the photos passed in the intent, opening at a requested index, and
 * returns the index in view when it closes. The enter transition is postponed in onCreate and
 * started by onImageLoaded, so the animation waits until the adapter reports a loaded image. A
 * scroll listener tracks each swipe that settles on a new position. Both finish and
 * finishAfterTransition call setResult, so either path puts the final index under
 * ARG_CURRENT_PHOTO.
 */
package de.taltenex.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.model.adapter.ProductDetailAdapter
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.PhotoSnapHelper
import de.taltenex.model.utils.listener.ImageLoadingListener
import de.taltenex.view.viewmodels.ProductImageVM
import de.taltenex.view.viewmodels.ViewType
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class ImageViewerActivity : BaseActivity(), ImageLoadingListener {
    private val recycler: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.image_viewer) }

    private val pagerLayout: View? by lazy { findViewById<View>(R.id.pager_layout) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) }
    private val trackingHelper by lazy { TrackingHelper(TrackingManager.getInstance(this.applicationContext)) }
    /**
     * -1 matches no item, so the first idle scroll at any position counts as a change and is
     * tracked.
     */
    private var currentPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        recycler?.apply {
            // The toolbar is set up only when the recycler view exists in the layout.
            setSupportActionBar(this@ImageViewerActivity.findViewById<Toolbar>(R.id.toolbar))
            (supportActionBar)?.apply {
                this@ImageViewerActivity.title = ""
                setHomeAsUpIndicator(ContextCompat.getDrawable(this@ImageViewerActivity, R.drawable.ic_close_white_24dp)?.apply { setTint(ContextCompat.getColor(this@ImageViewerActivity, R.color.taltenex_black)) })
                setDisplayHomeAsUpEnabled(true)
            }

            // The extra must be present and hold an ArrayList of ViewType, or this cast fails.
            val photoList = intent?.extras?.getSerializable(ARG_PHOTO_LIST) as ArrayList<ViewType>
            // The pager indicator is shown only when there are at least two photos.
            pagerLayout?.visibility = if (photoList.size > 1) View.VISIBLE else View.GONE
            adapter = ProductDetailAdapter(photoList, loadingListener = this@ImageViewerActivity)
            layoutManager = linearLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only settled scrolls are checked, so one swipe produces at most one tracking
                    // event.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position = getCurrentItem(this@apply)
                        if (currentPosition != position) {
                            currentPosition = position
                            // The item at the settled position must be a ProductImageVM for this
                            // cast to succeed.
                            onGalleryImagePositionChanged(position, photoList[position] as ProductImageVM)
                        }
                    }
                }
            })

            PhotoSnapHelper().attachToRecyclerView(this)
            pagerLayout?.findViewById<ScrollingPagerIndicator>(R.id.pager_indicator)?.attachToRecyclerView(this)
        }

        // A missing extra gives 0, so the gallery opens on the first photo.
        linearLayoutManager.scrollToPosition(intent?.extras?.getInt(ARG_CURRENT_PHOTO) ?: 0)
        // The transition stays paused until onImageLoaded starts it.
        supportPostponeEnterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Super is not called. Finishing after the transition lets the shared element animate
        // back, and the result is still set by the overrides below.
        supportFinishAfterTransition()
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_stay)
    }

    override fun finish() {
        setResult()
        super.finish()
    }

    override fun finishAfterTransition() {
        setResult()
        super.finishAfterTransition()
    }

    private fun setResult() {
        // Only a completely visible item counts here; mid-swipe this can be
        // RecyclerView.NO_POSITION, which is -1.
        val currentPhoto = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val data = Intent()
        data.putExtra(ARG_CURRENT_PHOTO, currentPhoto)
        setResult(Activity.RESULT_OK, data)
    }

    override fun onImageLoaded(url: String, callback: () -> Unit) {
        supportStartPostponedEnterTransition()
    }

    override fun onImageLoadingFailed() {}

    override fun onGalleryImagePositionChanged(position: Int, item: ProductImageVM) {
        // The tracked value is one-based, so position 2 is reported as "3".
        trackingHelper.trackClickOnProductDetailPage("big_pic_swipe_", (position + 1).toString())
    }

    /**
     * Unlike setResult, this also counts a partly visible item, so the first one on screen is
     * taken.
     */
    private fun getCurrentItem(recyclerView: RecyclerView): Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    companion object {
        const val REQUEST_CODE = 4711
        const val ARG_CURRENT_PHOTO = "arg_current_photo"
        const val ARG_PHOTO_LIST = "arg_photo_list"
    }

}
