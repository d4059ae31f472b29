// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/**
 * The game's Level is abstract, with a subclass for each side.
 */
public class Level {
    public final boolean f_46443_;
    public boolean disconnected;
    private final Map<Integer, Entity> entities = new HashMap<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public void add(Entity entity) {
        entities.put(entity.m_19879_(), entity);
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public void m_7462_() {
        disconnected = true;
    }
}
