/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.panel;

import de.lorlanix.common.local.config.ConfigObject;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Base for loading and saving a module's conf file.
 */
public abstract class AVConfigExchange {

	private String name;
	private String conffile;

	/**
	 * @param name the module's name, the title of the save dialog
	 */
	public AVConfigExchange(String name) {
		this.name = name;
	}

	public abstract String getDefaultConffile();

	public abstract boolean saveConfig(ConfigObject config, String filename, boolean quiet);

	/**
	 * @return the conf file set, else getDefaultConffile()
	 */
	public String getConffile() {
		return conffile != null ? conffile : getDefaultConffile();
	}

	public void setConffile(String conffile) {
		this.conffile = conffile;
	}

	/**
	 * Asks where to save, then saves there.
	 * @param filename the file first offered
	 * @return false where nothing was saved
	 */
	public boolean showSaveConfigDialog(ConfigObject config, String filename) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(name);
		chooser.setSelectedFile(new File(filename).getAbsoluteFile());
		if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
			return false;
		return saveConfig(config, chooser.getSelectedFile().getPath(), false);
	}
}
