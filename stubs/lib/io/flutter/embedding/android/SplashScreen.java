// Stand-in for io.flutter.embedding.android.SplashScreen (Flutter embedding, not served here):
// the view shown while Flutter loads, and its removal once Flutter draws.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SplashScreen {

    @Nullable
    View createSplashView(@NonNull Context context, @Nullable Bundle savedInstanceState);

    void transitionToFlutter(@NonNull Runnable onTransitionComplete);
}
