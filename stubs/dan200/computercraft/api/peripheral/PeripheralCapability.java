// Stand-in for ComputerCraft's peripheral block capability.
package dan200.computercraft.api.peripheral;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class PeripheralCapability {
    private static final BlockCapability<IPeripheral, Direction> CAPABILITY = new BlockCapability<>();

    public static BlockCapability<IPeripheral, Direction> get() {
        return CAPABILITY;
    }
}
