/*
 * Holds two CiOutputInfoPane sub-panes, one per channel, side by side with a separator, above a
 * row of apply, refresh, load and save buttons. Building with a bean links the bean back to this
 * pane and registers this pane as its property listener. It then hands each CiOutputInfo in the
 * bean to the sub-pane for its channel: 0 goes left, 1 goes right, any other channel is dropped.
 * The same routing runs again when the bean fires a property change carrying a new vector. Apply
 * and refresh go to a CiOutputInfoHandle, load and save to the backup manager singleton with the
 * bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.CiOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.CiOutInfoHandleIF;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * CI输出设置界面板;可设置channelA/B通道上CI相关业务;
 */
public class DTM2008CiOutputInfoPane extends PCiOutputInfoPane {
	/**
	 * Only cleared by setCiOutputInfos.
	 */
	private DefaultListModel listModel = new DefaultListModel();// listModel对象
	/**
	 * CI输出设置板监听对象
	 */
	private CiOutInfoHandleIF ciOutInfoHandleIF = null;
	/**
	 * CiOutputInfo数据结构对象
	 */
	private CiOutputInfo ciOutputInfo = null;
	/**
	 * CiOutInfoBean数据结构对象
	 */
	private DTM2008CiOutputInfoBean ciOutputInfoBean = null;
	/**
	 * Built in buildCIInfoPane with length 2; index 0 is Channel A, index 1 is Channel B.
	 */
	private CiOutputInfoPane[] ciOutputInfoPane;

	/**
	 * Calls this() first so the layout and the two sub-panes exist before displayValues routes
	 * data into them.
	 */
	public DTM2008CiOutputInfoPane(DTM2008CiOutputInfoBean ciOutputInfoBean) {
		this();
		this.ciOutputInfoBean = ciOutputInfoBean;
		this.ciOutputInfoBean.setUI(this);
		initListener();
		displayValues(ciOutputInfoBean);
	}

	/**
	 * Leaves the bean null and registers no listeners, so the buttons and property updates do
	 * nothing for a pane made this way.
	 */
	public DTM2008CiOutputInfoPane() {
	}

	/**
	 * The bean must be non-null here, since this pane is added as its property change listener.
	 */
	private void initListener() {
		ciOutInfoHandleIF = new CiOutInfoHandle(this);
		ciOutputInfoBean.addPropertyChangeListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	public void displayValues(DTM2008CiOutputInfoBean ciOutputInfoBean) {
		if(ciOutputInfoBean ==null){
			return;
		}
		// Any exception while routing is printed and swallowed, so a bad entry stops the rest of
		// the loop without failing construction.
		try {
			// 通过ciOutputInfo的ci能得到源ci所在的slot的名字。
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean
					.getCiOutputInfos();
			for (CiOutputInfo ciOutputInfo : ciOutputInfos) {
				ciOutputInfo.getSlot1Name();
				if (ciOutputInfo.getChannel() == 0) {
					ciOutputInfoPane[0].setCiOutputInfo(ciOutputInfo, this);
				} else if (ciOutputInfo.getChannel() == 1) {
					ciOutputInfoPane[1].setCiOutputInfo(ciOutputInfo, this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel panel = buildCIInfoPane();
		JPanel buttonPane = buildButtonPane();
		this.add(panel, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildCIInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		ciOutputInfoPane = new CiOutputInfoPane[2];

		for (int i = 0; i < 2; i++) {
			ciOutputInfoPane[i] = new CiOutputInfoPane();
			if (i == 0) {
				ciOutputInfoPane[i].setChannelName("Channel A");
			} else if (i == 1) {
				ciOutputInfoPane[i].setChannelName("Channel B");
			}
		}
		pane.add(ciOutputInfoPane[0]);
		pane.add(new JSeparator(JSeparator.VERTICAL));
		pane.add(ciOutputInfoPane[1]);
		return pane;
	}
	@Override
	protected void setTableProperty() {
		this.ciProgramTable.setModel(tableModel);
		this.initColumnSize(tcIndex, 0, 40, 40);
		this.initColumnSize(tcProgram, 1, 260, 260);
		this.initColumnSize(tcSelect, 2, 65, 65);
	}


	/**
	 * Gives -1 while no ciOutputInfo is held; otherwise it is that info's channel.
	 */
	public int getChannel() {
		if (this.ciOutputInfo == null) {
			return -1;
		}
		int channel = this.ciOutputInfo.getChannel();
		if (channel == -1) {
			return -1;
		}
		return channel;
	}

	/**
	 * Does nothing until setCiOutputInfos has stored an info; then fills the widgets in the same
	 * order as the sub-pane does.
	 */
	public void setCiOutputInfo() {
		if (ciOutputInfo == null) {
			return;
		}
		setSlot1Pns(ciOutputInfo);
		setCiSource(ciOutputInfo);
		setCiInfo(ciOutputInfo);
		setCiProgramInfos(ciOutputInfo.getCiProgramInfos());
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DTM2008CiOutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o == jbApply) {
			ciOutInfoHandleIF.applyCiInfo();
		} else if (o == jbRefresh) {
			ciOutInfoHandleIF.refreshCiInfo();
		} else if (o == jbLoad) {
			BackupMgr4Dtm2008.getInstance().loadFile(this, ciOutputInfoBean.getProducerIF());
		} else if (o == jbSave) {
			BackupMgr4Dtm2008.getInstance().saveFile(this, ciOutputInfoBean.getProducerIF());
		}
	}
	@Override
	public void propertyChange(PropertyChangeEvent arg0) {
		Object o=arg0.getSource();
		Object newValue=arg0.getNewValue();
		Vector<CiOutputInfo>ciOutputInfos=(Vector<CiOutputInfo>)newValue;
		if(o instanceof DTM2008CiOutputInfoBean){
			for (CiOutputInfo ciOutputInfo : ciOutputInfos) {
				if (ciOutputInfo.getChannel() == 0) {
					ciOutputInfoPane[0].setCiOutputInfo(ciOutputInfo, this);
				} else if (ciOutputInfo.getChannel() == 1) {
					ciOutputInfoPane[1].setCiOutputInfo(ciOutputInfo, this);
				}
			}	
		}
	}

	public void setCiOutputInfos(Vector<CiOutputInfo> ciOutputInfos) {
		// Keeps only the last entry whose channel equals the current ciOutputInfo's; while
		// this.ciOutputInfo is not set, getChannel gives -1 and no channel's entry is kept.
		int channel = getChannel();
		listModel.clear();
		for (int i = 0; i < ciOutputInfos.size(); i++) {
			CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(i);
			if (ciOutputInfo.getChannel() == channel) {
				this.ciOutputInfo = ciOutputInfo;
			}
		}
	}
	public DTM2008CiOutputInfoBean getCiOutputInfoBean() {
		return this.ciOutputInfoBean;
	}
	/**
	 * Valid channels are 0 and 1; any other index throws ArrayIndexOutOfBoundsException, since the
	 * array has length 2.
	 */
	public CiOutputInfoPane getCiOutputInfoPane(int channel){
		return ciOutputInfoPane[channel];
	}
}
