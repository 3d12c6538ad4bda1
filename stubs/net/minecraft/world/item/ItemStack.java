// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(int getCount, String name) {
  /**
   * Minecraft also counts air stacks as empty.
   */
  public boolean isEmpty() { return getCount <= 0; }
  public Component getHoverName() { return Component.literal(name); }
}
