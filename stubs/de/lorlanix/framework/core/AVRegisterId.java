/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.core;

/**
 * The name under which a module or a panel takes part in the message delivery.
 * Two ids are equal when their names are.
 */
public class AVRegisterId {

	private String name;

	public AVRegisterId(String name) {
		this.name = name;
	}

	public boolean equals(Object o) {
		return o instanceof AVRegisterId && ((AVRegisterId) o).name.equals(name);
	}

	public int hashCode() {
		return name.hashCode();
	}

	public String toString() {
		return name;
	}
}
