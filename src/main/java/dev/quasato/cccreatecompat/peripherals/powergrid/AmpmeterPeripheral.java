/*
 * Exposes a current gauge block entity to ComputerCraft as an "ammeter" peripheral. Its single Lua
 * function returns the gauge's reading at the moment of each call.
 */
package dev.quasato.cccreatecompat.peripherals.powergrid;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.gauge.CurrentGaugeBlockEntity;

public class AmpmeterPeripheral implements IPeripheral
{
    private final CurrentGaugeBlockEntity gauge;

    public AmpmeterPeripheral(CurrentGaugeBlockEntity gauge)
    {
        this.gauge = gauge;
    }

    @Override
    public String getType()
    {
        return "ammeter";
    }

    @LuaFunction
    public double getAmperage()
    {
        return this.gauge.getValue();
    }

    @Override
    public boolean equals(@Nullable IPeripheral other)
    {
        // Two wrappers count as the same peripheral only when they hold the very same gauge
        // instance, compared by reference.
        return other instanceof AmpmeterPeripheral o && this.gauge == o.gauge;
    }
}
