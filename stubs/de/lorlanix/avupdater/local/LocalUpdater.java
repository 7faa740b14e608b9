/*
 * Stand-in for the updater module "hbedv_avupdater_local" that runs on each
 * managed computer: it downloads nothing.
 */
package de.lorlanix.avupdater.local;

import de.lorlanix.avupdater.messages.UpdaterMessage;
import de.lorlanix.avupdater.panel.AVUpdaterConfigExchange;
import de.lorlanix.common.local.version.LorlanixInfo;
import de.lorlanix.common.messages.ConfigMessage;
import de.lorlanix.common.messages.LogMessage;
import de.lorlanix.common.messages.RequestMessage;
import de.lorlanix.common.panel.avlog.AVLogPanel;
import de.lorlanix.framework.core.AVComputer;
import de.lorlanix.framework.core.AVMessage;
import de.lorlanix.framework.core.AVMessageDelivery;
import de.lorlanix.framework.core.AVMessenger;
import de.lorlanix.framework.core.AVRegisterId;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Keeps its config in a conf file and answers the panel's messages: its config
 * with a LorlanixInfo, an update made of lines from its config, and its log file.
 */
public class LocalUpdater implements AVMessenger {

	public static final AVRegisterId ID = new AVRegisterId("hbedv_avupdater_local");

	private AVComputer computer;
	private AVUpdaterConfigExchange exchange = new AVUpdaterConfigExchange();

	public LocalUpdater(AVComputer computer, String conffile) {
		this.computer = computer;
		exchange.setConffile(conffile);
	}

	/**
	 * @return the config of the conf file; where there is none, the defaults, logging to avupdater.log
	 */
	private UpdaterConfigObject load() {
		UpdaterConfigObject config = (UpdaterConfigObject) exchange.loadConfig();
		if (config == null) {
			config = new UpdaterConfigObject();
			config.setLogTo("avupdater.log");
		}
		return config;
	}

	public void newMessage(AVRegisterId source, AVMessage message) {
		if (message instanceof ConfigMessage)
			exchange.saveConfig(((ConfigMessage) message).getConfigObject(), null, true);
		if (!(message instanceof RequestMessage))
			return;
		int request = ((RequestMessage) message).getRequest();
		UpdaterConfigObject config = load();
		if (request == 200) {
			config.setLorlanixInfo(new LorlanixInfo(System.getProperty("os.name") + " " + System.getProperty("os.version"),
					"stand-in", "none", "none", "none", "STAND-IN"));
			ConfigMessage answer = new ConfigMessage(message.getRecipient());
			answer.setConfigObject(config);
			AVMessageDelivery.answer(computer, ID, answer);
		}
		else if (request == 101) {
			String[] lines = {
				"Update started on " + computer + " (stand-in: nothing is downloaded)\n",
				config.getHTTPProxyEnabled() ? "Using HTTP proxy " + config.getHTTPProxyServer() + ":" + config.getHTTPProxyPort() + "\n" : "Using no proxy\n",
				"Checking files: 50%\r",
				"Checking files: 100%\r",
				"Update finished: all files are up to date\n"
			};
			for (int i = 0; i < lines.length; i++) {
				appendLog(config.getLogTo(), lines[i]);
				AVMessageDelivery.answer(computer, ID, new UpdaterMessage(message.getRecipient(), lines[i], false));
			}
			AVMessageDelivery.answer(computer, ID, new UpdaterMessage(message.getRecipient(), null, true));
		}
		else if (request == AVLogPanel.LOG_REQUEST) {
			String log = "";
			try {
				log = new String(Files.readAllBytes(new File(config.getLogTo()).toPath()));
			}
			catch (IOException e) {
			}
			AVMessageDelivery.answer(computer, ID, new LogMessage(message.getRecipient(), log));
		}
	}

	private void appendLog(String logTo, String line) {
		try {
			FileWriter writer = new FileWriter(logTo, true);
			writer.write(line.trim() + "\n");
			writer.close();
		}
		catch (IOException e) {
		}
	}
}
