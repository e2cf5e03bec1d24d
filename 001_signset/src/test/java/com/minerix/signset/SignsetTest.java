/*
 * Each test starts the plug-in through StandInServer with the permissions the player holds, types
 * commands with run and compares what comes back: the messages, then the four sign lines as "sign:
 * |1|2|3|4|". One server keeps its sign between runs, so later runs in a test see what earlier
 * runs wrote.
 */
package com.minerix.signset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import stubs.StandInServer;

// 002_signset runs these tests too, on its own plug-in, less those tagged signset-001.
class SignsetTest
{
  /**
   * The plug-in's own message, then the usage line that run adds from plugin.yml when onCommand
   * returns false.
   */
  private static final String SIGNLINE_USAGE = "You did not use the command correctly. ( ex: /signline <linenumber(1,2,3,4)> text )\n"
    + "Usage: /signline <linenumber(1,2,3,4)> text\n";

  // Loads the plug-in from this module's plugin.yml, as the stand-in server does from a jar.
  private static StandInServer start(String... permissions) throws Exception
  {
    return new StandInServer(SignsetTest.class.getClassLoader(), permissions);
  }

  @Test
  void enableAndDisableLogTheirLines() throws Exception
  {
    List<String> logged = new ArrayList<>();
    StreamHandler handler = new StreamHandler()
    {
      public void publish(LogRecord record)
      {
        logged.add(record.getMessage());
      }
    };
    // The plug-in's logger passes records up to the root logger, so this handler sees both the
    // enable line from start() and the disable line.
    Logger.getLogger("").addHandler(handler);
    start().plugin.onDisable();
    Logger.getLogger("").removeHandler(handler);
    assertEquals(List.of("Signset has been enabled!", "Signset has been disabled!"), logged);
  }

  @Test
  void signsetWrapsWordsOverFourLinesAndDropsAFifth() throws Exception
  {
    // The fifth word group, "friends", has no line left and is dropped.
    assertEquals("sign: |hello world|hi there how|are you all|doing today|",
      start("signset.signset").run("/signset hello world hi there how are you all doing today friends"));
  }

  @Test
  void signlineSetsOneLineOfFifteenCharacters() throws Exception
  {
    StandInServer server = start("signset.signline");
    // "abcdefghij klmnopqrst" is cut to its first 15 characters, "abcdefghij klmn".
    assertEquals("sign: ||abcdefghij klmn|||", server.run("/signline 2 abcdefghij klmnopqrst"));
    assertEquals("sign: |five|abcdefghij klmn|||", server.run("/signline 5 five"));
  }

  @Test
  void signcolorColoursOneLineOrAllStrippingTheOldColour() throws Exception
  {
    StandInServer server = start("signset.signline", "signset.signcolor");
    server.run("/signline 1 red");
    assertEquals("sign: |§cred||||", server.run("/signcolor 1 &c"));
    assertEquals("sign: |§5red|§5|§5|§5|", server.run("/signcolor * &5"));
  }

  @Test
  void refusesWhatTheJobsCannotDo() throws Exception
  {
    StandInServer server = start("signset.signline");
    // A plain sender that is not a player gets false even with the permission.
    assertFalse(server.plugin.onCommand(new CommandSender("signset.signline"), new Command("signline"), "signline", new String[] { "1", "hi" }));
    assertEquals("You do not have the required permissions!\nUsage: /signset <text>\nsign: |||||", server.run("/signset hi"));
    assertEquals(SIGNLINE_USAGE + "sign: |||||", server.run("/signline 1"));
    assertEquals(SIGNLINE_USAGE + "sign: |||||", server.run("/signline x hi"));
    // The player now looks at stone, so the output has no sign part.
    server.run("look STONE");
    assertEquals("You must target a sign!\nUsage: /signline <linenumber(1,2,3,4)> text", server.run("/signline 1 hi"));
  }

  @Test
  @Tag("signset-001")
  void starPermissionGrantsAllThreeAndHashWorksAsAmpersand() throws Exception
  {
    StandInServer server = start("signset.*");
    server.run("/signset hi");
    server.run("/signline 2 there");
    assertEquals("sign: |hi|§5there|||", server.run("/signcolor 2 #5"));
  }
}
