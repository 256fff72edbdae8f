/*
 * Checks the mod's capability registration as a whole by placing one block of each supported kind
 * and looking each up as a peripheral. The tests expect the type listed in TYPES from all six
 * sides. They also expect a new object on every lookup, with equality that depends on the wrapped
 * block rather than on object identity. placeAll builds a row of blocks, and TYPES gives the
 * expected type for each position in the same order.
 */
package dev.quasato.cccreatecompat;

import static dev.quasato.cccreatecompat.Host.STATE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import dan200.computercraft.api.peripheral.IPeripheral;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import org.junit.jupiter.api.Test;
import org.patryk3211.powergrid.electricity.gauge.CurrentGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.gauge.PowerGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.gauge.VoltageGaugeBlockEntity;
import org.patryk3211.powergrid.electricity.transformer.TransformerMediumBlockEntity;
import org.patryk3211.powergrid.electricity.transformer.TransformerSmallBlockEntity;
import org.patryk3211.powergrid.equipment.thermometer.ThermometerBlockEntity;

class ModStartTest {
    /**
     * Index-aligned with placeAll. Both transformer sizes share the type transformer, so indexes 4
     * and 5 expect the same string.
     */
    private static final List<String> TYPES =
            List.of("voltmeter", "powermeter", "ammeter", "thermometer", "transformer", "transformer", "create_tank");

    /**
     * JUnit creates a new instance for each test method, so every test gets its own Host with a
     * fresh level and bus.
     */
    private final Host host = new Host();

    // One block of each registered type, in the order of TYPES, in row z.
    private List<BlockPos> placeAll(int z) {
        // place returns each block entity. The list is then mapped to positions, so callers index
        // the positions and TYPES alike.
        return List.of(
                host.place(new VoltageGaugeBlockEntity(new BlockPos(0, 64, z), STATE)),
                host.place(new PowerGaugeBlockEntity(new BlockPos(1, 64, z), STATE)),
                host.place(new CurrentGaugeBlockEntity(new BlockPos(2, 64, z), STATE)),
                host.place(new ThermometerBlockEntity(new BlockPos(3, 64, z), STATE)),
                host.place(new TransformerSmallBlockEntity(new BlockPos(4, 64, z), STATE)),
                host.place(new TransformerMediumBlockEntity(new BlockPos(5, 64, z), STATE)),
                host.place(new FluidTankBlockEntity(new BlockPos(6, 64, z), STATE))
        ).stream().map(be -> be.getBlockPos()).toList();
    }

    @Test
    void everyRegisteredTypeGivesANewPeripheralOfItsTypeFromAnySide() {
        List<BlockPos> blocks = placeAll(0);
        for (int i = 0; i < blocks.size(); i++) {
            for (Direction side : Direction.values()) {
                IPeripheral peripheral = Host.peripheral(host.level, blocks.get(i), side);
                assertEquals(TYPES.get(i), peripheral.getType());
                // A second lookup of the same block and side must give a different object, so a
                // peripheral is not cached.
                assertNotSame(peripheral, Host.peripheral(host.level, blocks.get(i), side));
            }
        }
    }

    @Test
    void peripheralsAreEqualOnlyWhenTheyWrapTheSameBlock() {
        List<BlockPos> blocks = placeAll(0);
        List<BlockPos> twins = placeAll(1);
        for (int i = 0; i < blocks.size(); i++) {
            IPeripheral peripheral = Host.peripheral(host.level, blocks.get(i), Direction.UP);
            // The same block seen from another side must compare equal, even though the objects
            // differ.
            assertTrue(peripheral.equals(Host.peripheral(host.level, blocks.get(i), Direction.DOWN)), TYPES.get(i));
            // The same class at another position, in row z 1, must not compare equal.
            assertFalse(peripheral.equals(Host.peripheral(host.level, twins.get(i), Direction.UP)), TYPES.get(i));
            // Index 0 is compared with the tank at index 6 and every other index with the
            // voltmeter at 0, so no peripheral is compared with its own class.
            BlockPos otherClass = blocks.get(i == 0 ? 6 : 0);
            assertFalse(peripheral.equals(Host.peripheral(host.level, otherClass, Direction.UP)), TYPES.get(i));
        }
    }
}
