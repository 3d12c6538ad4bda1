/*
 * Registers two server chat commands: one lets an operator store an API key, the other sends a
 * player's message with their health and inventory to GeminiService and waits for the reply
 * asynchronously. When the reply arrives, work returns to the server thread, every [CMD]...[/CMD]
 * block is run as a command from the caller's source, and the remaining text goes to the player.
 */
package net.mcreator.aichat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod("aichat")
@EventBusSubscriber
public class Geminimain {

    /**
     * Runs when the mod instance is constructed, so the hasKey check in /gemini sees whatever
     * loadKey restored.
     */
    public Geminimain() {
        // Loads the saved API key
        GeminiService.loadKey();
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {

        // --- /gemini-config <key> ---
        event.getDispatcher().register(Commands.literal("gemini-config")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("key", MessageArgument.message())
                        .executes(context -> {
                            // The message argument takes the rest of the input, so a key
                            // containing spaces is stored whole.
                            String key = MessageArgument.getMessage(context, "key").getString();
                            GeminiService.saveKey(key);
                            context.getSource().sendSuccess(() ->
                                    Component.literal("§a§l[Gemini] §fAPI Key saved! You can now use /gemini"), false);
                            return 1;
                        })));

        // --- /gemini <message> ---
        event.getDispatcher().register(Commands.literal("gemini")
                .then(Commands.argument("message", MessageArgument.message())
                        .executes(context -> {
                            // Throws for non-player sources such as the console, so the command
                            // fails there before the key check.
                            ServerPlayer player = context.getSource().getPlayerOrException();

                            // Check if the player has set their key
                            if (!GeminiService.hasKey()) {
                                sendInstructions(player);
                                return 0;
                            }

                            String userMsg = MessageArgument.getMessage(context, "message").getString();

                            // 1. Gather Context (What does the player have?)
                            List<String> inventoryList = new ArrayList<>();
                            // Walks every slot the inventory reports and skips empty stacks, so a
                            // stack of 64 stone becomes "64x Stone".
                            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                                ItemStack stack = player.getInventory().getItem(i);
                                if (!stack.isEmpty()) {
                                    inventoryList.add(stack.getCount() + "x " + stack.getHoverName().getString());
                                }
                            }
                            // Produces a line such as "Health: 20.0 | Inventory: 64x Stone, 1x
                            // Diamond Sword"; an empty inventory leaves nothing after "Inventory:
                            // ".
                            String playerData = "Health: " + player.getHealth() + " | Inventory: " + String.join(", ", inventoryList);

                            // 2. Prepare the Prompt
                            String systemInstructions = "You are a Minecraft assistant. Data: " + playerData +
                                    ". You can run commands: [CMD]/command[/CMD].";

                            player.displayClientMessage(Component.literal("§7[System] Thinking..."), false);

                            // The callback may run off the server thread, so all player and
                            // command work is handed to the server's executor.
                            GeminiService.askGemini(systemInstructions, userMsg).thenAccept(response -> {
                                // Back to main thread to execute Minecraft commands
                                context.getSource().getServer().execute(() -> {

                                    // A fixed marker string in the reply shows the setup text
                                    // instead of being treated as an answer.
                                    if (response.equals("NO_KEY")) {
                                        sendInstructions(player);
                                        return;
                                    }

                                    // 3. Command Execution Logic
                                    Pattern pattern = Pattern.compile("\\[CMD\\](.*?)\\[/CMD\\]", Pattern.CASE_INSENSITIVE);
                                    // The lazy match without DOTALL pairs each tag with the
                                    // nearest closing tag on the same line, so "[CMD]/time set
                                    // day[/CMD] ok [cmd]/weather clear[/cmd]" yields two commands.
                                    Matcher matcher = pattern.matcher(response);
                                    while (matcher.find()) {
                                        // Trimming and then dropping one leading slash turns "
                                        // /time set day " into "time set day".
                                        String cmd = matcher.group(1).trim().replaceFirst("^/", "");
                                        // Commands run with the invoking player's source, so they
                                        // carry that player's permission level and position.
                                        context.getSource().getServer().getCommands().performPrefixedCommand(context.getSource(), cmd);
                                    }

                                    // 4. Output Text Response
                                    String cleanText = response.replaceAll("(?i)\\[CMD\\].*?\\[/CMD\\]", "").trim();
                                    // For the example above, only "ok" remains once the tag blocks
                                    // are removed and the ends are trimmed.
                                    player.displayClientMessage(Component.literal("§6[Gemini] §f" + cleanText), false);
                                });
                            });

                            // Returned before the reply exists, so success means the request was
                            // sent, not answered.
                            return 1;
                        })));
    }

    /**
     * Empty components act as blank spacer lines; this runs both when no key is loaded and when
     * the reply carries the missing-key marker.
     */
    private static void sendInstructions(ServerPlayer player) {
        player.displayClientMessage(Component.literal(""), false);
        player.displayClientMessage(Component.literal("§6§l=== Gemini AI Setup ==="), false);
        player.displayClientMessage(Component.literal("§c§lIMPORTANT: §fYou must be 18 years or older to use this mod."), false);
        player.displayClientMessage(Component.literal("§fTo use this mod, you need a free API key."), false);
        player.displayClientMessage(Component.literal("§f1. Get a key here: §bhttps://aistudio.google.com/app/apikey"), false);
        player.displayClientMessage(Component.literal("§f2. Type: §e/gemini-config <your_key>"), false);
        player.displayClientMessage(Component.literal(""), false);
        player.displayClientMessage(Component.literal("§7§oYour key is stored locally and is never sent to us."), false);
        player.displayClientMessage(Component.literal("§7§oIt is only used to connect your game to the Gemini AI."), false);
        player.displayClientMessage(Component.literal("§7§oIt with That legal stuff out of the way. thanks for trying this mod out"), false);
        player.displayClientMessage(Component.literal("§7§oIt have fun! :)"), false);
    }
}
