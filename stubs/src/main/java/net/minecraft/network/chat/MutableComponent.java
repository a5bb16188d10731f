// Stand-in for Minecraft 1.21.1: a component that more text can be appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class MutableComponent implements Component {
    private final Supplier<String> text;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(Supplier<String> text) {
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(text.get());
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    /**
     * Minecraft's toString gives a debug form, not this plain text.
     */
    @Override
    public String toString() {
        return getString();
    }
}
