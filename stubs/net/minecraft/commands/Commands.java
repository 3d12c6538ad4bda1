// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.*;
import java.util.function.ToIntFunction;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.network.chat.Component;

public class Commands {
  public record Context(CommandSourceStack getSource, String argument) {}

  public record Node(String name, ToIntFunction<Context> command) {
    public Node then(Node argument) { return new Node(name, argument.command); }

    public Node executes(ToIntFunction<Context> command) { return new Node(name, command); }
  }

  private final Map<String, Node> roots = new HashMap<>();

  public static Node literal(String name) { return new Node(name, null); }
  public static Node argument(String name, MessageArgument type) { return literal(name); }
  public void register(Node literal) { roots.put(literal.name, literal); }

  public int performPrefixedCommand(CommandSourceStack source, String line) {
    String[] words = line.replaceFirst("^/", "").split(" ", 2);
    if (!roots.containsKey(words[0]) || words.length < 2) {
      source.sendSuccess(() -> Component.literal("§cUnknown or incomplete command, see below for error"), false);
      return 0;
    }
    return roots.get(words[0]).command.applyAsInt(new Context(source, words[1]));
  }
}
