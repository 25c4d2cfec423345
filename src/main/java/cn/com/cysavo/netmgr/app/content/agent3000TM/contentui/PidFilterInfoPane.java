/*
 * A modal dialog for adding or editing one PID filter entry: a channel chosen from four fixed
 * names, plus input and output PIDs in the range 0 to 8191. The constructor decides the mode by
 * comparing the title with the localized "Add Pid Info" and "Alter Pid Info" texts. In alter mode
 * the channel and input PID are disabled, so only the output PID can change. OK is handled by an
 * OkPidPaneListener given this dialog, and Cancel disposes it. The table, filter list and selected
 * entry are only stored and returned here for other code.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.OkPidPaneListener;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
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
import javax.swing.SwingConstants;

/**
 * 增加、修改过滤pid信息的界面
 */
public class PidFilterInfoPane extends JDialog implements ActionListener {
	
	/**
	 * Parent dialog, used by setVisible to place this one near the parent's centre.
	 */
	private JDialog dialog = null;
	/**
	 * One constraints object shared by all rows of buildPidInfoPane, so settings such as gridwidth
	 * and insets carry over from one add to the next; it must be created before buildUI.
	 */
	private GridBagConstraints c = null;
	
	/** 通道列表 */
	private JComboBox jcbChannel;
	/** PID in */
	private JIntegerOnlyField jtfPidIn;
	/** PID out */
	private JIntegerOnlyField jtfPidOut;
	/** 确定按钮 */
	private JButton jbOk;
	/** 取消按钮 */
	private JButton jbCancel;
	
	private JTable table = null;
	
	private PropertySet languageSet = null;
	
	private AgentPIDInfoMapping selectedFilterPid = null;
	private Vector<AgentPIDInfoMapping> filterPids = null;
	
	/** 新建pid信息  */
	public static final byte NEW_PIDINFO = 1;
	/** 修改pid信息  */
	public static final byte ALTER_PIDINFO = 2;
	
	/** 窗口类型 */
	private byte uiType = 0;
	
	/**
	 * 构造方法 初始化界面
	 */
	public PidFilterInfoPane(JDialog dialog, String title) {
		super(dialog, title);
		this.dialog = dialog;
		languageSet =PropertySet.getInstance();
		// A title matching neither text leaves uiType at 0, which enables every field just as
		// NEW_PIDINFO does, since only ALTER_PIDINFO is checked while building.
		if (languageSet.getLanProperty("Add Pid Info").equals(title)) {
			uiType = NEW_PIDINFO;
		} else if (languageSet.getLanProperty("Alter Pid Info").equals(title)) {
			uiType = ALTER_PIDINFO;
		}
		
		this.setModal(true);
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);		
		// uiType and c are set first because buildPidInfoPane reads both.
		buildUI();
		initListener();
	}
	
	/**
	 * 建立界面
	 */
	private void buildUI(){
		setLayout(new BorderLayout());
		JPanel pidInfoPane = this.buildPidInfoPane();
		JPanel buttonPane = this.buildButtonPane();
		this.add(pidInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListener(){
		jbOk.addActionListener(new OkPidPaneListener(this));
		jbCancel.addActionListener(this);
	}
	
	/**
	 * 获得pid信息面板
	 */
	private JPanel buildPidInfoPane() {
		JPanel pidInfoPane = new JPanel();
		pidInfoPane.setLayout(new GridBagLayout());

		// 通道列表
		JLabel jlChannel = new JLabel(languageSet.getLanProperty("Channel"), SwingConstants.LEFT);
		jlChannel.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pidInfoPane.add(jlChannel, c);
		// Item order defines the channel numbers used by setChannel and getChannel: index 0 Tuner,
		// 1 ASI, 2 SPI, 3 DS3.
		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(100, 20));
		jcbChannel.addItem("Tuner");
		jcbChannel.addItem("ASI");
		jcbChannel.addItem("SPI");
		jcbChannel.addItem("DS3");
		// Alter mode locks the channel here and the input PID below, leaving only the output PID
		// editable.
		if (uiType == ALTER_PIDINFO) {
			jcbChannel.setEnabled(false);
		}
		c.gridx = 1;
		pidInfoPane.add(jcbChannel, c);
		
		// PID IN
		JLabel jlPidIn = new JLabel(languageSet.getLanProperty("PID In"), SwingConstants.LEFT);
		jlPidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pidInfoPane.add(jlPidIn, c);
		jtfPidIn = new JIntegerOnlyField(4, 0, 8191);
		jtfPidIn.setToolTipText("0~8191");
		// Starts at 0; clear later empties it, after which getPidIn returns -1.
		jtfPidIn.setIntegerOnlyText("0");
		jtfPidIn.setNumberDocument();
		jtfPidIn.setPreferredSize(new Dimension(100, 20));
		if (uiType == ALTER_PIDINFO) {
			jtfPidIn.setEnabled(false);
		}
		c.gridx = 1;
		pidInfoPane.add(jtfPidIn, c);

		// PID OUT
		JLabel jlPidOut = new JLabel(languageSet.getLanProperty("PID Out"), SwingConstants.LEFT);
		jlPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		pidInfoPane.add(jlPidOut, c);
		jtfPidOut = new JIntegerOnlyField(4, 0, 8191);
		jtfPidOut.setToolTipText("0~8191");
		jtfPidOut.setIntegerOnlyText("0");
		jtfPidOut.setNumberDocument();
		jtfPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pidInfoPane.add(jtfPidOut, c);
		return pidInfoPane;
	}
	
	/**
	 * 获得操作按钮面板
	 */
	private JPanel buildButtonPane(){
		JPanel buttonPane = new JPanel();
		
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("Ok");	
		buttonPane.add(jbOk);
		
		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("Cancel");
		buttonPane.add(jbCancel);
		
		return buttonPane;
	}
	
	/**
	 * 显示界面
	 */
	public void setVisible() {
		// Puts the top-left corner 200 pixels left of and 200 pixels above the parent's centre.
		Point p = ViewOfFinal.getCenterOf(dialog);
		setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(280, 200);
		setResizable(false);		
		// The dialog is modal, so this call blocks until the dialog is disposed; this no-argument
		// method is separate from setVisible(boolean), which it calls.
		this.setVisible(true);
	}
	
	/**
	 * 清空内容
	 */
	public void clear(){
		jcbChannel.setSelectedIndex(0);
		jtfPidIn.setText("");
		jtfPidOut.setText("");
	}
	
	/**
	 * 设置通道
	 * 
	 * @param channel
	 *            通道
	 */
	public void setChannel(int channel) {
		// Values outside 0 to 3 match no case and leave the current selection unchanged.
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
	 * 获得通道
	 * 
	 * @return 通道
	 */
	public int getChannel() {
		// Any index other than 0, 1 or 2 yields 3, including -1 for no selection.
		int index = jcbChannel.getSelectedIndex();
		if(index == 0){
			return 0;
		}else if(index == 1){
			return 1;
		}else if(index == 2){
			return 2;
		}else {
			return 3;
		}
	}
	
	/**
	 * 设置pid in
	 * 
	 * @param pidIn
	 *            pid in
	 */
	public void setPidIn(int pidIn) {
		jtfPidIn.setText(String.valueOf(pidIn));
	}

	/**
	 * 获得pid in
	 * @return pid
	 */
	public int getPidIn() {
		// Returns -1 for an empty field, -2 when the text is not a valid int (the exception is
		// only printed), and otherwise the parsed value; for example " 256 " gives 256 after trim,
		// and "" gives -1.
		String pidIn = jtfPidIn.getText().trim();
		try {
			if (pidIn.equals("")) {
				return -1;
			}else
				return Integer.parseInt(pidIn);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return -2;
	}
	
	/**
	 * 设置pid out
	 * 
	 * @param pidOut
	 *            pid out
	 */
	public void setPidOut(int pidOut) {
		jtfPidOut.setText(String.valueOf(pidOut));
	}

	/**
	 * 获得pid out
	 * @return pid
	 */
	public int getPidOut() {
		// Uses the same codes as getPidIn: -1 for empty, -2 for unparsable, otherwise the value.
		String pidOut = jtfPidOut.getText().trim();
		try {
			if (pidOut.equals("")) {
				return -1;
			}else
				return Integer.parseInt(pidOut);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return -2;
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}
	
	public byte getUiType() {
		return uiType;
	}
	
	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public AgentPIDInfoMapping getSelectedFilterPid() {		
		return selectedFilterPid;
	}

	public void setSelectedFilterPid(AgentPIDInfoMapping selectedFilterPid) {
		this.selectedFilterPid = selectedFilterPid;
	}
	
	@Override
    public void actionPerformed(ActionEvent e) {
        // Only Cancel is registered here, because OK has its own listener; the button is
        // recognised by its action command "Cancel", not by reference.
        Object o = e.getSource();

        if (o instanceof JButton) {
            if ("Cancel".equals(e.getActionCommand())) {
                this.dispose();
            }
        }
    }
}
