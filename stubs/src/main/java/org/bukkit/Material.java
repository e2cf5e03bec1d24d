// Stand-in for Bukkit's org.bukkit.Material: the sign kinds and one block that is not a sign.
package org.bukkit;

public enum Material
{
  SIGN, SIGN_POST, WALL_SIGN, STONE
}
