// Stand-in for co.ralbevio.mobile.push.sdk.plugin.inapp.InAppManager (push SDK, not served here):
// keeps the in-app messages pushes bring, and shows a matching one once in a fragment.
package co.ralbevio.mobile.push.sdk.plugin.inapp;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.ralbevio.mobile.push.sdk.util.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppManager {

    private static final String TAG = "InAppManager";

    private InAppManager() {
    }

    public static void handleNotification(Context context, Bundle bundle, String attribution, String mailingId) {
        String inApp = bundle == null ? null : bundle.getString("inApp");
        if (inApp == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject(inApp).put("attribution", attribution).put("mailingId", mailingId);
            InAppStorage.save(context, message);
        } catch (JSONException e) {
            Logger.e(TAG, "Unreadable in-app message", e);
        }
    }

    public static void show(Context context, InAppStorage.KeyName keyName, List<String> values, FragmentManager fragmentManager,
            int containerId) {
        JSONObject message;
        try {
            message = InAppStorage.takeFirst(context, keyName, values);
        } catch (JSONException e) {
            Logger.e(TAG, "Unreadable in-app storage", e);
            return;
        }
        if (message == null) {
            Logger.d(TAG, "No in-app message for " + values);
            return;
        }
        Bundle args = new Bundle();
        args.putString(InAppFragment.TEXT, message.optString("text"));
        InAppFragment fragment = new InAppFragment();
        fragment.setArguments(args);
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Shows the message text; a tap closes it. */
    public static class InAppFragment extends Fragment {
        static final String TEXT = "text";

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            view.setText(requireArguments().getString(TEXT));
            view.setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
            return view;
        }
    }
}
