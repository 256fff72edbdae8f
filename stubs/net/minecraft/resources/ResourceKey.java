// Stand-in for Minecraft's registry key: the id, "namespace:path", a value is registered under.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
