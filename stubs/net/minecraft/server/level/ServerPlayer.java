// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record ServerPlayer(float getHealth, Inventory getInventory) {
  public record Inventory(String... items) {
    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) {
      String[] item = items[slot].split(":");
      return new ItemStack(Integer.parseInt(item[0]), item[1]);
    }
  }

  /**
   * Prints to System.out instead of the player's client; actionBar is ignored.
   */
  public void displayClientMessage(Component message, boolean actionBar) { System.out.println(message.getString()); }
}
