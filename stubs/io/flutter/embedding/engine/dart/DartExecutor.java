package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's DartExecutor. There is no Dart code here: whoever plays the Dart side (a test or a
 * run) uses dartSide(), and each side's messages reach the handler that the other side set for that channel.
 */
public class DartExecutor {
    private final Side platform = new Side();
    private final Side dart = new Side();

    public DartExecutor() {
        platform.peer = dart;
        dart.peer = platform;
    }

    public BinaryMessenger getBinaryMessenger() {
        return platform;
    }

    public BinaryMessenger dartSide() {
        return dart;
    }

    private static class Side implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
        private Side peer;

        @Override
        public void send(String channel, Object message, BinaryReply callback) {
            BinaryMessageHandler handler = peer.handlers.get(channel);
            if (handler != null) {
                // The peer's handler runs at once on this thread, so a reply can come before send
                // returns; Flutter delivers later.
                handler.onMessage(message, callback);
            } else if (callback != null) {
                callback.reply(null);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            handlers.put(channel, handler);
        }
    }
}
