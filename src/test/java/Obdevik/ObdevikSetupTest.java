/*
 * Checks the setup commands through the console and the config file they write. Each test starts a
 * server on a fresh folder with alice as operator and bob as a plain player. Assertions read both
 * the printed lines and config.yml. The first test restarts the server to check that arenas,
 * defence blocks, life, autostart and classes are read back.
 */
package Obdevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ObdevikSetupTest{
	@TempDir
	File folder;
	Console console;
	
	@BeforeEach
	void start() throws Exception{
		console = new Console(folder);
		console.run("join alice op", "join bob");
	}
	
	@Test
	void firstStartWritesTheConfigAndALaterStartLoadsArenasAndClasses() throws Exception{
		// The first start writes these entries before any command is typed.
		assertEquals("2.0", console.config().get("Obdevik.version"));
		assertTrue(console.config().contains("Obdevik.owners") && console.config().contains("Obdevik.youtube"));
		console.run(Console.ARENA);
		console.run("alice /cw setlife 2 a", "alice /cw autostart a true 1 30", "alice /cw create class empty", "alice /cw create class archer",
			"alice /cw additem archer 306", "alice /cw additem archer 262 32", "alice /cw additem archer 373 1 16");
		// Stopping and starting on the same folder makes the second server load everything from
		// config.yml; the signs are placed anew.
		console.stop();
		console.start();
		console.run("join bob", "join alice op", "alice sign 1 64 1 [Obdevik]|a", "alice sign 2 64 2 [Obdevik]|archer");
		String out = console.run("bob right 1 64 1", "bob right 2 64 2", "bob status", "bob left 3 63 3", "bob left 4 63 4");
		// With autostart on for 1, bob's join starts the game at once, so he stands at the red
		// team spawn with 30 seconds left. The following hit shows that setlife 2 was kept, since
		// one hit leaves one life.
		assertTrue(out.contains("bob at 10.0 64.0 10.0; armour [null, null, null, IRON_HELMET x1]; inventory [ARROW x32, POTION:16 x1]; sidebar Time left=30 Defence blocks=2"), out);
		assertTrue(out.contains("A defence block has 1 life left."), out);
		// Both classes, including the one given no items, are still known after the restart.
		assertEquals("[alice] [Obdevik] BOW was added\n[alice] [Obdevik] BOW was added\n", console.run("alice /cw additem archer 261", "alice /cw additem empty 261"));
	}
	
	@Test
	void anArenaThatIsNotLoadedIsLoggedByName() throws Exception{
		FileConfiguration config = console.config();
		List<String> names = new ArrayList<String>();
		names.add("ghost");
		// An arena listed in Arenalist with no Arenas section behind it cannot be loaded, and its
		// name is expected in a log message on the next start.
		config.set("Arenalist", names);
		config.save(new File(folder, "plugins/Obdevik/config.yml"));
		final List<String> logged = new ArrayList<String>();
		// The handler is added before the restart so that the load message is caught.
		Logger.getLogger("Minecraft").addHandler(new Handler(){
			public void publish(LogRecord record){ logged.add(record.getMessage()); }
			public void flush(){}
			public void close(){}
		});
		console.start();
		assertTrue(logged.contains("Arena: ghost is not loaded!"), logged.toString());
	}
	
	@Test
	void createAndDeleteArena(){
		assertTrue(console.run("alice /cw create arena a").contains("The arena: a was created."));
		// A second create with the same name is refused, and the world name is saved with the
		// arena.
		assertTrue(console.run("alice /cw create arena a").contains("The arena: a already exists."));
		assertEquals("world", console.config().get("Arenas.a.world"));
		assertTrue(console.run("alice /cw delete arena a").contains("The arena: a was deleted."));
		assertFalse(console.config().contains("Arenas.a"));
		assertTrue(console.run("alice /cw list").contains("Current arenas: \n"));
	}
	
	@Test
	void setSpawns(){
		console.run("alice /cw create arena a", "alice tp 1 64 2");
		String out = console.run("alice /cw setspawn a team red", "alice /cw setspawn a class blue", "alice /cw setspawn a stop", "alice /cw setspawn a team green");
		// An unknown side is refused with this message, and no blue team spawn is written.
		assertTrue(out.endsWith("Side must be blue or red.\n"), out);
		for(String spawn : new String[]{"spawnred", "classspawnblue", "spawnonstop"}){
			// Each spawn stores alice's position, so z is 2 from the tp to 1 64 2.
			assertEquals(2.0, console.config().get("Arenas.a." + spawn + ".z"));
		}
		assertFalse(console.config().contains("Arenas.a.spawnblue"));
	}
	
	@Test
	void selectDefenceBlocksUndoAndStop(){
		console.run("alice /cw create arena a");
		String out = console.run("alice /cw setdefence a", "alice left 3 63 3", "alice left 4 62 4");
		// While selecting, each left-click adds a block numbered in order, and the click itself is
		// cancelled.
		assertTrue(out.contains("Defence block 2 was added.\nclick cancelled"), out);
		assertEquals(62.0, console.config().get("Arenas.a.defenseblock.def2.y"));
		console.run("alice /cw undoselect", "alice /cw stopselect", "alice left 5 63 5");
		assertEquals(3.0, console.config().get("Arenas.a.defenseblock.def1.x"));
		// undoselect drops def2, the last one, and after stopselect a further click adds nothing,
		// so only def1 stays.
		assertFalse(console.config().contains("Arenas.a.defenseblock.def2"));
	}
	
	@Test
	void setLifeAndAutostart(){
		console.run("alice /cw create arena a");
		String out = console.run("alice /cw autostart a true 2 30");
		// Autostart is refused while spawns or defence blocks are missing, and nothing is written
		// under auto.
		assertTrue(out.contains("Spawn Blue has not been set.") && out.contains("There is no defense block."), out);
		assertFalse(console.config().contains("Arenas.a.auto.run"));
		console.run(Console.ARENA);
		console.run("alice /cw setlife 3 a", "alice /cw autostart a true 2 30");
		assertEquals(3, console.config().getInt("Arenas.a.auto.life"));
		assertTrue(console.config().getBoolean("Arenas.a.auto.run"));
		assertEquals(2, console.config().getInt("Arenas.a.auto.amount"));
	}
	
	@Test
	void infoListAndHelp(){
		console.run("alice /cw create arena a", "alice /cw create arena b", "alice tp 1 64 2", "alice /cw setspawn a team red", "alice /cw setspawn a class red", "alice /cw setspawn a class blue", "alice sign 1 64 1 [Obdevik]|a", "bob right 1 64 1");
		String out = console.run("alice /cw info a");
		// info lists the spawns, with "not set" for a missing one, then each player with the team.
		assertTrue(out.contains("Arena: a Red spawn: 1.0 64.0 2.0, Blue spawn: not set \n[alice] Players: \n[alice] bob (red), "), out);
		assertTrue(console.run("alice /cw list").contains("Current arenas: a, b, "));
		assertTrue(console.run("alice /cw help").contains("/CW setspawn - Sets the spawn."));
		assertTrue(console.run("alice /cw").contains("/CW list - List of all the arena's"));
	}
	
	@Test
	void createClassAndAddItems(){
		console.run("alice /cw create class archer");
		String out = console.run("alice /cw additem archer 315", "alice /cw additem archer 261", "alice /cw additem archer 373 2 16", "alice /cw additem archer 9999");
		assertTrue(out.contains("Chestplate was added") && out.contains("BOW was added") && out.endsWith("This item doesn't exist or is not legal\n"), out);
		assertEquals(315, console.config().getInt("Classes.archer.chestplate"));
		// Items are stored as id and amount, and a third argument is kept after a dot, as in
		// 373.16. Armour goes under its own key.
		assertEquals("[261 1, 373.16 2]", console.config().getStringList("Classes.archer.item").toString());
	}
	
	@Test
	void refusals(){
		assertTrue(console.run("bob /cw create arena a").contains("[bob] [ObdeVik] You don't have permission to do that."));
		// The console gets a single printed line and no arena list is written.
		assertEquals("[CONSOLE] /obdevik\n", console.run("/cw create arena a"));
		assertNull(console.config().get("Arenalist"));
		assertTrue(console.run("alice /cw dance").contains("Not a valid command."));
	}
}
