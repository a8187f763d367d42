// Stand-in for io.flutter.embedding.android.FlutterActivity (Flutter embedding, not served here):
// hosts a FlutterEngine stand-in and hands it to configureFlutterEngine when the activity is created,
// and shows the activity's splash screen until the first frame.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends ComponentActivity {

    @Nullable
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        // No Dart code runs here, so an empty host view takes the place of the FlutterView.
        FrameLayout host = new FrameLayout(this);
        setContentView(host);
        configureFlutterEngine(flutterEngine);
        SplashScreen splashScreen = provideSplashScreen();
        View splashView = splashScreen == null ? null : splashScreen.createSplashView(this, savedInstanceState);
        if (splashView != null) {
            host.addView(splashView);
            // The host draws its first frame at once, so the splash hands over after that frame.
            host.post(() -> splashScreen.transitionToFlutter(() -> { }));
        }
    }

    /** The view shown while Flutter loads, or null for none. */
    @Nullable
    public SplashScreen provideSplashScreen() {
        return null;
    }

    /** Called once the engine exists, so that subclasses can register their channel handlers. */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @Nullable
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
