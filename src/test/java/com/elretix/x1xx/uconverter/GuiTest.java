package com.elretix.x1xx.uconverter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * Each test has admins of its own, since the selections are kept for the server's whole run.
 */
class GuiTest extends ServerTest {

	/**
	 * Counts the panes of one data value by splitting. A name always follows each match, so parts
	 * minus one is the count: two matches give three parts, hence 2. The trailing space keeps data
	 * 1 from also counting 14.
	 */
	private static int panes(String screen, int data) {
		return screen.split("STAINED_GLASS_PANE " + data + " ").length - 1;
	}

	@Test
	void mainMenuOpensGroupsAndPlayersOnPageOne() throws Exception {
		start(UConverterTest.PERMISSIONS_EX, null);
		run("Menu /convert");
		// Slot 2 of the main menu opens Groups and slot 6 opens Players. Both start on page 1,
		// which the name tag in slot 40 shows, with every entry kept.
		String groups = run("Menu click 2");
		assertTrue(groups.startsWith("screen: Groups\n0 STAINED_GLASS_PANE 5 1 Member\n"));
		assertTrue(groups.contains("40 NAME_TAG 0 1 1\n"));
		run("Menu /convert");
		String players = run("Menu click 6");
		assertTrue(players.startsWith("screen: Players\n0 STAINED_GLASS_PANE 5 1 Steve\n"));
		assertTrue(players.contains("40 NAME_TAG 0 1 1\n"));
	}

	@Test
	void groupsScreenPagesTogglesAndSelectsAll() throws Exception {
		// Forty groups, g00 to g39, fill one page of 36 and leave 4 for page 2.
		StringBuilder permissionsEx = new StringBuilder("groups:\n");
		for (int i = 0; i < 40; i++) {
			permissionsEx.append(String.format("  g%02d: {}%n", i));
		}
		start(permissionsEx.toString(), null);
		run("Pager /convert");
		String page1 = run("Pager click 2");
		assertEquals(36, panes(page1, 5));
		// Page 1 has no earlier page, so slot 39 holds a red block. Slot 41's arrow has amount 2,
		// the page it leads to.
		assertTrue(page1.contains("39 REDSTONE_BLOCK 0 1 Last Page\n40 NAME_TAG 0 1 1\n41 ARROW 0 2 Next Page\n"));
		// Clicks are cancelled: the tag and a red block stay, and nothing changes.
		assertEquals(page1, run("Pager click 40"));
		assertEquals(page1, run("Pager click 39"));

		String page2 = run("Pager click 41");
		assertEquals(4, panes(page2, 5));
		assertTrue(page2.contains("3 STAINED_GLASS_PANE 5 1 g39\n"));
		assertTrue(page2.contains("39 ARROW 0 1 Last Page\n40 NAME_TAG 0 1 2\n41 REDSTONE_BLOCK 0 1 Next Page\n"));
		// A click turns a pane from 5 to 14 and back, and changes nothing else on the screen.
		assertEquals(page2.replace("5 1 g36", "14 1 g36"), run("Pager click 0"));
		assertEquals(page2, run("Pager click 0"));
		assertEquals(page1, run("Pager click 39"));

		// Slot 36 leaves out all 36 groups of the page, and slot 44 keeps them again.
		assertEquals(36, panes(run("Pager click 36"), 14));
		assertEquals(page1, run("Pager click 44"));
	}

	@Test
	void leavingOutAPlayerKeepsItsOfflineUuid() throws Exception {
		start(UConverterTest.PERMISSIONS_EX, null);
		run("Keeper /convert");
		run("Keeper click 6");
		// Leaving out Steve records his offline UUID under the admin's own UUID.
		assertTrue(run("Keeper click 0").startsWith("screen: Players\n0 STAINED_GLASS_PANE 14 1 Steve\n"));
		assertEquals(Collections.singletonList(uuid("Steve")), GroupUtils.getPlayerList().get(uuid("Keeper")));
	}

	@Test
	void selectionsAreKeptPerAdmin() throws Exception {
		start(UConverterTest.PERMISSIONS_EX, null);
		run("First /convert");
		run("First click 2");
		// A selection stays with its admin across reopened menus, while another admin starts with
		// everything kept.
		assertTrue(run("First click 0").contains("0 STAINED_GLASS_PANE 14 1 Member\n"));
		run("Second /convert");
		assertTrue(run("Second click 2").startsWith("screen: Groups\n0 STAINED_GLASS_PANE 5 1 Member\n"));
		run("First /convert");
		assertTrue(run("First click 2").contains("0 STAINED_GLASS_PANE 14 1 Member\n"));
	}

	@Test
	void conversionWritesWhatIsNotLeftOut() throws Exception {
		// The target already holds Member with chat, so the converted permissions come after it.
		Files.write(ultraPermissions(), "groups:\n  Member: {permissions: [chat]}\n".getBytes(StandardCharsets.UTF_8));
		start("groups:\n"
				+ "  Member: {default: true, permissions: [spawn], worlds: {world: [build], nether: [fly]}, prefix: '&7M', suffix: '&7m'}\n"
				+ "  Staff: {permissions: [kick], parents: [Member]}\n"
				+ "  Admin: {permissions: [ban], parents: [Staff, Member]}\n"
				+ "users:\n"
				+ "  Steve: {groups: [Admin, Staff, Member], prefix: '&cS', suffix: s}\n"
				+ "  Alex: {groups: [Member]}\n", null);
		run("Converter /convert");
		// Slot 1 is Staff among the groups, then Alex among the players. Both are left out before
		// confirming.
		run("Converter click 2");
		run("Converter click 1");
		run("Converter /convert");
		run("Converter click 6");
		run("Converter click 1");
		run("Converter /convfinish");
		// Slot 0 of the confirm screen converts, tells the admin and closes the screen.
		assertEquals("told: You have successfully converted everything!\nno screen open\n", run("Converter click 0"));

		Map<String, Map<String, Map<String, Object>>> store = store();
		Map<String, Object> member = store.get("groups").get("Member");
		// Only world's build is expected, not nether's fly.
		assertEquals(Arrays.asList("chat", "spawn", "build"), member.get("permissions"));
		assertEquals(true, member.get("default"));
		assertEquals("&7M", member.get("prefix"));
		assertEquals("&7m", member.get("suffix"));
		// Admin inherits only Member, since Staff was left out and gets no entry.
		assertEquals(Collections.singletonList("Member"), store.get("groups").get("Admin").get("inherits"));
		assertFalse(store.get("groups").containsKey("Staff"));

		Map<String, Object> steve = store.get("users").get("Steve");
		// Steve's first group becomes his main group, and the rest, less Staff, become his
		// subgroups.
		assertEquals("Admin", steve.get("group"));
		assertEquals(Collections.singletonList("Member"), steve.get("subgroups"));
		assertEquals("&cS", steve.get("prefix"));
		assertEquals("s", steve.get("suffix"));
		assertFalse(store.get("users").containsKey("Alex"));
	}

	@Test
	void conversionLeavesTheMainGroupOfAUserWithoutOne() throws Exception {
		start("groups:\n  Member: {}\n  Staff: {}\nusers:\n  Bob: {groups: [Staff, Member]}\n  Loner: {}\n", null);
		run("Partial /convert");
		run("Partial click 2");
		run("Partial click 1");
		run("Partial /convfinish");
		assertEquals("told: You have successfully converted everything!\nno screen open\n", run("Partial click 0"));

		Map<String, Map<String, Object>> users = store().get("users");
		// Bob's first group, Staff, was left out, so he gets no main group and keeps Member as a
		// subgroup.
		assertFalse(users.get("Bob").containsKey("group"));
		assertEquals(Collections.singletonList("Member"), users.get("Bob").get("subgroups"));
		assertFalse(users.get("Loner").containsKey("group"));
	}

	private Map<String, Map<String, Map<String, Object>>> store() throws Exception {
		try (Reader in = Files.newBufferedReader(ultraPermissions())) {
			return new Yaml().load(in);
		}
	}

	private static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
}
