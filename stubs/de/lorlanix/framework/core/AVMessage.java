/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.core;

/**
 * A message between a panel's manager and the modules on the computers.
 */
public class AVMessage {

	private AVMessageRecipient recipient;
	private AVComputer originComputer;

	public AVMessage(AVMessageRecipient recipient) {
		this.recipient = recipient;
	}

	public AVMessageRecipient getRecipient() {
		return recipient;
	}

	/**
	 * @return the computer whose module sent this message
	 */
	public AVComputer getOriginComputer() {
		return originComputer;
	}

	/**
	 * Set by the message delivery.
	 * @param originComputer the computer whose module sent this message
	 */
	public void setOriginComputer(AVComputer originComputer) {
		this.originComputer = originComputer;
	}
}
