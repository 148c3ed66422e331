package io.flutter.plugin.common;

/** Stand-in for Flutter's BinaryMessenger: carries encoded messages by channel name to the other side. */
public interface BinaryMessenger {
    /**
     * Takes any Object, where Flutter's takes a ByteBuffer.
     */
    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
