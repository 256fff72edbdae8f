// Stand-in for Power Grid's medium transformer block.
package org.patryk3211.powergrid.electricity.transformer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import org.patryk3211.powergrid.collections.ModdedBlockEntities;

public class TransformerMediumBlockEntity extends TransformerBlockEntity {
    public TransformerMediumBlockEntity(BlockPos pos, BlockState state) {
        super(ModdedBlockEntities.TRANSFORMER_MEDIUM.get(), pos, state);
    }
}
