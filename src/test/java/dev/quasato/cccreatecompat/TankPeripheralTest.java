/*
 * Checks the tank peripheral, mostly through the block above the controller, so every value must
 * come from the controller's inventory, size and boiler. The constructor links a fresh 3x2x3
 * multiblock for each test instance. fill and boiler set the controller's state, and the Lua
 * functions are called on UPPER. Expected values follow from those settings, for example fill
 * levels, caps on boiler heat and the order of boiler status rules.
 */
package dev.quasato.cccreatecompat;

import static dev.quasato.cccreatecompat.Host.STATE;
import static dev.quasato.cccreatecompat.Host.at;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.locks.LockSupport;

import com.simibubi.create.content.fluids.tank.BoilerData;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;

class TankPeripheralTest {
    private static final BlockPos UPPER = new BlockPos(0, 65, 0);
    private static final Fluid WATER = new Fluid("minecraft:water");

    private final Host host = new Host();
    /**
     * Field initialisers run before the constructor body, so the controller is already placed when
     * the blocks are linked.
     */
    private final FluidTankBlockEntity controller = host.place(new FluidTankBlockEntity(at(0), STATE));

    // A 3x2x3 tank of 18 blocks: the controller at(0) and, pointing to it, the block above, which has its own empty inventory.
    TankPeripheralTest() {
        controller.setController(at(0));
        controller.setSize(3, 2);
        host.place(new FluidTankBlockEntity(UPPER, STATE)).setController(at(0));
    }

    /**
     * Only the controller's inventory is changed; UPPER's own inventory stays empty.
     */
    private void fill(int capacity, int amount) {
        controller.getTankInventory().setCapacity(capacity);
        controller.getTankInventory().setFluid(new FluidStack(WATER, amount));
    }

    private void boiler(int engines, boolean passive, int activeHeat, float waterSupply) {
        BoilerData boiler = controller.boiler;
        boiler.attachedEngines = engines;
        boiler.passiveHeat = passive;
        boiler.activeHeat = activeHeat;
        boiler.waterSupply = waterSupply;
    }

    @Test
    void anyBlockReportsTheControllersTank() throws Exception {
        fill(64000, 16000);

        // 64000 - 16000 = 48000 free, and 16000 / 64000 = 0.25, shown as 25.0 percent. A 3x2x3
        // tank is 18 blocks, and UPPER is not the controller.
        assertEquals(List.of(false, false, 16000, 64000, 48000, 0.25, 25.0, "minecraft:water", 3, 2, 3, 18, false, "0, 64, 0"),
                host.calls(UPPER, "isEmpty", "isFull", "getAmount", "getCapacity", "getFreeSpace", "getFillLevel",
                        "getFillPercent", "getFluid", "getWidth", "getHeight", "getDepth", "getSize", "isController",
                        "getControllerPos"));
        assertEquals(true, host.call(at(0), "isController"));
    }

    @Test
    void tankEdges() throws Exception {
        // Zero capacity must give a fill level of 0.0, not the NaN of 0.0 / 0.
        fill(0, 0);
        assertEquals(0.0, host.call(UPPER, "getFillLevel"), "no capacity");
        fill(1000, 0);
        assertEquals(true, host.call(UPPER, "isEmpty"));
        // An empty stack reports minecraft:empty, not the water it was built with.
        assertEquals("minecraft:empty", host.call(UPPER, "getFluid"));
        fill(1000, 999);
        assertEquals(false, host.call(UPPER, "isFull"));
        assertEquals(1, host.call(UPPER, "getFreeSpace"));
        fill(1000, 1000);
        assertEquals(true, host.call(UPPER, "isFull"));
        assertEquals(0, host.call(UPPER, "getFreeSpace"));
    }

    @Test
    void anyBlockReportsTheControllersBoiler() throws Exception {
        boiler(4, false, 6, 10);
        controller.boiler.attachedWhistles = 1;

        // With 18 blocks and a water supply of 10, heat is min(6, 18, 10) = 6, and 6 / 10 = 60.0
        // percent of the lower cap. Four engines at heat 6 give efficiency min(1, 6 / 4) = 1.0.
        assertEquals(List.of(true, 6, 6, 18, 10, 60.0, 10.0, 4, 1, false, 1.0, "active"),
                host.calls(UPPER, "isBoiler", "getHeat", "getActiveHeat", "getMaxHeatForSize", "getMaxHeatForWater",
                        "getHeatPercent", "getWaterSupply", "getAttachedEngines", "getAttachedWhistles", "isPassive",
                        "getEngineEfficiency", "getBoilerStatus"));
    }

    @Test
    void boilerIsReadAfterTheServersPendingWork() throws Exception {
        // The task sleeps 100 ms on the server thread before setting the heat to 5. An immediate
        // read on the test thread would see 0, so the expected 5 needs the call to wait for the
        // server's queued work.
        host.level.getServer().execute(() -> {
            LockSupport.parkNanos(100_000_000);
            controller.boiler.activeHeat = 5;
        });
        assertEquals(5, host.call(UPPER, "getActiveHeat"));
    }

    @Test
    void boilerHeatIsTheSmallestOfActiveHeatAndBothCaps() throws Exception {
        // Heat is the minimum of activeHeat and both caps: 3 stays 3, 12 is cut to the water cap
        // of 10, and after shrinking to 2x2x2 the size cap of 8 is lowest.
        boiler(1, false, 3, 10);
        assertEquals(3, host.call(UPPER, "getHeat"));
        boiler(1, false, 12, 10);
        assertEquals(10, host.call(UPPER, "getHeat"));
        controller.setSize(2, 2);
        assertEquals(8, host.call(UPPER, "getHeat"));
        boiler(1, false, 6, 10);
        // 6 / 8 = 75 percent, measured against the size cap of 8 rather than the water cap of 10.
        assertEquals(75.0, host.call(UPPER, "getHeatPercent"), "against the lower cap, the size's");
        boiler(1, false, 12, 0);
        // A water supply of 0 makes the lower cap 0, and the percent must be 0.0 rather than a
        // division by zero.
        assertEquals(0.0, host.call(UPPER, "getHeatPercent"), "no water cap");
    }

    @Test
    void boilerStatusIsCheckedInOrder() throws Exception {
        // The first matching rule wins: with no engines and no whistles the boiler is inactive,
        // even with passive heat.
        boiler(0, true, 0, 20);
        assertEquals("inactive", host.call(UPPER, "getBoilerStatus"));
        boiler(1, true, 0, 20);
        assertEquals("passive", host.call(UPPER, "getBoilerStatus"));
        // Passive flag off and no active heat: idle.
        boiler(1, false, 0, 20);
        assertEquals("idle", host.call(UPPER, "getBoilerStatus"));
        // 18 is the highest heat level, reachable here with 18 blocks and water 20, so it reads
        // max; 17 is only active.
        boiler(1, false, 18, 20);
        assertEquals("max", host.call(UPPER, "getBoilerStatus"));
        boiler(1, false, 17, 20);
        assertEquals("active", host.call(UPPER, "getBoilerStatus"));
    }
}
