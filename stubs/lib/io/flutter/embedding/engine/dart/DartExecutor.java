// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (Flutter engine, not served here): its
// messenger routes each channel message to the registered handler and returns the handler's reply.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one messenger that keeps a handler per channel; each send posts delivery to the main
 * looper, where that handler gets the message and a single-use reply.
 */
public class DartExecutor {

    private final BinaryMessenger binaryMessenger = new ChannelMessenger();

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    private static final class ChannelMessenger implements BinaryMessenger {
        private static final String TAG = "DartMessenger";

        private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void send(@NonNull String channel, @Nullable ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback) {
            // Unlike Flutter, which sends to Dart, this stub delivers to handlers set on this same
            // messenger.
            mainHandler.post(() -> deliver(channel, message, callback));
        }

        @Override
        public void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }

        private void deliver(String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback) {
            BinaryMessageHandler handler = handlers.get(channel);
            if (handler == null) {
                // Nobody listens on this channel: the sender gets an empty reply.
                if (callback != null) {
                    callback.reply(null);
                }
                return;
            }
            AtomicBoolean replied = new AtomicBoolean(false);
            BinaryReply reply = replyMessage -> {
                if (!replied.compareAndSet(false, true)) {
                    throw new IllegalStateException("Reply already submitted on channel " + channel);
                }
                if (callback != null) {
                    callback.reply(replyMessage);
                }
            };
            try {
                handler.onMessage(message, reply);
            } catch (RuntimeException e) {
                Log.e(TAG, "Uncaught exception in handler for channel " + channel, e);
                if (!replied.get()) {
                    reply.reply(null);
                }
            }
        }
    }
}
