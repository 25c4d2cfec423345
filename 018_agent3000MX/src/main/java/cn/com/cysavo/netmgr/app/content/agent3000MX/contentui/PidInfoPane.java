/*
 * Modal dialog for adding or altering one PID filter entry. It has a channel combo of ASI1 to
 * ASI8, a PID In field and a PID Out field, with OK and Close buttons that go to their own
 * listeners. The mode is picked from the title: the localized Add Pid Info title marks a new
 * entry, and Alter Pid Info marks an edit, in which the channel and PID In are locked. Callers
 * fill it with setChannel, setPidIn, setPidOut and the vector and table setters, then call the
 * no-arg setVisible. Listeners read values back through getChannel, getPidIn and getPidOut, where
 * -1 means blank and -2 means not a number.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.CancelPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.OkPidFilterInfoListener;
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

	private Logger logger = Logger.getLogger(getClass());
	/**
	 * A single constraints object is reused by every add in buildPidInfoPane, so the gridx and
	 * gridy set for one widget carry over to the next unless they are changed.
	 */
	private GridBagConstraints c = null;
	private JLabel jlChannel, jlPidIn, jlPidOut;
	private JComboBox jcbChannel;
	private JTextField jtfPidIn, jtfPidOut;
	private JButton jbOk, jbCancel;
	private JFrame frame = null;
	private JTable table = null;
	private PropertySet languageSet = null;
	private OkPidFilterInfoListener okListener = null;
	private CancelPidFilterInfoListener cancelListener = null;
	private AgentPIDInfoMapping selectedFilterPidInfo = null;
	private Vector<AgentPIDInfoMapping> filterPids;
	private Vector<AgentPIDInfoMapping> usedPids;
	private Vector<ProgramListBean> outProgramInfos;
	public static final byte NEW_PIDFILTERINFO = 1;
	public static final byte ALTER_PIDFILTERINFO = 2;
	/**
	 * Stays 0 until the constructor matches the title; a title matching neither text leaves it 0,
	 * so no field is locked.
	 */
	private byte uiType = 0;

	public PidInfoPane(JFrame frame, String title) {
		super(frame, title);
		this.frame = frame;
		languageSet = PropertySet.getInstance();

		// uiType has to be decided before buildUI, because buildPidInfoPane reads it to disable
		// the channel combo and the PID In field.
		if (languageSet.getLanProperty("Add Pid Info").equals(title))
			uiType = NEW_PIDFILTERINFO;
		else if (languageSet.getLanProperty("Alter Pid Info").equals(title))
			uiType = ALTER_PIDFILTERINFO;
		setModal(true);
		// The constraints object must exist before buildUI, which uses it for every grid cell.
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		buildUI();
		initListener();

	}

	/**
	 * 
	 * 此方法设置OK按钮和Cancel按钮监听器
	 */
	private void initListener() {
		okListener = new OkPidFilterInfoListener(this);
		jbOk.addActionListener(okListener);

		cancelListener = new CancelPidFilterInfoListener(this);
		jbCancel.addActionListener(cancelListener);
	}

	/**
	 * 
	 * 建立界面
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel pidInfoPane = buildPidInfoPane();
		JPanel buttonPane = buildButtonPane();

		add(pidInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		
		}

	/**
	 * 
	 * 此方法建立PID信息界面
	 * 
	 * @return
	 */
	private JPanel buildPidInfoPane() {
		JPanel pidInfoPane = new JPanel();
		pidInfoPane.setLayout(new GridBagLayout());

		jlChannel = new JLabel("Channel", JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(100, 20));
		// Labels go in column 0 and inputs in column 1, one row per field: channel in row 0, PID
		// In in row 1 and PID Out in row 2.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pidInfoPane.add(jlChannel, c);

		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(100, 20));
		jcbChannel.addItem("ASI1");
		jcbChannel.addItem("ASI2");
		jcbChannel.addItem("ASI3");
		jcbChannel.addItem("ASI4");
		jcbChannel.addItem("ASI5");
		jcbChannel.addItem("ASI6");
		jcbChannel.addItem("ASI7");
		jcbChannel.addItem("ASI8");

		if (uiType == ALTER_PIDFILTERINFO)
			jcbChannel.setEnabled(false);

		c.gridx = 1;
		pidInfoPane.add(jcbChannel, c);

		jlPidIn = new JLabel("PID In", JLabel.LEFT);
		jlPidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pidInfoPane.add(jlPidIn, c);

		jtfPidIn = new JTextField();
		jtfPidIn.setPreferredSize(new Dimension(100, 20));

		if (uiType == ALTER_PIDFILTERINFO)
			jtfPidIn.setEditable(false);

		c.gridx = 1;
		pidInfoPane.add(jtfPidIn, c);

		jlPidOut = new JLabel("PID Out", JLabel.LEFT);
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
		jbOk.setActionCommand("Ok");
		buttonPane.add(jbOk);

		jbCancel = new JButton(languageSet.getLanProperty("Close"));
		jbCancel.setActionCommand("Cancel");
		buttonPane.add(jbCancel);

		return buttonPane;
	}

	public void setVisible() {
		// Places the dialog's top-left corner 200 pixels left of and above the frame's centre; for
		// example, a centre of (640, 400) gives (440, 200).
		Point p = ViewOfFinal.getCenterOf(frame);
		this.setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(280, 200);
		this.setResizable(false);
		// Because the dialog is modal, this call blocks until the dialog is hidden or disposed, so
		// callers must load the values before calling it.
		this.setVisible(true);
	}

	/**
	 * 设置通道
	 * 
	 * @param channel
	 *            通道
	 */
	public void setChannel(int channel) {
		// Indices 0 to 7 select ASI1 to ASI8 in the combo; any other value leaves the current
		// selection as it is.
		switch (channel) {
		case 0:
			jcbChannel.setSelectedIndex(0);
			break;
		case 1:
			jcbChannel.setSelectedIndex(1);
			break;
		case 2:
			jcbChannel.setSelectedIndex(2);
			break;
		case 3:
			jcbChannel.setSelectedIndex(3);
			break;
		case 4:
			jcbChannel.setSelectedIndex(4);
			break;
		case 5:
			jcbChannel.setSelectedIndex(5);
			break;
		case 6:
			jcbChannel.setSelectedIndex(6);
			break;
		case 7:
			jcbChannel.setSelectedIndex(7);
			break;
		}
	}

	/**
	 * 获取通道
	 * 
	 * @return 通道
	 */
	public int getChannel() {
		// An index from 0 to 6 maps to itself, and any other index, including -1 when nothing is
		// selected, gives 7.
		int index = jcbChannel.getSelectedIndex();
		if (index == 0)
			return 0;
		else if (index == 1)
			return 1;
		else if (index == 2)
			return 2;
		else if (index == 3)
			return 3;
		else if (index == 4)
			return 4;
		else if (index == 5)
			return 5;
		else if (index == 6)
			return 6;
		else
			return 7;
	}

	/**
	 * 设置pidIn
	 * 
	 * @param pidIn
	 */
	public void setPidIn(int pidIn) {
		this.jtfPidIn.setText(String.valueOf(pidIn));
	}

	/**
	 * 获取pidIn
	 * 
	 * @return pidIn
	 */
	public int getPidIn() {
		// Returns -1 for blank text and -2 when the text isn't a decimal integer; for example,
		// "0x11" gives -2, while "17" gives 17.
		String pidIn = jtfPidIn.getText().trim();
		try {
			if (pidIn.equals(""))
				return -1;
			return Integer.parseInt(pidIn);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * 设置PidOut
	 * 
	 * @param pidOut
	 */
	public void setPidOut(int pidOut) {
		this.jtfPidOut.setText(String.valueOf(pidOut));
	}

	/**
	 * 获取PidOut
	 * 
	 * @return PidOut
	 */
	public int getPidOut() {
		// Uses the same return values as getPidIn: blank text gives -1, and unparsable text gives
		// -2 after the stack trace is printed.
		String pidOut = jtfPidOut.getText().trim();
		try {
			if (pidOut.equals(""))
				return -1;
			return Integer.parseInt(pidOut);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * 清空信息
	 */
	public void clear() {
		// Resets the channel to ASI1 and blanks both PID fields, so getPidIn and getPidOut then
		// return -1.
		jcbChannel.setSelectedIndex(0);
		jtfPidIn.setText("");
		jtfPidOut.setText("");
	}

	/**
	 * @return the filterPids
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	/**
	 * @param pidInfos
	 *            the filterPids to set
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> pidInfos) {
		this.filterPids = pidInfos;
	}

	/**
	 * @return the uiType
	 */
	public byte getUiType() {
		return uiType;
	}

	/**
	 * @return the table
	 */
	public JTable getTable() {
		return table;
	}

	/**
	 * @param table
	 *            the table to set
	 */
	public void setTable(JTable table) {
		// Table that the listeners can reach through getTable; this dialog itself only stores it.
		this.table = table;
	}

	/**
	 * @return the usedPids
	 */
	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}

	/**
	 * @param usedPids
	 *            the usedPids to set
	 */
	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	/**
	 * @return the selectedFilterPidInfo
	 */
	public AgentPIDInfoMapping getSelectedFilterPidInfo() {
		return selectedFilterPidInfo;
	}

	/**
	 * @param selectedFilterPidInfo
	 *            the selectedFilterPidInfo to set
	 */
	public void setSelectedFilterPidInfo(AgentPIDInfoMapping selectedFilterPidInfo) {
		// Entry being altered, stored for the listeners; this dialog does not fill its fields from
		// it.
		this.selectedFilterPidInfo = selectedFilterPidInfo;
	}

	/**
	 * @return the outProgramInfos
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * @param outProgramInfos
	 *            the outProgramInfos to set
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}

}
