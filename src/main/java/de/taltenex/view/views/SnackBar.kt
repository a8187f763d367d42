package de.taltenex.view.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.behavior.SwipeDismissBehavior

import de.taltenex.R
import de.taltenex.model.singletons.DeviceManager

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Class for displaying a view which slides in below the app bar. It either has an action button
 * which needs to be clicked to remove the view from the view hierarchy again, or it hides itself
 * after a few seconds.
 *
 * The primary constructor is private, therefore [Builder] has to be used.
 * The builder itself uses dynamic syntax to easily take any desired parameter
 *
 * @param context The [Context], required to load resources
 * @param type The type of the [SnackBar] to construct, e.g. type [TYPE_ERROR] showing differently on the screen
 * @param text The text displayed in the text view
 * @param button Determines whether the view should display a button to remove the view
 * @param listener A listener which provides callbacks to user interactions
 * @param link A string inside the actual text which will be converted into a link with an required
 * action how to handle the click
 */
@SuppressLint("ViewConstructor")
class SnackBar private constructor(context: Context,
                                   val type: Int,
                                   val text: String?,
                                   val button: Boolean?,
                                   val listener: SnackBarListener?,
                                   val link: String?) : FrameLayout(context) {

  /**
   * Interface to provide callbacks to user interactions
   */
  interface SnackBarListener {
    fun onDismiss(view: View)
    fun onTextLink(view: View)
  }

  /**
   * Companion object which provides top level functions to easily configure all provided functions
   * to the actual [SnackBar]
   */
  companion object {
    const val TYPE_INFORMATION = 0
    const val TYPE_ERROR = 1

    private const val NO_IMAGE = 0
    private const val HIDE_SECONDS = 5L
    private const val ANIMATION_DURATION = 200L

    /**
     * Dynamic function which provides access to the [Builder] parameters by an unfolding callback.
     */
    fun create(context: Context, builder: Builder.() -> Unit): SnackBar {
      // The init lambda runs inside the Builder constructor, so every value it sets is in place
      // before build reads it.
      return Builder(builder).build(context)
    }
  }

  private var internalListener: SnackBarListener? = null
  private var root: ViewGroup? = null
  private var hideJob: Job? = null

  /**
   * @constructor Constructs all properties calling the other constructor and set the
   * depending layout.
   * Is being called by [Builder.build]
   */
  constructor(context: Context, builder: Builder) : this(context, builder.type,
    builder.text, builder.button, builder.listener, builder.link) {
    setBackgroundColor(ContextCompat.getColor(context, R.color.taltenex_bluish_grey))
    id = R.id.snackbar
    // A clickable view consumes touches, so taps on the bar do not reach views underneath it.
    isClickable = true

    // With attachToRoot true, inflate returns the given root, so view is this SnackBar itself.
    val view = LayoutInflater.from(context).inflate(R.layout.snackbar, this, true)

    // text view
    val textView: TextView? = view.findViewById(R.id.snackbar_text)
    textView?.let {
      // Any type other than the two constants gets no icon; resource id 0 tells the TextView to
      // draw nothing there.
      val iconId: Int = when (type) {
        TYPE_ERROR -> R.drawable.ic_snackbar_error_24dp
        TYPE_INFORMATION -> R.drawable.ic_snackbar_checkmark_24dp
        else -> NO_IMAGE
      }
      it.setCompoundDrawablesWithIntrinsicBounds(iconId, NO_IMAGE, NO_IMAGE, NO_IMAGE)
      // The plain text stays in place unless a link is found in it, in which case the spannable
      // replaces it.
      it.text = text

      text?.let { t ->
        getSpannableLink(t, link, listener)?.let { spannable ->
          it.text = spannable
          // ClickableSpan only receives clicks when the TextView uses a LinkMovementMethod.
          it.movementMethod = LinkMovementMethod.getInstance()
        }
      }
    }

    // action button
    val actionView: TextView? = view.findViewById(R.id.snackbar_action)
    actionView?.let {
      // When button is null neither branch runs: the action view keeps its layout visibility with
      // no click listener, and no auto-hide is scheduled.
      button?.let {
        // Here it is the Boolean; actionView is named explicitly because it is shadowed.
        if (it) actionView.setOnClickListener { animateRemoveView() }
        else {
          actionView.visibility = View.GONE

          this.setOnClickListener { animateRemoveView() }
          // without a button the view hides itself after a delay
          hideJob = CoroutineScope(Dispatchers.Main).launch {
            // HIDE_SECONDS of 5 gives a delay of 5000 ms before the slide-out starts.
            delay(TimeUnit.SECONDS.toMillis(HIDE_SECONDS))
            animateRemoveView()
          }
        }
      }
    }

    // position
    val behaviour = SwipeDismissBehavior<View>().apply {
      // Only a swipe from end to start dismisses; that dismissal removes the view at once without
      // the slide-up animation.
      setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START)
      setListener(object : SwipeDismissBehavior.OnDismissListener {
        override fun onDismiss(view: View) = removeView()
        override fun onDragStateChanged(state: Int) {}
      })
    }

    // Anchoring to appbar with bottom gravity places the bar directly below the app bar; this only
    // takes effect inside a CoordinatorLayout.
    with(CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) {
      anchorId = R.id.appbar
      anchorGravity = Gravity.BOTTOM
      gravity = Gravity.BOTTOM
      setBehavior(behaviour)

      // Inside with, this is the LayoutParams, so they are assigned to the SnackBar.
      layoutParams = this
    }
  }

  /**
   * Private encapsulated method to remove the view animated up to the top
   */
  private fun animateRemoveView() {
    // Moves up by its own height from the shown position, ending just above where it started.
    animate().translationYBy(-measuredHeight.toFloat())
      .setDuration(ANIMATION_DURATION)
      .setListener(object : AnimatorListenerAdapter() {
        // Both cancel and end remove the view, so an interrupted animation still dismisses it.
        override fun onAnimationCancel(animation: Animator) = removeView()
        override fun onAnimationEnd(animation: Animator) = removeView()
      })
  }

  /**
   * Copies the given copy text.
   * If a link is provided as well as it is contained inside the copy, the link itself will be
   * underlined, colored, and a click listener added to the element.
   * Returns null if there is no link inside the copy.
   */
  private fun getSpannableLink(copy: String, link: String?, listener: SnackBarListener?): Spannable? {
    link?.let {
      if (copy.contains(it)) {
        // Only the first occurrence of the link is styled.
        val index = copy.indexOf(it)

        return SpannableString(copy).apply {
          // The span covers [index, index + length): for "Tap here now" with link "here", that is
          // characters 4 to 8.
          setSpan(UnderlineSpan(), index, index + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
              listener?.onTextLink(view)
              // The link callback fires first, then the bar is removed without animation.
              removeView()
            }
          }, index, index + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.taltenex_white)),
            index, index + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
      }
    }

    return null
  }

  /**
   * Removes the view from the root view (it was added at [show]), both listeners will receive
   * their callbacks as well.
   */
  internal fun removeView() {
    // If show found no root, root is null and nothing is removed, but both listeners are still
    // notified.
    hideJob?.cancel()
    hideJob = null
    root?.removeView(this)

    // The internal listener is always told before the one from the builder.
    internalListener?.onDismiss(this)
    listener?.onDismiss(this)
  }

  /**
   * Adds the view to the root view (which is taken from the provided [view]) and
   * adds the listener to this class instance.
   * Slides the view in from above, the reverse of [animateRemoveView].
   * Finally, it triggers the accessibility announcement for this view
   */
  fun show(view: View?, listener: SnackBarListener) {
    // The internal listener is stored even when no root is found and nothing is shown.
    internalListener = listener
    view?.let {
      // A null view keeps any previously found root.
      root = DeviceManager.getInstance().getRootViewForOverlay(it)
    }
    root?.let {
      it.addView(this)
      requestLayout()

      // Measuring with UNSPECIFIED gives a height before any layout pass. For a height of 48 px,
      // the bar starts at -48 and animates by +48 to 0.
      measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
      translationY = -measuredHeight.toFloat()

      if (root?.id == R.id.snackbar_container) {
        // A negative Z draws the bar behind siblings whose Z is zero or higher.
        translationZ = -1f
        animate().translationZ(-1f)
      }

      animate().translationYBy(measuredHeight.toFloat())
        .setDuration(ANIMATION_DURATION)

      // The announcement goes through the passed view; it is skipped when that view is null.
      view?.announceForAccessibility(text)
    }
  }

  /**
   * Builder class with a private primary constructor.
   * The class is instantiated within the [SnackBar.Companion.create] method, using dynamic
   * parameters. All values are held as internal values inside this class.
   *
   * Calling the [build] method the actual [SnackBar] will be constructed, adding the defined
   * [Builder] parameters to the properties of it.
   *
   * @param init For the init function callback to define the preferred settings.
   */
  class Builder private constructor() {
    constructor(init: Builder.() -> Unit) : this() {
      init()
    }

    internal var text: String? = null
    /**
     * The type defaults to information, so an unset type shows the checkmark icon.
     */
    internal var type: Int = TYPE_INFORMATION
    internal var listener: SnackBarListener?  = null
    internal var link: String?  = null
    internal var button: Boolean?  = null

    /**
     * Function to define the internal text, which is provided using the function callback and
     * expects a string the domain class to be set.
     */
    @Suppress("unused")
    fun text(value: Builder.() -> String): Builder {
      // The lambda is evaluated immediately with the builder as receiver; only the last call per
      // property takes effect.
      text = value()
      return this
    }

    /**
     * Function to define the internal type, which is provided using the function callback and
     * expects a integer from the domain class to be set.
     */
    @Suppress("unused")
    fun type(value: Builder.() -> Int): Builder {
      type = value()
      return this
    }

    /**
     * Function to define the internal listener, which is provided using the function callback and
     * expects a [SnackBarListener] from the domain class to be set.
     */
    @Suppress("unused")
    fun actionListener(value: Builder.() -> SnackBarListener?): Builder {
      listener = value()
      return this
    }

    /**
     * Function to define the internal link, which is provided using the function callback and
     * expects a string from the domain class to be set.
     */
    @Suppress("unused")
    fun link(value: Builder.() -> String?): Builder {
      link = value()
      return this
    }

    /**
     * Function to define the internal button, which is provided using the function callback and
     * expects a bool from the domain class to be set.
     */
    @Suppress("unused")
    fun button(value: Builder.() -> Boolean): Builder {
      button = value()
      return this
    }

    /**
     * Here the actual [SnackBar] will be constructed, using the given [Context] and calling the
     * [SnackBar] constructor providing this [Builder] as only parameter.
     */
    fun build(context: Context) = SnackBar(context, this)
  }
}
