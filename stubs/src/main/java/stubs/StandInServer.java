// Stand-in for a Bukkit server: loads one plug-in from its plugin.yml and runs what one player types.
package stubs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
  public final JavaPlugin plugin;
  // The one player, who looks at a wall sign with four empty lines.
  public final Player player;
  private final Map<String, Map<String, Object>> commands;

  // Reads plugin.yml from the loader, creates the class that its main names and enables it.
  @SuppressWarnings("unchecked")
  public StandInServer(ClassLoader loader, String... permissions) throws Exception
  {
    Map<String, Object> description;
    try (InputStream in = loader.getResourceAsStream("plugin.yml"))
    {
      description = new Yaml().load(in);
    }
    commands = (Map<String, Map<String, Object>>)description.get("commands");
    plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getDeclaredConstructor().newInstance();
    player = new Player(new Block(Material.WALL_SIGN), permissions);
    plugin.onEnable();
  }

  // Runs one typed line ("/name args..." or "look MATERIAL"); gives the messages the player
  // received, then the lines of the sign the player looks at.
  public String run(String line)
  {
    String[] words = line.split(" ");
    String name = words[0].replaceFirst("/", "");
    if (words[0].equals("look"))
    {
      player.target = new Block(Material.valueOf(words[1]));
    }
    else if (!commands.containsKey(name))
    {
      player.sendMessage("Unknown command: " + name);
    }
    else if (!plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(words, 1, words.length)))
    {
      player.sendMessage("Usage: " + commands.get(name).get("usage"));
    }
    String out = String.join("\n", player.messages);
    player.messages.clear();
    BlockState state = player.target.getState();
    if (state instanceof Sign)
    {
      Sign sign = (Sign)state;
      out = out + "\nsign: |" + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3) + "|";
    }
    return out.trim();
  }

  // Arguments: the plug-in jar, then the permissions the player holds. Each line of input is typed.
  public static void main(String[] args) throws Exception
  {
    URL jar = new File(args[0]).toURI().toURL();
    StandInServer server = new StandInServer(new URLClassLoader(new URL[] { jar }, StandInServer.class.getClassLoader()), Arrays.copyOfRange(args, 1, args.length));
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine())
    {
      System.out.println(server.run(in.nextLine()));
    }
    server.plugin.onDisable();
  }
}
