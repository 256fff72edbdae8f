// Stand-in for Power Grid's current gauge block.
package org.patryk3211.powergrid.electricity.gauge;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import org.patryk3211.powergrid.collections.ModdedBlockEntities;

public class CurrentGaugeBlockEntity extends GaugeBlockEntity {
    public CurrentGaugeBlockEntity(BlockPos pos, BlockState state) {
        super(ModdedBlockEntities.CURRENT_METER.get(), pos, state);
    }
}
