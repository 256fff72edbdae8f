/*
 * Exposes a Create fluid tank to ComputerCraft computers as a peripheral of type create_tank. It
 * reports fluid contents, multiblock dimensions and, through BoilerDataAdapter, boiler state. Lua
 * calls can arrive on a thread other than the server's, so world reads are wrapped in
 * onServerThread, which hands the work to the server and waits for the answer. Most values come
 * from the tank's controller, so any block of a multiblock reports the whole tank.
 */
package dev.quasato.cccreatecompat.peripherals.create;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

public class TankPeripheral implements IPeripheral {

    /**
     * The block entity this peripheral was created for; it may be any block of the tank, not
     * necessarily the controller.
     */
    private final FluidTankBlockEntity tank;
    private final BoilerDataAdapter boiler;

    public TankPeripheral(FluidTankBlockEntity tank) {
        this.tank = tank;
        this.boiler = new BoilerDataAdapter(tank);
    }

    // Runs the action on the server thread and blocks until it has finished.
    private <T> T onServerThread(Supplier<T> action) {
        // On a client level, or when there is no level, the action simply runs on the calling
        // thread.
        if (tank.getLevel() instanceof ServerLevel serverLevel) {
            // Nested calls, such as controller() inside another action, already run on the server
            // thread and take this path. Queueing them again and waiting would make the server
            // block on itself.
            if (serverLevel.getServer().isSameThread()) {
                return action.get();
            }

            CompletableFuture<T> future = new CompletableFuture<>();

            serverLevel.getServer().execute(() -> {
                try {
                    // Any throwable from the action is carried back to the waiting caller instead
                    // of being lost on the server thread.
                    future.complete(action.get());
                } catch (Throwable error) {
                    future.completeExceptionally(error);
                }
            });

            try {
                // Blocks the caller until the server has run the task; failures, including
                // interruption, surface as a RuntimeException that wraps the cause.
                return future.get();
            } catch (Exception e) {
                throw new RuntimeException("Failed to execute on server thread", e);
            }
        }

        return action.get();
    }

    /**
     * Uses the same lookup as BoilerDataAdapter and falls back to the wrapped tank when there is
     * no controller position or no fluid tank at it.
     */
    private FluidTankBlockEntity controller() {
        return onServerThread(() -> {
            BlockPos controllerPos = tank.getController();

            if (controllerPos == null) {
                return tank;
            }

            BlockEntity be = tank.getLevel().getBlockEntity(controllerPos);

            if (be instanceof FluidTankBlockEntity controller) {
                return controller;
            }

            return tank;
        });
    }

    @LuaFunction
    public boolean isEmpty() {
        return onServerThread(() -> controller().getTankInventory().isEmpty());
    }

    @LuaFunction
    public boolean isFull() {
        return onServerThread(() -> controller().getTankInventory().getSpace() == 0);
    }

    @LuaFunction
    public int getAmount() {
        return onServerThread(() -> controller().getTankInventory().getFluidAmount());
    }

    @LuaFunction
    public int getCapacity() {
        return onServerThread(() -> controller().getTankInventory().getCapacity());
    }

    @LuaFunction
    public int getFreeSpace() {
        return onServerThread(() -> controller().getTankInventory().getSpace());
    }

    @LuaFunction
    public double getFillLevel() {
        int capacity = getCapacity();

        // A tank with no capacity reports 0 instead of dividing by zero. Otherwise an amount of
        // 4000 in a capacity of 16000 gives 0.25. Amount and capacity are fetched by two separate
        // server-thread calls.
        if (capacity <= 0)
            return 0;

        return (double) getAmount() / capacity;
    }

    @LuaFunction
    public double getFillPercent() {
        return getFillLevel() * 100.0;
    }

    @LuaFunction
    public String getFluid() {
        FluidStack fluid = onServerThread(() -> controller().getTankInventory().getFluid());

        // An empty stack is reported with a fixed id, so scripts always get a string. Otherwise
        // the fluid's registry id is returned, such as minecraft:water.
        if (fluid.isEmpty())
            return "minecraft:empty";

        return fluid.getFluid().builtInRegistryHolder().key().location().toString();
    }

    @LuaFunction
    public int getWidth() {
        return controller().getWidth();
    }

    @LuaFunction
    public int getHeight() {
        return controller().getHeight();
    }

    @LuaFunction
    public int getDepth() {
        return controller().getWidth();
    }

    @LuaFunction
    public int getSize() {
        return controller().getTotalTankSize();
    }

    @LuaFunction
    public boolean isController() {
        // Unlike the other getters, this asks the wrapped block itself, so it tells whether the
        // block the computer is attached to is the controller.
        return tank.isController();
    }

    @LuaFunction
    public String getControllerPos() {
        return controller().getBlockPos().toShortString();
    }

    /**
     * Boiler values go through BoilerDataAdapter, whose controller lookup and field reads run
     * together via onServerThread.
     */
    @LuaFunction
    public boolean isBoiler() {
        return onServerThread(boiler::isBoiler);
    }

    @LuaFunction
    public int getHeat() {
        return onServerThread(boiler::getHeat);
    }

    @LuaFunction
    public int getActiveHeat() {
        return onServerThread(boiler::getActiveHeat);
    }

    @LuaFunction
    public int getMaxHeatForSize() {
        return onServerThread(boiler::getMaxHeatForSize);
    }

    @LuaFunction
    public int getMaxHeatForWater() {
        return onServerThread(boiler::getMaxHeatForWater);
    }

    @LuaFunction
    public double getHeatPercent() {
        return onServerThread(boiler::getHeatPercent);
    }

    @LuaFunction
    public double getWaterSupply() {
        return onServerThread(boiler::getWaterSupply);
    }

    @LuaFunction
    public int getAttachedEngines() {
        return onServerThread(boiler::getAttachedEngines);
    }

    @LuaFunction
    public int getAttachedWhistles() {
        return onServerThread(boiler::getAttachedWhistles);
    }

    @LuaFunction
    public boolean isPassive() {
        return onServerThread(boiler::isPassive);
    }

    @LuaFunction
    public double getEngineEfficiency() {
        return onServerThread(boiler::getEngineEfficiency);
    }

    @LuaFunction
    public String getBoilerStatus() {
        return onServerThread(boiler::getStatus);
    }

    @Override
    public String getType() {
        return "create_tank";
    }

    @Override
    public boolean equals(@Nullable IPeripheral other) {
        // Equality rests on the identity of the wrapped block entity, so two peripheral objects
        // for the same tank block compare equal.
        return other instanceof TankPeripheral otherTank && tank == otherTank.tank;
    }
}
