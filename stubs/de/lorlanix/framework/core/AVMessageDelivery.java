/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 * The console's message delivery, in process and synchronous on the caller's thread.
 */
package de.lorlanix.framework.core;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Keeps the console's computers, the module that answers under an id on each,
 * and the managers that panels register, and hands messages between them.
 */
public class AVMessageDelivery {

	private static Vector computers = new Vector();
	private static Hashtable modules = new Hashtable();
	private static Hashtable managers = new Hashtable();

	/**
	 * @return the console's computers
	 */
	public static List getComputers() {
		return computers;
	}

	/**
	 * Registers a manager for the answers of the modules with the given ids.
	 */
	public static void registerManager(AVMessenger manager, AVRegisterId[] ids) {
		for (int i = 0; i < ids.length; i++)
			managers.put(ids[i], manager);
	}

	/**
	 * Adds a computer with the module that answers there under id, and tells
	 * each manager that the computers changed.
	 */
	public static void addComputer(AVComputer computer, AVRegisterId id, AVMessenger module) {
		modules.put(computer + "/" + id, module);
		computers.add(computer);
		Vector told = new Vector();
		for (Enumeration e = managers.elements(); e.hasMoreElements();) {
			AVMessenger manager = (AVMessenger) e.nextElement();
			if (!told.contains(manager)) {
				told.add(manager);
				manager.newMessage(null, new AVMessage(new AVMessageRecipient(null, computers)));
			}
		}
	}

	/**
	 * Hands a manager's message to the module registered under the recipient's id
	 * on each of the recipient's computers.
	 */
	public static void post(AVMessage message) {
		AVRegisterId id = message.getRecipient().getRegisterId();
		Object[] targets = message.getRecipient().getComputers().toArray();
		for (int i = 0; i < targets.length; i++) {
			AVMessenger module = (AVMessenger) modules.get(targets[i] + "/" + id);
			if (module != null)
				module.newMessage(id, message);
		}
	}

	/**
	 * Hands a module's answer to the manager registered under the module's id.
	 */
	public static void answer(AVComputer origin, AVRegisterId source, AVMessage message) {
		message.setOriginComputer(origin);
		AVMessenger manager = (AVMessenger) managers.get(source);
		if (manager != null)
			manager.newMessage(source, message);
	}
}
