/*
 * Checks that the manager's isConfigEqual follows whether the configs the computers send back
 * match. Each computer gets a LocalUpdater over its own conf file in a temp folder and answers the
 * request posted to the manager's computer list. The files are rewritten between posts, and
 * LocalUpdater loads its file on each request, so every post sees the current text.
 */
package de.lorlanix.avupdater.panel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorlanix.avupdater.local.LocalUpdater;
import de.lorlanix.common.messages.RequestMessage;
import de.lorlanix.framework.core.AVComputer;
import de.lorlanix.framework.core.AVMessage;
import de.lorlanix.framework.core.AVMessageDelivery;
import de.lorlanix.framework.core.AVMessageRecipient;
import de.lorlanix.framework.core.AVMessenger;
import de.lorlanix.framework.core.AVRegisterId;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The manager keeps the config of each computer.
 */
class AVUpdaterComputerManagerTest {

	@TempDir
	File dir;

	/**
	 * Writes the settings as this computer's conf file and registers a LocalUpdater on it under
	 * LocalUpdater.ID, so that this computer's answer comes from that file.
	 */
	private AVComputer addComputer(String name, String settings) throws Exception {
		File conf = new File(dir, name + ".conf");
		Files.writeString(conf.toPath(), settings);
		AVComputer computer = new AVComputer(name);
		AVMessageDelivery.addComputer(computer, LocalUpdater.ID, new LocalUpdater(computer, conf.getPath()));
		return computer;
	}

	@Test
	void isConfigEqualWhenAllComputersHoldTheSameConfig() throws Exception {
		AVUpdaterComputerManager manager = new AVUpdaterComputerManager("hbedv_avupdater_panel");
		AVMessageDelivery.registerManager(manager, new AVRegisterId[]{LocalUpdater.ID});
		// Request 200 is the one LocalUpdater answers with a ConfigMessage carrying its loaded
		// config.
		RequestMessage config = new RequestMessage(new AVMessageRecipient(LocalUpdater.ID, manager.getAVComputerList()), 200);

		// The two files hold the same entries in swapped order, and the manager still reports them
		// equal.
		addComputer("one", "LogTo one.log\nHTTPProxyServer proxy.test\n");
		addComputer("two", "HTTPProxyServer proxy.test\nLogTo one.log\n");
		manager.postMessage(config);
		assertTrue(manager.isConfigEqual());

		// two.conf now has a different log and no proxy server, so the next answer differs from
		// one's.
		Files.writeString(new File(dir, "two.conf").toPath(), "LogTo two.log\n");
		manager.postMessage(config);
		assertFalse(manager.isConfigEqual());

		// This messenger drops every message, so "silent" never answers; the test expects that to
		// count as not equal, even once two.conf matches one.conf again.
		AVMessageDelivery.addComputer(new AVComputer("silent"), LocalUpdater.ID, new AVMessenger() {
			public void newMessage(AVRegisterId source, AVMessage message) {
			}
		});
		Files.writeString(new File(dir, "two.conf").toPath(), "LogTo one.log\nHTTPProxyServer proxy.test\n");
		manager.postMessage(config);
		assertFalse(manager.isConfigEqual());
	}
}
