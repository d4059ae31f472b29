/*
 * Sets up this mod's one network channel and sends camera packets to a single player. Both sides
 * must report the protocol string "1" or the channel rejects the connection. `register` must run
 * before any `sendDeathLook` call; `DeathLook`'s constructor does this.
 */
package com.example.deathlook.network;

import com.example.deathlook.DeathLook;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL = "1";

    /**
     * Message ids come from this counter, starting at 0.
     */
    private static int id = 0;

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(DeathLook.MODID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private ModNetwork() {
    }

    public static void register() {
        // Each call takes the next id, so calling this twice would register the packet a second
        // time under id 1.
        CHANNEL.registerMessage(
                id++,
                DeathLookPacket.class,
                DeathLookPacket::encode,
                DeathLookPacket::decode,
                DeathLookPacket::handle
        );
    }

    public static void sendDeathLook(ServerPlayer player, int entityId, int ticks) {
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new DeathLookPacket(entityId, ticks)
        );
    }
}
