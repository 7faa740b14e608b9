/*
 * Keeps per-computer values for the updater panel, filled in from incoming messages. A config
 * message stores the sender's config object under "config". An updater message stores progress
 * under "updateFinished" and "updateLine". After a change, registered manageable components are
 * notified with VALUES_CHANGED and either CONFIG or UPDATE, so listeners can tell which kind of
 * value moved. isConfigEqual compares the stored configs across all listed computers.
 */
package de.lorlanix.avupdater.panel;

import de.lorlanix.avupdater.local.UpdaterConfigObject;
import de.lorlanix.avupdater.messages.UpdaterMessage;
import de.lorlanix.common.messages.ConfigMessage;
import de.lorlanix.common.panel.AVAbstractComputerManager;
import de.lorlanix.framework.core.AVComputer;
import de.lorlanix.framework.core.AVMessage;
import de.lorlanix.framework.core.AVRegisterId;

import java.util.Hashtable;

public class AVUpdaterComputerManager extends AVAbstractComputerManager {
	
	/**
	 * Option codes handed to listeners with VALUES_CHANGED: CONFIG after a stored config changes,
	 * UPDATE after update progress arrives.
	 */
	public static final int CONFIG = 1;
	public static final int UPDATE = 2;
	
	/**
	 * Sender of the latest updater message. Listeners read its values on UPDATE, so it is set
	 * before they are notified.
	 */
	private AVComputer updateComputer;
	
	public AVUpdaterComputerManager(String recid) {
		super(recid);
	}

	public Hashtable template() {
		return null;
	}

	/**
	 * The first computer's config is the reference and each later one is compared to it. An empty
	 * list or a single computer yields true. With two or more computers, a missing config on any
	 * of them yields false.
	 */
	public boolean isConfigEqual() {
		UpdaterConfigObject test = null;
		UpdaterConfigObject against = null;
		for (int i = 0; i < getAVComputerList().size(); i++) {
			AVComputer computer = (AVComputer) getAVComputerList().get(i);
			if (i == 0)
				test = (UpdaterConfigObject) getValue(computer, "config");
			else {
				against = (UpdaterConfigObject) getValue(computer, "config");
				if (test == null || against == null || !test.equals(against))
					return false;
			}
		}
		return true;
	}
	
	public void newMessage(AVRegisterId source, AVMessage message) {
		super.newMessage(source, message);
		// Listeners are notified only when no config was stored or the incoming one differs, so a
		// repeated identical config causes no refresh.
		if (message instanceof ConfigMessage) {
			UpdaterConfigObject m = (UpdaterConfigObject) ((ConfigMessage) message).getConfigObject();
			AVComputer computer = ((ConfigMessage) message).getOriginComputer();
			UpdaterConfigObject intern = (UpdaterConfigObject) getValue(computer, "config");
			if (intern == null || !intern.equals(m)) {
				setValue(computer, "config", m);
				invokeManageableComponents(VALUES_CHANGED, CONFIG);
			}
			return;
		}
		else if (message instanceof UpdaterMessage) {
			UpdaterMessage updaterMessage = (UpdaterMessage) message;
			updateComputer = updaterMessage.getOriginComputer();
			setValue(updaterMessage.getOriginComputer(), "updateFinished", new Boolean(updaterMessage.hasFinished()));
			// While the update runs the line is replaced. Once it has finished, the last stored
			// line is kept and only the flag changes.
			if (!updaterMessage.hasFinished())
				setValue(updaterMessage.getOriginComputer(), "updateLine", updaterMessage.getUpdateLine());
			invokeManageableComponents(VALUES_CHANGED, UPDATE);
		}
	}
	
	/**
	 * @return the computer that sent the last update message
	 */
	public AVComputer getUpdateComputer() {
		return updateComputer;
	}
	
	public String toString() {
		return "AVUpdaterComputerManager";
	}
}
