package android.view

import androidx.annotation.LayoutRes

/**
 * Sugar for the more verbose `LayoutInflater.from(this.getContext()).inflate(resourceId, this, ..)`,
 * allows inflating views from xml resources as follows: `View view =
 * this.inflate(R.layout.inflatable_view);`
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
