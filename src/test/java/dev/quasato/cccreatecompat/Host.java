/*
 * Test helper that plays the host for the mod. It builds a level whose server runs queued tasks on
 * its own thread, constructs the mod on a new event bus and posts the capability registration
 * event. It then lets tests look up a block's peripheral and invoke its Lua functions by name
 * through reflection. Every Host has its own level, server and bus, so no state is shared between
 * instances. Calls made through it run on the caller's thread.
 */
package dev.quasato.cccreatecompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.PeripheralCapability;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

// Loads the mod as NeoForge does and calls peripheral functions by name, as a computer does, off the server thread.
final class Host {
    static final BlockState STATE = new BlockState();

    final ServerLevel level = new ServerLevel(new MinecraftServer());

    /**
     * The mod has to be constructed on the bus before the event is posted, or its listeners would
     * not be registered when the event arrives.
     */
    Host() {
        IEventBus bus = BusBuilder.builder().build();
        new CCCreateCompatPlus(bus, new ModContainer());
        bus.post(new RegisterCapabilitiesEvent());
    }

    static BlockPos at(int x) {
        return new BlockPos(x, 64, 0);
    }

    <T extends BlockEntity> T place(T blockEntity) {
        // Placing also gives the block entity its level. Returning the same object lets a test
        // chain a setter, as in place(...).setValue(230.5f).
        level.setBlockEntity(blockEntity);
        return blockEntity;
    }

    static IPeripheral peripheral(Level level, BlockPos pos, Direction side) {
        return level.getCapability(PeripheralCapability.get(), pos, side);
    }

    static Object call(IPeripheral peripheral, String function, Object... arguments) throws Exception {
        for (Method method : peripheral.getClass().getMethods())
            if (method.getName().equals(function) && method.isAnnotationPresent(LuaFunction.class))
                return method.invoke(peripheral, arguments);
        // A name that is unknown, or that lacks the annotation, fails here rather than giving
        // null.
        throw new NoSuchMethodException(function);
    }

    Object call(BlockPos pos, String function, Object... arguments) throws Exception {
        // NORTH is arbitrary: ModStartTest expects the same peripheral type from all six sides.
        return call(peripheral(level, pos, Direction.NORTH), function, arguments);
    }

    /**
     * Each function is called without arguments, and results are kept in the order the names were
     * given, so a test can compare a single list.
     */
    List<Object> calls(BlockPos pos, String... functions) throws Exception {
        List<Object> results = new ArrayList<>();
        for (String function : functions)
            results.add(call(pos, function));
        return results;
    }
}
