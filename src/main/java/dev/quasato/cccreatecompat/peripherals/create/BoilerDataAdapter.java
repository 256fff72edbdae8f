/*
 * Reads a Create fluid tank's boiler state from the multiblock's controller, because that block
 * holds the BoilerData and the total tank size. Every public getter resolves the controller again,
 * so a tank that is merged or split between calls is followed. getHeat combines three limits into
 * an effective heat level, and getHeatPercent and getStatus build on it.
 */
package dev.quasato.cccreatecompat.peripherals.create;

import com.simibubi.create.content.fluids.tank.BoilerData;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BoilerDataAdapter {

    private final FluidTankBlockEntity tank;

    public BoilerDataAdapter(FluidTankBlockEntity tank) {
        this.tank = tank;
    }

    /**
     * Falls back to the wrapped tank when it has no controller position or when the block entity
     * at that position is not a fluid tank, so callers get a tank to read rather than null.
     */
    private FluidTankBlockEntity controller() {
        BlockPos controllerPos = tank.getController();

        if (controllerPos == null)
            return tank;

        BlockEntity be = tank.getLevel().getBlockEntity(controllerPos);

        if (be instanceof FluidTankBlockEntity controller)
            return controller;

        return tank;
    }

    private BoilerData boiler() {
        return controller().boiler;
    }

    private int size() {
        return controller().getTotalTankSize();
    }

    public boolean isBoiler() {
        return boiler().isActive();
    }

    /**
     * Effective heat is the smallest of the supplied heat, the cap from boiler size and the cap
     * from water supply. For example, activeHeat 10, a size cap of 8 and a water cap of 12 give 8.
     */
    public int getHeat() {
        BoilerData boiler = boiler();

        return Math.min(boiler.activeHeat,
                Math.min(
                        boiler.getMaxHeatLevelForBoilerSize(size()),
                        boiler.getMaxHeatLevelForWaterSupply()));
    }

    public int getActiveHeat() {
        return boiler().activeHeat;
    }

    public int getMaxHeatForSize() {
        return boiler().getMaxHeatLevelForBoilerSize(size());
    }

    public int getMaxHeatForWater() {
        return boiler().getMaxHeatLevelForWaterSupply();
    }

    public double getHeatPercent() {
        int max = Math.min(getMaxHeatForSize(), getMaxHeatForWater());

        // A zero cap would divide by zero, so 0 is reported instead. Otherwise heat 8 against a
        // cap of 8 gives 100.0, and because getHeat is limited by the same minimum, the result
        // stays at or below 100 when both reads see the same state.
        if (max <= 0)
            return 0;

        return (double) getHeat() / max * 100.0;
    }

    public double getWaterSupply() {
        return boiler().waterSupply;
    }

    public int getAttachedEngines() {
        return boiler().attachedEngines;
    }

    public int getAttachedWhistles() {
        return boiler().attachedWhistles;
    }

    public boolean isPassive() {
        return boiler().isPassive(size());
    }

    public double getEngineEfficiency() {
        return boiler().getEngineEfficiency(size());
    }

    public String getStatus() {
        BoilerData boiler = boiler();

        // The checks run in order, so an inactive boiler is never reported as passive, and a
        // passive one is never reported as idle, max or active. Heat at or above 18 reads as max.
        if (!boiler.isActive())
            return "inactive";

        if (boiler.isPassive(size()))
            return "passive";

        int heat = getHeat();

        if (heat <= 0)
            return "idle";

        if (heat >= 18)
            return "max";

        return "active";
    }

    public String debug() {
        FluidTankBlockEntity controller = controller();
        BoilerData boiler = controller.boiler;

        return "controller=" + controller.getBlockPos().toShortString() +
                " size=" + controller.getWidth() + "x" + controller.getHeight() + "x" + controller.getWidth() +
                " active=" + boiler.isActive() +
                " engines=" + boiler.attachedEngines +
                " whistles=" + boiler.attachedWhistles +
                " heat=" + boiler.activeHeat +
                " passive=" + boiler.passiveHeat;
    }
}
