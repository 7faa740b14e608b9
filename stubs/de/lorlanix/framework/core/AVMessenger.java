/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.core;

/**
 * What the message delivery hands messages to: a panel's manager or a module.
 */
public interface AVMessenger {

	/**
	 * A new message.
	 * @param source id of the sending module; null where the console itself tells
	 * a manager that its computers changed
	 * @param message the message
	 */
	void newMessage(AVRegisterId source, AVMessage message);
}
