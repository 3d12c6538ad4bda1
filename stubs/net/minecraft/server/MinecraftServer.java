// Stand-in for Minecraft's server: args are the mod class and count:item.
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class MinecraftServer {
    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final Commands commands = new Commands();

    public void execute(Runnable task) {
        thread.execute(task);
    }

    public Commands getCommands() {
        return commands;
    }

    public static CommandSourceStack start(String... args) throws Exception {
        Class<?> mod = Class.forName(args[0]);
        NeoForge.EVENT_BUS.register(mod);
        mod.getConstructor().newInstance();
        MinecraftServer server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        List<ItemStack> items = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            items.add(new ItemStack(Integer.parseInt(args[i].split(":")[0]), args[i].split(":")[1]));
        }
        return new CommandSourceStack(new ServerPlayer(20, new ServerPlayer.Inventory(items)), server);
    }

    public static void main(String[] args) throws Exception {
        CommandSourceStack player = start(args);
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String line = console.nextLine();
            player.getServer().execute(() -> player.getServer().commands.performPrefixedCommand(player, line));
        }
        player.getServer().thread.shutdown();
    }
}
