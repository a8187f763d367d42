package de.taltenex.model.adapter.delegates

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.view.viewmodels.ViewType

/**
 * Creates and binds the holders for one view type; payloads may be null.
 */
interface ViewTypeDelegate {

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>?)
}
