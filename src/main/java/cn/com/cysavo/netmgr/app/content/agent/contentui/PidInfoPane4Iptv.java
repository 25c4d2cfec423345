/*
 * Modal dialog for adding one output PID to a single IPTV channel; it has no input PID field. Its
 * only channel item is the source string, and that item is locked when the title matches the
 * localized add text. Clicks go to a PidInfoDispose4Iptv built around this dialog, and
 * addFilterPid or cancelAction then records the button and disposes the dialog. The entry built on
 * OK is not appended to any list here and is read back through getNewFilterPidInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidInfoDispose4Iptv;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PidInfoPane4Iptv extends JDialog implements ActionListener {
	private JComboBox jcbChannel;
	private JNumberField jnfPidOut;
	private JButton jbOk, jbCancel;

	private JFrame frame = null;

	private PropertySet languageSet = null;
	private PidInfoDispose4Iptv pidInfoDispose = null;

	private AgentPIDInfoMapping newFilterPidInfo = null;
	/**
	 * Filter list taken from the owner by setOwner. It is null until then, and destroy does not
	 * clear it.
	 */
	private Vector<AgentPIDInfoMapping> filterPidInfos = null;
	private byte uiType = 0x00;
	private int buttonStatus = -1;
	private String source = null;
	private int channel;

	public static final byte NEW_PIDFILTERINFO = 0x01;
	public static final int OK_BUTTON_IS_PRESS = 0x01, CANCEL_BUTTON_IS_PRESS = 0x02;

	public PidInfoPane4Iptv(final JFrame frame, final String title, final String source) {
		super(frame, title);

		this.frame = frame;
		languageSet = PropertySet.getInstance();

		// Only the add mode exists here. Any other title leaves uiType at 0 and the channel box
		// enabled.
		if (languageSet.getLanProperty("Add Pid Info").equals(title)) {
			uiType = NEW_PIDFILTERINFO;
		}
		this.source = source;

		setModal(true);
		buildUI();
		initListener();
	}

	private void buildUI() {
		setLayout(new BorderLayout());

		final JPanel pidInfoPane = buildPidInfoPane();
		final JPanel buttonPane = buildButtonPane();

		add(pidInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	
	private void initListener() {
		pidInfoDispose = new PidInfoDispose4Iptv(this);

		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	private JPanel buildPidInfoPane() {
		final JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());

		final GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// channel
		final JLabel jlChannel = new JLabel(languageSet.getLanProperty("Channel"), SwingConstants.LEFT);
		jlChannel.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlChannel, c);

		jcbChannel = new JComboBox<Object>();
		jcbChannel.setPreferredSize(new Dimension(100, 20));
		// The combo box holds exactly this one item, so the channel cannot be switched from this
		// dialog.
		jcbChannel.addItem(source);

		if (uiType == NEW_PIDFILTERINFO) {
			jcbChannel.setEnabled(false);
		}

		c.gridx = 1;
		pane.add(jcbChannel, c);
		
		
		// pid out
		final JLabel jlPidOut = new JLabel(languageSet.getLanProperty("PID Out"), SwingConstants.LEFT);
		jlPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlPidOut, c);

		jnfPidOut = new JNumberField(4, 0, 8190);
		jnfPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(jnfPidOut, c);

		return pane;
	}

	private JPanel buildButtonPane() {
		final JPanel pane = new JPanel();
		// ok button
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		pane.add(jbOk);

		// cancel button
		jbCancel = new JButton(languageSet.getLanProperty("Close"));
		jbCancel.setActionCommand("cancel");
		pane.add(jbCancel);

		return pane;
	}

	
	public void actionPerformed(final ActionEvent event) {
		final Object o = event.getSource();

		if (jbOk == o) {
			pidInfoDispose.okAction();
		} else if (jbCancel == o) {
			pidInfoDispose.cancelAction();
		}
	}

	/**
	 * Places the dialog 200 up and left of the frame centre at a fixed size of 280 by 200. Because
	 * the dialog is modal, this call returns only after disposal.
	 */
	public void setVisible() {
		final Point p = ViewOfFinal.getCenterOf(frame);

		setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(280, 200);
		setResizable(false);
		setVisible(true);
	}

	
	/**
	 * Returns null only when the field has been disabled; otherwise it returns the trimmed text,
	 * which may be empty.
	 */
	public String getPidOut() {
		if (jnfPidOut.isEnabled()) {
			return jnfPidOut.getText().trim();
		}
		return null;
	}

	
	public void setOwner(final IptvTableInfoPane pane) {
		this.filterPidInfos = pane.getFilterPidInfos();
	}

	
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPidInfos;
	}

	
	/**
	 * Reselects the single channel item and blanks the output PID.
	 */
	public void clear() {
		if (jcbChannel.getItemCount() != 0) {
			jcbChannel.setSelectedIndex(0);
		}

		jnfPidOut.setText("");
	}

	
	/**
	 * Builds a mapping whose old and new PID are both outPid, because the IPTV form has no
	 * separate input PID. The mapping is kept only in newFilterPidInfo and is not added to
	 * filterPidInfos here.
	 */
	public void addFilterPid(final int channel, final int outPid) {
		newFilterPidInfo = new AgentPIDInfoMapping();
		newFilterPidInfo.setChannel(channel);
		newFilterPidInfo.setOld_pid(outPid);
		newFilterPidInfo.setNew_pid(outPid);
		newFilterPidInfo.setType(0x01);
		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}

	
	public void cancelAction() {
		buttonStatus = CANCEL_BUTTON_IS_PRESS;
		dispose();
	}

	
	/**
	 * Drops the UI references and then disposes the window. buttonStatus, uiType, newFilterPidInfo
	 * and filterPidInfos remain readable afterwards.
	 */
	public void dispose() {
		destroy();
		super.dispose();
	}

	private void destroy() {
		frame = null;
		jbCancel = jbOk = null;
		jcbChannel = null;
		jnfPidOut = null;
		languageSet = null;

		// The null check makes a repeated destroy harmless.
		if (pidInfoDispose != null) {
			pidInfoDispose.destroy();
			pidInfoDispose = null;
		}
	}

	public int getButtonStatus() {
		return buttonStatus;
	}

	public byte getUiType() {
		return uiType;
	}

	public AgentPIDInfoMapping getNewFilterPidInfo() {
		return newFilterPidInfo;
	}

	public int getChannel() {
		return channel;
	}

	/**
	 * Exposes the output PID field itself, which is null after dispose.
	 */
	public JNumberField getJnfPidOut() {
		return jnfPidOut;
	}
	
	
}
