/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.panel.avlog;

import de.lorlanix.common.messages.RequestMessage;
import de.lorlanix.common.panel.AVAbstractComputerManager;
import de.lorlanix.common.panel.AVManageable;
import de.lorlanix.framework.core.AVComputer;
import de.lorlanix.framework.core.AVMessageRecipient;
import de.lorlanix.framework.core.AVRegisterId;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the log of a module on the first computer. Asks for it when the
 * computers change and each time it is shown.
 */
public class AVLogPanel extends JPanel implements AVManageable {

	/** The request for a module's log. */
	public static final int LOG_REQUEST = 300;

	private String recid;
	private JTextArea text = new JTextArea();
	private AVAbstractComputerManager manager;

	/**
	 * @param recid id of the module whose log is shown
	 */
	public AVLogPanel(String recid) {
		super(new BorderLayout());
		this.recid = recid;
		text.setEditable(false);
		add(new JScrollPane(text), BorderLayout.CENTER);
		addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				requestLog();
			}
		});
	}

	private void requestLog() {
		if (manager != null && !manager.getAVComputerList().isEmpty())
			manager.postMessage(new RequestMessage(new AVMessageRecipient(new AVRegisterId(recid), manager.getAVComputerList()), LOG_REQUEST));
	}

	public void computersChanged(AVAbstractComputerManager computerManager, int option) {
		manager = computerManager;
		requestLog();
	}

	public void computerValuesChanged(AVAbstractComputerManager computerManager, int option) {
		if (option == AVAbstractComputerManager.LOG)
			text.setText((String) computerManager.getValue((AVComputer) computerManager.getAVComputerList().get(0), "log"));
	}
}
