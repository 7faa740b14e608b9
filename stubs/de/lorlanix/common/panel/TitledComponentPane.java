/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.panel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A bordered panel with a component, such as a check box, as its title.
 * setEnabled reaches the other components.
 */
public class TitledComponentPane extends JPanel {

	private JComponent title;

	public TitledComponentPane(JComponent title) {
		this.title = title;
		int half = title.getPreferredSize().height / 2;
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(half, 0, 0, 0),
				BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(half + 4, 4, 4, 4))));
		add(title);
	}

	public void doLayout() {
		super.doLayout();
		Dimension size = title.getPreferredSize();
		title.setBounds(8, 0, size.width, size.height);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++)
			if (components[i] != title)
				components[i].setEnabled(enabled);
	}
}
