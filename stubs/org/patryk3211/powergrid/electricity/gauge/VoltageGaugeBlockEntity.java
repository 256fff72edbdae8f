// Stand-in for Power Grid's voltage gauge block.
package org.patryk3211.powergrid.electricity.gauge;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import org.patryk3211.powergrid.collections.ModdedBlockEntities;

public class VoltageGaugeBlockEntity extends GaugeBlockEntity {
    public VoltageGaugeBlockEntity(BlockPos pos, BlockState state) {
        super(ModdedBlockEntities.VOLTAGE_METER.get(), pos, state);
    }
}
