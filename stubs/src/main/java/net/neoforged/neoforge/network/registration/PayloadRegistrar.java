// Stand-in for the NeoForge class of that name.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    // Stand-in: every play-to-client payload by id, read by PacketDistributor.
    public record Registered<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) { }
    public static final Map<ResourceLocation, Registered<?>> PLAY_TO_CLIENT = new HashMap<>();

    public PayloadRegistrar(String version) {
        if (version.isEmpty()) throw new IllegalArgumentException("The network version may not be empty");
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // A second payload with the same id silently replaces the first here, whereas NeoForge
        // rejects duplicate ids.
        PLAY_TO_CLIENT.put(type.id(), new Registered<>(codec, handler));
        return this;
    }
}
