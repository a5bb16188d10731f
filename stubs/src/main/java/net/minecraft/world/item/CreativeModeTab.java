// Stand-in for Minecraft 1.21.1: a creative inventory tab; only its output of accepted items is used.
package net.minecraft.world.item;

public class CreativeModeTab {
    public interface Output {
        void accept(ItemLike item);
    }
}
