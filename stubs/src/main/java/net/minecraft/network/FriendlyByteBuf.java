// Stand-in for the Minecraft class of that name: a plain growing byte buffer, no netty.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readerIndex;

    private ByteBuffer room(int bytes) {
        if (data.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate(data.capacity() * 2 + bytes);
            bigger.put(data.flip());
            data = bigger;
        }
        return data;
    }

    private int take(int bytes) {
        if (readableBytes() < bytes) throw new IndexOutOfBoundsException("read of " + bytes + " bytes with " + readableBytes() + " left");
        readerIndex += bytes;
        return readerIndex - bytes;
    }

    public FriendlyByteBuf writeInt(int value) { room(4).putInt(value); return this; }
    public FriendlyByteBuf writeFloat(float value) { room(4).putFloat(value); return this; }
    public FriendlyByteBuf writeDouble(double value) { room(8).putDouble(value); return this; }
    public int readInt() { return data.getInt(take(4)); }
    public float readFloat() { return data.getFloat(take(4)); }
    public double readDouble() { return data.getDouble(take(8)); }
    public int readableBytes() { return data.position() - readerIndex; }
}
