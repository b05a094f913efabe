/*
 * Plays whole games through the console. Before each test, arena a is built with two defence
 * blocks and autostart is set off with an amount of four. A join sign for a and a sign for a class
 * with one armour piece and one item are placed. Tests then right-click those signs and check the
 * printed messages, positions, signs and sidebar.
 */
package Obdevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ObdevikGameTest{
	@TempDir
	File folder;
	Console console;
	
	@BeforeEach
	void start() throws Exception{
		console = new Console(folder);
		console.run(Console.ARENA);
		console.run("join dave", "alice /cw autostart a false 4 30", "alice sign 1 64 1 [Obdevik]|a", "alice /cw create class archer",
			"alice /cw additem archer 306", "alice /cw additem archer 261", "alice sign 2 64 2 [Obdevik]|archer");
	}
	
	void assertHas(String out, String... parts){
		for(String part : parts){
			assertTrue(out.contains(part), out);
		}
	}
	
	@Test
	void joinBySign(){
		assertEquals("SIGN_POST [Obdevik]|a|[0 Players]|4 to start!\n", console.run("block 1 64 1"));
		String out = console.run("bob right 1 64 1", "carol right 1 64 1", "dave right 1 64 1", "bob status", "carol status", "block 1 64 1");
		// Team choice traced: bob sees 0 red of 0, a tie, so red; carol sees 1 red of 1, more red
		// than blue, so blue; dave sees 1 red of 2, a tie, so red. All three wait at their class
		// spawns, and the sign needs 4 minus 3, one more.
		assertHas(out, "[bob] [ObdeVik] You have joined team red", "[carol] [ObdeVik] You have joined team blue", "[dave] [ObdeVik] You have joined team red",
			"bob at 5.0 64.0 5.0", "carol at 6.0 64.0 6.0", "SIGN_POST [Obdevik]|a|[3 Players]|1 to start!");
	}
	
	@Test
	void chooseAClass(){
		assertHas(console.run("bob right 2 64 2"), "[bob] [ObdeVik] You are currently not in a game.");
		String out = console.run("bob right 1 64 1", "bob right 2 64 2", "bob status");
		assertHas(out, "You have chosen the class archer.", "armour [null, null, null, IRON_HELMET x1]; inventory [BOW x1]");
	}
	
	@Test
	void startByCommandAndTheTimeRunsOut(){
		// The start moves players to the team spawns. Carol chose no class, so she holds nothing,
		// and the sidebar counts down from the given 2.
		String out = console.run("bob right 1 64 1", "carol right 1 64 1", "alice /cw start a 2", "bob status", "carol status", "block 1 64 1", "wait 1", "bob status");
		assertHas(out, "[bob] [ObdeVik] The game has started!", "bob at 10.0 64.0 10.0", "carol at 20.0 64.0 20.0; armour [null, null, null, null]; inventory []; sidebar Time left=2 Defence blocks=2",
			"SIGN_POST [Obdevik]|a|[2 Players]| Running!", "sidebar Time left=1");
		// At 0 the defenders win, as both blocks still stand. The test expects everyone at the
		// stop spawn with no sidebar, and the sign reset.
		out = console.run("wait 1", "bob status", "block 1 64 1");
		assertHas(out, "[carol] [ObdeVik] Team blue has won the game!", "bob at 0.0 64.0 0.0; armour [null, null, null, null]; inventory []; sidebar none", "[0 Players]|4 to start!");
	}
	
	@Test
	void redDestroysEveryDefenceBlock(){
		// setlife 2 gives each defence block two lives when the game starts.
		console.run("alice /cw setlife 2 a", "bob right 1 64 1", "carol right 1 64 1", "alice /cw start a 30");
		// Carol is blue and alice is in no arena, so hitDefenseBlock ignores both clicks.
		assertEquals("", console.run("carol left 3 63 3", "alice left 3 63 3"));
		assertHas(console.run("bob left 3 63 3", "block 3 63 3"), "[carol] [ObdeVik] A defence block has 1 life left.", "STONE");
		assertHas(console.run("bob left 3 63 3", "block 3 63 3", "bob left 3 63 3"), "A defence block has been destroyed!\n[carol] [ObdeVik] A defence block has been destroyed!\nAIR\n");
		String out = console.run("bob left 4 63 4", "bob left 4 63 4", "block 3 63 3", "block 4 63 4", "carol status");
		// With the second block down none stands, so red wins, and ending the game puts both
		// blocks back as stone.
		assertHas(out, "[carol] [ObdeVik] Team red has won the game!", "STONE\nSTONE\ncarol at 0.0 64.0 0.0");
	}
	
	@Test
	void stopCancelsTheGame(){
		console.run("bob right 1 64 1", "alice /cw start a 30");
		String out = console.run("alice /cw stop a", "bob status", "wait 40", "bob right 1 64 1");
		// Bob can join again after the wait, so the cancelled arena no longer counts as running.
		assertHas(out, "[bob] [ObdeVik] The game has been cancelled.", "[alice] [ObdeVik] The arena has been cancelled", "bob at 0.0 64.0 0.0; armour [null, null, null, null]; inventory []; sidebar none\n[bob] [ObdeVik] You have joined");
	}
	
	@Test
	void leave(){
		String out = console.run("bob right 1 64 1", "bob right 2 64 2", "bob /cw leave", "bob status", "block 1 64 1", "bob /cw leave");
		assertHas(out, "[bob] [Obdevik] You have left the game.", "bob at 0.0 64.0 0.0; armour [null, null, null, null]; inventory []; sidebar none", "|[0 Players]|4 to start!", "[bob] You are currently not in a game.");
	}
	
	@Test
	void automaticStart(){
		console.run("alice /cw autostart a true 2 5", "bob right 1 64 1");
		// Carol's join reaches the amount of 2, so addPlayer starts the game at once with 5
		// seconds.
		assertHas(console.run("carol right 1 64 1", "carol status"), "[bob] [ObdeVik] The game has started!", "carol at 20.0 64.0 20.0", "Time left=5");
	}
	
	@Test
	void friendlyFire(){
		console.run("bob right 1 64 1", "carol right 1 64 1", "dave right 1 64 1");
		// Dave and bob are both red, so only dave's hit is cancelled.
		assertEquals("hit cancelled\nhit done\nhit done\n", console.run("dave hit bob", "carol hit bob", "alice hit bob"));
	}
	
	@Test
	void deathInARunningGameDropsNothing(){
		console.run("bob right 1 64 1", "bob right 2 64 2");
		assertHas(console.run("bob die"), "bob died, drops [BOW x1, IRON_HELMET x1]");
		console.run("bob right 2 64 2", "alice /cw start a 30");
		assertHas(console.run("bob die"), "bob died, drops []");
	}
	
	@Test
	void respawnInARunningGameAtTheClassSpawn(){
		console.run("bob right 1 64 1", "carol right 1 64 1");
		assertHas(console.run("carol die", "carol status"), "carol at 0.0 64.0 0.0");
		console.run("alice /cw start a 30");
		assertHas(console.run("carol die", "carol status", "bob die", "bob status"), "carol at 6.0 64.0 6.0", "bob at 5.0 64.0 5.0");
	}
	
	@Test
	void quitLeavesTheGameAndTheSelection(){
		console.run("bob right 1 64 1", "alice /cw setdefence a", "bob quit", "alice quit", "join alice op");
		// After the quits the sign counts nobody, and alice's click adds no defence block because
		// her selection ended.
		assertEquals("SIGN_POST [Obdevik]|a|[0 Players]|4 to start!\n", console.run("alice left 9 63 9", "block 1 64 1"));
	}
	
	@Test
	void joinRefusals(){
		console.run("alice /cw create arena b", "alice sign 3 64 3 [Obdevik]|b", "alice /cw autostart a false 1 30", "bob right 1 64 1");
		String out = console.run("bob right 1 64 1", "carol right 1 64 1", "carol right 3 64 3", "bob /cw leave", "alice /cw start a 30", "carol right 1 64 1");
		// With an amount of 1, arena a is full after bob, and b lacks class spawns. Bob leaves
		// before the start, so carol's last join meets only the running check.
		assertHas(out, "[bob] [ObdeVik] You are already in a game.", "[carol] [ObdeVik] The arena is full.", "[carol] [ObdeVik] The class spawns of this arena have not been set.", "[carol] [ObdeVik] The game is already running.");
	}
}
