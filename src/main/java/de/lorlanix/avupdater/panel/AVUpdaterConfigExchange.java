/*
 * Reads and writes the updater configuration file as nine named entries. loadConfig checks that
 * the file is readable and lets ConfigParser fill each entry's var_ptr. It then copies every
 * non-null value into a new UpdaterConfigObject by array position. saveConfig creates or checks
 * the target file and optionally asks before overwriting it. It then hands the entries, the
 * current file's lines and the config to AVUpdaterConfigWriter. Both paths share the order of
 * getConfigEntries, so the indexes in loadConfig depend on it.
 */
package de.lorlanix.avupdater.panel;

import de.lorlanix.avupdater.local.AVUpdaterConfigWriter;
import de.lorlanix.avupdater.local.UpdaterConfigObject;
import de.lorlanix.common.local.config.ConfigEntry;
import de.lorlanix.common.local.config.ConfigObject;
import de.lorlanix.common.local.config.ConfigParser;
import de.lorlanix.common.local.config.ConfigReader;
import de.lorlanix.common.panel.AVConfigExchange;
import de.lorlanix.framework.gui.AVMessageWindow;
import de.lorlanix.framework.resources.AVLocalizedResourceable;
import de.lorlanix.framework.resources.AVResource;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 *
 * <p>
 * Laedt und speichert die Updater-Konfiguration.
 * </p>
 */
public class AVUpdaterConfigExchange extends AVConfigExchange implements AVLocalizedResourceable {

	private ConfigParser configParser;
	/**
	 * Result of the most recent loadConfig call; each call replaces it with a new object.
	 */
	private UpdaterConfigObject config;
	private AVResource resource = AVResource.getResource(this);

	public AVUpdaterConfigExchange() {
		super("AVUpdater");
	}

	/**
	 * Each entry pairs a key in the file with a getter name and a number passed to ConfigEntry.
	 * loadConfig reads the parsed values by index 0 to 8, so inserting or reordering entries here
	 * shifts which value each cast and setter receives.
	 */
	public ConfigEntry[] getConfigEntries() {
		ConfigEntry[] cfglist = {
				new ConfigEntry("AutoUpdateEvery2Hours", "getAutoUpdateEvery2Hours", 10),
				new ConfigEntry("AutoUpdateDaily",	"getAutoUpdateDaily", 		10),
				new ConfigEntry("AutoUpdateTime", 	"getAutoUpdateTime", 		12),
				new ConfigEntry("HTTPProxyServer", 	"getHTTPProxyServer", 		12),
				new ConfigEntry("HTTPProxyPort", 	"getHTTPProxyPort", 		4),
				new ConfigEntry("HTTPProxyUsername",	"getHTTPProxyUsername", 		12),
				new ConfigEntry("HTTPProxyPassword", "getHTTPProxyPassword", 	12),
				new ConfigEntry("LogTo", 			"getLogTo", 				12),
				new ConfigEntry("EmailTo", 			"getEmailTo",				12)
		};
		return cfglist;
	}

	public String getDefaultConffile() {
		return "/etc/avupdater.conf";
	}

	public ConfigObject loadConfig() {
		// Loads the configured file without showing any dialog on failure.
		return loadConfig(getConffile(), true);
	}

	public ConfigObject loadConfig(String filename, boolean quiet) {
		config = new UpdaterConfigObject();
		config.setConfigPath(getConffile());

		File conf = new File(filename);
		try {
			// A missing or unreadable file is turned into an exception so the single catch handles
			// it. That catch shows the permission message unless quiet, then returns null.
			if (!conf.canRead()) {
				throw new Exception();
			}
        }
		catch (Exception e) {
			if (!quiet)
				AVMessageWindow.showMessageWindow(resource.getLocalizedResourceString("menu_permission_txt"), filename + " " + resource.getLocalizedResourceString("menu_load_permission"), JOptionPane.ERROR_MESSAGE);
			return null;
		}

		ConfigEntry[] cfglist = getConfigEntries();

		try {
			configParser = new ConfigParser();
			configParser.parseConfigFile(filename, cfglist);
		}
		catch (IOException e) {
			return config;
		}

		if (cfglist[0].var_ptr != null)
			config.setAutoUpdateEvery2Hours(((Boolean) cfglist[0].var_ptr).booleanValue());

		if (cfglist[1].var_ptr != null)
			config.setAutoUpdateDaily(((Boolean) cfglist[1].var_ptr).booleanValue());

		if (cfglist[2].var_ptr != null)
			config.setAutoUpdateTime((String) cfglist[2].var_ptr);

		if (cfglist[3].var_ptr != null)
			config.setHTTPProxyServer((String) cfglist[3].var_ptr);

		// The parser yields a Long for the port entry, which is narrowed to int here.
		if (cfglist[4].var_ptr != null)
			config.setHTTPProxyPort(((Long) cfglist[4].var_ptr).intValue());

		if (cfglist[5].var_ptr != null)
			config.setHTTPProxyUsername((String) cfglist[5].var_ptr);

		if (cfglist[6].var_ptr != null)
			config.setHTTPProxyPassword((String) cfglist[6].var_ptr);

		if (cfglist[7].var_ptr != null)
			config.setLogTo((String) cfglist[7].var_ptr);

		// EmailTo is the one entry that is set to an empty string when absent, instead of keeping
		// the object's initial value.
		if (cfglist[8].var_ptr != null)
			config.setEmailTo((String) cfglist[8].var_ptr);
		else
			config.setEmailTo("");

		return config;
	}

	public boolean saveConfig(ConfigObject configobject, String filename, boolean quiet) {
		// Any other ConfigObject type is refused with false and no dialog.
		if (!(configobject instanceof UpdaterConfigObject))
			return false;

		UpdaterConfigObject config = (UpdaterConfigObject) configobject;

		if (filename == null)
			filename = getConffile();

		File conf = new File(filename);
		try {
			// createNewFile returns false when the file already exists; only then are write
			// permission and overwrite confirmation checked. Answering no opens the save dialog
			// and returns its result instead. An IOException from createNewFile also lands in the
			// catch below.
			if (!conf.createNewFile()) {
				if (!conf.canWrite()) {
					throw new Exception();
				}
				if (!quiet &&
						AVMessageWindow.showMessageWindow(resource.getLocalizedResourceString("menu_save_override_txt"),
								filename + " " + resource.getLocalizedResourceString("menu_save_override"), JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
					return showSaveConfigDialog(configobject, filename); 
				}
			}
        }
		catch (Exception e) {
			if (!quiet)
				AVMessageWindow.showMessageWindow(resource.getLocalizedResourceString("menu_permission_txt"), filename + " "+ resource.getLocalizedResourceString("menu_save_permission"), JOptionPane.ERROR_MESSAGE);

			return false;
		}

		// A path that exists but is not a regular file, such as a directory, ends in false.
		// Otherwise the writer receives the lines of the file at getConffile, which may differ
		// from filename, plus the entries, the config and the target path. True is returned once
		// the writer has been constructed.
		if (conf.isFile() == true) {
			ConfigReader reader = new ConfigReader(new File(getConffile()));
			new AVUpdaterConfigWriter(getConfigEntries(), reader.getConfigFileAsStringVector(), config, filename);
			return true;
		}

		return false;
	}

	public String getLocalizedResourceFilename() {
		return "de/lorlanix/avupdater/panel/resources/res";
	}
}
