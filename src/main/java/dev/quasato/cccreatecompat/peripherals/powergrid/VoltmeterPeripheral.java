/*
 * Exposes a voltage gauge block entity to ComputerCraft as a "voltmeter" peripheral. Its single
 * Lua function returns the gauge's reading at the moment of each call.
 */
package dev.quasato.cccreatecompat.peripherals.powergrid;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.gauge.VoltageGaugeBlockEntity;

public class VoltmeterPeripheral implements IPeripheral
{
    private final VoltageGaugeBlockEntity gauge;

    public VoltmeterPeripheral(VoltageGaugeBlockEntity gauge)
    {
        this.gauge = gauge;
    }

    @Override
    public String getType()
    {
        return "voltmeter";
    }

    @LuaFunction
    public double getVoltage()
    {
        return this.gauge.getValue();
    }

    @Override
    public boolean equals(@Nullable IPeripheral other)
    {
        // Two wrappers match only when they hold the identical gauge object.
        return other instanceof VoltmeterPeripheral o && this.gauge == o.gauge;
    }
}
