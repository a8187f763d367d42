package android.view

/**
 * This extension method is the equivalent of setting a View's visibility to either View.VISIBLE
 * or View.GONE.
 *
 * @param visible Whether the view should be shown or hidden
 */
fun View.visible(visible: Boolean) {
    // Hiding uses GONE, so the view takes no layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
