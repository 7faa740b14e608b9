/*
 * Runs AVUpdaterConfigExchange against conf files in a temp folder. The tests cover reading
 * entries among comments and blank lines, the defaults where entries are missing, and null for a
 * missing file. They also cover saving, which keeps the current file's other lines. The boolean
 * argument decides whether a failure or an existing target brings a message window: with false the
 * tests expect its text on stderr, and with true nothing.
 */
package de.lorlanix.avupdater.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorlanix.avupdater.local.UpdaterConfigObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loading and saving the updater's conf file.
 */
class AVUpdaterConfigExchangeTest {

	@TempDir
	File dir;

	private File write(String name, String text) throws Exception {
		File file = new File(dir, name);
		Files.writeString(file.toPath(), text);
		return file;
	}

	/**
	 * Runs the step and returns what it printed on stderr, where the
	 * message windows go without a display.
	 */
	private String messages(Runnable step) {
		// System.err is kept so that the finally block restores it even when an assertion inside
		// the step fails; otherwise later output would go into this buffer.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush makes each printed line reach the buffer before toString reads it.
		System.setErr(new PrintStream(out, true));
		try {
			step.run();
		}
		finally {
			System.setErr(err);
		}
		return out.toString();
	}

	@Test
	void loadReadsTheEntriesAmongCommentsAndBlankLines() throws Exception {
		// "p#ss word" and "/tmp/my log.txt" check that a line splits only at its first whitespace
		// and that '#' starts a comment only at the start of a line.
		File conf = write("avupdater.conf", "# updater\n\nAutoUpdateEvery2Hours false\nAutoUpdateDaily true\n"
				+ "AutoUpdateTime 6:30\n# proxy\nHTTPProxyServer proxy.test\nHTTPProxyPort 8080\nHTTPProxyUsername user\n"
				+ "HTTPProxyPassword p#ss word\nLogTo /tmp/my log.txt\nEmailTo root@localhost\n");
		UpdaterConfigObject config = (UpdaterConfigObject) new AVUpdaterConfigExchange().loadConfig(conf.getPath(), true);

		assertFalse(config.getAutoUpdateEvery2Hours());
		assertTrue(config.getAutoUpdateDaily());
		assertEquals("6:30", config.getAutoUpdateTime());
		// No entry enables the proxy; it counts as on because HTTPProxyServer is not empty.
		assertTrue(config.getHTTPProxyEnabled());
		assertEquals("proxy.test", config.getHTTPProxyServer());
		assertEquals(8080, config.getHTTPProxyPort());
		assertEquals("user", config.getHTTPProxyUsername());
		assertEquals("p#ss word", config.getHTTPProxyPassword());
		assertEquals("/tmp/my log.txt", config.getLogTo());
		assertEquals("root@localhost", config.getEmailTo());
	}

	@Test
	void loadGivesNoMailWithoutEmailToAndNullForAFileThatCantBeRead() throws Exception {
		final AVUpdaterConfigExchange exchange = new AVUpdaterConfigExchange();
		// This file has no EmailTo or proxy entries, so the expected values are
		// UpdaterConfigObject's field defaults, "" and -1.
		UpdaterConfigObject config = (UpdaterConfigObject) exchange.loadConfig(write("a.conf", "LogTo a.log\n").getPath(), true);
		assertEquals("", config.getEmailTo());
		assertFalse(config.getHTTPProxyEnabled());
		assertEquals(-1, config.getHTTPProxyPort());

		final String missing = new File(dir, "missing.conf").getPath();
		// With false a missing file gives null plus a message naming its path; with true it gives
		// null and nothing on stderr.
		assertTrue(messages(new Runnable() {
			public void run() {
				assertNull(exchange.loadConfig(missing, false));
			}
		}).contains(missing + " can't be read."));
		assertEquals("", messages(new Runnable() {
			public void run() {
				assertNull(exchange.loadConfig(missing, true));
			}
		}));
	}

	@Test
	void saveSetsTheEntriesInTheCurrentFileAndReadsBackEqual() throws Exception {
		final AVUpdaterConfigExchange exchange = new AVUpdaterConfigExchange();
		// setConffile names the current file whose lines are kept, while saveConfig writes to the
		// other path, saved.conf.
		exchange.setConffile(write("avupdater.conf", "# kept\nLogTo old.log\nHTTPProxyUsername old\nOtherSetting 1\n").getPath());
		final UpdaterConfigObject config = new UpdaterConfigObject();
		config.setAutoUpdateDaily(true);
		config.setAutoUpdateTime("23:5");
		config.setHTTPProxyServer("proxy.test");
		config.setHTTPProxyPort(3128);
		config.setHTTPProxyUsername("");
		config.setLogTo("new.log");
		final File saved = new File(dir, "saved.conf");

		assertTrue(exchange.saveConfig(config, saved.getPath(), true));
		// In the expected text, "# kept" and the unknown OtherSetting stay in place and LogTo is
		// replaced on its own line. HTTPProxyUsername is dropped because its value is empty, and
		// the missing entries follow at the end. AutoUpdateEvery2Hours false is written because
		// "false" is not empty, while EmailTo and HTTPProxyPassword, being "", are left out.
		assertEquals("# kept\nLogTo new.log\nOtherSetting 1\nAutoUpdateEvery2Hours false\nAutoUpdateDaily true\n"
				+ "AutoUpdateTime 23:5\nHTTPProxyServer proxy.test\nHTTPProxyPort 3128\n", Files.readString(saved.toPath()));
		// Reading the saved file back gives an equal object; equals does not compare LorlanixInfo.
		assertEquals(config, exchange.loadConfig(saved.getPath(), true));

		// saved.conf exists now, so with false the overwrite question appears on stderr, and the
		// test still expects true.
		assertTrue(messages(new Runnable() {
			public void run() {
				assertTrue(exchange.saveConfig(config, saved.getPath(), false));
			}
		}).contains(saved.getPath() + " exists. Overwrite it?"));
	}

	@Test
	void saveGivesFalseWhereTheFileCantBeWritten() {
		final AVUpdaterConfigExchange exchange = new AVUpdaterConfigExchange();
		// The folders on this path don't exist, so writing fails; the test expects false and the
		// "can't be written" message.
		final String unwritable = new File(dir, "no/such/folder.conf").getPath();
		assertTrue(messages(new Runnable() {
			public void run() {
				assertFalse(exchange.saveConfig(new UpdaterConfigObject(), unwritable, false));
			}
		}).contains(unwritable + " can't be written."));
	}
}
