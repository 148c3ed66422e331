package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Stand-in for Flutter's StringCodec: strings as UTF-8 bytes. */
public final class StringCodec implements MessageCodec<String> {
    public static final StringCodec INSTANCE = new StringCodec();

    @Override
    public ByteBuffer encodeMessage(String message) {
        // Wraps the bytes in a heap buffer, unlike Flutter's codec, which copies them into a
        // direct buffer.
        return message == null ? null : ByteBuffer.wrap(message.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String decodeMessage(ByteBuffer message) {
        return message == null ? null : StandardCharsets.UTF_8.decode(message.duplicate()).toString();
    }
}
