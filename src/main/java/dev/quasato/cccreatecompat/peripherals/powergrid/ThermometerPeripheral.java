/*
 * Exposes a thermometer block entity to ComputerCraft as a "thermometer" peripheral that reads the
 * temperature from a block's thermal behaviour. It can read either the block the thermometer faces
 * or any given world position. Both Lua functions go through one helper. The helper runs the
 * lookup on the server thread, waits for it, and returns 22.0 whenever no reading can be had.
 */
package dev.quasato.cccreatecompat.peripherals.powergrid;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.base.ThermalBehaviour;
import org.patryk3211.powergrid.equipment.thermometer.ThermometerBlock;
import org.patryk3211.powergrid.equipment.thermometer.ThermometerBlockEntity;

public class ThermometerPeripheral implements IPeripheral {
    private final ThermometerBlockEntity thermometer;

    public ThermometerPeripheral(ThermometerBlockEntity thermometer) {
        this.thermometer = thermometer;
    }

    private double getTemperatureAt(BlockPos pos) {
        Level level = this.thermometer.getLevel();
        // With no level or server there is no thread to run the lookup on, so the fallback value
        // is returned at once.
        if (level == null)
            return 22.0;
        MinecraftServer server = level.getServer();
        if (server == null)
            return 22.0;

        // Completed only from the server task below. Every path in that task completes it, so the
        // wait further down returns once the task has run.
        final CompletableFuture<Double> future = new CompletableFuture<>();

        // Look up the behaviour on the server thread and wait for the result; 22.0 is used when nothing is found
        // or the position is not in a loaded chunk
        server.execute(() -> {
            try {
                if (!level.isLoaded(pos)) {
                    future.complete(22.0);
                    return;
                }
                ThermalBehaviour thermal = BlockEntityBehaviour.get(level, pos, ThermalBehaviour.TYPE);
                future.complete(thermal != null ? thermal.getTemperature() : 22.0);
            } catch (Exception e) {
                e.printStackTrace();
                future.complete(22.0);
            }
        });

        try {
            // Blocks the calling thread until the server runs the task. An interrupted or failed
            // wait also yields 22.0.
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
            return 22.0;
        }
    }

    @LuaFunction
    public double getTemperature() {
        Direction facing = this.thermometer.getBlockState()
            .getValue(ThermometerBlock.FACING);
        // The target is one block along the facing direction. For example, a thermometer at (0,
        // 64, 0) facing north reads (0, 64, -1).
        BlockPos targetPos = this.thermometer.getBlockPos().relative(facing);
        return getTemperatureAt(targetPos);
    }

    @LuaFunction
    public double getTemperaturePos(int x, int y, int z) {
        // These are absolute world coordinates and are not limited to blocks next to the
        // thermometer.
        return getTemperatureAt(new BlockPos(x, y, z));
    }

    @Override
    public String getType() {
        return "thermometer";
    }

    @Override
    public boolean equals(@Nullable IPeripheral other) {
        // Equal only when both wrap the same thermometer instance.
        return other instanceof ThermometerPeripheral o && this.thermometer == o.thermometer;
    }
}
