// Stand-in for Power Grid's registered block entity types.
package org.patryk3211.powergrid.collections;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModdedBlockEntities {
    public static final Supplier<BlockEntityType<?>> VOLTAGE_METER = entry();
    public static final Supplier<BlockEntityType<?>> POWER_METER = entry();
    public static final Supplier<BlockEntityType<?>> CURRENT_METER = entry();
    public static final Supplier<BlockEntityType<?>> THERMOMETER = entry();
    public static final Supplier<BlockEntityType<?>> TRANSFORMER_SMALL = entry();
    public static final Supplier<BlockEntityType<?>> TRANSFORMER_MEDIUM = entry();

    private static Supplier<BlockEntityType<?>> entry() {
        BlockEntityType<?> type = new BlockEntityType<>();
        return () -> type;
    }
}
