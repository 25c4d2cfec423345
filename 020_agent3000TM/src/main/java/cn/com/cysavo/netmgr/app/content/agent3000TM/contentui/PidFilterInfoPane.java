/*
 * Modal dialog for one PID filter entry: an input channel chosen from four names, an input PID and
 * an output PID. The constructor compares its title with the localized "Add Pid Info" and "Alter
 * Pid Info" texts to set uiType, and buildPidInfoPane reads uiType to lock the channel and the
 * input PID when altering. OK goes to an OkPidPaneListener given this dialog, and Cancel goes to
 * actionPerformed. getPidIn and getPidOut return -1 for an empty field and -2 for malformed text,
 * and getChannel returns a code from 0 to 3. filterPids, table and selectedFilterPid are only
 * stored and returned.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.OkPidPaneListener;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * 输入新的需要过滤的PID.<br>
 *
 */
public class PidFilterInfoPane extends JDialog implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Owner dialog, kept so setVisible() can position this dialog relative to it.
	 */
	private JDialog dialog = null;
	/**
	 * One constraints object is shared by every add in buildPidInfoPane; GridBagLayout copies the
	 * constraints on each add, so changing gridx and gridy between adds is enough to place each
	 * component.
	 */
	private GridBagConstraints c = null;

	private JLabel jlChannel;
	private JLabel jlPidIn;
	private JLabel jlPidOut;

	private JComboBox jcbChannel;
	private JTextField jtfPidIn;
	private JTextField jtfPidOut;

	private JButton jbOk;
	private JButton jbCancel;

	private JTable table = null;

	private PropertySet languageSet = null;

	private OkPidPaneListener okListener = null;
	private AgentPIDInfoMapping selectedFilterPid = null;

	private Vector<AgentPIDInfoMapping> filterPids = null;

	/**
	 * 新增PID.<br>
	 */
	public static final byte NEW_PIDINFO = 1;
	/**
	 * 修改PID.<br>
	 */
	public static final byte ALTER_PIDINFO = 2;

	/**
	 * Stays 0 when the title matches neither localized text, and then no input is disabled.
	 */
	private byte uiType = 0;

	/**
	 * 构造函数.
	 *
	 * @param owner     父窗体
	 * @param dialogUiType 对话框标题，同时决定对话框的样式
	 */
	public PidFilterInfoPane(JDialog owner, String dialogUiType) {
		super(owner, dialogUiType);
		dialog = owner;
		languageSet = PropertySet.getInstance();
		// uiType must be decided before buildUI, because buildPidInfoPane reads it; initListener
		// must come after buildUI, because the buttons exist only then.
		if (languageSet.getLanProperty("Add Pid Info").equals(dialogUiType))
			uiType = NEW_PIDINFO;
		else if (languageSet.getLanProperty("Alter Pid Info").equals(dialogUiType))
			uiType = ALTER_PIDINFO;

		setModal(true);
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		buildUI();
		initListener();
	}

	/**
	 * 构建UI.<br>
	 */
	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel jpPidPane = buildPidInfoPane();
		JPanel jpButtonPane = buildButtonPane();
		add(jpPidPane, BorderLayout.CENTER);
		add(jpButtonPane, BorderLayout.SOUTH);
	}

	/**
	 * 初始化监听器.<br>
	 */
	private void initListener() {
		okListener = new OkPidPaneListener(this);
		jbOk.addActionListener(okListener);
		jbCancel.addActionListener(this);
	}

	/**
	 * 构建存放PID信息的面板.<br>
	 *
	 * @return 返回PID信息对象的封装面板JPanel
	 */
	private JPanel buildPidInfoPane() {
		JPanel jpPanel = new JPanel();
		jpPanel.setLayout(new GridBagLayout());

		jlChannel = new JLabel("Channel", JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(100, 20));
		// Each row sets gridy on its label; the field beside it changes only gridx and so stays on
		// the same row.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		jpPanel.add(jlChannel, c);

		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(100, 20));
		// Item order defines the channel codes used by setChannel and getChannel: Tuner 0, ASI 1,
		// SPI 2, DS3 3.
		jcbChannel.addItem("Tuner");
		jcbChannel.addItem("ASI");
		jcbChannel.addItem("SPI");
		jcbChannel.addItem("DS3");
		// When altering, only the output PID field stays editable.
		if (uiType == ALTER_PIDINFO)
			jcbChannel.setEnabled(false);
		c.gridx = 1;
		jpPanel.add(jcbChannel, c);

		jlPidIn = new JLabel("Pid In", JLabel.LEFT);
		jlPidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		jpPanel.add(jlPidIn, c);

		jtfPidIn = new JTextField();
		jtfPidIn.setPreferredSize(new Dimension(100, 20));
		if (uiType == ALTER_PIDINFO)
			jtfPidIn.setEnabled(false);
		c.gridx = 1;
		jpPanel.add(jtfPidIn, c);

		jlPidOut = new JLabel("Pid Out", JLabel.LEFT);
		jlPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		jpPanel.add(jlPidOut, c);

		jtfPidOut = new JTextField();
		jtfPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		jpPanel.add(jtfPidOut, c);

		return jpPanel;
	}

	/**
	 * 构建按钮面板.<br>
	 *
	 * @return 按钮面板JPanel封装类
	 */
	private JPanel buildButtonPane() {
		JPanel jpPanel = new JPanel();
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("Ok");
		jpPanel.add(jbOk);

		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("Cancel");
		jpPanel.add(jbCancel);

		return jpPanel;
	}

	/**
	 * 在屏幕上显示.<br>
	 */
	public void setVisible() {
		Point centerPoint = ViewOfFinal.getCenterOf(dialog);
		// The top-left corner is placed 200 pixels left of and above the point returned for the
		// owner; for example, (600, 400) gives (400, 200). The size is set afterwards and plays no
		// part in this offset.
		setLocation((int) centerPoint.getX() - 200, (int) centerPoint.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(280, 200);
		setResizable(false);
		// Calls the inherited setVisible(boolean); this no-argument method is a separate overload,
		// not a recursive call.
		setVisible(true);
	}

	/**
	 * 清除PID输入项.<br>
	 */
	public void clear() {
		// After clear, getChannel returns 0 and both PID getters return -1.
		jcbChannel.setSelectedIndex(0);
		jtfPidIn.setText("");
		jtfPidOut.setText("");
	}

	/**
	 * 设置PID选择通道.<br>
	 *
	 * @param channel PID选择通道，0：tuner，1：ASI，2：SPI，3：DS3
	 */
	public void setChannel(int channel) {
		// Codes outside 0 to 3 match no case and leave the current selection unchanged.
		switch (channel) {
			case 0:
				jcbChannel.setSelectedItem("Tuner");
				break;
			case 1:
				jcbChannel.setSelectedItem("ASI");
				break;
			case 2:
				jcbChannel.setSelectedItem("SPI");
				break;
			case 3:
				jcbChannel.setSelectedItem("DS3");
				break;
		}
	}

	/**
	 * 成员方法.<br>
	 * 返回选择的PID的channel.
	 *
	 * @return 返回PID的通道.
	 */
	public int getChannel() {
		// Any index other than 0, 1 or 2, including -1 when nothing is selected, yields 3.
		int index = jcbChannel.getSelectedIndex();
		if (index == 0)
			return 0;
		else if (index == 1)
			return 1;
		else if (index == 2)
			return 2;
		else
			return 3;
	}

	/**
	 * 设置PIDIN.
	 *
	 * @param pidIn PID入口
	 */
	public void setPidIn(int pidIn) {
		jtfPidIn.setText(String.valueOf(pidIn));
	}

	/**
	 * 成员方法.<br>
	 * 返回输入的PID入口值.
	 *
	 * @return 返回输入的PID入口值，为空时返回-1，格式错误时返回-2.
	 */
	public int getPidIn() {
		// The text is trimmed, so " 256 " returns 256 and an empty field returns -1. Text that
		// Integer.parseInt rejects, such as "0x100" or "abc", returns -2 after the stack trace is
		// printed.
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
	 * 设置PIDOUT.
	 *
	 * @param pidOut PID出口
	 */
	public void setPidOut(int pidOut) {
		jtfPidOut.setText(String.valueOf(pidOut));
	}

	/**
	 * 成员方法.<br>
	 * 返回输入的PID出口值.
	 *
	 * @return 返回输入的PID出口值，为空时返回-1，格式错误时返回-2.
	 */
	public int getPidOut() {
		// Same encoding as getPidIn: an empty field gives -1 and unparsable text gives -2.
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
	 * 返回过滤的PID信息集合.
	 *
	 * @return 返回过滤的PID信息集合.
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		// filterPids, table and selectedFilterPid are set by callers and handed back as the same
		// references; no code in this class reads them.
		return filterPids;
	}

	/**
	 * 设置过滤的PID信息集合.
	 *
	 * @param filterPids 过滤的PID信息集合
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	/**
	 * Getter UI类型，取值为NEW_PIDINFO/ALTER_PIDINFO.
	 *
	 * @return ui类型
	 */
	public byte getUiType() {
		return uiType;
	}

	/**
	 * 返回PID的相关表格.
	 *
	 * @return 与当前PID相关的表格
	 */
	public JTable getTable() {
		return table;
	}

	/**
	 * 设置当前PID的相关表格.
	 *
	 * @param table 与当前PID相关的表格
	 */
	public void setTable(JTable table) {
		this.table = table;
	}

	/**
	 * 返回选择的过滤PID.
	 *
	 * @return 当前选择的过滤PID
	 */
	public AgentPIDInfoMapping getSelectedFilterPid() {
		return selectedFilterPid;
	}

	/**
	 * 设置选择的过滤PID.
	 *
	 * @param selectedFilterPid 选择的过滤pid
	 */
	public void setSelectedFilterPid(AgentPIDInfoMapping selectedFilterPid) {
		this.selectedFilterPid = selectedFilterPid;
	}

	/**
	 * PID取消事件监听.
	 *
	 * @param e 该事件的触发执行
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		// Only Cancel is handled here, because jbOk's only listener is okListener.
		if (obj instanceof JButton) {
			String action = e.getActionCommand();
			if ("Cancel".equals(action)) {
				this.dispose();
			}
		}
	}
}
