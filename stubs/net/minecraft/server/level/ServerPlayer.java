// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record ServerPlayer(float getHealth, Inventory getInventory) {
    public record Inventory(List<ItemStack> items) {
        public int getContainerSize() {
            return items.size();
        }

        public ItemStack getItem(int slot) {
            return items.get(slot);
        }
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println(message.getString());
    }
}
