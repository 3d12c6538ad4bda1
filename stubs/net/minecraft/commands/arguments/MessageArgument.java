// Stand-in for Minecraft.
package net.minecraft.commands.arguments;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class MessageArgument {
  public static MessageArgument message() { return new MessageArgument(); }
  /**
   * Selectors in the text are not resolved, unlike Minecraft.
   */
  public static Component getMessage(Commands.Context context, String name) { return Component.literal(context.argument()); }
}
