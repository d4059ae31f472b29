// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final Level level;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;

    /**
     * The game's constructor takes an entity type and a level, not a position.
     */
    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_19879_() {
        return id;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20188_() {
        return y + 1.62D;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yaw;
    }

    public float m_146909_() {
        return pitch;
    }
}
