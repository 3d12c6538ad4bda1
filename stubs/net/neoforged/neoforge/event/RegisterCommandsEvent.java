// Stand-in for NeoForge.
package net.neoforged.neoforge.event;

import net.minecraft.commands.Commands;
import net.neoforged.bus.api.Event;

public class RegisterCommandsEvent extends Event {
  private final Commands dispatcher;

  public RegisterCommandsEvent(Commands dispatcher) { this.dispatcher = dispatcher; }
  /**
   * Returns Commands where NeoForge gives a Brigadier CommandDispatcher.
   */
  public Commands getDispatcher() { return dispatcher; }
}
