/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.panel;

import de.lorlanix.common.messages.LogMessage;
import de.lorlanix.framework.core.AVComputer;
import de.lorlanix.framework.core.AVMessage;
import de.lorlanix.framework.core.AVMessageDelivery;
import de.lorlanix.framework.core.AVMessenger;
import de.lorlanix.framework.core.AVRegisterId;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Base of a panel's manager: keeps values per computer, sends the panel's
 * messages and tells the panel's components of changes.
 */
public abstract class AVAbstractComputerManager implements AVMessenger {

	/** Event: the values of computers changed. */
	public static final int VALUES_CHANGED = 101;
	/** Event: the console's computers changed. */
	public static final int COMPUTERS_CHANGED = 100;
	/** Option of VALUES_CHANGED: a log arrived. */
	public static final int LOG = 3;

	private String recid;
	private Vector components = new Vector();
	private HashMap values = new HashMap();

	public AVAbstractComputerManager(String recid) {
		this.recid = recid;
	}

	public abstract Hashtable template();

	public abstract boolean isConfigEqual();

	/**
	 * @return the console's computers
	 */
	public List getAVComputerList() {
		return AVMessageDelivery.getComputers();
	}

	public Object getValue(AVComputer computer, String key) {
		return values.get(computer + "/" + key);
	}

	public void setValue(AVComputer computer, String key, Object value) {
		values.put(computer + "/" + key, value);
	}

	public void registerManageableComponent(AVManageable component) {
		components.add(component);
	}

	/**
	 * @param event VALUES_CHANGED or COMPUTERS_CHANGED
	 */
	public void invokeManageableComponents(int event, int option) {
		for (int i = 0; i < components.size(); i++) {
			AVManageable component = (AVManageable) components.get(i);
			if (event == VALUES_CHANGED)
				component.computerValuesChanged(this, option);
			else
				component.computersChanged(this, option);
		}
	}

	public void postMessage(AVMessage message) {
		AVMessageDelivery.post(message);
	}

	/**
	 * Takes the messages common to all panels: the console's word that its
	 * computers changed, and logs.
	 */
	public void newMessage(AVRegisterId source, AVMessage message) {
		if (source == null)
			invokeManageableComponents(COMPUTERS_CHANGED, 0);
		else if (message instanceof LogMessage) {
			setValue(message.getOriginComputer(), "log", ((LogMessage) message).getLog());
			invokeManageableComponents(VALUES_CHANGED, LOG);
		}
	}

	public String toString() {
		return recid;
	}
}
