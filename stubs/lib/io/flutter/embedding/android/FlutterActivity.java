// Stand-in for io.flutter.embedding.android.FlutterActivity (Flutter embedding, not served here):
// hosts a FlutterEngine stand-in and hands it to configureFlutterEngine when the activity is created.
package io.flutter.embedding.android;

import android.os.Bundle;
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
        setContentView(new FrameLayout(this));
        configureFlutterEngine(flutterEngine);
    }

    /** Called once the engine exists, so that subclasses can register their channel handlers. */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @Nullable
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
