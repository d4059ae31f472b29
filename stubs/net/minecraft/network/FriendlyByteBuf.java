// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * A fixed 1024-byte buffer here; the game's wraps a Netty ByteBuf.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf m_130130_(int value) {
        bytes.putInt(value);
        return this;
    }

    public int m_130242_() {
        readerIndex += Integer.BYTES;
        return bytes.getInt(readerIndex - Integer.BYTES);
    }
}
