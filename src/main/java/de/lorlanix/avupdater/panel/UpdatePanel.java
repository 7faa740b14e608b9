/*
 * Shows the progress of an update run and starts one on request. A read-only text pane in a scroll
 * area fills the centre, a start button sits below it, and an info area sits at the right.
 * Pressing the button clears the output, disables the button and posts a request message through
 * the computer manager passed to the constructor. Output then arrives through setUpdateText, which
 * writes at the caret, so a line ending in a carriage return is overwritten by the next call. The
 * button stays disabled until enableUpdateButton is called.
 */
package de.lorlanix.avupdater.panel;

import de.lorlanix.common.messages.RequestMessage;
import de.lorlanix.common.panel.AVAbstractComputerManager;
import de.lorlanix.framework.core.AVMessageRecipient;
import de.lorlanix.framework.core.AVRegisterId;
import de.lorlanix.framework.resources.AVLocalizedResourceable;
import de.lorlanix.framework.resources.AVResource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Utilities;

public class UpdatePanel extends JPanel implements AVLocalizedResourceable {
	
	/**
	 * Initialized with the field declaration, so it is ready before the constructor calls
	 * initComponents, which reads localized strings from it.
	 */
	private AVResource resource = AVResource.getResource(this);
		
	/**
	 * Scratch array reused while stripping mouse listeners from the text pane and the info area;
	 * nothing reads it after initComponents.
	 */
	private EventListener[] listeners;
	private JPanel update;
	private JScrollPane scrollPane;
	private JTextPane textPane;
	JButton updateButton;
	private JTextArea infoArea;
	
	private AVAbstractComputerManager messenger;
	
	
	public UpdatePanel(AVAbstractComputerManager messenger) {
		
		this.messenger = messenger;
		
		initComponents();
		
	}
	
  
	/**
	 * Initializes the panel.
	 */
  public void initComponents() {
		this.setLayout(new BorderLayout());
		
		/*
		 * -------------------------------------------------------------------
		 * Update
		 * -------------------------------------------------------------------
		 */
		
		update = new JPanel(new BorderLayout(0,5));
		
		textPane = new JTextPane();
		textPane.setEditable(false);
		textPane.setAutoscrolls(true);
		/* remove mouse listeners so the output area ignores mouse input */
		listeners = textPane.getListeners(MouseListener.class);
		// Besides blocking selection, this keeps clicks from moving the caret, which setUpdateText
		// uses as its insertion point.
		for(int i = 0; i < listeners.length; i++) textPane.removeMouseListener((MouseListener)listeners[i]);
		listeners = textPane.getListeners(MouseMotionListener.class);
		for(int i = 0; i < listeners.length; i++) textPane.removeMouseMotionListener((MouseMotionListener)listeners[i]);
		
		scrollPane = new JScrollPane(textPane);
		update.add(scrollPane, BorderLayout.CENTER);
		
		updateButton = new JButton(resource.getLocalizedResourceString("menu_update_start"));
		updateButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// Only a mouse release starts an update, not keyboard activation; the enabled
				// check keeps a release on the disabled button from posting a second request.
				if (updateButton.isEnabled()) startUpdate();}});
		update.add(updateButton, BorderLayout.SOUTH);
		
		this.add(update, BorderLayout.CENTER);
		
		infoArea = new JTextArea();
		// The east region of BorderLayout uses only the preferred width of 300; the zero height is
		// stretched to the panel height.
		infoArea.setPreferredSize(new Dimension(300,0));
		infoArea.setOpaque(false);
		infoArea.setEditable(false);
		infoArea.setBorder(new EmptyBorder(0,10,0,10));
		listeners = infoArea.getListeners(MouseListener.class);
		for(int i = 0; i < listeners.length; i++) infoArea.removeMouseListener((MouseListener)listeners[i]);
		listeners = infoArea.getListeners(MouseMotionListener.class);
		for(int i = 0; i < listeners.length; i++) infoArea.removeMouseMotionListener((MouseMotionListener)listeners[i]);
		this.add(infoArea, BorderLayout.EAST);
		
	}
	
  
	/**
	 * Is called if update button is pressed.
	 */
	protected void startUpdate() {
		
		this.textPane.setText("");
		// Enabled again only through enableUpdateButton.
		this.updateButton.setEnabled(false);
		this.messenger.postMessage(
			new RequestMessage(
				new AVMessageRecipient(new AVRegisterId("hbedv_avupdater_local"),this.messenger.getAVComputerList()),
				101));
		
	}
	
	
	/**
	 * Sets text which appears in text output area.
	 * @param s text to set
	 */
	public void setUpdateText(String s) {
		
		// Failures from removing, inserting or locating the row start are swallowed by the empty
		// catch, leaving the text pane as far as it got.
		try {
			int pos = this.textPane.getCaretPosition();
			// The end position's offset is one past the document length, so this removes
			// everything from the caret to the end; for example, with the caret at 12 in a
			// 16-character document, 4 characters are removed.
			this.textPane.getStyledDocument().remove(pos, this.textPane.getStyledDocument().getEndPosition().getOffset() - pos - 1);
			this.textPane.getStyledDocument().insertString(pos, s, null);
			// A trailing carriage return moves the caret back to the start of the row where this
			// text began, so the next call removes and replaces that line; for example, "10%\r"
			// followed by "20%\r" leaves only "20%\r".
			if(s.endsWith("\r")) {
				pos = Utilities.getRowStart(this.textPane, pos);
				this.textPane.setCaretPosition(pos);
			}
		} catch (Exception e) {
		}
		
	}
	
	
	/**
	 * Enables update button.
	 */
	public void enableUpdateButton() {
		
		this.updateButton.setEnabled(true);
		
	}
	
	
	/**
	 * Sets text of info text area.
	 * @param text text to set
	 */
	public void setInfoText(String text) {
		
		this.infoArea.setText(text);
		
	}
	
	
	/* (non-Javadoc)
	 * @see de.lorlanix.framework.resources.AVLocalizedResourceable#getLocalizedResourceFilename()
	 */
	public String getLocalizedResourceFilename() {
		
		return "de/lorlanix/avupdater/panel/resources/res";
		
	}
	
}
