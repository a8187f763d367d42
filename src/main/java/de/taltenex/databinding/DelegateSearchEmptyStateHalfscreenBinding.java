/*
 * Wraps the delegate_search_empty_state_halfscreen layout, keeping only its RelativeLayout root
 * and no child views. The inflate overloads inflate the layout and pass the root to bind. With no
 * ids to look up, bind cannot report a missing view. It only checks the root and casts it.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

import java.util.Objects;

public final class DelegateSearchEmptyStateHalfscreenBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	private DelegateSearchEmptyStateHalfscreenBinding(@NonNull RelativeLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DelegateSearchEmptyStateHalfscreenBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DelegateSearchEmptyStateHalfscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.delegate_search_empty_state_halfscreen, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DelegateSearchEmptyStateHalfscreenBinding bind(@NonNull View rootView) {
		// A null rootView throws NullPointerException with the message "rootView" here, before the
		// cast. A root that is not a RelativeLayout throws ClassCastException below.
		Objects.requireNonNull(rootView, "rootView");

		return new DelegateSearchEmptyStateHalfscreenBinding((RelativeLayout) rootView);
	}
}
