package de.lorlanix.avupdater.panel.config;

import de.lorlanix.framework.gui.AVOEMConfigPanel;
import de.lorlanix.framework.resources.AVLocalizedResourceable;
import de.lorlanix.framework.resources.AVResource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * Config panel for automatic updates: a master check box and a choice of "every 2 hours" or "daily
 * at" with hour and minute spinners.
 */
public class UpdateConfig extends AVOEMConfigPanel implements AVLocalizedResourceable {
	
  ButtonGroup group;
  JCheckBox update;
  JRadioButton updateHours;
  JRadioButton updateDaily;
  JSpinner updateDailyHours;
  JSpinner updateDailyMinutes;
	private AVResource resource;
	
	
	public UpdateConfig() {
		
		super();
		
		this.initComponents();
		
	}
	
	
	private void initComponents() {
		
		this.resource = AVResource.getResource(this);
		
		this.setLayout(null);
		
		/* setup of update panel */
		JPanel updatePanel = new JPanel(null);
		updatePanel.setBorder(new TitledBorder(this.resource.getLocalizedResourceString("config_button_update")));
		updatePanel.setBounds(4,10,462,128);
		this.add(updatePanel);
		
		
		update = new JCheckBox();
		update.setText(this.resource.getLocalizedResourceString("config_updater_config_automatic_off"));
		update.setBounds(8,20,250,20);
		update.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setUpdatesEnabled(UpdateConfig.this.update.isSelected());}});
		updatePanel.add(update);
		
		// The group keeps the two radio buttons mutually exclusive. Neither is selected at first,
		// so both getters start out false.
		group = new ButtonGroup();
		
		updateHours = new JRadioButton();
		updateHours.setText(this.resource.getLocalizedResourceString("config_updater_config_automatic_hours"));
		updateHours.setBounds(25,40,250,20);
		updateHours.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Selecting this button deselects daily through the group, so only the spinners
				// need disabling here.
				if(updateHours.isSelected()) setDailyEnabled(false);}});
		updatePanel.add(updateHours);
		group.add(updateHours);
		
		updateDaily = new JRadioButton();
		updateDaily.setText(this.resource.getLocalizedResourceString("config_updater_config_automatic_daily"));
		updateDaily.setBounds(25,60,250,20);
		updateDaily.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setDailyEnabled(updateDaily.isSelected());}});
		updatePanel.add(updateDaily);
		group.add(updateDaily);
		
		// The default daily time is 4:23. Hours range 0..23 and minutes 0..59, each in steps of 1.
		updateDailyHours = new JSpinner(new SpinnerNumberModel(4, 0, 23, 1));
		updateDailyHours.setBounds(40,90,45,20);
		updatePanel.add(updateDailyHours);
		
		updateDailyMinutes = new JSpinner(new SpinnerNumberModel(23, 0, 59, 1));
		updateDailyMinutes.setBounds(90,90,45,20);
    updatePanel.add(updateDailyMinutes);
		
    // Everything starts off: box unchecked, radio buttons and spinners disabled.
    setUpdatesEnabled(false);
				
	}
	
	
	/**
	 * Selects/deselects the "update" check box and enables/disables
	 * the interval items.
	 * @param enabled if true all elements are enabled, otherwise disabled
	 */
	private void setUpdatesEnabled(boolean enabled) {
		
		this.update.setSelected(enabled);
		this.updateHours.setEnabled(enabled);
		this.updateDaily.setEnabled(enabled);
		// The spinners are enabled only while updates are on and daily is the chosen mode.
		if (this.updateDaily.isSelected() && enabled) setDailyEnabled(enabled);
		else setDailyEnabled(false);
		
	}
	/**
	 * Enables/disables all elements for "daily at" item.
	 * @param enabled if true all elements are enabled, otherwise disabled
	 */
	private void setDailyEnabled(boolean enabled) {
		
		this.updateDailyHours.setEnabled(enabled);
		this.updateDailyMinutes.setEnabled(enabled);
		
	}
	
	
	/**
	 * Returns if "every 2 hours" item is selected and enabled.
	 * @return true if item is selected and enabled, otherwise false
	 */
	public boolean getAutoUpdateEvery2Hours() {
		
		// The radio selection survives unchecking the master box, so the enabled state is what
		// reports the master switch.
		if (this.updateHours.isSelected() && this.updateHours.isEnabled()) return true;
		else return false;
		
	}
	/**
	 * Selects the "every 2 hours" item and enables updates.
	 * @param enabled if true item is selected, otherwise nothing changes
	 */
	public void setAutoUpdateEvery2Hours(boolean enabled) {
		
		// false changes nothing. It neither deselects the button nor turns updates off.
		if (enabled) {
			this.updateHours.setSelected(enabled);
			setUpdatesEnabled(enabled);}
		
	}
	/**
	 * Returns if "daily at" item is selected and enabled.
	 * @return true if item is selected and enabled, otherwise false
	 */
	public boolean getAutoUpdateDaily() {
		
		if (this.updateDaily.isSelected() && this.updateDaily.isEnabled()) return true;
		else return false;
		
	}
	/**
	 * Selects the "daily at" item and enables updates.
	 * @param enabled if true item is selected, otherwise nothing changes
	 */
	public void setAutoUpdateDaily(boolean enabled) {
		
		if (enabled) {
			this.updateDaily.setSelected(enabled);
			setUpdatesEnabled(enabled);}
		
	}
	/**
	 * Returns the "daily" update time.
	 * Seperator for hours and minutes is ":".
	 * @return the "daily" update time
	 */
	public String getAutoUpdateTime() {
		
		// The spinner values are Integers without zero padding, e.g. 4 and 5 give "4:5", which
		// setAutoUpdateTime parses back.
		return this.updateDailyHours.getValue() + ":" + this.updateDailyMinutes.getValue();
		
	}
	/**
	 * Sets time for update at "daily". Seperator for hours
	 * and minutes must be ":".
	 * @param time update time to set
	 */
	public void setAutoUpdateTime(String time) {
		
		// At least one ":" is required, or index 1 throws ArrayIndexOutOfBoundsException.
		// Non-numeric parts or surrounding spaces throw NumberFormatException, and anything after
		// a second ":" is ignored ("4:23:00" sets 4 and 23).
		String[] splittedTime = time.split(":");
		this.updateDailyHours.setValue(new Integer(splittedTime[0]));
		this.updateDailyMinutes.setValue(new Integer(splittedTime[1]));
		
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
