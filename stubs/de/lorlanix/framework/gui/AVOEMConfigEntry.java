/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.gui;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the config dialog's tree: a title, an icon and the page it shows.
 * The expert flag is taken and not used: this stand-in has no expert mode.
 */
public class AVOEMConfigEntry extends DefaultMutableTreeNode {

	private Icon icon;
	private AVOEMConfigPanel configPanel;

	public AVOEMConfigEntry(String title, Icon icon, AVOEMConfigPanel configPanel, boolean expert) {
		super(title);
		this.icon = icon;
		this.configPanel = configPanel;
	}

	public AVOEMConfigEntry(String title, Icon icon, boolean expert) {
		this(title, icon, null, expert);
	}

	public Icon getIcon() {
		return icon;
	}

	/**
	 * @return the page, or null where the entry has none
	 */
	public AVOEMConfigPanel getConfigPanel() {
		return configPanel;
	}
}
