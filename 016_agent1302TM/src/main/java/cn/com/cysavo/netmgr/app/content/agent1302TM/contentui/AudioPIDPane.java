/*
 * A dialog for entering one audio PID for the output stream, with a fixed channel field that shows
 * "ASI" and an editable "PID Out" text field. The OK and Cancel buttons do not act on their own:
 * actionPerformed passes each click to an AudioPidHandle built with this pane. That handle can
 * then call back into the pane's public methods. okAction records OK_BUTTON_STATUS and disposes
 * the dialog, so a caller that showed the modal dialog can read getButtonStatus and getAudioPid
 * after setVisible returns.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.AudioPidHandle;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.AudioPidHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AudioPIDPane extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	
	private JLabel jlChannel;
	private JLabel jlPidOut;
	private JTextField jcbChannel;
	private JTextField jtfPidOut;
	
	private JButton jbOk;
	private JButton jbCancel;
	
	private JFrame 			frame;
	private PropertySet 	languageSet = null;
	private AudioPidHandleIF audioPidHandleIF = null;	
	
	/**
	 * Starts at 0 and changes only in okAction, so it is still 0 after a cancel or a window close
	 * unless something else sets it.
	 */
	private int 			buttonStatus = 0;
	public static final 	int OK_BUTTON_STATUS = 1;
	public static final	 	int CANCEL_BUTTON_STATUS = 2;
		
	public AudioPIDPane(JFrame frame) {
		super(frame);
		this.frame		= frame;
		languageSet 	= PropertySet.getInstance(); // get instance of selected language type.
		// buildUI must run before initListener, because the buttons that initListener registers on
		// are created inside buildUI.
		buildUI();
		initListener();
		// DEFAULT_MODALITY_TYPE is application-modal for JDialog, so setVisible(true) blocks the
		// caller until the dialog is disposed.
		setModalityType(DEFAULT_MODALITY_TYPE);
	}
	
	/**
	 * Set this UI visible.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		// Offsets the top-left corner from the frame's centre point; with the 300x200 size set
		// below, the dialog's right edge sits at the centre.
		setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(300, 200);
		setVisible(true);		
	}
	
	/**
	 * Puts the current PID into the field before the dialog is shown; the -1 check in setPidOut
	 * applies here too.
	 */
	public void displayValue(int audioPid) {
		setPidOut(audioPid);
	}
	
	public int getButtonStatus() {
		return buttonStatus;
	}
	
	public void okAction() {
		// The status is set before dispose, so it stays readable after the window is gone.
		buttonStatus = OK_BUTTON_STATUS;
		this.dispose();
	}
	
	public void setPidOut(int audioPid) {
		// A value of -1 means "no PID", and the field keeps whatever text it already had.
		if(-1 == audioPid) return;
		jtfPidOut.setText(String.valueOf(audioPid));
	}
	
	public String getPidOut() {
		return jtfPidOut.getText();
	}
	
	public int getAudioPid() {
		// Parses the raw field text, so an empty or non-numeric entry throws NumberFormatException
		// to the caller.
		return Integer.parseInt(getPidOut());
	}
	
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o==jbOk) {
			// Both branches delegate to the handle; the pane itself only reacts through okAction
			// or through calls made by the handle.
			audioPidHandleIF.okAction();
		} else if (o==jbCancel) {
			audioPidHandleIF.cancelAction();
		}
	}
	
	/**
	 * Release the UI and the objects it used.
	 */
	public void dispose() {
		// Drops the handle before the window resources are released.
		destroy();
		super.dispose();
	}
	
	/**
	 * Release the objects it created.
	 */
	private void destroy() {		
		audioPidHandleIF = null;
	}
	
	private void buildUI() {
		setTitle(languageSet.getLanProperty("Audio PID Setting 4 Picture"));
		setLayout(new BorderLayout());
		JPanel audioInfoPane = buildAudioInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(audioInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	private void initListener() {
		audioPidHandleIF = new AudioPidHandle(this);
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}
	
	private JPanel buildAudioInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		
		// Channel
		jlChannel = new JLabel("Channel", JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(100,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlChannel, c);
		
		jcbChannel = new JTextField();
		jcbChannel.setPreferredSize(new Dimension(100,20));
		jcbChannel.setText("ASI");
		jcbChannel.setEditable(false);
		c.gridx = 1;
		pane.add(jcbChannel, c);
		
		// PID Out
		jlPidOut = new JLabel("PID Out", JLabel.LEFT);
		jlPidOut.setPreferredSize(new Dimension(100,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlPidOut, c);
		
		jtfPidOut = new JTextField();
		jtfPidOut.setPreferredSize(new Dimension(100,20));
		c.gridx = 1;
		pane.add(jtfPidOut, c);		
		
		return pane;
	}
	
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		
		jbOk = new JButton("OK");
		jbOk.setActionCommand("Ok");
		pane.add(jbOk);
		
		jbCancel = new JButton("Cancel");
		jbCancel.setActionCommand("Cancel");
		pane.add(jbCancel);
		
		return pane;
	}
}
