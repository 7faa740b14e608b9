/*
 * Checks the rules of the config pages on their own, without a panel: the proxy page's check on
 * leaving, the update page's exclusive modes and time format, and where the log page's file button
 * lies.
 */
package de.lorlanix.avupdater.panel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/**
 * The rules of the config dialog's pages.
 */
class ConfigPanelsTest {

	@Test
	void proxyNeedsAHostAndAPortFrom1To65535OnlyWhenItIsOn() {
		ProxyConfig proxy = new ProxyConfig();
		// A fresh page with the proxy off passes with neither host nor port.
		assertTrue(proxy.onPanelDeselect());

		proxy.setHTTPProxyEnabled(true);
		// A port alone fails: with the proxy on, a host is required.
		proxy.setHTTPProxyPort(3128);
		assertFalse(proxy.onPanelDeselect());
		proxy.setHTTPProxyServer("proxy.test");
		assertTrue(proxy.onPanelDeselect());
		// Ports 0, 65536 and -1 fail while 65535 passes, so the accepted range is 1 to 65535.
		proxy.setHTTPProxyPort(0);
		assertFalse(proxy.onPanelDeselect());
		proxy.setHTTPProxyPort(65536);
		assertFalse(proxy.onPanelDeselect());
		proxy.setHTTPProxyPort(65535);
		assertTrue(proxy.onPanelDeselect());
		proxy.setHTTPProxyPort(-1);
		assertFalse(proxy.onPanelDeselect());
		assertEquals(3128, proxy.getHTTPProxyPort());

		proxy.setHTTPProxyEnabled(false);
		// With the proxy off the page passes again, even after a bad port.
		assertTrue(proxy.onPanelDeselect());
	}

	@Test
	void updateIsOffEvery2HoursOrDailyAtAnHourAndMinute() {
		UpdateConfig update = new UpdateConfig();
		assertFalse(update.getAutoUpdateEvery2Hours());
		assertFalse(update.getAutoUpdateDaily());
		assertFalse(update.updateDailyHours.isEnabled());

		update.setAutoUpdateDaily(true);
		// "7:05" comes back as "7:5", minutes without a leading zero, in the "H:M" form the conf
		// file holds.
		update.setAutoUpdateTime("7:05");
		assertTrue(update.getAutoUpdateDaily());
		assertEquals("7:5", update.getAutoUpdateTime());
		assertTrue(update.updateDailyHours.isEnabled());
		assertTrue(update.updateDailyMinutes.isEnabled());

		// Every 2 hours clears the daily mode and disables its hour and minute fields.
		update.setAutoUpdateEvery2Hours(true);
		assertTrue(update.getAutoUpdateEvery2Hours());
		assertFalse(update.getAutoUpdateDaily());
		assertFalse(update.updateDailyMinutes.isEnabled());

		// Clicking the page's update control leaves both modes off.
		update.update.doClick();
		assertFalse(update.getAutoUpdateEvery2Hours());
		assertFalse(update.getAutoUpdateDaily());
	}

	@Test
	void logFileChooserButtonLiesInsideItsPanel() {
		Container logPath = (Container) new LogConfig().getComponent(0);
		Component button = logPath.getComponent(1);
		assertEquals("...", ((JButton) button).getText());
		// The "..." button's bounds must lie within its panel's area.
		assertTrue(new Rectangle(logPath.getSize()).contains(button.getBounds()));
	}
}
