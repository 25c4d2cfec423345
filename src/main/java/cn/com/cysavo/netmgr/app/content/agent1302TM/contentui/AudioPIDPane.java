/*
 * Modal dialog for editing one audio PID on a fixed ASI channel. The caller fills the field with
 * displayValue, shows the dialog with setVisible(), and reads getButtonStatus and getAudioPid
 * after it closes. Button clicks are forwarded from actionPerformed to an AudioPidHandle that
 * holds this pane.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.AudioPidHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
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
import javax.swing.SwingConstants;

public class AudioPIDPane extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JTextField jcbChannel;

	private JTextField jtfPidOut;

	private JButton jbOk;

	private JButton jbCancel;

	private JFrame frame;

	private PropertySet languageSet = null;

	private AudioPidHandle audioPidHandle = null;

	/**
	 * Starts at 0, and only okAction changes it, to OK_BUTTON_STATUS. Any other way of closing
	 * leaves 0, so callers should compare against OK_BUTTON_STATUS.
	 */
	private int buttonStatus = 0;
	public static final int OK_BUTTON_STATUS = 1;
	public static final int CANCEL_BUTTON_STATUS = 2;

	public AudioPIDPane(JFrame frame) {
		super(frame);
		this.frame = frame;

		languageSet = PropertySet.getInstance();
		// buildUI must run before initListener, because the buttons that receive listeners are
		// created in buildButtonPane.
		buildUI();
		initListener();
		// DEFAULT_MODALITY_TYPE is application-modal, so setVisible() blocks the caller until the
		// dialog is disposed.
		setModalityType(DEFAULT_MODALITY_TYPE);
	}

	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		// With the 300x200 size set below, these offsets put the dialog's bottom-right corner on
		// the frame's centre point.
		this.setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(300, 200);
		this.setVisible(true);
	}

	public void displayValue(int audioPid) {
		setPidOut(audioPid);
	}

	public int getButtonStatus() {
		return buttonStatus;
	}

	public void okAction() {
		this.buttonStatus = AudioPIDPane.OK_BUTTON_STATUS;
		this.dispose();
	}

	public void setPidOut(int audioPid) {
		// -1 means no value, so the field keeps its previous text, which is empty on a fresh pane.
		if (audioPid == -1)
			return;
		jtfPidOut.setText(String.valueOf(audioPid));
	}

	public String getPidOut() {
		return jtfPidOut.getText();
	}

	public int getAudioPid() {
		// Throws NumberFormatException when the field is empty, for example when displayValue got
		// -1 and nothing was typed.
		return Integer.parseInt(getPidOut());
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// Buttons are matched by their source object, not by their action commands.
		if (o == jbOk) {
			audioPidHandle.okAction();
		} else if (o == jbCancel) {
			audioPidHandle.cancelAction();
		}
	}

	public void dispose() {
		// The handler reference is cleared before the window is released, so a disposed pane has
		// no handler for further clicks.
		destroy();
		super.dispose();
	}

	private void buildUI() {
		this.setTitle(languageSet.getLanProperty("Audio PID Setting 4 Picture"));
		this.setLayout(new BorderLayout());

		JPanel audioInfoPane = buildAudioInfoPane();
		JPanel buttonPane = buildButtonPane();

		this.add(audioInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private void initListener() {
		audioPidHandle = new AudioPidHandle(this);

		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	private JPanel buildAudioInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlChannel = new JLabel(languageSet.getLanProperty("Channel"),
				SwingConstants.LEFT);
		jlChannel.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlChannel, c);

		// The channel is fixed to ASI and shown read-only
		jcbChannel = new JTextField();
		jcbChannel.setPreferredSize(new Dimension(100, 20));
		jcbChannel.setText("ASI");
		jcbChannel.setEditable(false);
		c.gridx = 1;
		pane.add(jcbChannel, c);

		JLabel jlPidOut = new JLabel(languageSet
				.getLanProperty("Audio PID"), SwingConstants.LEFT);
		jlPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlPidOut, c);

		// 8191 is the largest 13-bit value, the upper end of the transport-stream PID range.
		jtfPidOut = new JNumberField(4, 0, 8191);
		jtfPidOut.setPreferredSize(new Dimension(100, 20));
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

	private void destroy() {
		audioPidHandle = null;
	}

}
