// Stand-in for Power Grid's thermometer block: the side it faces.
package org.patryk3211.powergrid.equipment.thermometer;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class ThermometerBlock {
    public static final Property<Direction> FACING = new Property<>();
}
