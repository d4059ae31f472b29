// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public class LivingEntity extends Entity {
    public float health = 20.0F;
    public float absorption;

    public LivingEntity(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public float m_21223_() {
        return health;
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    public void hurt(DamageSource source, float amount) {
        float damage = Math.max(amount - absorption, 0.0F);
        absorption -= amount - damage;
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source, damage));
        // Health can fall below zero here; the game clamps it at zero.
        health -= damage;
    }
}
