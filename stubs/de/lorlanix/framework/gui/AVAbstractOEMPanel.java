/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.gui;

import de.lorlanix.framework.core.AVMessageDelivery;
import de.lorlanix.framework.core.AVMessenger;
import de.lorlanix.framework.core.AVRegisterId;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The console's base for panels. Besides the methods here, the console calls
 * init(), getMenu(), getIcon(), getTitle() and getOptionButtons() of a panel.
 */
public abstract class AVAbstractOEMPanel extends JPanel {

	private boolean configDialogVisible;

	public abstract AVOEMConfigEntry[] getConfigEntries();

	/**
	 * Called before the config dialog opens.
	 */
	public abstract void onOpen();

	/**
	 * Called by OK in the config dialog.
	 * @return true to close the dialog
	 */
	public abstract boolean onClose();

	/**
	 * Registers the panel's manager with the message delivery for the answers
	 * of the modules with the given ids.
	 */
	public boolean registerMessenger(AVMessenger manager, AVRegisterId[] ids) {
		AVMessageDelivery.registerManager(manager, ids);
		return true;
	}

	public boolean isConfigDialogVisible() {
		return configDialogVisible;
	}

	/**
	 * Shows the modal config dialog: the tree of getConfigEntries() beside the
	 * page of the selected entry, starting at entry.
	 */
	public void openConfigDialog(AVOEMConfigEntry entry) {
		onOpen();
		configDialogVisible = true;
		new ConfigDialog(entry).setVisible(true);
		configDialogVisible = false;
	}

	private class ConfigDialog extends JDialog implements TreeSelectionListener, ActionListener {

		private JTree tree;
		private JPanel page = new JPanel(new BorderLayout());
		private AVOEMConfigEntry shown;
		private JButton ok = new JButton("OK");

		ConfigDialog(AVOEMConfigEntry entry) {
			super(SwingUtilities.getWindowAncestor(AVAbstractOEMPanel.this), "Configuration", Dialog.ModalityType.APPLICATION_MODAL);
			DefaultMutableTreeNode root = new DefaultMutableTreeNode();
			AVOEMConfigEntry[] entries = getConfigEntries();
			for (int i = 0; i < entries.length; i++)
				root.add(entries[i]);
			tree = new JTree(root);
			tree.setRootVisible(false);
			tree.setCellRenderer(new DefaultTreeCellRenderer() {
				public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean focus) {
					super.getTreeCellRendererComponent(t, value, sel, expanded, leaf, row, focus);
					if (value instanceof AVOEMConfigEntry)
						setIcon(((AVOEMConfigEntry) value).getIcon());
					return this;
				}
			});
			tree.addTreeSelectionListener(this);
			tree.setSelectionPath(new TreePath(entry.getPath()));
			JButton cancel = new JButton("Cancel");
			ok.addActionListener(this);
			cancel.addActionListener(this);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(ok);
			buttons.add(cancel);
			getContentPane().add(new JScrollPane(tree), BorderLayout.WEST);
			getContentPane().add(page, BorderLayout.CENTER);
			getContentPane().add(buttons, BorderLayout.SOUTH);
			setSize(720, 320);
			setLocationRelativeTo(getOwner());
		}

		/**
		 * @return false where the page shown asks to be kept
		 */
		private boolean leavePage() {
			return shown == null || shown.getConfigPanel() == null || shown.getConfigPanel().onPanelDeselect();
		}

		public void valueChanged(TreeSelectionEvent e) {
			AVOEMConfigEntry selected = (AVOEMConfigEntry) e.getPath().getLastPathComponent();
			if (selected == shown)
				return;
			if (!leavePage()) {
				tree.setSelectionPath(new TreePath(shown.getPath()));
				return;
			}
			shown = selected;
			page.removeAll();
			if (shown.getConfigPanel() != null)
				page.add(shown.getConfigPanel(), BorderLayout.CENTER);
			page.revalidate();
			page.repaint();
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == ok && !(leavePage() && onClose()))
				return;
			dispose();
		}
	}
}
