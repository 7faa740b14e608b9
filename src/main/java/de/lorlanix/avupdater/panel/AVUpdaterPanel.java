/*
 * Builds the updater panel. It holds a card layout that switches between an update view and a log
 * view, plus one menu, two option buttons and three config pages for update, proxy and log. init
 * creates and registers an AVUpdaterComputerManager, builds the components and menu, and registers
 * the panel and log panel as listeners. It then requests data from the computers, and changes come
 * back through computerValuesChanged. setValues copies an UpdaterConfigObject into the pages, and
 * getValues builds a new one from them, which onClose posts to the computers. Most members rely on
 * fields that init sets up.
 */
package de.lorlanix.avupdater.panel;

import de.lorlanix.avupdater.local.UpdaterConfigObject;
import de.lorlanix.avupdater.panel.config.LogConfig;
import de.lorlanix.avupdater.panel.config.ProxyConfig;
import de.lorlanix.avupdater.panel.config.UpdateConfig;
import de.lorlanix.common.local.config.ConfigObject;
import de.lorlanix.common.local.version.LorlanixInfo;
import de.lorlanix.common.messages.ConfigMessage;
import de.lorlanix.common.messages.RequestMessage;
import de.lorlanix.common.panel.AVAbstractComputerManager;
import de.lorlanix.common.panel.AVManageable;
import de.lorlanix.common.panel.avlog.AVLogPanel;
import de.lorlanix.framework.Environment;
import de.lorlanix.framework.core.AVComputer;
import de.lorlanix.framework.core.AVMessageRecipient;
import de.lorlanix.framework.core.AVRegisterId;
import de.lorlanix.framework.gui.AVAbstractOEMPanel;
import de.lorlanix.framework.gui.AVOEMConfigEntry;
import de.lorlanix.framework.resources.AVLocalizedMediaResourceable;
import de.lorlanix.framework.resources.AVLocalizedResourceable;
import de.lorlanix.framework.resources.AVResource;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 *
 * <p>
 * Updater-Panel mit Update- und Log-Ansicht sowie
 * Update-, Proxy- und Log-Konfiguration.
 * </p>
 */
public class AVUpdaterPanel extends AVAbstractOEMPanel implements AVLocalizedResourceable, AVLocalizedMediaResourceable, AVManageable {
	
	private AVResource resource = AVResource.getResource(this);
	
	/**
	 * Card container whose cards are named "updatePanel" and "logPanel". Every button and menu
	 * action switches cards by those exact names.
	 */
	JPanel userPanel;

	UpdatePanel updatePanel;
	private AVLogPanel logPanel;

	private JButton statusButton;
	private JButton logButton;

	private AVOEMConfigEntry basicEntry;
	private UpdateConfig updateConfig;
	private AVOEMConfigEntry proxyEntry;
	private ProxyConfig proxyConfig;
	private AVOEMConfigEntry logEntry;
	private LogConfig logConfig;

	private JMenu[] updaterMenu;
	private JMenuItem update;
	private JMenuItem config;
	private JMenuItem log;
	private JSeparator separator;
	private JMenuItem startUpdate;

	private AVUpdaterComputerManager manager;

	private void initComponents() {
		setLayout(new BorderLayout());	
		userPanel = new JPanel(new CardLayout());
		// UpdatePanel receives the manager, so this method must run after init has created it.
		updatePanel = new UpdatePanel(manager);
		userPanel.add(updatePanel, "updatePanel");
		logPanel = new AVLogPanel("hbedv_avupdater_local");
		userPanel.add(logPanel, "logPanel");
		add(userPanel, BorderLayout.CENTER);

		statusButton = new JButton(new ImageIcon((Image) resource.getLocalizedResourceMedia("option_update")));
		statusButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				((CardLayout) userPanel.getLayout()).show(userPanel, "updatePanel");
			}
		});
		logButton = new JButton(new ImageIcon((Image) resource.getLocalizedResourceMedia("option_report")));
		logButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				((CardLayout) userPanel.getLayout()).show(userPanel, "logPanel");
			}
		});

		// Each config page is wrapped in an AVOEMConfigEntry. getConfigEntries groups these three
		// under one parent, and the config menu item opens the dialog at basicEntry.
		updateConfig = new UpdateConfig();
		basicEntry = new AVOEMConfigEntry(resource.getLocalizedResourceString("config_button_update"), new ImageIcon((Image) resource.getLocalizedResourceMedia("config_update")), updateConfig, false);
		proxyConfig = new ProxyConfig();
		proxyEntry = new AVOEMConfigEntry(resource.getLocalizedResourceString("config_button_proxy"), new ImageIcon((Image) resource.getLocalizedResourceMedia("config_proxy")), proxyConfig, false);
		logConfig = new LogConfig();
		logEntry = new AVOEMConfigEntry(resource.getLocalizedResourceString("config_button_log"), new ImageIcon((Image) resource.getLocalizedResourceMedia("config_report")), logConfig, false);
	}

	private void initMenu() {
		// A single top-level menu. Its items switch cards, open the config dialog, or start an
		// update.
		updaterMenu = new JMenu[1];

		updaterMenu[0] = new JMenu(resource.getLocalizedResourceString("menu_main"));

		update = new JMenuItem(resource.getLocalizedResourceString("menu_realtime"), KeyEvent.VK_E);
		update.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((CardLayout) userPanel.getLayout()).show(userPanel, "updatePanel");
			}
		});
		updaterMenu[0].add(update);

		log = new JMenuItem(resource.getLocalizedResourceString("menu_log"), KeyEvent.VK_L);
		log.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((CardLayout) userPanel.getLayout()).show(userPanel, "logPanel");
			}
		});
		updaterMenu[0].add(log);

		config = new JMenuItem(resource.getLocalizedResourceString("menu_config"), KeyEvent.VK_K);
		config.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openConfigDialog(basicEntry);
			}
		});
		updaterMenu[0].add(config);
		
		separator = new JSeparator();
		updaterMenu[0].add(separator);

		startUpdate = new JMenuItem(resource.getLocalizedResourceString("menu_update_start"));
		startUpdate.setName("Start");
		// The update card is shown before startUpdate is called, so the update view is on screen
		// while it runs.
		startUpdate.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e){  
				((CardLayout) userPanel.getLayout()).show(userPanel, "updatePanel");
				updatePanel.startUpdate();
			}  
		});
		updaterMenu[0].add(startUpdate);
	}

	public boolean init() {
		boolean success = true;

		// The UI is built only when registration succeeds. On failure the menu, buttons and pages
		// stay null, and init returns false.
		manager = new AVUpdaterComputerManager("hbedv_avupdater_panel");
		AVRegisterId ids[] = new AVRegisterId[]{new AVRegisterId("hbedv_avupdater_local")};
		success = registerMessenger(manager, ids);

		if (success) {
			initComponents();
			initMenu();

			manager.registerManageableComponent(this);
			manager.registerManageableComponent(logPanel);
			
			// Asks the local updater on every listed computer for its data. Replies arrive through
			// the manager, which then notifies this panel.
			manager.postMessage(new RequestMessage(new AVMessageRecipient(new AVRegisterId("hbedv_avupdater_local"), manager.getAVComputerList()), 200));
		}

		return success;
	}

	public JMenu[] getMenu() {
		return updaterMenu;
	}

	/**
	 * Synchronized on the panel, so calls from onOpen and from CONFIG notifications do not
	 * interleave. A null object leaves every page unchanged.
	 */
	public synchronized void setValues(UpdaterConfigObject o) {
		if (o == null)
			return;

		//AutoUpdate
		updateConfig.setAutoUpdateEvery2Hours(o.getAutoUpdateEvery2Hours());
		updateConfig.setAutoUpdateDaily(o.getAutoUpdateDaily());
		// The time is copied only when daily update is on; otherwise the page keeps its previous
		// time.
		if (o.getAutoUpdateDaily() == true)
			updateConfig.setAutoUpdateTime(o.getAutoUpdateTime());

		//Proxy
		proxyConfig.setHTTPProxyEnabled(o.getHTTPProxyEnabled());
		proxyConfig.setHTTPProxyPort(o.getHTTPProxyPort());

		// The port is always copied, but the server and credentials only when the proxy is on.
		if (o.getHTTPProxyEnabled() == true) {
			proxyConfig.setHTTPProxyServer(o.getHTTPProxyServer());
			proxyConfig.setHTTPProxyUsername(o.getHTTPProxyUsername());
			proxyConfig.setHTTPProxyPassword(o.getHTTPProxyPassword());
		}

		//Log
		logConfig.setLogTo(o.getLogTo());
		logConfig.setEmailAddress(o.getEmailTo());

		// Builds one tab-aligned line per item, for example "Product Version\t: " followed by the
		// value. Email logging is enabled only when the license mode equals "COMMERCIAL".
		if (o.getLorlanixInfo() != null) {
			LorlanixInfo info = o.getLorlanixInfo();
			String version = "Operating System\t: " + info.getOperatingSystem();
			version += "\nProduct Version\t: " + info.getProductVersion();
			version += "\nEngine Version\t: " + info.getEngineVersion();
			version += "\nPackLib Version\t: " + info.getPacklibVersion();
			version += "\nVDF Version\t\t: " + info.getVDFVersion();

			updatePanel.setInfoText(version);
			logConfig.enableEmail(info.getLicenseMode().equals("COMMERCIAL") ? true : false);
		}
	}

	/**
	 * Each call builds a new object. With the proxy off, only the server is set, to an empty
	 * string, while the port and credentials keep the object's initial values. The auto-update
	 * time is copied whatever the daily flag is.
	 */
	public ConfigObject getValues() {
		UpdaterConfigObject confObject = new UpdaterConfigObject();

		//AutoUpdate
		confObject.setAutoUpdateEvery2Hours(updateConfig.getAutoUpdateEvery2Hours());
		confObject.setAutoUpdateDaily(updateConfig.getAutoUpdateDaily());
		confObject.setAutoUpdateTime(updateConfig.getAutoUpdateTime());

		//Proxy
		if (proxyConfig.getHTTPProxyEnabled() == true) {
			confObject.setHTTPProxyServer(proxyConfig.getHTTPProxyServer());
			confObject.setHTTPProxyPort(proxyConfig.getHTTPProxyPort());
			confObject.setHTTPProxyUsername(proxyConfig.getHTTPProxyUsername());
			confObject.setHTTPProxyPassword(proxyConfig.getHTTPProxyPassword());
		}
		else
			confObject.setHTTPProxyServer("");

		//Log
		confObject.setLogTo(logConfig.getLogTo());
		confObject.setEmailTo(logConfig.getEmailAddress());

		return confObject;
	}

	public Icon getIcon() {
		return new ImageIcon((Image) resource.getLocalizedResourceMedia("logo_updater"));
	}

	public AVOEMConfigEntry[] getConfigEntries() {
		AVOEMConfigEntry[] configEntries = new AVOEMConfigEntry[1];

		// A new parent entry is built on each call, but its three children are the same entries
		// created once in initComponents.
		configEntries[0] = new AVOEMConfigEntry("Updater", new ImageIcon((Image) Environment.getFrameworkResource("defaultIcon16")), false);
		configEntries[0].add(basicEntry);
		configEntries[0].add(proxyEntry);
		configEntries[0].add(logEntry);

		return configEntries;
	}

	public JButton[] getOptionButtons() {
		JButton[] optionButtons = new JButton[2];

		optionButtons[0] = statusButton;
		optionButtons[1] = logButton;

		return optionButtons;
	}

	/**
	 * Posts the page values to all listed computers and at once stores them as the first
	 * computer's config. A later onOpen therefore shows these values even before any reply. The
	 * computer list must not be empty.
	 */
	public boolean onClose() {
		ConfigMessage configMessage = new ConfigMessage(new AVMessageRecipient(new AVRegisterId("hbedv_avupdater_local"), manager.getAVComputerList()));
		configMessage.setConfigObject(getValues());
		manager.postMessage(configMessage);
		manager.setValue((AVComputer) manager.getAVComputerList().get(0), "config", configMessage.getConfigObject());
		
		return true;
	}

	public void onOpen() {
		// Fills the pages from the first computer's stored config. If none is stored yet,
		// setValues gets null and changes nothing.
		setValues((UpdaterConfigObject) manager.getValue((AVComputer) manager.getAVComputerList().get(0), "config"));
	}

	public String getTitle() {
		return "Updater";
	}

	public String getLocalizedResourceFilename() {
		return "de/lorlanix/avupdater/panel/resources/res";
	}

	public String getLocalizedMediaResourceFilename() {
		return "de/lorlanix/avupdater/media/media_res";
	}


	/**
	 * Sends a new data request when the computer list changes, but not while the config dialog is
	 * visible or when the list is empty.
	 */
	public void computersChanged(AVAbstractComputerManager computerManager, int option) {
		if (!isConfigDialogVisible() && !computerManager.getAVComputerList().isEmpty())
			computerManager.postMessage(new RequestMessage(new AVMessageRecipient(new AVRegisterId("hbedv_avupdater_local"), computerManager.getAVComputerList()), 200));
	}

	/**
	 * CONFIG refreshes the pages from the first listed computer, which need not be the one whose
	 * config changed. UPDATE reads the sender the manager recorded: once finished it re-enables
	 * the update button, otherwise it shows the latest progress line.
	 */
	public void computerValuesChanged(AVAbstractComputerManager computerManager, int option) {
		if (option == AVUpdaterComputerManager.CONFIG)
			setValues((UpdaterConfigObject) manager.getValue((AVComputer) manager.getAVComputerList().get(0), "config"));
		if (option == AVUpdaterComputerManager.UPDATE) {
			if (((Boolean) manager.getValue(manager.getUpdateComputer(), "updateFinished")).booleanValue()) {
				updatePanel.enableUpdateButton();
			}
			else {
				updatePanel.setUpdateText((String) manager.getValue(manager.getUpdateComputer(), "updateLine"));
			}
		}
	}
}
