package de.lorlanix.avupdater.panel.config;

import de.lorlanix.framework.gui.AVOEMConfigPanel;
import de.lorlanix.framework.resources.AVLocalizedResourceable;
import de.lorlanix.framework.resources.AVResource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Config panel for the log file path and an optional e-mail address. The null layout means every
 * child is placed by setBounds inside the 462-pixel-wide boxes.
 */
public class LogConfig extends AVOEMConfigPanel implements AVLocalizedResourceable {
	
	private JTextField logToText;
	private JButton logFileChooserButton;
	private JCheckBox emailToButton;
	private JTextField emailToText;
	
	private AVResource resource;
	
	
	public LogConfig() {
		super();
		
		initComponents();
		
	}


	private void initComponents() {
		
		this.resource = AVResource.getResource(this);		
		this.setLayout(null);
		
		/* setup of "log to" panel */
		JPanel logPath = new JPanel(null);
		logPath.setBorder(new TitledBorder(this.resource.getLocalizedResourceString("config_log_path")));
		logPath.setBounds(4,10,462,64);
		this.add(logPath);
		/* log to field */
		this.logToText = new JTextField("/var/log/avupdater.log");
		this.logToText.setBounds(8,25,310,20);
		logPath.add(this.logToText);
		/* log to button */
		this.logFileChooserButton = new JButton("...");
		this.logFileChooserButton.setFocusPainted(false);
		this.logFileChooserButton.setBounds(409,25,20,20);
		this.logFileChooserButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The chooser opens at whatever path is currently typed, and the field changes
					// only if the user approves a file.
					JFileChooser fileChooser = new JFileChooser(LogConfig.this.logToText.getText());
					fileChooser.setAcceptAllFileFilterUsed(false);
					if(fileChooser.showOpenDialog(LogConfig.this)==JFileChooser.APPROVE_OPTION) {
					    File selectedFile=fileChooser.getSelectedFile();
					    String fileName=selectedFile.getAbsolutePath();
					    LogConfig.this.logToText.setText(fileName);}
				} } );
		logPath.add(this.logFileChooserButton);
		
		
		/* setup of "email to" panel */
		JPanel email = new JPanel(null);
		email.setBorder(new TitledBorder(this.resource.getLocalizedResourceString("config_log_email")));
		email.setBounds(4,80,462,64);
		this.add(email);
		/* email address check box */
		this.emailToButton = new JCheckBox();
		this.emailToButton.setSelected(false);
		this.emailToButton.setText(this.resource.getLocalizedResourceString("config_log_email_button"));
		// Only mouse releases sync the field with the box. setEmailAddress calls setEmailToButton
		// itself for changes made in code.
		this.emailToButton.addMouseListener(new MouseAdapter(){
				public void mouseReleased(MouseEvent evt) {
					LogConfig.this.setEmailToButton();
				}
			});
		this.emailToButton.setBounds(8,25,70,20);
		email.add(this.emailToButton);
		/* email address field */
		this.emailToText = new JTextField();
		this.emailToText.setText("root@localhost");
		// Starts disabled to match the unchecked box above.
		this.emailToText.setEnabled(false);
		this.emailToText.setBounds(90,25,240,20);
		email.add(this.emailToText);
		
	}
	
	
	final void setEmailToButton(){
		
		this.emailToText.setEnabled(this.emailToButton.isSelected());
		
	}
	
	
	/**
	 * Returns content of "log to" text field.
	 * @return content of "log to" text field
	 */
	public String getLogTo() {
		
		return this.logToText.getText();
		
	}
	/**
	 * Returns content of "email to" text field if email is enabled.
	 * @return content of "email to" text field
	 */
	public String getEmailAddress() {
		
		// An unchecked box yields "" even if the field holds text, and setEmailAddress reads "" as
		// off, so the pair round-trips.
		if (this.emailToButton.isSelected()) return this.emailToText.getText();
		else return "";
		
	}
	/**
	 * Sets content of "log to" text field.
	 * @param logFile content to set
	 */
	public void setLogTo(String logFile) {
		
		this.logToText.setText(logFile);
		
	}
	/**
	 * Sets content of "email to" text field. If <code>emailAdress</code>
	 * is empty the field is disabled.
	 * @param emailAdress content to set
	 */
	public void setEmailAddress(String emailAdress) {
		
		// An empty address unchecks the box but leaves the previous text in the field. A null
		// argument throws at length().
		if (emailAdress.length() == 0) this.emailToButton.setSelected(false);
		else {
			this.emailToButton.setSelected(true);
			this.emailToText.setText(emailAdress);
		}
		// setSelected does not reach the mouse listener, so the field's enabled state has to be
		// synced here.
		this.setEmailToButton();
		
	}
	
	
	/**
	 * Shows/hides the email elements of this panel.
	 * @param enable if true the email elements are shown, otherwise hidden
	 */
	public void enableEmail(boolean enable) {
		
		// Hiding changes neither selection nor text, so getEmailAddress can still return an
		// address while the elements are hidden.
		this.emailToButton.setVisible(enable);
		this.emailToText.setVisible(enable);
		
	}
	
  
	/**
	 * Stub.
	 * @param expert ignored
	 */
	public void onExpert(boolean expert) {}
	/**
	 * Stub.
	 * @return true
	 */
	public boolean onPanelDeselect() { return true; }

	
  /* (non-Javadoc)
	 * @see de.lorlanix.framework.resources.AVLocalizedResourceable#getLocalizedResourceFilename()
	 */
	public String getLocalizedResourceFilename() {
		
		return "de/lorlanix/avupdater/panel/resources/res";
		
	}
	
}
