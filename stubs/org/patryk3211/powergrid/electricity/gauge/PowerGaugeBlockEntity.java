// Stand-in for Power Grid's power gauge block.
package org.patryk3211.powergrid.electricity.gauge;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import org.patryk3211.powergrid.collections.ModdedBlockEntities;

public class PowerGaugeBlockEntity extends GaugeBlockEntity {
    public PowerGaugeBlockEntity(BlockPos pos, BlockState state) {
        super(ModdedBlockEntities.POWER_METER.get(), pos, state);
    }
}
