/*
 * Integration tests of the whole plugin, each starting fresh: config.yml is deleted, the
 * customprefix table dropped, the plugin started, Alice joined as a plain player and Bob as an
 * operator. Tests drive the server through console lines and compare the exact messages that run
 * returns for that one line. prefixOf reads a stored prefix straight from the table, giving null
 * when the player has no row.
 */
package BrariLia;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import BrariLia.Config.Prefix;
import BrariLia.Database.DataBase;
import BrariLia.Database.KeyValue;
import BrariLia.Util.ItemUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plugin in the stand-in server, from target/, against the MariaDB of config.yml.
 */
class CustomPrefixTest {

	private static final File CONFIG = new File("plugins/CustomPrefix/config.yml");
	private static final String TABLE = CustomPrefix.TABLENAME;

	@BeforeEach
	void start() throws Exception {
		CONFIG.delete();
		sql("DROP TABLE IF EXISTS customprefix");
		StandInServer.start(new File("classes"));
		run("join Alice");
		run("join Bob op");
	}

	@AfterEach
	void stop() {
		StandInServer.stop();
	}

	private static List<String> run(String line) throws Exception {
		return StandInServer.run(line);
	}

	/**
	 * Hard-codes the address and login that DataBase.create falls back to, so it reaches the
	 * plugin's table only while config.yml keeps those values.
	 */
	private static void sql(String statement) throws Exception {
		try(Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/minecraft", "root", "")) {
			connection.createStatement().execute(statement);
		}
	}

	private static String prefixOf(String name) {
		List<KeyValue> rows = CustomPrefix.getInstance().getDataBase().dbSelect(TABLE, CustomPrefix.KV, new KeyValue("name", name));
		return rows.isEmpty() ? null : rows.get(0).getString("prefix");
	}

	@Test
	void enableKeepsTableAndDisableSavesConfig() throws Exception {
		assertTrue(CONFIG.exists());
		run("as Alice customprefix menu");
		// Deleting the file while enabled proves that disabling writes config.yml back, rather
		// than enable having left it.
		CONFIG.delete();
		assertTrue(StandInServer.stop().contains("§c§lPlugin Disable"));
		assertTrue(CONFIG.exists());
		assertTrue(StandInServer.start(new File("classes")).contains("§a§lPlugin Enable"));
		// Alice's row, written when she opened the menu, survives the disable and restart.
		assertEquals("member", prefixOf("Alice"));
	}

	@Test
	void menuShowsFrameAndPrefixesWithCurrentOne() throws Exception {
		List<String> menu = run("as Alice customprefix menu");
		assertEquals("[Alice] opened §c§lPrefix System", menu.get(0));
		// openInventory prints the title line plus one line per slot holding an item with meta, so
		// 28 lines means 27 such slots.
		assertEquals(1 + 24 + 3, menu.size());
		assertTrue(menu.contains("[Alice] 44 §8§l>> §c§lClose Menu §8§l<<"));
		// The lore list prints with ", " between lines, and §aUsing marks Alice's current prefix.
		assertTrue(menu.contains("[Alice] 10 §7Member [§7Everyone starts here,  , §aUsing]"));
		assertTrue(menu.contains("[Alice] 12 §6VIP [§eFor supporters]"));
	}

	@Test
	void clickSwitchesToOwnedPrefix() throws Exception {
		run("perm Alice CustomPrefix.prefix.vip");
		run("as Alice customprefix menu");
		// The reply comes first, then the close, then the cancellation, which run reports after
		// the event returns.
		assertEquals(asList("[Alice] §aSuccessfully switched prefix", "[Alice] closed inventory", "[Alice] click cancelled"), run("click Alice 12"));
		assertEquals("vip", prefixOf("Alice"));
	}

	@Test
	void clickRules() throws Exception {
		run("as Alice customprefix menu");
		// Without the permission the click is cancelled but the menu stays open, so the next
		// clicks still reach it.
		assertEquals(asList("[Alice] §cNot owned", "[Alice] click cancelled"), run("click Alice 12"));
		assertEquals(asList("[Alice] click cancelled"), run("click Alice 0"));
		run("perm Alice CustomPrefix.prefix.member");
		assertEquals(asList("[Alice] §aYou are using this prefix!", "[Alice] closed inventory", "[Alice] click cancelled"), run("click Alice 10"));
		run("as Alice customprefix menu");
		assertEquals(asList("[Alice] closed inventory", "[Alice] click cancelled"), run("click Alice 44"));
		// An inventory other than the menu is left alone: its click prints nothing and is not
		// cancelled.
		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		chest.setItem(0, ItemUtil.create(264, 0, 1, "Gem"));
		Bukkit.getPlayer("Alice").openInventory(chest);
		assertEquals(Collections.emptyList(), run("click Alice 0"));
	}

	@Test
	void removeDeletesRowAndCachedAccount() throws Exception {
		run("perm Alice CustomPrefix.prefix.vip");
		run("as Alice customprefix menu");
		run("click Alice 12");
		assertEquals(asList("[Bob] §aPlayer §fAlice §aprefix has been removed"), run("as Bob customprefix remove Alice"));
		assertNull(prefixOf("Alice"));
		// Reading the placeholder after the removal loads a fresh account and writes the default
		// member row again.
		assertEquals(asList("&7[Member]"), run("papi Alice %CustomPrefix_Prefix%"));
		assertEquals("member", prefixOf("Alice"));
		assertEquals(asList("[Bob] §c§lPlayer is not online"), run("as Bob customprefix remove Carol"));
	}

	@Test
	void reloadRereadsPrefixesAndTitle() throws Exception {
		String text = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
		// Each replace works only if its text appears in the bundled config.yml; a missing text
		// leaves the file as it was, and the asserts below fail.
		text = text.replace("&c&lPrefix System", "Prefixes").replace("hero:", "star:").replace("&bHero", "&eStar").replace("421", "340");
		Files.write(CONFIG.toPath(), text.getBytes(StandardCharsets.UTF_8));
		assertEquals(asList("§a§lCustomPrefix Config Reload"), run("customprefix reload"));
		List<String> menu = run("as Alice customprefix menu");
		assertEquals("[Alice] opened Prefixes", menu.get(0));
		assertTrue(menu.contains("[Alice] 14 §eStar [§bFor those who, §bhelped the server]"));
		// After reload the old key no longer resolves, and the new key carries the edited item id.
		assertNull(Prefix.get("hero"));
		assertEquals(340, Prefix.get("star").itemId);
	}

	@Test
	void placeholderShowsPrefixTextOrNone() throws Exception {
		// The stub lower-cases the identifier, so %customprefix_other% reaches the same hook,
		// which answers None for an unknown argument.
		assertEquals(asList("&7[Member] None"), run("papi Alice %CustomPrefix_Prefix% %customprefix_other%"));
		// A stored prefix with no matching entry shows as None.
		sql("INSERT INTO customprefix VALUES ('Bob', 'gone')");
		assertEquals(asList("None"), run("papi Bob %CustomPrefix_Prefix%"));
	}

	@Test
	void accountInsertsDefaultRowAndRefreshesEvery1200Ticks() throws Exception {
		assertNull(prefixOf("Alice"));
		assertEquals(asList("&7[Member]"), run("papi Alice %CustomPrefix_Prefix%"));
		assertEquals("member", prefixOf("Alice"));
		// The cached prefix stays member for 1199 ticks and is refreshed from the table on the
		// 1200th.
		sql("UPDATE customprefix SET prefix = 'hero' WHERE name = 'Alice'");
		StandInServer.tick(1199);
		assertEquals(asList("&7[Member]"), run("papi Alice %CustomPrefix_Prefix%"));
		StandInServer.tick(1);
		assertEquals(asList("&b[Hero]"), run("papi Alice %CustomPrefix_Prefix%"));
	}

	@Test
	void commandChecksRefuseBeforeRunning() throws Exception {
		// With no subcommand, the usage line echoes the label as typed, as the capitals on the
		// next line show.
		assertEquals(asList("§cUsage: /customprefix <menu|remove NAME|reload>"), run("customprefix"));
		assertEquals(asList("§cUsage: /CustomPrefix <menu|remove NAME|reload>"), run("CustomPrefix nothing"));
		assertEquals(asList("§cOnly players can use this command"), run("customprefix menu"));
		// Bob is an operator, yet the argument count is checked before the permission.
		assertEquals(asList("[Bob] §cNot enough arguments"), run("as Bob customprefix remove"));
		// REMOVE matches remove ignoring case, then fails on the permission.
		assertEquals(asList("[Alice] §cYou do not have permission"), run("as Alice customprefix REMOVE Bob"));
		run("perm Alice CustomPrefix.admin");
		assertEquals(asList("[Alice] §a§lCustomPrefix Config Reload"), run("as Alice customprefix reload"));
	}

	@Test
	void databaseMatchesEveryWherePair() throws Exception {
		DataBase database = CustomPrefix.getInstance().getDataBase();
		// Trace: two vip rows. The update and delete below each need both pairs to match, and
		// neither does, so both rows stay vip.
		database.dbInsert(TABLE, new KeyValue("name", "Alice").add("prefix", "vip"));
		database.dbInsert(TABLE, new KeyValue("name", "Bob").add("prefix", "vip"));
		database.dbUpdate(TABLE, new KeyValue("prefix", "hero"), new KeyValue("name", "Bob").add("prefix", "member"));
		database.dbDelete(TABLE, new KeyValue("name", "Alice").add("prefix", "hero"));
		assertEquals(2, database.dbSelect(TABLE, CustomPrefix.KV, new KeyValue("prefix", "vip")).size());
		// Now both pairs match Bob's row, so only Bob becomes hero; Alice's vip row is then
		// removed by the delete two lines down.
		database.dbUpdate(TABLE, new KeyValue("prefix", "hero"), new KeyValue("name", "Bob").add("prefix", "vip"));
		assertEquals(asList(new KeyValue("name", "Bob").add("prefix", "hero")), database.dbSelect(TABLE, CustomPrefix.KV, new KeyValue("prefix", "hero")));
		database.dbDelete(TABLE, new KeyValue("name", "Alice").add("prefix", "vip"));
		assertFalse(database.isValueExists(TABLE, CustomPrefix.KV, new KeyValue("name", "Alice")));
		assertTrue(database.isValueExists(TABLE, CustomPrefix.KV, new KeyValue("name", "Bob")));
	}

}
