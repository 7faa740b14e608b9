/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.messages;

import de.lorlanix.common.local.config.ConfigObject;
import de.lorlanix.framework.core.AVMessage;
import de.lorlanix.framework.core.AVMessageRecipient;

/**
 * A module's configuration: sent to a module to apply it, or by a module as its answer.
 */
public class ConfigMessage extends AVMessage {

	private ConfigObject configObject;

	public ConfigMessage(AVMessageRecipient recipient) {
		super(recipient);
	}

	public ConfigObject getConfigObject() {
		return configObject;
	}

	public void setConfigObject(ConfigObject configObject) {
		this.configObject = configObject;
	}
}
