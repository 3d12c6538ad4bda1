// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.*;
import java.util.function.*;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.network.chat.Component;

public class Commands {
  public record Context(CommandSourceStack getSource, String argument) {}

  public record Node(String name, Predicate<CommandSourceStack> requirement, ToIntFunction<Context> command) {
    public Node requires(Predicate<CommandSourceStack> requirement) { return new Node(name, requirement, command); }

    /**
     * Takes over the child's command, while Brigadier keeps a separate argument node.
     */
    public Node then(Node argument) { return executes(argument.command); }

    public Node executes(ToIntFunction<Context> command) { return new Node(name, requirement, command); }
  }

  private final Map<String, Node> roots = new HashMap<>();

  public static Node literal(String name) { return new Node(name, source -> true, null); }
  public static Node argument(String name, MessageArgument type) { return literal(name); }
  public void register(Node literal) { roots.put(literal.name, literal); }

  public int performPrefixedCommand(CommandSourceStack source, String line) {
    // Everything after the first space is one argument, with no Brigadier parsing.
    String[] words = line.replaceFirst("^/", "").split(" ", 2);
    Node node = roots.get(words[0]);
    if (node == null || words.length < 2 || !node.requirement.test(source)) {
      source.sendSuccess(() -> Component.literal("§cUnknown or incomplete command"), false);
      return 0;
    }
    return node.command.applyAsInt(new Context(source, words[1]));
  }
}
