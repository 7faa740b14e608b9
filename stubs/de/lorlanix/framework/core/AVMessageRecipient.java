/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.core;

import java.util.List;

/**
 * Where a message goes: the module registered under an id on each of the computers.
 */
public class AVMessageRecipient {

	private AVRegisterId registerId;
	private List computers;

	public AVMessageRecipient(AVRegisterId registerId, List computers) {
		this.registerId = registerId;
		this.computers = computers;
	}

	public AVRegisterId getRegisterId() {
		return registerId;
	}

	/**
	 * @return the AVComputers
	 */
	public List getComputers() {
		return computers;
	}
}
