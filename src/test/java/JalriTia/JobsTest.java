/*
 * Runs the JalriTia plug-in inside the stub Server and checks both what it prints and what it
 * writes to blocked.yml. Before each test a new Server is built over a fresh temporary plugins
 * folder, which loads and enables the plug-in. Each test joins players, places blocks and sends
 * commands as typed lines through run(), then compares the printed output. Any exception from a
 * line fails the test, because run() calls Server.line directly instead of Server.run, which would
 * catch it.
 */
package JalriTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JobsTest {
	/**
	 * Prefix the plug-in puts before its messages: a dark-green colour code, then a dark-red one,
	 * as the ChatColor codes show.
	 */
	private static final String TAG = "\u00a72[Dispenser\u00a74Blocker]";

	/**
	 * JUnit makes a new empty folder for each test and deletes it afterwards, so no test ever sees
	 * another test's blocked.yml.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Shared output of the server, the console and every player; run() resets it, so each call
	 * returns only the output of its own lines.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private File blocked;

	@Before
	public void start() throws Exception {
		// Building the Server enables the plug-in, so its load message is already in printed when
		// a test body starts. Printing and reading both use UTF-8, so the § colour codes compare
		// equal.
		server = new Server(plugins.getRoot(), new PrintStream(printed, true, "UTF-8"));
		// Server uses pluginsFolder/<plugin.yml name> as the data folder, so this path must match
		// that name, which is JalriTia.
		blocked = new File(plugins.getRoot(), "JalriTia/blocked.yml");
	}

	private String run(String... lines) throws Exception {
		printed.reset();
		for (String line : lines) {
			server.line(line);
		}
		return printed.toString("UTF-8");
	}

	/**
	 * Files.readAllBytes throws if blocked.yml does not exist, so each test that calls this
	 * expects the file to be there.
	 */
	private String blockedYml() throws Exception {
		return new String(Files.readAllBytes(blocked.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void startSeedsBlockedYmlInAnEmptyPluginsFolderAndKeepsItOnRestart() throws Exception {
		assertEquals("[JalriTia] Plugin JalriTia succesfully loaded!\n", printed.toString("UTF-8"));
		assertEquals("blocked: ''\n", blockedYml());
		// One stored entry replaces the seeded empty value, so the second start can show it keeps
		// existing contents.
		Files.write(blocked.toPath(), "blocked:\n- world,1,2,3\n".getBytes(StandardCharsets.UTF_8));
		printed.reset();
		// An empty reader gives no lines, so run goes straight to onDisable.
		server.run(new BufferedReader(new StringReader("")));
		assertEquals("[JalriTia] Plugin JalriTia succesfully unloaded!\n", printed.toString("UTF-8"));
		// Builds a second Server over the same folder, which enables the plug-in again.
		start();
		assertEquals("blocked:\n- world,1,2,3\n", blockedYml());
	}

	@Test
	public void aDbSignOnADispenserBlocksItForOpsAndDbCreateHolders() throws Exception {
		run("join steve op", "join maker db.create", "join bob", "place world 10 64 -5 DISPENSER", "place world 0 64 0 STONE");
		// A NORTH wall sign at z=-4 hangs on the block at z-1=-5, which is the dispenser. The
		// lower-case [db] is accepted and rewritten in green.
		assertEquals("maker: " + TAG + "\u00a7aThe dispenser has been blocked!\nworld 10 64 -4: WALL_SIGN \u00a72[DB]\n",
				run("sign maker world 10 64 -4 NORTH [db]"));
		// A DOWN sign post checks the block below, which here is 10 64 -5. Bob lacks the
		// permission, so the sign is broken and printed as AIR.
		assertEquals("bob: \u00a7cYou don't have permission!\nworld 10 65 -5: AIR\n", run("sign bob world 10 65 -5 DOWN [DB]"));
		// Below 0 65 0 is stone, so even an op gets the sign removed.
		assertEquals("steve: " + TAG + "\u00a74The sign is not near to a dispenser!\nworld 0 65 0: AIR\n",
				run("sign steve world 0 65 0 DOWN [DB]"));
		// A sign without the marker passes through unchanged and sends no message.
		assertEquals("world 0 64 1: WALL_SIGN hello\n", run("sign steve world 0 64 1 NORTH hello"));
		// Only the accepted sign is stored, saved as the dispenser's world,x,y,z and not the
		// sign's position.
		assertEquals("blocked:\n- world,10,64,-5\n", blockedYml());
	}

	@Test
	public void aBlockedDispenserKeepsEmeraldsAndGoldNuggetsOnly() throws Exception {
		run("join steve op", "place world 1 64 1 DISPENSER", "place world 5 64 5 DISPENSER", "sign steve world 1 65 1 DOWN [DB]");
		assertEquals("dispense cancelled\n", run("dispense world 1 64 1 EMERALD"));
		assertEquals("dispense cancelled\n", run("dispense world 1 64 1 GOLD_NUGGET"));
		// Other items still leave the blocked dispenser.
		assertEquals("dispensed ARROW\n", run("dispense world 1 64 1 ARROW"));
		// A dispenser without a marker sign is not blocked at all.
		assertEquals("dispensed EMERALD\n", run("dispense world 5 64 5 EMERALD"));
	}

	@Test
	public void markerSignsBreakOnlyForOpsAndDbRemoveHolders() throws Exception {
		run("join steve op", "join remover db.remove", "join bob", "place world 1 64 1 DISPENSER", "sign steve world 1 65 1 DOWN [DB]",
				"sign steve world 3 64 3 DOWN hello");
		assertEquals("bob: \u00a7cYou don't have permission!\nbreak cancelled\n", run("break bob world 1 65 1"));
		// The break still goes through for a db.remove holder, shown by "broken" after the
		// message.
		assertEquals("remover: " + TAG + "\u00a7cI'm sorry, but the removing of the protection is not implemented yet, remove the string manually in the file 'blocked'.\nbroken\n",
				run("break remover world 1 65 1"));
		// A sign without the marker breaks freely.
		assertEquals("broken\n", run("break bob world 3 64 3"));
		// The dispenser block itself is not guarded.
		assertEquals("broken\n", run("break bob world 1 64 1"));
	}

	@Test
	public void blockedListsEntriesToOpsHoldersAndTheConsole() throws Exception {
		run("join steve op", "join lister db.blocked", "join bob", "place world 1 64 1 DISPENSER", "sign steve world 1 65 1 DOWN [DB]");
		// %1$s repeats the receiver's name, because each sendMessage call prints its own prefixed
		// line.
		String list = "%1$s: " + TAG + "\n%1$s: \u00a76Blocked Dispenser Coordinates:\n%1$s: -world,1,64,1\n";
		assertEquals(String.format(list, "lister"), run("lister /blocked"));
		// A line that starts with "/" is sent by the console, which passes every permission check
		// in the stub.
		assertEquals(String.format(list, "CONSOLE"), run("/blocked"));
		assertEquals("bob: \u00a7cYou don't have permission!\n", run("bob /blocked"));
		blocked.delete();
		// Only the start of the message is pinned; it shows the reply when blocked.yml is gone.
		assertTrue(run("steve /blocked").startsWith("steve: " + TAG + "\u00a7cIt looks like you don't have blocked any dispensers yet"));
	}

	@Test
	public void jalritiaShowsInfoToOpsHoldersAndTheConsole() throws Exception {
		run("join steve op", "join reader db.info", "join bob");
		// contains, because /jalritia prints more lines than the version line.
		assertTrue(run("reader /jalritia").contains("reader: \u00a7aVersion: 0.1.2\n"));
		assertTrue(run("steve /jalritia").contains("steve: \u00a7aVersion: 0.1.2\n"));
		assertTrue(run("/jalritia").contains("CONSOLE: \u00a7aVersion: 0.1.2\n"));
		assertEquals("bob: \u00a7cYou don't have permissions!\n", run("bob /jalritia"));
	}
}
