/*
 * Runs a whole server for the tests from typed lines. start loads the built plug-in into a server
 * on the given folder, with its console printed into one buffer. run clears that buffer, feeds the
 * lines in order and returns the printout, and config reads the saved config.yml. Calling stop and
 * then start on the same folder lets a test check what a restart keeps.
 */
package Obdevik;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The stand-in server with the plug-in built in target/classes, in its own folder; run gives what
 * the console printed for the typed actions.
 */
class Console{
	/**
	 * Shared setup lines: arena a with all five spawns and two selected defence blocks.
	 */
	static final String[] ARENA = {"join alice op", "join bob", "join carol", "alice /cw create arena a",
		"alice tp 10 64 10", "alice /cw setspawn a team red", "alice tp 20 64 20", "alice /cw setspawn a team blue",
		"alice tp 5 64 5", "alice /cw setspawn a class red", "alice tp 6 64 6", "alice /cw setspawn a class blue",
		"alice tp 0 64 0", "alice /cw setspawn a stop", "alice /cw setdefence a", "alice left 3 63 3",
		"alice left 4 63 4", "alice /cw stopselect"};
	private final File folder;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Server server;
	
	Console(File folder) throws Exception{
		this.folder = folder;
		start();
	}
	
	void start() throws Exception{
		server = new Server(folder, new PrintStream(bytes, true, "UTF-8"));
		server.load(new File("target/classes").toURI().toURL());
	}
	
	void stop(){
		server.stop();
	}
	
	String run(String... lines){
		bytes.reset();
		for(String line : lines){
			server.handle(line);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
	
	FileConfiguration config(){
		return FileConfiguration.load(new File(folder, "plugins/Obdevik/config.yml"));
	}
}
