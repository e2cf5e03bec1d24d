// Stand-in for Bukkit's org.bukkit.block.Block: a block of one type; a sign also holds four lines.
package org.bukkit.block;

import org.bukkit.Material;

public class Block
{
  private final Material type;
  String[] lines = { "", "", "", "" };

  public Block(Material type)
  {
    this.type = type;
  }

  public Material getType()
  {
    return type;
  }

  // A copy of the block's state; for a sign, its lines.
  public BlockState getState()
  {
    return type.name().contains("SIGN") ? new Sign(this) : new BlockState();
  }
}
