// Stand-in for Bukkit's org.bukkit.entity.Player: a command sender that looks at one block.
package org.bukkit.entity;

import java.util.HashSet;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player
  extends CommandSender
{
  public Block target;

  public Player(Block target, String... permissions)
  {
    super(permissions);
    this.target = target;
  }

  @Deprecated
  public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance)
  {
    return target;
  }
}
