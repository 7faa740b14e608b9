/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.local.config;

/**
 * Base of a module's configuration.
 */
public class ConfigObject {

	private String configPath;

	/**
	 * @param configPath the conf file the configuration belongs to
	 */
	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}
}
