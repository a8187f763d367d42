/*
 * Compares two list snapshots for DiffUtil by element hashCode alone. Two elements with equal hash
 * codes count as both the same item and unchanged content, and any other pair counts as a removal
 * plus an insertion.
 */
package de.taltenex.model.adapter.diffutils

import androidx.recyclerview.widget.DiffUtil

class DiffUtilCallback<T>(private val listOld: List<T>, private val listNew: List<T>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = listOld.size

    override fun getNewListSize(): Int = listNew.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return listOld[oldItemPosition].hashCode() == listNew[newItemPosition].hashCode()
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any = Any()
}
