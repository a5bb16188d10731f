// Stand-in for Minecraft 1.21.1: the book screen's texture.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.resources.ResourceLocation;

public final class BookViewScreen {
    public static final ResourceLocation BOOK_LOCATION = ResourceLocation.parse("minecraft:textures/gui/book.png");

    private BookViewScreen() {
    }
}
