/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.gui;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * The console's message windows.
 */
public class AVMessageWindow {

	/**
	 * Shows a message; QUESTION_MESSAGE asks yes or no. Without a display the
	 * message goes to stderr.
	 * @param type a JOptionPane message type
	 * @return JOptionPane's answer: YES_OPTION, NO_OPTION or CLOSED_OPTION
	 */
	public static int showMessageWindow(String title, String text, int type) {
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(title + ": " + text);
			return JOptionPane.CLOSED_OPTION;
		}
		if (type == JOptionPane.QUESTION_MESSAGE)
			return JOptionPane.showConfirmDialog(null, text, title, JOptionPane.YES_NO_OPTION, type);
		JOptionPane.showMessageDialog(null, text, title, type);
		return JOptionPane.CLOSED_OPTION;
	}
}
