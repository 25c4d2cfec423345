/*
 * A modal dialog for editing one PID filter entry: a channel choice (ASI or Encoder), an input PID
 * and an output PID, with OK and Cancel buttons handled by listener objects that are given the
 * dialog itself. The title passed by the caller sets the mode. A match with the localized "Add Pid
 * Info" text gives new mode, and a match with "Alter Pid Info" gives alter mode, where the channel
 * box and input PID field are disabled. Callers hand it lists, a table and a selected entry
 * through setters, fill or clear the fields, then call setVisible() to show it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.CancelPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.OkPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class PidInfoPane extends JDialog {

	private Logger logger = Logger.getLogger(this.getClass());

	private GridBagConstraints c;

	private JLabel jlChannel;
	private JLabel jlPidIn;
	private JLabel jlPidOut;

	private JComboBox jcbChannel;
	private JTextField jtfPidIn;
	private JTextField jtfPidOut;

	private JButton jbOk;
	private JButton jbCancel;

	private JFrame frame;

	private JTable pidTable;

	private PropertySet languageSet = null;

	private OkPidFilterInfoListener okListener = null;
	private CancelPidFilterInfoListener cancelListener = null;

	/**
	 * The dialog only stores this entry and the lists and table below for other code to fetch;
	 * none of its own methods read them.
	 */
	private AgentPIDInfoMapping selPidFilter = null;

	private Vector<AgentPIDInfoMapping> filterPids;

	private Vector<AgentPIDInfoMapping> usedPids;

	private Vector<ProgramListBean> outProgramInfos;

	public static final byte NEW_PIDFILTER = 1;
	public static final byte ALTER_PIDFILTER = 2;
	/**
	 * Stays 0 when the title matches neither localized string, so neither disabling branch in
	 * buildPidInfoPane runs and the dialog looks like the add form.
	 */
	private byte uiType = 0;

	public PidInfoPane(JFrame frame, String title) {
		super(frame, title);
		this.frame = frame;
		languageSet = PropertySet.getInstance();

		// The comparison is against the localized text, so a caller must pass exactly the string
		// PropertySet returns for one of these keys to get a mode.
		if (languageSet.getLanProperty("Add Pid Info").equals(title)) {
			uiType = NEW_PIDFILTER;
		} else if (languageSet.getLanProperty("Alter Pid Info").equals(title)) {
			uiType = ALTER_PIDFILTER;
		}

		// Because the dialog is modal, the setVisible(true) call in setVisible() blocks its caller
		// until the dialog is hidden or disposed.
		this.setModal(true);

		// One constraints object is reused for every cell, so buildPidInfoPane must set gridx and
		// gridy before each add; a cell it forgets to reset inherits the previous values.
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// buildUI must come after uiType is set, because buildPidInfoPane reads it, and before
		// initListener, which attaches to buttons that buildButtonPane creates.
		buildUI();

		initListener();

	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel pidInfoPane = buildPidInfoPane();
		JPanel buttonPane = buildButtonPane();

		this.add(pidInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private void initListener() {
		okListener = new OkPidFilterInfoListener(this);
		jbOk.addActionListener(okListener);

		cancelListener = new CancelPidFilterInfoListener(this);
		jbCancel.addActionListener(cancelListener);
	}

	private JPanel buildPidInfoPane() {
		JPanel pidInfoPane = new JPanel();
		pidInfoPane.setLayout(new GridBagLayout());

		jlChannel = new JLabel("Channel", JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pidInfoPane.add(jlChannel, c);

		// Only "ASI" is added here. setChannel() adds the "Encoder" item when it is first needed.
		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(100, 20));
		jcbChannel.addItem("ASI");
		if (uiType == ALTER_PIDFILTER) {
			jcbChannel.setEnabled(false);
		}
		c.gridx = 1;
		pidInfoPane.add(jcbChannel, c);

		jlPidIn = new JLabel("Pid In", JLabel.LEFT);
		jlPidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pidInfoPane.add(jlPidIn, c);

		jtfPidIn = new JTextField();
		jtfPidIn.setPreferredSize(new Dimension(100, 20));
		if (uiType == ALTER_PIDFILTER) {
			jtfPidIn.setEnabled(false);
		}
		c.gridx = 1;
		pidInfoPane.add(jtfPidIn, c);

		jlPidOut = new JLabel("Pid Out", JLabel.LEFT);
		jlPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		pidInfoPane.add(jlPidOut, c);

		jtfPidOut = new JTextField();
		jtfPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pidInfoPane.add(jtfPidOut, c);

		return pidInfoPane;
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		// The action commands are fixed English strings, so listeners can test them no matter
		// which language the button labels use.
		jbOk.setActionCommand("Ok");
		buttonPane.add(jbOk);
		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("Cancel");
		buttonPane.add(jbCancel);

		return buttonPane;
	}

	/**
	 * description:面板的位置，大小设置
	 */
	public void setVisible() {
		// The top-left corner goes 200 pixels left of and above the frame's centre; for a centre
		// at (600, 400) the dialog is placed at (400, 200).
		Point p = ViewOfFinal.getCenterOf(frame);
		this.setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setSize(280, 200);
		this.setResizable(false);
		this.setVisible(true);
	}

	/**
	 * description:设置通道
	 */
	public void setChannel(int channel) {
		// Any channel other than 1 selects "Encoder". That item is added to the combo box the
		// first time it is needed.
		if (channel == 1) {
			jcbChannel.setSelectedItem("ASI");
		} else {
			// On a non-editable combo box, selecting an item that is not in the list leaves the
			// current selection in place, so the check below finds out whether Encoder still has
			// to be added.
			jcbChannel.setSelectedItem("Encoder");
			if (!"Encoder".equals(jcbChannel.getSelectedItem())) {
				jcbChannel.addItem("Encoder");
				jcbChannel.setSelectedItem("Encoder");
			}
		}
	}

	/**
	 * description:取出通道(1:ASI;0：Encoder)
	 */
	public int getChannel() {
		// ASI is always in the list, so some item is selected; any item other than ASI maps to 0,
		// so setChannel(5) followed by getChannel() gives 0, not 5.
		String channel = (String) jcbChannel.getSelectedItem();
		if (channel.equals("ASI")) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * description:设置输入Pid
	 * 
	 * @param pidIn
	 */
	public void setPidIn(int pidIn) {
		jtfPidIn.setText(String.valueOf(pidIn));
	}

	/**
	 * description:取出输入Pid
	 */
	public String getPidIn() {
		// Returns the raw trimmed text without parsing; an empty field gives an empty string.
		return jtfPidIn.getText().trim();
	}

	/**
	 * description:设置输出Pid
	 * 
	 * @param pidOut
	 */
	public void setPidOut(int pidOut) {
		jtfPidOut.setText(String.valueOf(pidOut));
	}

	/**
	 * description:取出输出Pid
	 */
	public String getPidOut() {
		return jtfPidOut.getText().trim();
	}

	public void clear() {
		// Index 0 is always ASI because it is added first; an Encoder item added by setChannel
		// stays in the list after clearing.
		jcbChannel.setSelectedIndex(0);
		jtfPidIn.setText("");
		jtfPidOut.setText("");
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}

	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}

	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	public JTable getPidTable() {
		return pidTable;
	}

	public void setPidTable(JTable pidTable) {
		this.pidTable = pidTable;
	}

	/**
	 * @return selPidFilter
	 */
	public AgentPIDInfoMapping getSelPidFilter() {
		return selPidFilter;
	}

	/**
	 * @param selPidFilter
	 */
	public void setSelPidFilter(AgentPIDInfoMapping selPidFilter) {
		this.selPidFilter = selPidFilter;
	}

	/**
	 * @return uiType
	 */
	public byte getUiType() {
		return uiType;
	}
}
