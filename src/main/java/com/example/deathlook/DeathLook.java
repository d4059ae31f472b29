/*
 * Sends a camera cue to a player's client when a hit on that player is at least as large as the
 * value `m_21223_` returns. `onLivingHurt` filters the damage event step by step. Only a
 * `ServerPlayer` hit by another `LivingEntity` gets the packet, which carries the attacker's id
 * and 20.
 */
package com.example.deathlook;

import com.example.deathlook.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("deathlook")
public class DeathLook {
    public static final String MODID = "deathlook";

    /**
     * The network channel is registered before this instance joins the Forge event bus, so the
     * channel exists before `onLivingHurt` can send.
     */
    public DeathLook() {
        ModNetwork.register();
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onLivingHurt(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        // This returns when the `f_46443_` flag on the player's level is set, so the later steps
        // run with it false.
        if (player.m_9236_().f_46443_) {
            return;
        }

        // Smaller hits return here, while equal or larger amounts go on.
        if (event.getAmount() < player.m_21223_()) {
            return;
        }

        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) {
            return;
        }

        // Self-damage is not needed.
        if (attacker == player) {
            return;
        }

        if (player instanceof ServerPlayer serverPlayer) {
            ModNetwork.sendDeathLook(serverPlayer, attacker.m_19879_(), 20);
        }
    }
}
