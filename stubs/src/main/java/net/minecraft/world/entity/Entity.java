// Stand-in for Minecraft 1.21.1: an entity with a position, rotation, custom name and NeoForge persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    protected final RandomSource random = RandomSource.create();
    private double x;
    private double y;
    private double z;
    private float yRot;
    public float yRotO;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        yRotO = yRot;
    }

    public Component getCustomName() {
        return customName;
    }

    /** Reads the saved name and position. */
    public void load(CompoundTag tag) {
        // The game saves CustomName as JSON text; this stub takes the plain string as the name.
        if (tag.contains("CustomName")) {
            customName = Component.literal(tag.getString("CustomName"));
        }
        // The game saves Pos as a list of three doubles; this stub reads a compound of integer x,
        // y and z.
        if (tag.get("Pos") instanceof CompoundTag pos) {
            setPos(pos.getInt("x"), pos.getInt("y"), pos.getInt("z"));
        }
    }

    public void discard() {
        level.removeEntity(this);
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public String toString() {
        return type + (customName == null ? "" : " \"" + customName.getString() + "\"")
                + String.format(" at %.1f %.1f %.1f yaw %.0f (%s)", x, y, z, yRot, getDirection().name().toLowerCase())
                + (persistentData.isEmpty() ? "" : " " + persistentData);
    }
}
