/*
 * Exposes a power gauge block entity to ComputerCraft as a "powermeter" peripheral. Its single Lua
 * function returns the gauge's reading at the moment of each call.
 */
package dev.quasato.cccreatecompat.peripherals.powergrid;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.gauge.PowerGaugeBlockEntity;

public class PowermeterPeripheral implements IPeripheral
{
    private final PowerGaugeBlockEntity gauge;

    public PowermeterPeripheral(PowerGaugeBlockEntity gauge)
    {
        this.gauge = gauge;
    }

    @Override
    public String getType()
    {
        return "powermeter";
    }

    @LuaFunction
    public double getPower()
    {
        return this.gauge.getValue();
    }

    @Override
    public boolean equals(@Nullable IPeripheral other)
    {
        // Two wrappers are equal only when they wrap the identical power gauge object.
        return other instanceof PowermeterPeripheral o && this.gauge == o.gauge;
    }
}
