/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.messages;

import de.lorlanix.framework.core.AVMessage;
import de.lorlanix.framework.core.AVMessageRecipient;

/**
 * A module's answer to AVLogPanel's log request: the text of its log.
 */
public class LogMessage extends AVMessage {

	private String log;

	public LogMessage(AVMessageRecipient recipient, String log) {
		super(recipient);
		this.log = log;
	}

	public String getLog() {
		return log;
	}
}
