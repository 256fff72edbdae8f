/*
 * Hooks into NeoForge capability registration so that ComputerCraft can reach Power Grid gauges,
 * thermometers, transformers and Create fluid tanks as peripherals. The mod constructor subscribes
 * registerCapabilities to the mod event bus. When RegisterCapabilitiesEvent fires, each block
 * entity type is bound to the peripheral capability with a provider that wraps the queried block
 * entity in a new peripheral object. The registrations share no state.
 */
package dev.quasato.cccreatecompat;

import com.simibubi.create.AllBlockEntityTypes;

import dan200.computercraft.api.peripheral.PeripheralCapability;

import dev.quasato.cccreatecompat.peripherals.create.TankPeripheral;
import dev.quasato.cccreatecompat.peripherals.powergrid.AmpmeterPeripheral;
import dev.quasato.cccreatecompat.peripherals.powergrid.PowermeterPeripheral;
import dev.quasato.cccreatecompat.peripherals.powergrid.ThermometerPeripheral;
import dev.quasato.cccreatecompat.peripherals.powergrid.TransformerPeripheral;
import dev.quasato.cccreatecompat.peripherals.powergrid.VoltmeterPeripheral;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.patryk3211.powergrid.collections.ModdedBlockEntities;
import org.patryk3211.powergrid.electricity.gauge.CurrentGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.gauge.PowerGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.gauge.VoltageGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.transformer.TransformerMediumBlockEntity;
import org.patryk3211.powergrid.electricity.transformer.TransformerSmallBlockEntity;
import org.patryk3211.powergrid.equipment.thermometer.ThermometerBlockEntity;

@Mod(CCCreateCompatPlus.MODID)
public class CCCreateCompatPlus {
    public static final String MODID = "cccreatecompat_plus";

    public CCCreateCompatPlus(final IEventBus modEventBus, final ModContainer modContainer) {
        // RegisterCapabilitiesEvent is posted on the mod bus, so the listener has to be added here
        // for any of the registrations below to take place.
        modEventBus.addListener(this::registerCapabilities);
    }

    public void registerCapabilities(final RegisterCapabilitiesEvent event) {
        // Each provider ignores the side argument, so the peripheral is offered on every face. The
        // cast narrows the registry entry's type so the lambda receives the block entity class
        // that the peripheral constructor takes.
        event.registerBlockEntity(
                PeripheralCapability.get(),
                (BlockEntityType<VoltageGaugeBlockEntity>) ModdedBlockEntities.VOLTAGE_METER.get(),
                (be, side) -> new VoltmeterPeripheral(be)
        );

        event.registerBlockEntity(
                PeripheralCapability.get(),
                (BlockEntityType<PowerGaugeBlockEntity>) ModdedBlockEntities.POWER_METER.get(),
                (be, side) -> new PowermeterPeripheral(be)
        );

        event.registerBlockEntity(
                PeripheralCapability.get(),
                (BlockEntityType<CurrentGaugeBlockEntity>) ModdedBlockEntities.CURRENT_METER.get(),
                (be, side) -> new AmpmeterPeripheral(be)
        );

        event.registerBlockEntity(
                PeripheralCapability.get(),
                (BlockEntityType<ThermometerBlockEntity>) ModdedBlockEntities.THERMOMETER.get(),
                (be, side) -> new ThermometerPeripheral(be)
        );

        // Small and medium transformers are separate block entity types but share one peripheral
        // class.
        event.registerBlockEntity(
                PeripheralCapability.get(),
                (BlockEntityType<TransformerSmallBlockEntity>) ModdedBlockEntities.TRANSFORMER_SMALL.get(),
                (be, side) -> new TransformerPeripheral(be)
        );

        event.registerBlockEntity(
                PeripheralCapability.get(),
                (BlockEntityType<TransformerMediumBlockEntity>) ModdedBlockEntities.TRANSFORMER_MEDIUM.get(),
                (be, side) -> new TransformerPeripheral(be)
        );

        // Every block of a Create fluid tank gets a peripheral. TankPeripheral resolves the
        // multiblock controller itself, so whichever block a computer touches reports the whole
        // tank.
        event.registerBlockEntity(
                PeripheralCapability.get(),
                AllBlockEntityTypes.FLUID_TANK.get(),
                (be, side) -> new TankPeripheral(be)
        );
    }
}
