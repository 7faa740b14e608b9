/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.messages;

import de.lorlanix.framework.core.AVMessage;
import de.lorlanix.framework.core.AVMessageRecipient;

/**
 * Asks a module for something: 200 its config, 101 an update, or a code of a panel's own.
 */
public class RequestMessage extends AVMessage {

	private int request;

	public RequestMessage(AVMessageRecipient recipient, int request) {
		super(recipient);
		this.request = request;
	}

	public int getRequest() {
		return request;
	}
}
