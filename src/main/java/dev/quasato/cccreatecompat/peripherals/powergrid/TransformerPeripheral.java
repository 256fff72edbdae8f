/*
 * Exposes a transformer block entity to ComputerCraft as a "transformer" peripheral. Lua can read
 * whether the primary and secondary windings exist, their turn counts and terminal numbers, and
 * the turns ratio built from those counts. Each call reads the block entity's state at that
 * moment.
 */
package dev.quasato.cccreatecompat.peripherals.powergrid;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.transformer.TransformerBlockEntity;

public class TransformerPeripheral implements IPeripheral
{
    private final TransformerBlockEntity transformer;

    public TransformerPeripheral(TransformerBlockEntity transformer)
    {
        this.transformer = transformer;
    }

    @LuaFunction
    public boolean hasPrimary()
    {
        return this.transformer.hasPrimary();
    }

    @LuaFunction
    public boolean hasSecondary()
    {
        return this.transformer.hasSecondary();
    }

    @LuaFunction
    public int getPrimaryTurns()
    {
        return this.transformer.getPrimary().getTurns();
    }

    @LuaFunction
    public int getSecondaryTurns()
    {
        return this.transformer.getSecondary().getTurns();
    }

    @LuaFunction
    public double getRatio()
    {
        // The ratio is secondary turns divided by primary turns. For example, 10 primary and 40
        // secondary turns give 4.0, and 20 primary and 5 secondary give 0.25.
        int primary = this.getPrimaryTurns();
        int secondary = this.getSecondaryTurns();

        // A primary with zero turns reports 0 instead of dividing, which in double arithmetic
        // would give Infinity or NaN.
        if (primary == 0)
        {
            return 0;
        }

        return (double)secondary / primary;
    }

    @LuaFunction
    public int getPrimaryTerminal1()
    {
        // Terminal numbers are passed through unchanged from the winding object.
        return this.transformer.getPrimary().getTerminal1();
    }

    @LuaFunction
    public int getPrimaryTerminal2()
    {
        return this.transformer.getPrimary().getTerminal2();
    }

    @LuaFunction
    public int getSecondaryTerminal1()
    {
        return this.transformer.getSecondary().getTerminal1();
    }

    @LuaFunction
    public int getSecondaryTerminal2()
    {
        return this.transformer.getSecondary().getTerminal2();
    }

    @Override
    public String getType()
    {
        return "transformer";
    }

    @Override
    public boolean equals(@Nullable IPeripheral other)
    {
        // Equal only when both wrap the same transformer instance, compared by reference.
        return other instanceof TransformerPeripheral o && this.transformer == o.transformer;
    }
}
