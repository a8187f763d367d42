// Stand-in for io.flutter.plugin.common.BinaryMessenger (Flutter engine, not served here): binary
// messages on named channels, their handlers and their replies.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    void send(@NonNull String channel, @Nullable ByteBuffer message);

    /** Sends a message and receives the handler's reply through callback. */
    void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback);

    void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(@Nullable ByteBuffer message, @NonNull BinaryReply reply);
    }

    interface BinaryReply {
        void reply(@Nullable ByteBuffer reply);
    }
}
