// Stand-in for Bukkit's org.bukkit.command.CommandSender: holds its permissions and the messages sent to it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender
{
  private final List<String> permissions;
  public final List<String> messages = new ArrayList<>();

  public CommandSender(String... permissions)
  {
    this.permissions = List.of(permissions);
  }

  public void sendMessage(String message)
  {
    messages.add(message);
  }

  public boolean hasPermission(String name)
  {
    return permissions.contains(name);
  }
}
