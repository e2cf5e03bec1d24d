package com.minerix.signset;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Fixes the word-wrap width used when /signset splits its arguments across sign lines.
 */
public final class signset extends JavaPlugin{

	private int MaxChars = 13;
	
    @Override
    public void onEnable(){
    	getLogger().info("Signset has been enabled!");
    }
    
    @Override
    public void onDisable(){
        getLogger().info("Signset has been disabled!");
    }
    
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
		if(!(sender instanceof Player))
			return false;
		Player play = (Player)sender;
		Block targ = play.getTargetBlock(null, 30);
		if(targ == null)
		{
			play.sendMessage("You must target a sign!");
			return false;
		}
		Sign s = null;
		// The three sign materials are accepted, so both standing and wall signs work. Any other
		// block leaves s null and is refused below.
		if(targ.getType() == Material.SIGN || targ.getType() == Material.SIGN_POST || targ.getType() == Material.WALL_SIGN)
			s = (Sign)targ.getState();
		
		if(s == null)
		{
			play.sendMessage("You must target a sign!");
			return false;
		}
			
		if (cmd.getName().equalsIgnoreCase("signset"))
        { 
			if(sender.hasPermission("signset.signset"))
			{
				String[] lines = SignText(args);
				
				// SignText returns five slots, but only indexes 0 to 3 are written.
				for(int i = 0; i < lines.length; i++){
					if(i < 4)
						s.setLine(i, lines[i]);
					s.update();
				}
				return true;
				
			} else {
				play.sendMessage("You do not have the required permissions!");
			}
        }
		if (cmd.getName().equalsIgnoreCase("signline"))
        { 
			if(sender.hasPermission("signset.signline"))
			{
				if(args.length > 1 && isInteger(args[0]))
				{
					int ln = Integer.parseInt(args[0]);
					String text = "";
					for(int i = 1; i < args.length; i++){
						text += " " + args[i];
					}
					text = text.trim();
					// Keeps at most 15 characters of the joined text.
					text = text.substring(0, (text.length() > 15 ? 15 : text.length()));
					
					// Converts the 1-based line number to an index, and maps anything out of range
					// to the top line. For example, "2" becomes 1, "0" stays 0, and "7" becomes 6
					// and then 0.
					if(ln > 0)ln--;
					
					if(ln < 0 || ln > 3)
						ln = 0;
					s.setLine(ln, text);
					
					s.update();
					
					return true;
				} else {
					play.sendMessage("You did not use the command correctly. ( ex: /signline <linenumber(1,2,3,4)> text )");
				}
			} else {
				play.sendMessage("You do not have the required permissions!");
			}
        }
		if (cmd.getName().equalsIgnoreCase("signcolor"))
        {   
			if(sender.hasPermission("signset.signcolor"))
			{
				if(args.length > 1)
				{
					// "*" recolors all four lines with the same color.
					if(args[0].equalsIgnoreCase("*"))
					{
						String color = args[1];
						String ltext = "";
						for(int i=0; i < 4; i++){
							ltext = s.getLine(i);
							// Removes existing color codes first, so repeated use replaces the
							// color instead of stacking codes in front of the text.
							ltext = ChatColor.stripColor(ltext);
							s.setLine(i, getColor(color) + ltext);
						}
						
						s.update();
						
						return true;
					} else if(isInteger(args[0]))
					{
						int ln = Integer.parseInt(args[0]);
						String color = args[1];
						
						if(ln > 0)ln--;
						
						if(ln < 0 || ln > 3)
							ln = 0;
							
						String ltext = s.getLine(ln);
						ltext = ChatColor.stripColor(ltext);
						s.setLine(ln, getColor(color) + ltext);
						
						s.update();
						
						return true;
					} else {
						play.sendMessage("You did not use the command correctly. ( ex: /signcolor <linenumber(1,2,3,4,*)> <colorcode(&5)> )");
					}
					
					
					
				} else {
					play.sendMessage("You did not use the command correctly. ( ex: /signcolor <linenumber(1,2,3,4,*)> <colorcode(&5)> )");
				}
			} else {
				play.sendMessage("You do not have the required permissions!");
			}
			
        }
      return false; 
    }
	
	private String[] SignText(String[] arg)
	{
		// The fifth slot catches the word that overflows the fourth line. With ln at 3, a word
		// that does not fit moves ln to 4 and lands in lines[4]. After that, ln < 4 fails and the
		// remaining words are dropped.
		String[] lines = {"", "", "", "", ""};
		int ln = 0;
		int cc = 0;
		for(int i = 0; i < arg.length; i++)
		{
			// Trims the caller's array in place.
			arg[i] = arg[i].trim();
			if(ln < 4)
			{
				// A word joins the current line while it is empty or cc plus its length stays under MaxChars;
				// "hello world" fits one line (0+5, then 5+5=10).
				if(cc == 0 || ((cc + arg[i].length()) < MaxChars))
				{
					// The trim drops the leading space when the line was empty.
					lines[ln] = (lines[ln] + " " + arg[i]).trim();
					cc = lines[ln].length();
				} else {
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
		// "&5" becomes "5" before the lookup. A code with no matching color falls back to WHITE.
		ChatColor c = ChatColor.getByChar(color.replace("&", ""));
		if(c == null) c = ChatColor.WHITE;
		return c;
	}
	
	private boolean isInteger( String input )  
	{  
	   // Anything parseInt rejects counts as not an integer.
	   try  
	   {  
	      Integer.parseInt( input );  
	      return true;  
	   }  
	   catch( Exception e)  
	   {  
	      return false;  
	   }  
	}
}
