// Stand-in for Minecraft's level: block entities by position, in chunks loaded once used.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    // A plain level belongs to no server.
    public MinecraftServer getServer() {
        return null;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * A chunk counts as loaded only while it holds a block entity; Minecraft tracks chunk loading
     * itself.
     */
    public boolean isLoaded(BlockPos pos) {
        return blockEntities.keySet().stream()
                .anyMatch(p -> p.x() >> 4 == pos.x() >> 4 && p.z() >> 4 == pos.z() >> 4);
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }
}
