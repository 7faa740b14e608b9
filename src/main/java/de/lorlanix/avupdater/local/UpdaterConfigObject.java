package de.lorlanix.avupdater.local;

import de.lorlanix.common.local.config.ConfigObject;
import de.lorlanix.common.local.version.LorlanixInfo;

/**
 *
 * <p>
 * The updater's configuration: automatic updates, HTTP proxy and log,
 * and the version info of the computer that sends it.
 * </p>
 */
public class UpdaterConfigObject extends ConfigObject {

	private boolean autoUpdateEvery2Hours;
	private boolean autoUpdateDaily;
	private String autoUpdateTime = "";
	private String HTTPProxyServer = "";
	private int HTTPProxyPort = -1;
	private String HTTPProxyUsername = "";
	private String HTTPProxyPassword = "";
	private String logTo = "";
	private String emailTo = "";
	private LorlanixInfo lorlanixInfo;

	/**
	 * AVUpdaterConfigWriter calls getters by the names in its entries, so a getter's name is part
	 * of how the conf file is written.
	 */
	public boolean getAutoUpdateEvery2Hours() {
		return autoUpdateEvery2Hours;
	}

	public void setAutoUpdateEvery2Hours(boolean autoUpdateEvery2Hours) {
		this.autoUpdateEvery2Hours = autoUpdateEvery2Hours;
	}

	public boolean getAutoUpdateDaily() {
		return autoUpdateDaily;
	}

	public void setAutoUpdateDaily(boolean autoUpdateDaily) {
		this.autoUpdateDaily = autoUpdateDaily;
	}

	/**
	 * @return time of the daily update, "H:M"
	 */
	public String getAutoUpdateTime() {
		return autoUpdateTime;
	}

	public void setAutoUpdateTime(String autoUpdateTime) {
		this.autoUpdateTime = autoUpdateTime;
	}

	/**
	 * @return true if a proxy server is set
	 */
	public boolean getHTTPProxyEnabled() {
		// There is no stored flag: the proxy is on exactly when a server is set, whatever the
		// port. Setting the server to "" turns it off.
		return HTTPProxyServer != null && HTTPProxyServer.length() > 0;
	}

	public String getHTTPProxyServer() {
		return HTTPProxyServer;
	}

	public void setHTTPProxyServer(String HTTPProxyServer) {
		this.HTTPProxyServer = HTTPProxyServer;
	}

	/**
	 * @return the proxy port, -1 if none is set
	 */
	public int getHTTPProxyPort() {
		return HTTPProxyPort;
	}

	public void setHTTPProxyPort(int HTTPProxyPort) {
		this.HTTPProxyPort = HTTPProxyPort;
	}

	public String getHTTPProxyUsername() {
		return HTTPProxyUsername;
	}

	public void setHTTPProxyUsername(String HTTPProxyUsername) {
		this.HTTPProxyUsername = HTTPProxyUsername;
	}

	public String getHTTPProxyPassword() {
		return HTTPProxyPassword;
	}

	public void setHTTPProxyPassword(String HTTPProxyPassword) {
		this.HTTPProxyPassword = HTTPProxyPassword;
	}

	public String getLogTo() {
		return logTo;
	}

	public void setLogTo(String logTo) {
		this.logTo = logTo;
	}

	/**
	 * @return address for the update report, "" for none
	 */
	public String getEmailTo() {
		return emailTo;
	}

	public void setEmailTo(String emailTo) {
		this.emailTo = emailTo;
	}

	/**
	 * @return version info of the computer that sent this configuration, or null
	 */
	public LorlanixInfo getLorlanixInfo() {
		return lorlanixInfo;
	}

	public void setLorlanixInfo(LorlanixInfo lorlanixInfo) {
		this.lorlanixInfo = lorlanixInfo;
	}

	/**
	 * Compares the settings; the version info is not one.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof UpdaterConfigObject))
			return false;
		UpdaterConfigObject other = (UpdaterConfigObject) o;
		// The version info and the conf path are left out, so computers with different versions
		// but the same settings compare equal.
		return autoUpdateEvery2Hours == other.autoUpdateEvery2Hours
			&& autoUpdateDaily == other.autoUpdateDaily
			&& same(autoUpdateTime, other.autoUpdateTime)
			&& same(HTTPProxyServer, other.HTTPProxyServer)
			&& HTTPProxyPort == other.HTTPProxyPort
			&& same(HTTPProxyUsername, other.HTTPProxyUsername)
			&& same(HTTPProxyPassword, other.HTTPProxyPassword)
			&& same(logTo, other.logTo)
			&& same(emailTo, other.emailTo);
	}

	private static boolean same(String a, String b) {
		// Null equals only null, so "" and null differ.
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		// Uses only fields that equals compares, so equal objects hash alike. With the defaults,
		// port -1 and logTo "", the hash is -1.
		return HTTPProxyPort + (logTo == null ? 0 : logTo.hashCode());
	}
}
