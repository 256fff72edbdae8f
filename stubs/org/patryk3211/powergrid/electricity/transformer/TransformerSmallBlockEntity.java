// Stand-in for Power Grid's small transformer block.
package org.patryk3211.powergrid.electricity.transformer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import org.patryk3211.powergrid.collections.ModdedBlockEntities;

public class TransformerSmallBlockEntity extends TransformerBlockEntity {
    public TransformerSmallBlockEntity(BlockPos pos, BlockState state) {
        super(ModdedBlockEntities.TRANSFORMER_SMALL.get(), pos, state);
    }
}
