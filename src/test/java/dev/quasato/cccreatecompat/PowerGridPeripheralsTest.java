/*
 * Checks the peripherals of the power grid blocks. Each test places block entities with known
 * values, calls Lua functions through Host and compares the returned Java objects. The gauges must
 * give their float readings back as doubles. The thermometer reads the thermal behaviour of the
 * block it faces, or of a given absolute position, and falls back to 22. The transformers report
 * coil turns, terminals and the secondary-to-primary ratio.
 */
package dev.quasato.cccreatecompat;

import static dev.quasato.cccreatecompat.Host.STATE;
import static dev.quasato.cccreatecompat.Host.at;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import org.junit.jupiter.api.Test;
import org.patryk3211.powergrid.electricity.base.ThermalBehaviour;
import org.patryk3211.powergrid.electricity.gauge.CurrentGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.gauge.PowerGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.gauge.VoltageGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.transformer.TransformerBlockEntity.Coil;
import org.patryk3211.powergrid.electricity.transformer.TransformerMediumBlockEntity;
import org.patryk3211.powergrid.electricity.transformer.TransformerSmallBlockEntity;
import org.patryk3211.powergrid.equipment.thermometer.ThermometerBlock;
import org.patryk3211.powergrid.equipment.thermometer.ThermometerBlockEntity;

class PowerGridPeripheralsTest {
    private final Host host = new Host();

    @Test
    void voltmeterReadsItsGauge() throws Exception {
        host.place(new VoltageGaugeBlockEntity(at(0), STATE)).setValue(230.5f);
        // assertEquals(Object, Object) compares boxed values, so the result has to be the Double
        // 230.5; a Float would not be equal.
        assertEquals(230.5, host.call(at(0), "getVoltage"));
    }

    @Test
    void powermeterReadsItsGauge() throws Exception {
        host.place(new PowerGaugeBlockEntity(at(0), STATE)).setValue(1500f);
        assertEquals(1500.0, host.call(at(0), "getPower"));
    }

    @Test
    void ammeterReadsItsGauge() throws Exception {
        host.place(new CurrentGaugeBlockEntity(at(0), STATE)).setValue(6.5f);
        assertEquals(6.5, host.call(at(0), "getAmperage"));
    }

    /**
     * A block entity with only a ThermalBehaviour, whose temperature a thermometer can read.
     */
    private static SmartBlockEntity heater(int x, float temperature) {
        SmartBlockEntity heater = new SmartBlockEntity(new BlockEntityType<>(), at(x), STATE);
        heater.addBehaviour(ThermalBehaviour.TYPE, new ThermalBehaviour(temperature));
        return heater;
    }

    private static ThermometerBlockEntity thermometerFacingEast() {
        // Facing EAST points the thermometer at x 1, where heater(1, ...) is placed.
        return new ThermometerBlockEntity(at(0), STATE.setValue(ThermometerBlock.FACING, Direction.EAST));
    }

    @Test
    void thermometerReadsTheBlockItFacesAndAbsolutePositions() throws Exception {
        // The faced heater at x 1 is 85 degrees; the one behind it at x -1 is 40.
        List.of(thermometerFacingEast(), heater(1, 85f), heater(-1, 40f)).forEach(host::place);

        assertEquals(85.0, host.call(at(0), "getTemperature"));
        // Absolute coordinates (-1, 64, 0) select the 40-degree heater behind the thermometer, not
        // the one it faces.
        assertEquals(40.0, host.call(at(0), "getTemperaturePos", -1, 64, 0));
    }

    @Test
    void thermometerGives22WhenNothingCanBeRead() throws Exception {
        host.place(thermometerFacingEast());
        // A smart block entity in front but with no ThermalBehaviour, so nothing can be read from
        // it.
        host.place(new SmartBlockEntity(new BlockEntityType<>(), at(1), STATE));

        assertEquals(22.0, host.call(at(0), "getTemperature"), "no thermal behaviour");
        // Level.isLoaded counts a chunk as loaded only if it holds a block entity. 1000 >> 4 = 62,
        // and chunk 62, 62 holds none.
        assertEquals(22.0, host.call(at(0), "getTemperaturePos", 1000, 64, 1000), "not loaded");

        // A plain Level returns null from getServer. This is the third case that must give 22,
        // even with a heater in front.
        Level noServer = new Level();
        List.of(thermometerFacingEast(), heater(1, 85f)).forEach(noServer::setBlockEntity);
        assertEquals(22.0, Host.call(Host.peripheral(noServer, at(0), Direction.UP), "getTemperature"), "no server");
    }

    @Test
    void transformerReportsItsCoils() throws Exception {
        host.place(new TransformerSmallBlockEntity(at(0), STATE))
                .setCoils(new Coil(20, 1, 2), new Coil(100, 3, 4));

        // The ratio 5.0 is 100 secondary turns over 20 primary. Terminals come back in the order
        // they were passed to Coil.
        assertEquals(List.of(true, true, 20, 100, 5.0, 1, 2, 3, 4),
                host.calls(at(0), "hasPrimary", "hasSecondary", "getPrimaryTurns", "getSecondaryTurns", "getRatio",
                        "getPrimaryTerminal1", "getPrimaryTerminal2", "getSecondaryTerminal1", "getSecondaryTerminal2"));
    }

    @Test
    void transformerRatioIsSecondaryOverPrimaryAndZeroWithoutPrimaryTurns() throws Exception {
        host.place(new TransformerMediumBlockEntity(at(0), STATE))
                .setCoils(new Coil(50, 0, 0), new Coil(25, 0, 0));
        host.place(new TransformerSmallBlockEntity(at(1), STATE))
                .setCoils(new Coil(0, 0, 0), new Coil(25, 0, 0));

        assertEquals(0.5, host.call(at(0), "getRatio"));
        // With 0 primary turns the ratio is 0.0 instead of a division by zero.
        assertEquals(0.0, host.call(at(1), "getRatio"));
    }
}
