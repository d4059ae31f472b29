/*
 * Carries an entity id and a tick count from server to client, then starts the camera sequence.
 * `decode` must read the two ints in the order `encode` writes them. `handle` runs `start` on the
 * enqueued work queue rather than the network thread and marks the packet handled.
 */
package com.example.deathlook.network;

import com.example.deathlook.client.DeathLookClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record DeathLookPacket(int entityId, int ticks) {

    public static void encode(DeathLookPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.m_130130_(msg.ticks);
    }

    public static DeathLookPacket decode(FriendlyByteBuf buf) {
        return new DeathLookPacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(DeathLookPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DeathLookClient.start(msg.entityId(), msg.ticks()));

        ctx.get().setPacketHandled(true);
    }
}
