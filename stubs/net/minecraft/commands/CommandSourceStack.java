// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayerOrException, MinecraftServer getServer, int permissionLevel) {
  public boolean hasPermission(int level) { return permissionLevel >= level; }

  /**
   * broadcast is ignored; Minecraft also informs other operators.
   */
  public void sendSuccess(Supplier<Component> message, boolean broadcast) { getPlayerOrException.displayClientMessage(message.get(), false); }
}
