package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;

/**
 * A view binding class for the layout file <code>delegate_button.xml</code>.
 * <p>
 * The binding class provides direct access to views in the layout.
 */
public final class DelegateButtonBinding implements ViewBinding {
    /**
     * Outermost view of delegate_button. bind casts the given view to RelativeLayout, so a root of
     * any other type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HxButton button;

    /**
     * Private, so bind is the only way in and every field it sets has passed a null check.
     */
    private DelegateButtonBinding(@NonNull RelativeLayout rootView, @NonNull HxButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a {@code DelegateButtonBinding} object by inflating
     * <code>delegate_button.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     */
    @NonNull
    public static DelegateButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes get no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a {@code DelegateButtonBinding} object by inflating
     * <code>delegate_button.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     * @param parent The layout parent into which to attach the inflated layout
     * @param attachToParent If true, the root of the inflated layout will be added to {@code
     *     parent}
     */
    @NonNull
    public static DelegateButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching is false
        // here so inflate returns the layout root, which bind needs, and not the parent. With
        // attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.delegate_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code View} into a new
     * {@code DelegateButtonBinding} binding instance.
     *
     * <p>The provided view must match the one defined in the layout XML
     * identically, or a {@link NullPointerException} may occur.
     *
     * @param rootView View to associate with the returned DelegateButtonBinding instance
     */
    public static DelegateButtonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button;
            HxButton button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            return new DelegateButtonBinding((RelativeLayout) rootView, button);
        }
        // getResourceName gives a name of the form package:id/button, so the message names the
        // view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
