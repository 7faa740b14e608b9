/*
 * Lets the user enter HTTP proxy settings: a check box heads a pane holding host, port, username
 * and password fields and switches that pane's enabled state. Setters fill the fields from stored
 * values and getters read them back, with the port defaulting to 3128 when blank. onPanelDeselect
 * validates host and port only while the proxy is enabled, and returns false after showing an
 * error window when either is unusable. The check box starts unselected and the pane starts
 * disabled.
 */
package de.lorlanix.avupdater.panel.config;

import de.lorlanix.common.panel.TitledComponentPane;
import de.lorlanix.framework.gui.AVMessageWindow;
import de.lorlanix.framework.gui.AVOEMConfigPanel;
import de.lorlanix.framework.gui.XmFormLayout;
import de.lorlanix.framework.resources.AVLocalizedResourceable;
import de.lorlanix.framework.resources.AVResource;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ProxyConfig extends AVOEMConfigPanel implements AVLocalizedResourceable {
	
  private TitledComponentPane HTTPProxyPanel;
	private JCheckBox HTTPProxyCheckBox;
	private JLabel HTTPProxyServerLabel;
	private JTextField HTTPProxyServerText;
	private JLabel HTTPProxyPortLabel;
	private JTextField HTTPProxyPortText;
	private JLabel HTTPProxyUsernameLabel;
	private JTextField HTTPProxyUsernameText;
	private JLabel HTTPProxyPasswordLabel;
	private JPasswordField HTTPProxyPasswordText;
	/**
	 * Set in initComponents before any localized label text is read.
	 */
	private AVResource resource;
	
	
	public ProxyConfig() {
		super();
				
		initComponents();
		
	}
	
	private void initComponents() {
		
		// Null layout, so the proxy pane is placed only by the explicit bounds set on it below.
		this.setLayout(null);
		
		this.resource = AVResource.getResource(this);	
		
		// Each rule names components by the same strings passed to HTTPProxyPanel.add below, plus
		// form for the pane itself; renaming one side without the other breaks the match.
		final String[] HTTPProxyConstraints = {
			"HTTPProxyServerLabel.left=form.left",
			"HTTPProxyServerLabel.top=form.top",
			"HTTPProxyServerLabel.right=HTTPProxyServerText.left-5",
			"HTTPProxyServerText.top=form.top",
			"HTTPProxyServerText.right=HTTPProxyPortLabel.left",
			"HTTPProxyPortLabel.top=form.top",
			"HTTPProxyPortLabel.right=HTTPProxyPortText.left-5",
			"HTTPProxyPortText.top=form.top",
			"HTTPProxyPortText.right=form.right-5",
			"HTTPProxyUsernameLabel.left=form.left",
			"HTTPProxyUsernameLabel.top=HTTPProxyServerLabel.bottom+5",
			"HTTPProxyUsernameLabel.right=HTTPProxyUsernameText.left-5",
			"HTTPProxyUsernameText.top=HTTPProxyServerText.bottom+5",
			"HTTPProxyUsernameText.right=form.right-5",
			"HTTPProxyPasswordLabel.left=form.left",
			"HTTPProxyPasswordLabel.top=HTTPProxyUsernameLabel.bottom+5",
			"HTTPProxyPasswordLabel.right=HTTPProxyPasswordText.left-5",
			"HTTPProxyPasswordText.top=HTTPProxyUsernameText.bottom+5",
			"HTTPProxyPasswordText.right=form.right-5"
 		};
		
		HTTPProxyCheckBox = new JCheckBox(this.resource.getLocalizedResourceString("config_proxy_http_title"));
		// Runs on user clicks and on doClick from setHTTPProxyEnabled, keeping the pane's enabled
		// state equal to the check box selection.
		HTTPProxyCheckBox.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) {
			if (HTTPProxyCheckBox.isSelected()) HTTPProxyPanel.setEnabled(true);
			else HTTPProxyPanel.setEnabled(false);
		}});
		
    HTTPProxyPanel = new TitledComponentPane(HTTPProxyCheckBox);
		HTTPProxyPanel.setLayout(new XmFormLayout(HTTPProxyConstraints));
		this.HTTPProxyPanel.setBounds(4,10,462,110);
		
		HTTPProxyServerLabel = new JLabel();
		HTTPProxyServerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		HTTPProxyServerLabel.setText(this.resource.getLocalizedResourceString("config_proxy_http_host"));
		HTTPProxyServerLabel.setPreferredSize(new Dimension(60,20));
		HTTPProxyPanel.add("HTTPProxyServerLabel",HTTPProxyServerLabel);
		
		HTTPProxyServerText = new JTextField();
		HTTPProxyServerText.setText("");
		HTTPProxyServerText.setPreferredSize(new Dimension(250,20));
		HTTPProxyPanel.add("HTTPProxyServerText",HTTPProxyServerText);
		
		HTTPProxyPortLabel = new JLabel();
		HTTPProxyPortLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		HTTPProxyPortLabel.setText(this.resource.getLocalizedResourceString("config_proxy_http_port"));
		HTTPProxyPortLabel.setPreferredSize(new Dimension(40,20));
		HTTPProxyPanel.add("HTTPProxyPortLabel",HTTPProxyPortLabel);
		
		HTTPProxyPortText = new JTextField();
		HTTPProxyPortText.setHorizontalAlignment(SwingConstants.RIGHT);
		HTTPProxyPortText.setText("");
		HTTPProxyPortText.setPreferredSize(new Dimension(45,20));
		HTTPProxyPanel.add("HTTPProxyPortText",HTTPProxyPortText);
		
		HTTPProxyUsernameLabel = new JLabel();
		HTTPProxyUsernameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		HTTPProxyUsernameLabel.setText(this.resource.getLocalizedResourceString("config_proxy_http_user"));
		HTTPProxyUsernameLabel.setPreferredSize(new Dimension(83,20));
		HTTPProxyPanel.add("HTTPProxyUsernameLabel",HTTPProxyUsernameLabel);
		
		HTTPProxyUsernameText = new JTextField();
		HTTPProxyUsernameText.setText("");
		HTTPProxyUsernameText.setPreferredSize(new Dimension(340,20));
		HTTPProxyPanel.add("HTTPProxyUsernameText",HTTPProxyUsernameText);
		
		HTTPProxyPasswordLabel = new JLabel();
		HTTPProxyPasswordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		HTTPProxyPasswordLabel.setText(this.resource.getLocalizedResourceString("config_proxy_http_password"));
		HTTPProxyPasswordLabel.setPreferredSize(new Dimension(51,20));
		HTTPProxyPanel.add("HTTPProxyPasswordLabel",HTTPProxyPasswordLabel);
		
		HTTPProxyPasswordText = new JPasswordField();
		// Takes the username field's border so both entry fields share one border.
		HTTPProxyPasswordText.setBorder(HTTPProxyUsernameText.getBorder());
		HTTPProxyPasswordText.setText("");
		HTTPProxyPasswordText.setPreferredSize(new Dimension(340,20));
		HTTPProxyPanel.add("HTTPProxyPasswordText",HTTPProxyPasswordText);
		
		this.add("HTTPProxyPanel",HTTPProxyPanel);
		// Starts disabled to match the unselected check box; setHTTPProxyEnabled(true) turns it
		// on.
		HTTPProxyPanel.setEnabled(false);
		
	}
	
	
	/**
	 * Returns whether proxy is enabled or not.
	 * @return proxy status
	 */
	public boolean getHTTPProxyEnabled() {
		
		return this.HTTPProxyCheckBox.isSelected();
		
	}
	/**
	 * Returns content of "proxy server" text field.
	 * @return content of "proxy server" text field
	 */
	public String getHTTPProxyServer() {
		
		return this.HTTPProxyServerText.getText();
		
	}
	/**
	 * Returns content of "port" text field or the default
	 * port 3128 if the field is empty.
	 * @return content of "port" text field
	 */
	public int getHTTPProxyPort() {
		
		// A blank field yields 3128, for example after setHTTPProxyPort(-1). Other text is parsed
		// as a decimal int, and non-numeric text throws NumberFormatException to the caller. No
		// range check is made here; onPanelDeselect checks 1 to 65535.
		if (this.HTTPProxyPortText.getText().length() != 0)
		return (new Integer(this.HTTPProxyPortText.getText())).intValue();
		else return 3128;
		
	}
	/**
	 * Returns content of "username" text field.
	 * @return content of "username" text field
	 */
	public String getHTTPProxyUsername() {
		
		return this.HTTPProxyUsernameText.getText();
		
	}
	/**
	 * Returns content of "password" text field.
	 * @return content of "password" text field
	 */
	public String getHTTPProxyPassword() {
		
		String tempString="";
				
		// Builds a String from the field's char array one character at a time; an empty field
		// returns the empty string.
		if (this.HTTPProxyPasswordText.getPassword().length >0)
			 {for (int x=0; x<this.HTTPProxyPasswordText.getPassword().length; x++)
			 		{tempString=tempString+this.HTTPProxyPasswordText.getPassword()[x]; }
				return tempString;
			}
		
	return tempString;
		
	}
	/**
	 * Sets whether proxy is enabled or not.
	 * @param status proxy status
	 */
	public void setHTTPProxyEnabled(boolean status) {
		
		// Clicks only when the selection differs from status, so the action listener runs and the
		// pane's enabled state follows; setSelected alone would fire no action event.
		if (!this.HTTPProxyCheckBox.isSelected() && status || this.HTTPProxyCheckBox.isSelected() && !status) this.HTTPProxyCheckBox.doClick();
		
	}
	/**
	 * Sets content of "proxy server" text field.
	 * @param HTTPProxyServer content to set
	 */
	public void setHTTPProxyServer(String HTTPProxyServer) {
		
		this.HTTPProxyServerText.setText(HTTPProxyServer);
		
	}
	/**
	 * Sets content of "port" text field. A value of -1
	 * clears the field.
	 * @param HTTPProxyPort content to set
	 */
	public void setHTTPProxyPort(int HTTPProxyPort) {
		
		// A value of -1 empties the field, and getHTTPProxyPort then reports 3128. Any other
		// value, including 0 or a negative, is written as decimal text without a check.
		if (HTTPProxyPort == -1) this.HTTPProxyPortText.setText("");
		else this.HTTPProxyPortText.setText(HTTPProxyPort+"");
		
	}
	/**
	 * Sets content of "username" text field.
	 * @param HTTPProxyUsername content to set
	 */
	public void setHTTPProxyUsername(String HTTPProxyUsername) {
		
		this.HTTPProxyUsernameText.setText(HTTPProxyUsername);
		
	}
	/**
	 * Sets content of "password" text field.
	 * @param HTTPProxyPassword content to set
	 */
	public void setHTTPProxyPassword(String HTTPProxyPassword) {
		
		this.HTTPProxyPasswordText.setText(HTTPProxyPassword);
		
	}
	
  
	/**
	 * Stub.
	 * @param expert ignored
	 */
	public void onExpert(boolean expert) {}
	/**
	 * Checks values of port and server input fields.
	 * @return true if entries successfully tested, otherwise false
	 */
	public boolean onPanelDeselect() {
		
		String message = "";
		// The host is required only while the proxy is enabled; each failing check appends one
		// localized line to message.
		if (this.HTTPProxyServerText.getText().length() == 0 && this.HTTPProxyCheckBox.isSelected())
				message += this.resource.getLocalizedResourceString("config_proxy_http_host_error") + "\n";
		// The port must parse as an int from 1 to 65535. An empty or non-numeric field makes
		// parseInt throw, and an out-of-range value throws explicitly, so both end in the same
		// catch. Unlike getHTTPProxyPort, a blank port gets no default of 3128 here.
		if (this.HTTPProxyCheckBox.isSelected()) try {int i = Integer.parseInt(this.HTTPProxyPortText.getText()); if (i<1||i>65535) throw(new Exception());}
			catch (Exception e) {message += this.resource.getLocalizedResourceString("config_proxy_http_port_error") + "\n";}
		// Example: with the proxy enabled, an empty host and port 70000 give two error lines in
		// one window and a result of false. With the proxy disabled nothing is checked and the
		// result is true.
		if (message.length()>0) {
			AVMessageWindow.showMessageWindow("Error",message,JOptionPane.ERROR_MESSAGE);
			return false;}
		return true;
	}
	
	
  /* (non-Javadoc)
	 * @see de.lorlanix.framework.resources.AVLocalizedResourceable#getLocalizedResourceFilename()
	 */
	public String getLocalizedResourceFilename() {
		
		// Same resource base name as the other panels shown, so all of them look up their keys in
		// one bundle.
		return "de/lorlanix/avupdater/panel/resources/res";
		
	}
	
}
