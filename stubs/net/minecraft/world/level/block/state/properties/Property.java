// Stand-in for Minecraft's block state property, known by its identity.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
}
