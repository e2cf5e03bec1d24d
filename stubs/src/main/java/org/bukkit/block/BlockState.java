// Stand-in for Bukkit's org.bukkit.block.BlockState: a copy of a block's state.
package org.bukkit.block;

public class BlockState
{
}
