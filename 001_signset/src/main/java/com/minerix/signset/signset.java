/*
 * Bukkit plugin whose three commands (signset, signline, signcolor) edit the sign a player is
 * looking at, up to 30 blocks away. onCommand first resolves that sign, then checks the command
 * name and its permission, or the signset.* wildcard. Only then does it write lines or colour
 * prefixes and call update() so the change shows in the world. SignText and getColor prepare the
 * text and colour that onCommand writes.
 */
package com.minerix.signset;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class signset
  extends JavaPlugin
{
  /**
   * Character count that SignText compares against when deciding whether the next word still fits
   * on the current line.
   */
  private int MaxChars = 13;
  
  public void onEnable()
  {
    getLogger().info("Signset has been enabled!");
  }
  
  public void onDisable()
  {
    getLogger().info("Signset has been disabled!");
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Console and other non-player senders get false because the command needs a block the sender
    // is looking at.
    if (!(sender instanceof Player)) {
      return false;
    }
    Player play = (Player)sender;
    Block targ = play.getTargetBlock(null, 30);
    if (targ == null)
    {
      play.sendMessage("You must target a sign!");
      return false;
    }
    Sign s = null;
    // Only the listed sign materials are cast to Sign; any other targeted block leaves s null and
    // ends the command.
    if ((targ.getType() == Material.SIGN) || (targ.getType() == Material.SIGN_POST) || (targ.getType() == Material.WALL_SIGN)) {
      s = (Sign)targ.getState();
    }
    if (s == null)
    {
      play.sendMessage("You must target a sign!");
      return false;
    }
    if (cmd.getName().equalsIgnoreCase("signset"))
    {
      if ((sender.hasPermission("signset.signset")) || (sender.hasPermission("signset.*")))
      {
        // SignText can return a fifth overflow slot, so only indexes 0 to 3 are copied onto the
        // sign.
        String[] lines = SignText(args);
        for (int i = 0; i < lines.length; i++)
        {
          if (i < 4) {
            s.setLine(i, lines[i]);
          }
          s.update();
        }
        return true;
      }
      play.sendMessage("You do not have the required permissions!");
    }
    if (cmd.getName().equalsIgnoreCase("signline")) {
      if ((sender.hasPermission("signset.signline")) || (sender.hasPermission("signset.*")))
      {
        if ((args.length > 1) && (isInteger(args[0])))
        {
          int ln = Integer.parseInt(args[0]);
          String text = "";
          for (int i = 1; i < args.length; i++) {
            text = text + " " + args[i];
          }
          text = text.trim();
          // Joined words are cut to 15 characters, so "/signline 2 a b" writes "a b" to the second
          // line.
          text = text.substring(0, text.length() > 15 ? 15 : text.length());
          if (ln > 0) {
            ln--;
          }
          if ((ln < 0) || (ln > 3)) {
            ln = 0;
          }
          s.setLine(ln, text);
          s.update();
          return true;
        }
        play.sendMessage("You did not use the command correctly. ( ex: /signline <linenumber(1,2,3,4)> text )");
      }
      else
      {
        play.sendMessage("You do not have the required permissions!");
      }
    }
    if (cmd.getName().equalsIgnoreCase("signcolor")) {
      if ((sender.hasPermission("signset.signcolor")) || (sender.hasPermission("signset.*")))
      {
        if (args.length > 1)
        {
          if (args[0].equalsIgnoreCase("*"))
          {
            String color = args[1];
            String ltext = "";
            for (int i = 0; i < 4; i++)
            {
              ltext = s.getLine(i);
              // Existing colour codes are stripped first, so repeated colouring replaces the old
              // colour instead of stacking prefixes.
              ltext = ChatColor.stripColor(ltext);
              s.setLine(i, getColor(color) + ltext);
            }
            s.update();
            return true;
          }
          if (isInteger(args[0]))
          {
            int ln = Integer.parseInt(args[0]);
            String color = args[1];
            if (ln > 0) {
              ln--;
            }
            if ((ln < 0) || (ln > 3)) {
              ln = 0;
            }
            String ltext = s.getLine(ln);
            ltext = ChatColor.stripColor(ltext);
            s.setLine(ln, getColor(color) + ltext);
            s.update();
            return true;
          }
          play.sendMessage("You did not use the command correctly. ( ex: /signcolor <linenumber(1,2,3,4,*)> <colorcode(&5)> )");
        }
        else
        {
          play.sendMessage("You did not use the command correctly. ( ex: /signcolor <linenumber(1,2,3,4,*)> <colorcode(&5)> )");
        }
      }
      else
      {
        play.sendMessage("You do not have the required permissions!");
      }
    }
    return false;
  }
  
  // Wraps the words over the sign lines, starting a new line once a non-empty one would reach MaxChars
  private String[] SignText(String[] arg)
  {
    // The fifth slot takes the word that spills past line four; once ln is 4, all later words are
    // ignored.
    String[] lines = { "", "", "", "", "" };
    int ln = 0;
    int cc = 0;
    for (int i = 0; i < arg.length; i++)
    {
      arg[i] = arg[i].trim();
      if (ln < 4) {
        if ((cc == 0) || (cc + arg[i].length() < this.MaxChars))
        {
          lines[ln] = (lines[ln] + " " + arg[i]).trim();
          cc = lines[ln].length();
        }
        else
        {
          ln++;
          lines[ln] = (lines[ln] + " " + arg[i]).trim();
          cc = lines[ln].length();
        }
      }
    }
    return lines;
  }
  
  private ChatColor getColor(String color)
  {
    // "&" and "#" are removed so "&5" and "5" both look up the same code; unknown codes fall back
    // to white.
    ChatColor c = ChatColor.getByChar(color.replace("&", "").replace("#", ""));
    if (c == null) {
      c = ChatColor.WHITE;
    }
    return c;
  }
  
  private boolean isInteger(String input)
  {
    try
    {
      // Any parse failure, including values too large for an int, makes this return false.
      Integer.parseInt(input);
      return true;
    }
    catch (Exception e) {}
    return false;
  }
}
