/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.core;

/**
 * A computer that the console manages.
 */
public class AVComputer {

	private String name;

	public AVComputer(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
