// Stand-in for NeoForge's fluid tank: a fluid stack held up to a capacity.
package net.neoforged.neoforge.fluids.capability.templates;

import net.neoforged.neoforge.fluids.FluidStack;

public class FluidTank {
    private int capacity;
    private FluidStack fluid = FluidStack.EMPTY;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Returns void; NeoForge's returns the tank for chaining.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setFluid(FluidStack fluid) {
        this.fluid = fluid;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public boolean isEmpty() {
        return fluid.isEmpty();
    }

    public int getFluidAmount() {
        return fluid.getAmount();
    }

    public int getCapacity() {
        return capacity;
    }

    public int getSpace() {
        return Math.max(0, capacity - getFluidAmount());
    }
}
