/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Hashtable;

/**
 * Lays out components added by name after attachments such as
 * "Name.left=Other.right+5" or "Name.right=form.right-5": edges left, right,
 * top and bottom; "form" is the container inside its insets. An edge that is
 * not attached follows from the other one and the preferred size.
 */
public class XmFormLayout implements LayoutManager {

	private Hashtable attachments = new Hashtable();
	private Hashtable components = new Hashtable();

	public XmFormLayout(String[] constraints) {
		for (int i = 0; i < constraints.length; i++) {
			int equals = constraints[i].indexOf('=');
			attachments.put(constraints[i].substring(0, equals).trim(), constraints[i].substring(equals + 1).trim());
		}
	}

	public void addLayoutComponent(String name, Component comp) {
		components.put(name, comp);
	}

	public void removeLayoutComponent(Component comp) {
		components.values().remove(comp);
	}

	public void layoutContainer(Container parent) {
		Object[] names = components.keySet().toArray();
		for (int i = 0; i < names.length; i++) {
			String name = (String) names[i];
			int left = edge(parent, name, "left");
			int top = edge(parent, name, "top");
			((Component) components.get(name)).setBounds(left, top, edge(parent, name, "right") - left, edge(parent, name, "bottom") - top);
		}
	}

	private int edge(Container parent, String name, String side) {
		String rule = (String) attachments.get(name + "." + side);
		if (rule != null) {
			int sign = Math.max(rule.lastIndexOf('+'), rule.lastIndexOf('-'));
			String target = sign < 0 ? rule : rule.substring(0, sign);
			int dot = target.lastIndexOf('.');
			return edge(parent, target.substring(0, dot), target.substring(dot + 1)) + (sign < 0 ? 0 : Integer.parseInt(rule.substring(sign)));
		}
		Insets insets = parent.getInsets();
		if (name.equals("form")) {
			if (side.equals("left"))
				return insets.left;
			if (side.equals("top"))
				return insets.top;
			if (side.equals("right"))
				return parent.getWidth() - insets.right;
			return parent.getHeight() - insets.bottom;
		}
		Dimension size = ((Component) components.get(name)).getPreferredSize();
		if (side.equals("left"))
			return attachments.containsKey(name + ".right") ? edge(parent, name, "right") - size.width : insets.left;
		if (side.equals("top"))
			return attachments.containsKey(name + ".bottom") ? edge(parent, name, "bottom") - size.height : insets.top;
		if (side.equals("right"))
			return edge(parent, name, "left") + size.width;
		return edge(parent, name, "top") + size.height;
	}

	public Dimension preferredLayoutSize(Container parent) {
		return parent.getSize();
	}

	public Dimension minimumLayoutSize(Container parent) {
		return parent.getSize();
	}
}
