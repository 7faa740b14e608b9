/*
 * Drives AVUpdaterPanel the way the console does, in the order set by @Order. @BeforeAll runs
 * init() and then registers "localhost" with a LocalUpdater on a conf file. Every later test
 * shares that static panel, file and log. Step 5 writes new settings to the file, and later steps
 * see them; step 7 adds a second computer. The helpers reach components by child index, so they
 * break if the panel's layout changes.
 */
package de.lorlanix.avupdater.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorlanix.avupdater.local.LocalUpdater;
import de.lorlanix.avupdater.local.UpdaterConfigObject;
import de.lorlanix.avupdater.panel.config.LogConfig;
import de.lorlanix.avupdater.panel.config.ProxyConfig;
import de.lorlanix.avupdater.panel.config.UpdateConfig;
import de.lorlanix.common.local.version.LorlanixInfo;
import de.lorlanix.framework.core.AVComputer;
import de.lorlanix.framework.core.AVMessageDelivery;
import de.lorlanix.framework.gui.AVOEMConfigEntry;
import de.lorlanix.framework.gui.AVOEMConfigPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The panel as the console joins it: init(), then the computer "localhost"
 * with the local updater on a conf file. The steps follow one another.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AVUpdaterPanelTest {

	@TempDir
	static File dir;
	static File conf;
	static AVUpdaterPanel panel;

	@BeforeAll
	static void start() throws Exception {
		conf = new File(dir, "avupdater.conf");
		// The file starts with a daily update at 6:30 and the proxy proxy.test:8080, which later
		// update output must show; LogTo keeps the update log inside the temp folder.
		Files.writeString(conf.toPath(), "AutoUpdateDaily true\nAutoUpdateTime 6:30\nHTTPProxyServer proxy.test\n"
				+ "HTTPProxyPort 8080\nLogTo " + new File(dir, "update.log") + "\n");
		panel = new AVUpdaterPanel();
		// init() runs before any computer joins, as in the console; step 2 then expects the panel
		// to have been filled from localhost.
		assertTrue(panel.init());
		AVComputer localhost = new AVComputer("localhost");
		AVMessageDelivery.addComputer(localhost, LocalUpdater.ID, new LocalUpdater(localhost, conf.getPath()));
	}

	/**
	 * Reads the conf file afresh with a separate exchange, as the reference the panel's values
	 * must equal.
	 */
	private static UpdaterConfigObject confFile() {
		AVUpdaterConfigExchange exchange = new AVUpdaterConfigExchange();
		return (UpdaterConfigObject) exchange.loadConfig(conf.getPath(), true);
	}

	/**
	 * Child i of the first config entry: 0 is the update page, 1 the proxy page and 2 the log
	 * page, as the casts in the tests show.
	 */
	private static AVOEMConfigPanel page(int i) {
		return ((AVOEMConfigEntry) panel.getConfigEntries()[0].getChildAt(i)).getConfigPanel();
	}

	private static JTextPane updateOutput() {
		// The update output pane is the view of the scroll pane that is the first child of the
		// update panel's first component.
		return (JTextPane) ((JScrollPane) ((Container) panel.updatePanel.getComponent(0)).getComponent(0)).getViewport().getView();
	}

	/**
	 * Lays out the component and all inside it, as a shown window does.
	 */
	private static void layOut(Component component) {
		// Only containers have children to lay out; the recursion reaches nested panels so that
		// the button gets real bounds without a shown window.
		if (component instanceof Container) {
			((Container) component).doLayout();
			Component[] components = ((Container) component).getComponents();
			for (int i = 0; i < components.length; i++)
				layOut(components[i]);
		}
	}

	/**
	 * Presses "Start update" on Swing's event thread, as a user does.
	 */
	private static void startUpdate() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The size comes first so that layout gives the button a non-zero area containing
				// the point (5,5), where the release with one click lands.
				panel.updatePanel.setSize(500, 300);
				layOut(panel.updatePanel);
				JButton button = panel.updatePanel.updateButton;
				// The tests read the output as soon as invokeAndWait returns, so they expect the
				// whole update to be shown by then.
				button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
			}
		});
	}

	@Test
	@Order(1)
	void initBuildsMenuButtonsAndConfigEntriesFromTheResources() {
		JMenu menu = panel.getMenu()[0];
		assertEquals("Updater", menu.getText());
		// Item 4 is "Start update"; items 0 and 1 switch views in step 4.
		assertEquals("Start update", menu.getItem(4).getText());
		assertNotNull(panel.getOptionButtons()[1].getIcon());
		AVOEMConfigEntry updater = panel.getConfigEntries()[0];
		assertEquals("Updater", updater.toString());
		assertEquals("Proxy", updater.getChildAt(1).toString());
		assertTrue(page(2) instanceof LogConfig);
	}

	@Test
	@Order(2)
	void connectFillsTheSettingsAndShowsTheComputersVersions() {
		// getValues is compared with a fresh read of the file; equals skips the LorlanixInfo that
		// only the computer's answer carries.
		assertEquals(confFile(), panel.getValues());
		String info = ((JTextArea) panel.updatePanel.getComponent(1)).getText();
		// LocalUpdater sends its OS as os.name plus os.version, so the info text begins with
		// os.name.
		assertTrue(info.startsWith("Operating System\t: " + System.getProperty("os.name")), info);
		assertTrue(info.contains("VDF Version\t\t: "), info);
	}

	@Test
	@Order(3)
	void updateShowsTheLinesOverwritesProgressAndEnablesTheButton() throws Exception {
		// Text is planted first to check that starting an update clears the earlier output.
		updateOutput().setText("old output\n");
		startUpdate();
		String output = updateOutput().getText();
		assertFalse(output.contains("old output"), output);
		assertTrue(output.contains("Using HTTP proxy proxy.test:8080\n"), output);
		// Both progress lines end in "\r", so the next line overwrites each one, and no "%" is
		// left.
		assertFalse(output.contains("%"), output);
		assertTrue(output.endsWith("Update finished: all files are up to date\n"), output);
		assertTrue(panel.updatePanel.updateButton.isEnabled());
	}

	@Test
	@Order(4)
	void optionButtonsAndMenuSwitchViewsAndTheLogShowsTheLastUpdate() throws Exception {
		// A second update appends the same five lines to update.log. appendLog trims each line and
		// ends it with "\n", so both progress lines appear in the log.
		startUpdate();
		Container log = (Container) panel.userPanel.getComponent(1);
		panel.getOptionButtons()[1].doClick();
		assertTrue(log.isVisible());
		assertFalse(panel.updatePanel.isVisible());
		// This empty task waits until whatever the click queued on the event thread has run,
		// before the log text is read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		String text = ((JTextArea) ((JScrollPane) log.getComponent(0)).getViewport().getView()).getText();
		assertTrue(text.endsWith("Using HTTP proxy proxy.test:8080\nChecking files: 50%\nChecking files: 100%\n"
				+ "Update finished: all files are up to date\n"), text);

		// Menu items 0 and 1 and option buttons 0 and 1 switch between the update view and the log
		// view.
		panel.getMenu()[0].getItem(0).doClick();
		assertTrue(panel.updatePanel.isVisible());
		panel.getMenu()[0].getItem(1).doClick();
		assertTrue(log.isVisible());
		panel.getOptionButtons()[0].doClick();
		assertTrue(panel.updatePanel.isVisible());
	}

	@Test
	@Order(5)
	void configDialogSendsTheSettingsToTheComputerAndKeepsThem() {
		// Opening the dialog must leave the panel's values equal to the file as it stands.
		panel.onOpen();
		assertEquals(confFile(), panel.getValues());

		((UpdateConfig) page(0)).setAutoUpdateEvery2Hours(true);
		ProxyConfig proxy = (ProxyConfig) page(1);
		proxy.setHTTPProxyServer("other.test");
		proxy.setHTTPProxyPort(3129);
		// The proxy page must pass its check on leaving before the dialog is closed.
		assertTrue(proxy.onPanelDeselect());
		// LocalUpdater saves the settings it receives in a ConfigMessage into its conf file, which
		// confFile() then reads back.
		assertTrue(panel.onClose());

		UpdaterConfigObject saved = confFile();
		assertTrue(saved.getAutoUpdateEvery2Hours());
		assertFalse(saved.getAutoUpdateDaily());
		assertEquals("other.test", saved.getHTTPProxyServer());
		assertEquals(3129, saved.getHTTPProxyPort());
		assertEquals(saved, panel.getValues());
		panel.onOpen();
		assertEquals(saved, panel.getValues());
	}

	@Test
	@Order(6)
	void emailShowsOnlyUnderACommercialLicence() {
		// The label and field for e-mail are the first two children of the log page's second
		// component.
		Container email = (Container) page(2).getComponent(1);
		UpdaterConfigObject config = (UpdaterConfigObject) panel.getValues();
		// Only the licence mode differs between the two infos: COMMERCIAL shows the e-mail fields
		// and PRIVATE hides them.
		config.setLorlanixInfo(new LorlanixInfo("os", "1", "2", "3", "4", "COMMERCIAL"));
		panel.setValues(config);
		assertTrue(email.getComponent(0).isVisible());
		assertTrue(email.getComponent(1).isVisible());

		config.setLorlanixInfo(new LorlanixInfo("os", "1", "2", "3", "4", "PRIVATE"));
		panel.setValues(config);
		assertFalse(email.getComponent(0).isVisible());
		assertFalse(email.getComponent(1).isVisible());
	}

	@Test
	@Order(7)
	void updateShowsTheLinesOfEachComputer() throws Exception {
		// The second computer uses the same conf file, so it answers the update too, and its own
		// start line must appear in the output.
		AVComputer second = new AVComputer("second");
		AVMessageDelivery.addComputer(second, LocalUpdater.ID, new LocalUpdater(second, conf.getPath()));
		startUpdate();
		String output = updateOutput().getText();
		assertTrue(output.contains("Update started on second"), output);
		assertTrue(panel.updatePanel.updateButton.isEnabled());
	}
}
