// Stand-in for ComputerCraft's peripheral: what a computer attaches to, by type.
package dan200.computercraft.api.peripheral;

public interface IPeripheral {
    String getType();

    boolean equals(IPeripheral other);
}
