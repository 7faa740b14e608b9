/*
 * Stand-in for the Lorlanix console, the host program that loads panels: it
 * shows the Updater panel alone and manages one computer, "localhost", whose
 * updater module is the stand-in LocalUpdater.
 */
package de.lorlanix.framework;

import de.lorlanix.avupdater.local.LocalUpdater;
import de.lorlanix.avupdater.local.UpdaterConfigObject;
import de.lorlanix.avupdater.panel.AVUpdaterConfigExchange;
import de.lorlanix.avupdater.panel.AVUpdaterPanel;
import de.lorlanix.framework.core.AVComputer;
import de.lorlanix.framework.core.AVMessageDelivery;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Starts the console: AVConsole [conffile], the conf file of the local
 * updater, avupdater.conf in the working folder by default.
 */
public class AVConsole {

	public static void main(String[] args) {
		final String conffile = args.length > 0 ? args[0] : "avupdater.conf";
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				start(conffile);
			}
		});
	}

	static void start(String conffile) {
		final AVUpdaterPanel panel = new AVUpdaterPanel();
		panel.init();
		final AVUpdaterConfigExchange exchange = new AVUpdaterConfigExchange();
		exchange.setConffile(conffile);
		final JFrame frame = new JFrame(panel.getTitle());
		frame.setIconImage(((ImageIcon) panel.getIcon()).getImage());

		JMenuBar menuBar = new JMenuBar();
		JMenu file = new JMenu("File");
		JMenuItem open = new JMenuItem("Open configuration...");
		open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser(".");
				if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
					UpdaterConfigObject config = (UpdaterConfigObject) exchange.loadConfig(chooser.getSelectedFile().getPath(), false);
					if (config != null) {
						panel.setValues(config);
						panel.onClose();
					}
				}
			}
		});
		file.add(open);
		JMenuItem save = new JMenuItem("Save configuration as...");
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exchange.showSaveConfigDialog(panel.getValues(), exchange.getConffile());
			}
		});
		file.add(save);
		menuBar.add(file);
		JMenu[] menus = panel.getMenu();
		for (int i = 0; i < menus.length; i++)
			menuBar.add(menus[i]);
		frame.setJMenuBar(menuBar);

		JToolBar toolBar = new JToolBar();
		JButton[] buttons = panel.getOptionButtons();
		for (int i = 0; i < buttons.length; i++)
			toolBar.add(buttons[i]);
		frame.getContentPane().add(toolBar, BorderLayout.NORTH);
		frame.getContentPane().add(panel, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(800, 500);
		frame.setVisible(true);

		AVComputer localhost = new AVComputer("localhost");
		AVMessageDelivery.addComputer(localhost, LocalUpdater.ID, new LocalUpdater(localhost, conffile));
	}
}
