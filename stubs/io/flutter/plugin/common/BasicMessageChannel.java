package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Stand-in for Flutter's BasicMessageChannel: sends messages through a codec and hands back the decoded reply. */
public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message, final Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message), new BinaryMessenger.BinaryReply() {
            @Override
            public void reply(Object reply) {
                if (callback != null) {
                    callback.reply(codec.decodeMessage((ByteBuffer) reply));
                }
            }
        });
    }

    /**
     * A null handler is still wrapped here, and a message then reaches it as null; Flutter's
     * channel unregisters the handler when given null.
     */
    public void setMessageHandler(final MessageHandler<T> handler) {
        messenger.setMessageHandler(name, new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(Object message, final BinaryMessenger.BinaryReply reply) {
                handler.onMessage(codec.decodeMessage((ByteBuffer) message), new Reply<T>() {
                    @Override
                    public void reply(T answer) {
                        reply.reply(codec.encodeMessage(answer));
                    }
                });
            }
        });
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
