// Stand-in for Create's registered block entity types.
package com.simibubi.create;

import java.util.function.Supplier;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class AllBlockEntityTypes {
    private static final BlockEntityType<FluidTankBlockEntity> FLUID_TANK_TYPE = new BlockEntityType<>();

    public static final Supplier<BlockEntityType<FluidTankBlockEntity>> FLUID_TANK = () -> FLUID_TANK_TYPE;
}
