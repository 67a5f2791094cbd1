/*
 * Server-to-client payload that tells the client renderer to show a colored area indicator tied to
 * an entity id. write emits the record's fields in a fixed order, and the buffer constructor reads
 * them back in that same order. STREAM_CODEC pairs the two, so adding, removing or reordering a
 * field must change both together. On receipt, handle defers the renderer call through the
 * context's work queue.
 */
package com.pelrora.bosseschaos.network;

import com.pelrora.bosseschaos.client.renderer.AreaIndicatorRenderer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientboundAddIndicatorPacket(
        int entityId,
        double x, double y, double z,
        float size,
        int red, int green, int blue
) implements CustomPacketPayload {

    /**
     * The type id this payload is matched by when it is sent and received.
     */
    public static final Type<ClientboundAddIndicatorPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("bosseschaos", "add_indicator"));

    public static final StreamCodec<FriendlyByteBuf, ClientboundAddIndicatorPacket> STREAM_CODEC = CustomPacketPayload.codec(
            ClientboundAddIndicatorPacket::write,
            ClientboundAddIndicatorPacket::new
    );

    // Constructor to read from the FriendlyByteBuf
    public ClientboundAddIndicatorPacket(FriendlyByteBuf buf) {
        // Reads in exactly the order write emits: one int, three doubles, one float and three
        // ints, which is 44 bytes.
        this(
                buf.readInt(),
                buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.readFloat(),
                buf.readInt(), buf.readInt(), buf.readInt()
        );
    }

    // Write to the FriendlyByteBuf
    public void write(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeFloat(this.size);
        // Color channels go out as full 4-byte ints, with no range check here.
        buf.writeInt(this.red);
        buf.writeInt(this.green);
        buf.writeInt(this.blue);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ClientboundAddIndicatorPacket payload, final IPayloadContext context) {
        // Queued so the renderer is updated on the context's main work thread rather than inside
        // the network handler.
        context.enqueueWork(() -> {
            // Register the indicator with the renderer, tied to the entity id
            AreaIndicatorRenderer.addIndicator(
                    payload.entityId(),
                    new Vec3(payload.x, payload.y, payload.z),
                    payload.size(),
                    payload.red(),
                    payload.green(),
                    payload.blue()
            );
        });
    }
}
