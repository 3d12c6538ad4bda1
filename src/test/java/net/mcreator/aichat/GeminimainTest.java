/*
 * Starts the mod on a small local server, sends chat commands as a player and reads what the
 * player was shown from captured System.out. The first test covers saving the key, loading it on a
 * fresh start, a failed request and the no-key path. The second points the endpoint at a local
 * server that answers with the user's message.
 */
package net.mcreator.aichat;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import org.junit.Test;

public class GeminimainTest {
  ByteArrayOutputStream console = new ByteArrayOutputStream();

  String run(CommandSourceStack player, String command) throws Exception {
    // The buffer is never cleared, so each check sees the output of earlier calls in the same test
    // as well.
    System.setOut(new PrintStream(console, true));
    player.getServer().getCommands().performPrefixedCommand(player, command);
    // Waits at most 50 × 100 ms = 5 s while a request is pending, because the answer arrives on
    // another thread.
    for (int i = 0; i < 50 && console.toString().contains("Thinking") && !console.toString().contains("§6[Gemini]"); i++) Thread.sleep(100);
    return console.toString();
  }

  @Test
  public void keyIsSavedAndLoadedAtStart() throws Exception {
    assertTrue(run(MinecraftServer.start(Geminimain.class), "/gemini-config abc").contains("API Key saved"));
    System.setProperty("aichat.endpoint", "http://localhost:1");
    // This fresh start must load the key saved above, and port 1 refuses the connection, so the
    // red error is expected.
    assertTrue(run(MinecraftServer.start(Geminimain.class), "/gemini hi").contains("§cError"));
    // Without the file, the next start has no key, so the setup text is expected.
    Files.delete(GeminiService.KEY_FILE);
    assertTrue(run(MinecraftServer.start(Geminimain.class), "/gemini hello").contains("Setup"));
  }

  @Test
  public void answerIsShownAndItsCommandsRun() throws Exception {
    gemini.GeminiApi.main(new String[] {"18088"});
    System.setProperty("aichat.endpoint", "http://localhost:18088");
    CommandSourceStack player = MinecraftServer.start(Geminimain.class, "3:Diamond", "1:Bread");
    run(player, "/gemini-config abc");
    String out = run(player, "/gemini what is this? [CMD]/gemini-config k2[/CMD]");
    // GeminiApi also prints each request body to the captured output, so the health and inventory
    // text may come from the request.
    assertTrue(out.contains("Health: 20.0 | Inventory: 3x Diamond, 1x Bread") && out.endsWith("/gemini\n§6[Gemini] §fwhat is this?\n"));
  }
}
