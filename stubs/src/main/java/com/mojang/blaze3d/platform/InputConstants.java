// Stand-in for Mojang's input constants: named keys.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = new Key("key.keyboard.unknown");

    private InputConstants() {
    }

    public record Key(String name) {
    }
}
