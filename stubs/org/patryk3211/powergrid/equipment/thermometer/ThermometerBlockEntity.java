// Stand-in for Power Grid's thermometer block entity.
package org.patryk3211.powergrid.equipment.thermometer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.patryk3211.powergrid.collections.ModdedBlockEntities;

public class ThermometerBlockEntity extends BlockEntity {
    public ThermometerBlockEntity(BlockPos pos, BlockState state) {
        super(ModdedBlockEntities.THERMOMETER.get(), pos, state);
    }
}
