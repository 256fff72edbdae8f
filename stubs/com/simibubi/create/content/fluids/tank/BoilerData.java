// Stand-in for Create's boiler state of a tank; heat levels go up to 18.
package com.simibubi.create.content.fluids.tank;

public class BoilerData {
    public int activeHeat;
    public float waterSupply;
    public int attachedEngines;
    public int attachedWhistles;
    public boolean passiveHeat;

    public boolean isActive() {
        return attachedEngines > 0 || attachedWhistles > 0;
    }

    public boolean isPassive(int boilerSize) {
        return passiveHeat && activeHeat == 0;
    }

    // One heat level per tank block.
    public int getMaxHeatLevelForBoilerSize(int boilerSize) {
        return Math.min(18, boilerSize);
    }

    // One heat level per unit of water supply.
    public int getMaxHeatLevelForWaterSupply() {
        return (int) Math.min(18, waterSupply);
    }

    // Share of the attached engines that the heat can drive, one engine per heat level.
    public float getEngineEfficiency(int boilerSize) {
        if (attachedEngines == 0)
            return 0;
        int heat = Math.min(activeHeat, Math.min(getMaxHeatLevelForBoilerSize(boilerSize), getMaxHeatLevelForWaterSupply()));
        return Math.min(1, (float) heat / attachedEngines);
    }
}
