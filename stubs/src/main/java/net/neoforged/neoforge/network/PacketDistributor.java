// Stand-in for the NeoForge class of that name: no sockets, each payload is written, read back and handled.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import standin.Out;

public class PacketDistributor {
    public static void sendToPlayersNear(ServerLevel level, ServerPlayer excluded, double x, double y, double z, double radius,
                                         CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : level.players()) {
            if (player == excluded || player.distanceToSqr(x, y, z) >= radius * radius) continue;
            deliver(player, payload);
            for (CustomPacketPayload p : payloads) deliver(player, p);
        }
    }

    /**
     * The handler gets the server-side player and its queued work runs at once on this thread,
     * whereas NeoForge gives the client's local player and queues the work.
     */
    private record Context(Player player) implements IPayloadContext {
        @Override public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, T payload) {
        PayloadRegistrar.Registered<T> reg = (PayloadRegistrar.Registered<T>) PayloadRegistrar.PLAY_TO_CLIENT.get(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        reg.codec().encode(buf, payload);
        Out.line("packet " + payload.type().id() + " (" + buf.readableBytes() + " bytes) -> " + player.getName().getString());
        reg.handler().handle(reg.codec().decode(buf), new Context(player));
    }
}
