/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.gui;

import javax.swing.JPanel;

/**
 * A page of a panel's config dialog.
 */
public abstract class AVOEMConfigPanel extends JPanel {

	/**
	 * @param expert whether the console shows expert settings
	 */
	public abstract void onExpert(boolean expert);

	/**
	 * Called when the page is left, for another one or by OK.
	 * @return false to keep the page
	 */
	public abstract boolean onPanelDeselect();
}
