/*
 * Builds and fills the RecyclerView rows of one ViewType kind for an adapter.
 */
package de.taltenex.model.adapter.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.taltenex.view.viewmodels.ViewType;

import java.util.List;

public interface ViewTypeDelegate {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Empty payloads ask for a full bind.
     */
    void onBindViewHolder(RecyclerView.ViewHolder holder, ViewType item, int position, List<Object> payloads);
}
