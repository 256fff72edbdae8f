// Stand-in for Power Grid's transformer block and its coils.
package org.patryk3211.powergrid.electricity.transformer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TransformerBlockEntity extends BlockEntity {
    private Coil primary;
    private Coil secondary;

    public TransformerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void setCoils(Coil primary, Coil secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public boolean hasPrimary() {
        return primary != null;
    }

    public boolean hasSecondary() {
        return secondary != null;
    }

    public Coil getPrimary() {
        return primary;
    }

    public Coil getSecondary() {
        return secondary;
    }

    // A winding: its turns and the two terminals it is connected to.
    public record Coil(int turns, int terminal1, int terminal2) {
        public int getTurns() {
            return turns;
        }

        public int getTerminal1() {
            return terminal1;
        }

        public int getTerminal2() {
            return terminal2;
        }
    }
}
