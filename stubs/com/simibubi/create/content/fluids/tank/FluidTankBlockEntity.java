// Stand-in for Create's fluid tank block; a multiblock's controller holds its fluid and boiler.
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.AllBlockEntityTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class FluidTankBlockEntity extends BlockEntity {
    public BoilerData boiler = new BoilerData();
    /**
     * Starts with capacity 0 and no change callback; Create's tank begins at one block's capacity.
     */
    private final FluidTank tankInventory = new FluidTank(0);
    private BlockPos controller;
    private int width = 1;
    private int height = 1;

    public FluidTankBlockEntity(BlockPos pos, BlockState state) {
        super(AllBlockEntityTypes.FLUID_TANK.get(), pos, state);
    }

    public void setController(BlockPos controller) {
        this.controller = controller;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public BlockPos getController() {
        return controller;
    }

    public boolean isController() {
        return controller == null || controller.equals(getBlockPos());
    }

    public FluidTank getTankInventory() {
        return tankInventory;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTotalTankSize() {
        return width * width * height;
    }
}
