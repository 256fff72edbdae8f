// Stand-in for Minecraft's fluid, registered under its id.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class Fluid {
    private final Holder.Reference<Fluid> holder;

    public Fluid(String id) {
        // Minecraft sets this holder's key when the fluid is registered, but this stub sets it
        // from the given id.
        this.holder = new Holder.Reference<>(new ResourceKey<>(id));
    }

    public Holder.Reference<Fluid> builtInRegistryHolder() {
        return holder;
    }
}
