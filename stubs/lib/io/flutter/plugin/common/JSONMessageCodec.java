// Stand-in for io.flutter.plugin.common.JSONMessageCodec (Flutter engine, not served here): JSON
// text in UTF-8 message bytes, decoded to org.json values.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONTokener;

public final class JSONMessageCodec {

    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

    private JSONMessageCodec() {
    }

    @Nullable
    public Object decodeMessage(@Nullable ByteBuffer message) {
        String text = StringCodec.INSTANCE.decodeMessage(message);
        if (text == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(text).nextValue();
            return value == org.json.JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON message", e);
        }
    }
}
