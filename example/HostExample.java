// Does the host's part, as NeoForge and ComputerCraft would: builds a world, loads the mod on a real event bus,
// then looks up each block's peripheral and calls all its Lua functions by name, off the server thread.

import java.lang.reflect.Method;
import java.util.List;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.PeripheralCapability;
import dev.quasato.cccreatecompat.CCCreateCompatPlus;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import org.patryk3211.powergrid.electricity.base.ThermalBehaviour;
import org.patryk3211.powergrid.electricity.gauge.CurrentGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.gauge.PowerGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.gauge.VoltageGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.transformer.TransformerBlockEntity.Coil;
import org.patryk3211.powergrid.electricity.transformer.TransformerMediumBlockEntity;
import org.patryk3211.powergrid.electricity.transformer.TransformerSmallBlockEntity;
import org.patryk3211.powergrid.equipment.thermometer.ThermometerBlock;
import org.patryk3211.powergrid.equipment.thermometer.ThermometerBlockEntity;

/**
 * Runs as a plain program rather than a test: it prints each peripheral's type and every Lua
 * function's result instead of checking them.
 */
public class HostExample {
    /**
     * Every example block sits in the row y 64, z 0 at the given x, so consecutive x values are
     * adjacent blocks.
     */
    private static BlockPos at(int x) {
        return new BlockPos(x, 64, 0);
    }

    public static void main(String[] args) throws Exception {
        // A ServerLevel comes with a server whose thread runs queued tasks, so work handed to the
        // server has a thread to run on.
        ServerLevel level = new ServerLevel(new MinecraftServer());
        // One empty state is shared by every block. setValue returns a new state, so the
        // thermometer's facing does not reach the others.
        BlockState state = new BlockState();

        // Readings are set directly on the gauges. The tests expect them back as doubles, for
        // example 230.5f as 230.5.
        VoltageGaugeBlockEntity voltmeter = new VoltageGaugeBlockEntity(at(0), state);
        voltmeter.setValue(230.5f);
        PowerGaugeBlockEntity powermeter = new PowerGaugeBlockEntity(at(1), state);
        powermeter.setValue(1500f);
        CurrentGaugeBlockEntity ammeter = new CurrentGaugeBlockEntity(at(2), state);
        ammeter.setValue(6.5f);
        // The thermometer faces east, towards a block that is 85 degrees hot.
        ThermometerBlockEntity thermometer = new ThermometerBlockEntity(at(3),
                state.setValue(ThermometerBlock.FACING, Direction.EAST));
        // The heater at x 4 sits east of the thermometer at x 3, because EAST adds 1 to x. Its
        // ThermalBehaviour holds the 85 degrees.
        SmartBlockEntity heater = new SmartBlockEntity(new BlockEntityType<>(), at(4), state);
        heater.addBehaviour(ThermalBehaviour.TYPE, new ThermalBehaviour(85f));
        TransformerSmallBlockEntity small = new TransformerSmallBlockEntity(at(5), state);
        // Primary 20 turns with terminals 1 and 2, secondary 100 turns with terminals 3 and 4. The
        // tests expect a ratio of 100 / 20 = 5.0.
        small.setCoils(new Coil(20, 1, 2), new Coil(100, 3, 4));
        TransformerMediumBlockEntity medium = new TransformerMediumBlockEntity(at(6), state);
        // Here the ratio is 25 / 50 = 0.5, below 1.
        medium.setCoils(new Coil(50, 1, 2), new Coil(25, 3, 4));
        // A 2x2x2 tank: the controller below holds the water and the boiler, the block above points to it.
        FluidTankBlockEntity controller = new FluidTankBlockEntity(at(8), state);
        // A controller pointing at its own position counts as the controller in isController.
        controller.setController(controller.getBlockPos());
        // Width 2 and height 2 give getTotalTankSize 2 * 2 * 2 = 8 blocks.
        controller.setSize(2, 2);
        controller.getTankInventory().setCapacity(64000);
        controller.getTankInventory().setFluid(new FluidStack(new Fluid("minecraft:water"), 16000));
        // Heat is min(6, size cap 8, water cap 10) = 6. Four engines at heat 6 give an efficiency
        // of min(1, 6 / 4) = 1.
        controller.boiler.activeHeat = 6;
        controller.boiler.waterSupply = 10;
        controller.boiler.attachedEngines = 4;
        controller.boiler.attachedWhistles = 1;
        // This block is tied to the tank only by its controller position; its own inventory stays
        // empty.
        FluidTankBlockEntity upper = new FluidTankBlockEntity(new BlockPos(8, 65, 0), state);
        upper.setController(controller.getBlockPos());
        // setBlockEntity also sets each block entity's level.
        List.of(voltmeter, powermeter, ammeter, thermometer, heater, small, medium, controller, upper).forEach(level::setBlockEntity);

        // The mod's constructor registers its listeners on this bus, so it has to run before the
        // event is posted.
        IEventBus bus = BusBuilder.builder().build();
        new CCCreateCompatPlus(bus, new ModContainer());
        // Every peripheral lookup below depends on what the mod's listeners register in response
        // to this event.
        bus.post(new RegisterCapabilitiesEvent());

        // The heater (x 4) and the controller (x 8) are not queried; the tank is reached through
        // its upper block instead.
        for (BlockPos pos : List.of(at(0), at(1), at(2), at(3), at(5), at(6), upper.getBlockPos())) {
            // UP is only the side asked from; the tests get the same type from every side.
            IPeripheral peripheral = level.getCapability(PeripheralCapability.get(), pos, Direction.UP);
            System.out.println(peripheral.getType() + " at " + pos.toShortString());
            // getMethods returns public methods in no fixed order, so the printed order can vary
            // between runs.
            for (Method method : peripheral.getClass().getMethods()) {
                if (!method.isAnnotationPresent(LuaFunction.class))
                    continue;
                // getTemperaturePos takes absolute coordinates: those of the hot block.
                Object[] arguments = method.getParameterCount() == 3 ? new Object[] {4, 64, 0} : new Object[0];
                // A function that throws surfaces as InvocationTargetException, which main passes
                // on.
                System.out.println("  " + method.getName() + " = " + method.invoke(peripheral, arguments));
            }
        }
    }
}
