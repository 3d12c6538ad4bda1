// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class MinecraftServer {
  private final ExecutorService thread = Executors.newSingleThreadExecutor();
  private final Commands commands = new Commands();

  public void execute(Runnable task) { thread.execute(task); }
  public Commands getCommands() { return commands; }

  /**
   * Minecraft has no such method: this registers and constructs the mod, fires command
   * registration and returns a level-4 player.
   */
  public static CommandSourceStack start(Class<?> mod, String... items) throws Exception {
    NeoForge.EVENT_BUS.register(mod);
    mod.getConstructor().newInstance();
    MinecraftServer server = new MinecraftServer();
    NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
    return new CommandSourceStack(new ServerPlayer(20, new ServerPlayer.Inventory(items)), server, 4);
  }

  public static void main(String[] args) throws Exception {
    CommandSourceStack player = start(Class.forName(args[0]), Arrays.copyOfRange(args, 1, args.length));
    new Scanner(System.in).useDelimiter("\n").forEachRemaining(line -> player.getServer().execute(() -> player.getServer().commands.performPrefixedCommand(player, line)));
    player.getServer().thread.shutdown();
  }
}
