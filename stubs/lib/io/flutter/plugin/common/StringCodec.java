// Stand-in for io.flutter.plugin.common.StringCodec (Flutter engine, not served here): strings as
// UTF-8 message bytes.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class StringCodec {

    public static final StringCodec INSTANCE = new StringCodec();

    private StringCodec() {
    }

    @Nullable
    public ByteBuffer encodeMessage(@Nullable String message) {
        if (message == null) {
            return null;
        }
        return ByteBuffer.wrap(message.getBytes(StandardCharsets.UTF_8));
    }

    @Nullable
    public String decodeMessage(@Nullable ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Read from a duplicate so that the same message can be decoded again.
        ByteBuffer buffer = message.duplicate();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
