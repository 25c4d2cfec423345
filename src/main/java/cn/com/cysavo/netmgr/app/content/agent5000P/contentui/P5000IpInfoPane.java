/*
 * A Swing pane that shows and edits the IP settings of the external board reported by a
 * P5000IpInfoBean. The constructor decodes the bean's packed board type into flags, builds a
 * layout for that board, registers itself with the bean and fills in the current values. Bean
 * property changes come back through propertyChange, and helpers move the display work onto the
 * event dispatch thread. Button and combo events go to an IpInfoHandle or to the BackupMgr4P5000
 * singleton. Output source codes are mapped to combo box item strings and back.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.LockStatusPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Extends IpInfoPane, which owns the widgets, cached cur* values and setters used here, and
 * listens to its own widgets and to the bean.
 */
public class P5000IpInfoPane extends IpInfoPane {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Created in initListener, so actionPerformed and itemStateChanged need the two-argument
	 * constructor to have run.
	 */
	private IpInfoHandle ipInfoHandle = null;
	/**
	 * Supplies device, input and board values and fires the property changes handled below; the
	 * no-argument constructor leaves it null.
	 */
	private P5000IpInfoBean ipInfoBean = null;
	/**
	 * Assigned only in buildGigabitLocalStatusPane and written by the gigabit status methods when
	 * the board reports it has not started.
	 */
	private JLabel jlGigabitStartUpStatus;
	/**
	 * Packed board word read once from the bean: the low byte goes to externalBoardTypeFlag, bits
	 * 8 to 15 give the IP output port type, and bit 16 goes to externalBoardDefineTypeFlag.
	 */
	private int externalBoardType;
	/**
	 * Bit 16 of externalBoardType: 0 selects the first branch of each board switch below and 1 the
	 * second.
	 */
	private int externalBoardDefineTypeFlag;
	private int externalBoardTypeFlag;//0：没挂板，1：IP输出板子，2：IP输入板子，3：千兆板子
	
	
	/**
	 * Builds no UI and leaves the bean null; main uses it.
	 */
	public P5000IpInfoPane() {
		
	}
	
	/**
	 * The flags must be decoded before buildUI because buildUI picks the layout from them, and the
	 * widgets must exist before initListener and displayValues use them. Example: a board type of
	 * 0x10103 gives type flag 3, define flag 1 and port type 1, which means the gigabit layout.
	 */
	public P5000IpInfoPane(P5000IpInfoBean ipInfoBean) {
		this.ipInfoBean = ipInfoBean;
		this.externalBoardType = getExternalBoardType();
		// A negative board type leaves both flags at 0, so only the buttons get listeners and
		// displayValues shows nothing.
		if(externalBoardType>=0) {
			this.externalBoardTypeFlag = (externalBoardType & 0xff);
			this.externalBoardDefineTypeFlag = (externalBoardType & 0x10000)>>16;
		}
		buildUI();
		ipInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	/**
	 * Adds item and action listeners only to the widgets the chosen layout uses, and registers the
	 * pane with the bean for property changes.
	 */
	private void initListener() {
		ipInfoBean.addPropertyChangeListener(this);
		ipInfoHandle = new IpInfoHandle(this);
		//普通模式
		if(0 == externalBoardDefineTypeFlag) {
			//IP输出板子
			if(1 == externalBoardTypeFlag) {
				jcbOutSource.addItemListener(this);
				jbMultiSet.addActionListener(this);
			}
		}
		//非普通模式
		else if(1 == externalBoardDefineTypeFlag) {
			//IP输出板子
			if(1 == externalBoardTypeFlag) {
				// Bits 8 to 15 of the board type; for example, 0x10101 gives 1, the dual-port
				// case.
				int ipOutPortType = (externalBoardType & 0xff00)>>8;
				//IP输出单板逻辑
				if(0x00 == ipOutPortType) {
					jcbOutSource.addItemListener(this);
					jbMultiSet.addActionListener(this);
				}
				//IP输出双端口板子--两路输出相同内容
				else if(0x01 == ipOutPortType) {
					jcbOutSource.addItemListener(this);
					jbMultiSet.addActionListener(this);
				}
			}
			//千兆板子
			else if(3==externalBoardTypeFlag) {
				jcbGigabitIpOutEnable.addItemListener(this);
				jcbGigabitIpOutProtocol.addItemListener(this);
				jcbGigabitIpOutProMpegFecEnable.addItemListener(this);
				jcbGigabitIpInTsClockRecovery.addItemListener(this);
				//千兆板子各项监控值的变化
				ipInfoBean.getGigabitInfo().getLocalSettingInfo().addPropertyChangeListener(this);
				ipInfoBean.getGigabitInfo().getGigabitIpInInfo().addPropertyChangeListener(this);
				ipInfoBean.getGigabitInfo().getGigabitIpOutInfo().addPropertyChangeListener(this);
			}
		}
		
		// The four buttons get listeners for every board type.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * 根据不同单板类型显示不同数据/参数
	 */
	private void displayValues() {
		if(null == ipInfoBean) {
			return;
		}
		try {
			//no board or other
			if(0 == externalBoardDefineTypeFlag) {
				//单端口IP输出单板
				if(1==externalBoardTypeFlag) {
					displayIpOutValues4Single();
				}
				//单端口IP输入单板
				else if(2==externalBoardTypeFlag) {
					displayIpInValues4Single();
				}
			}
			else if(1 == externalBoardDefineTypeFlag){
				//ip out
				if(1 == externalBoardTypeFlag) {
					int ipOutPortType = (externalBoardType & 0xff00)>>8;
					//单端口IP输出板
					if(0x00 == ipOutPortType) {
						displayIpOutValues4Single();
					}
					//双端口IP输出--两路相同输出板
					else if(0x01 == ipOutPortType) {
						// For the dual-port output board, both output channels are shown through
						// displayIpInValues4Two.
						displayIpInValues4Two();
					} 
					
				}
				//单端口输入板
				else if(2==externalBoardTypeFlag) {
					displayIpInValues4Single();
				}
				//千兆板子
				else if(3 == externalBoardTypeFlag) {
					GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
					displayGigabitIPInfo(gigabitInfo);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void buildUI() {
		this.setLayout(new BorderLayout());
		int ipOutPortType = (externalBoardType & 0xff00)>>8;
		//IP输出(双端口板子)
		if(0x01 == ipOutPortType && 1==externalBoardTypeFlag) {
			ipInfoPane = buildIpOutDualPane();
		}
		//千兆板子
		else if(3==externalBoardTypeFlag) {
			ipInfoPane = buildGigabitCenterPane();
		}
		//other
		else {
			ipInfoPane = buildCenterPane();
		}
		
		JPanel buttonPane = buildButtonPane();
		this.add(ipInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * add jlGigabitStartUpStatus from LockStatusPane
	 * */
	protected JPanel buildGigabitLocalStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.fill = GridBagConstraints.BOTH;
		// Starts empty; the red bold text is used only for the not-started message.
		jlGigabitStartUpStatus = new JLabel("", JLabel.LEFT);
		jlGigabitStartUpStatus.setFont(new Font(null, Font.BOLD, 12));
		jlGigabitStartUpStatus.setForeground(Color.red);
		// The status label takes column 1 of row 0, and the label/value pairs for link status and
		// speed fill rows 1 and 2.
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlGigabitStartUpStatus, c);
		
		JLabel jlbGigabit_ethernet_link_status = new JLabel(
				languageSet.getLanProperty("Link Status"), JLabel.LEFT);
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlbGigabit_ethernet_link_status, c);

		lspGigabitLocalLinkStatus = new LockStatusPane();
		lspGigabitLocalLinkStatus.buildUI(unlockName);
		// Shows unlocked until the first status arrives.
		lspGigabitLocalLinkStatus.setStatus(false);
		c.gridx = 1;
		pane.add(lspGigabitLocalLinkStatus, c);

		JLabel jlbGigabit_ethernet_link_speed = new JLabel(
				languageSet.getLanProperty("Link Speed"), JLabel.LEFT);
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlbGigabit_ethernet_link_speed, c);

		jtfGigabitLocalLinkSpeed = new JTextField();
		jtfGigabitLocalLinkSpeed.setHorizontalAlignment(JTextField.CENTER);
		jtfGigabitLocalLinkSpeed.setPreferredSize(new Dimension(85, 20));
		jtfGigabitLocalLinkSpeed.setEditable(false);
		c.gridx = 1;
		pane.add(jtfGigabitLocalLinkSpeed, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Local Status")));
		return pane;
	}

	/**
	 *
	 * 响应按钮事件
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o == jbApply) {
			ipInfoHandle.applyAction(1);
		} else if(o == jbRefresh) {
			ipInfoHandle.refreshAction();
		} else if(o == jbMultiSet) {
			ipInfoHandle.setMulticastAction();
		} else if(o == jbLoad) {
			BackupMgr4P5000.getInstance().loadFile(this,
					ipInfoBean.getProducer());
		} else if(o == jbSave) {
			BackupMgr4P5000.getInstance().saveFile(this,
					ipInfoBean.getProducer());
		}
	}
	
	/**
	 * 数据/参数改变，更新界面
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		final String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if(null == o || null == propertyName) {
			return;
		}
		if("ipInInfo".equals(propertyName)) {
			final IpInInfo ipInInfo = (IpInInfo)newValue;
			ipInPropertyChanged(ipInInfo);
		}
		else if("ipOutInfos".equals(propertyName)) {
			final Vector<IpOutInfo> ipOutInfos = (Vector<IpOutInfo>)newValue;
			// With port type 0 only channel 1001 is shown; with port type 1 both channels are
			// shown; other port types ignore the event.
			int ipOutPortType = (externalBoardType & 0xff00)>>8;
			//单端口IP输出板
			if(0x00 == ipOutPortType) {
				IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
				ipOutPropertyChanged(ipOutInfo);
			}
			//双端口IP输出--两路相同输出板
			else if(0x01 == ipOutPortType) {
				twoIpOutPropertyChanged(ipOutInfos);
			} 
		}
		//千兆板子
		else if("gigabitIPInfo".equals(propertyName)) {
			final GigabitInfo gigabitIPInfo = (GigabitInfo)newValue;
			gigabitIpPropertyChanged(gigabitIPInfo);
		}
		else if("gigabitLocalStatusInfo".equals(propertyName)) {
			final GigabitLocalSettingStatus localSettingStatus = (GigabitLocalSettingStatus)newValue;
			displayLocalSettingUI(localSettingStatus);
		}
		else if("gigabitIpInStatusInfo".equals(propertyName)) {
			final GigabitIpInStatus ipInStatus = (GigabitIpInStatus)newValue;
			displayIpInUI(ipInStatus);
		}
		else if("gigabitIpOutStatusInfo".equals(propertyName)) {
			final GigabitIpOutStatus ipOutStatus = (GigabitIpOutStatus)newValue;
			displayIpOutUI(ipOutStatus);
		}
	}
	
	/**
	 * ip out source change
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		int stateChange = e.getStateChange();
		//千兆板子
		if(3 == externalBoardTypeFlag) {
			if(o == jcbGigabitIpOutEnable) {
				if(ItemEvent.SELECTED == stateChange) {
					int gigabitIpOutEnable = getGigabitIpOutEnable();
					if(curGigabitIpOutEnable != gigabitIpOutEnable) {
						showGigabitTSToIPEnableUIBy(gigabitIpOutEnable);
						curGigabitIpOutEnable = gigabitIpOutEnable;
					}
				}
			}
			else if(o == jcbGigabitIpOutProtocol) {
				if(ItemEvent.SELECTED == stateChange) {
					int gigabitIpOutProtocol = getGigabitIpOutProtocol();
					if(curGigabitIpOutProtocol != gigabitIpOutProtocol) {
						showGigabitTSToIPProtocolChangedUIBy(gigabitIpOutProtocol);
						curGigabitIpOutProtocol = gigabitIpOutProtocol;
					}
				}
			}
			else if(o == jcbGigabitIpOutProMpegFecEnable) {
				if(ItemEvent.SELECTED == stateChange) {
					int gigabitIpOutFecEnable = getGigabitIpOutProMpegFecEnable();
					if(curGigabitIpOutFecEnable != gigabitIpOutFecEnable) {
						showGigabitTSToIPFecEnableUIBy(gigabitIpOutFecEnable);
						curGigabitIpOutFecEnable = gigabitIpOutFecEnable;
					}
				}
			}
			else if(o == jcbGigabitIpInTsClockRecovery) {
				if(ItemEvent.SELECTED == stateChange) {
					int gigabitIpInTsClockRecovery = getGigabitIpInTsClockRecovery();
					if(curGigabitIpInTsClockRecovery != gigabitIpInTsClockRecovery) {
						showGigabitIPToTSClockRecoveryUIBy(gigabitIpInTsClockRecovery);
						curGigabitIpInTsClockRecovery = gigabitIpInTsClockRecovery;
					}
				}
				
			}
		}
		
		else if(ItemEvent.SELECTED == stateChange) {
			ipInfoHandle.ipOutSourceChange();
		}
	}
	
	/**
	 * Opens the pane alone in a frame, built with the no-argument constructor and so without a
	 * bean; PropertySet is constructed before the frame.
	 */
	public static void main(String[] args)  {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P5000IpInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	//---------------------------------extra zone ---------------------------------
	/**
	 * <1> 显示单端口IP输出板子数据，参数
	 */
	private void displayIpOutValues4Single() {
		try {
			updateSource(jcbOutSource);
			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			displayIpOutValues(ipOutInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * <2> 显示单端口IP输入板子数据，参数
	 */
	private void displayIpInValues4Single() {
		try {
			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			displayIpInValues(ipInInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 单端口IP输出板
	 * @param ipOutInfo
	 */
	private void displayIpOutValues(IpOutInfo ipOutInfo) {
		setIpOutInfo(ipOutInfo);
		// Fills the fields first and then calls showIpInfoUi with the output card name.
		showIpInfoUi("card with ip out pane");
	}
	
	/**
	 * Copies each IpOutInfo field into the matching inherited setter; a source code of -1 disables
	 * the source combo.
	 */
	private void setIpOutInfo(IpOutInfo ipOutInfo) {
		setOutIpSource(ipOutInfo.getIpSource());
		setOutStreamIp(ipOutInfo.getStreamIp());
		setOutTppu(ipOutInfo.getTppu());
		setOutStreamNetmask(ipOutInfo.getStreamNetmask());
		setOutProtocol(ipOutInfo.getProtocol());
		setOutStreamGateway(ipOutInfo.getStreamGateway());
		setOutTtl(ipOutInfo.getTtl());
		setOutStreamMac(ipOutInfo.getStreamMac());
		setOutTos(ipOutInfo.getTos());
		setOutGatewayMac(ipOutInfo.getGatewayMac());
		setOutIpMode(ipOutInfo.getIpMode());
	}
	/**
	 * 单端口IP输入板
	 * @param ipInInfo
	 */
	private void displayIpInValues(IpInInfo ipInInfo) {
		// Fills the input fields, then calls showIpInfoUi with the input card name.
		setIpInInfo(ipInInfo);
		showIpInfoUi("card with ip in pane");
	}

	private void setIpInInfo(IpInInfo ipInInfo) {
		setInStreamGateway(ipInInfo.getStreamGateway());
		setInStreamIp(ipInInfo.getStreamIp());
		setInStreamMac(ipInInfo.getStreamMac());
		setInStreamNetmask(ipInInfo.getStreamNetmask());
		setInMulticastIp(ipInInfo.getMulticastIp());
		setInMulticastUp(ipInInfo.getMulticastUp());
		setInProtocol(ipInInfo.getProtocol());
		setInOutputSmoothing(ipInInfo.getOutputSmoothing());
		setInTsBitRate(ipInInfo.getTsBitRate());
	}
	
	/**
	 * <3> 显示双端口IP输出--两路相同输出板
	 */
	private void displayIpInValues4Two() {
		try {
			updateSource(jcbOutSource);
			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			setIpOutInfos(ipOutInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Channel 1001 fills the shared settings and the first-row address fields, and channel 1002
	 * fills only the second-row address fields. A null vector changes nothing, and a missing
	 * channel leaves its row unchanged.
	 */
	private void setIpOutInfos(Vector<IpOutInfo> ipOutInfos) {
		if(null == ipOutInfos) {
			return;
		}
		//0上一行
		IpOutInfo ipOutInfo1 = getIpOutInfoBy(ipOutInfos, 1001);
		if(null != ipOutInfo1) {
			setOutIpSource(ipOutInfo1.getIpSource());
			//the Ts Pkts is same in 2 channel
			setOutTppu(ipOutInfo1.getTppu());
			setOutProtocol(ipOutInfo1.getProtocol());
			setOutTtl(ipOutInfo1.getTtl());
			setOutTos(ipOutInfo1.getTos());
			setOutIpMode(ipOutInfo1.getIpMode());
			
			setOutStreamIp(ipOutInfo1.getStreamIp());
			setOutStreamNetmask(ipOutInfo1.getStreamNetmask());
			setOutStreamGateway(ipOutInfo1.getStreamGateway());
			setOutStreamMac(ipOutInfo1.getStreamMac());
			setOutGatewayMac(ipOutInfo1.getGatewayMac());
		}
		
		//1下一行
		if(ipOutInfos.size()>1) {
			IpOutInfo ipOutInfo2 = getIpOutInfoBy(ipOutInfos, 1002);
			if(null != ipOutInfo2) {
				setOutStreamIp1(ipOutInfo2.getStreamIp());
				setOutStreamNetmask1(ipOutInfo2.getStreamNetmask());
				setOutStreamGateway1(ipOutInfo2.getStreamGateway());
				setOutStreamMac1(ipOutInfo2.getStreamMac());
				setOutGatewayMac1(ipOutInfo2.getGatewayMac());
			}
		}
	}
	
	/**
	 * 千兆板子
	 */
	private void displayGigabitIPInfo(GigabitInfo gigabitInfo) {
		try {
			updateSource(jcbGigabitIpOutTsSource);
			setGigabitIPInfo(gigabitInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the local, input and output status and parameters in that order, then checks the up
	 * status again. When the board is not up, cleanGigabitIp then zeroes the status values just
	 * written. For example, an up status of 0 leaves all status displays at 0, Apply disabled and
	 * the red message shown.
	 */
	private void setGigabitIPInfo(GigabitInfo gigabitInfo) {
		if(null == gigabitInfo) {
			return;
		}
		//-------------------------------------------------
		GigabitLocalSettingInfo localSetting = gigabitInfo.getLocalSettingInfo();
		GigabitIpInInfo ipInInfo = gigabitInfo.getGigabitIpInInfo();
		GigabitIpOutInfo ipOutInfo = gigabitInfo.getGigabitIpOutInfo();
		
		GigabitLocalSettingStatus localSettingStatus = 
			localSetting.getGigabitLocalSettingStatus();
		GigabitLocalSettingParameter localSettingParameter = 
			localSetting.getGigabitLocalSettingParameter();
		
		setGigabitLocalSettingStatus(localSettingStatus);
		setGigabitLocalSettingParameter(localSettingParameter);
		
		GigabitIpInStatus ipInStatus = ipInInfo.getIpInStatus();
		GigabitIpInParameter ipInParameter = ipInInfo.getIpInParameter();
		
		setGigabitIpInStatus(ipInStatus);
		setGigabitIpInParameter(ipInParameter);
		
		GigabitIpOutStatus ipOutStatus = ipOutInfo.getIpOutStatus();
		GigabitIpOutParameter ipOutParameter = ipOutInfo.getIpOutParameter();
		
		setGigabitIpOutStatus(ipOutStatus);
		setGigabitIpOutParameter(ipOutParameter);
		
		// This runs after every setter so that the cleared values replace the status the board
		// just sent.
		int upStatus = localSettingStatus.getUpStatus();
		if(1 == upStatus) {
			jlGigabitStartUpStatus.setText("");
			jbApply.setEnabled(true);
		} else {
			jlGigabitStartUpStatus.setText("Gigabit IP Board have not startup");
			jbApply.setEnabled(false);
			cleanGigabitIp();
		}
	}

	/**
	 * Resets only the status displays; address and FEC parameters keep their last values.
	 */
	private void cleanGigabitIp() {
		//local status
		setGigabitLocalLinkStatus(0);
		setGigabitLocalLinkSpeed(0);
		
		//IpIn status
		setGigabitIpInStatus(0, 0);
		setGigabitIpInProtocol(0);
		setGigabitIpInColumnFec(0);
		setGigabitIpInRowFec(0);
		setGigabitIpInPktsPerUdpFrames(0);
		setGigabitIpInTotalReceivedTsFrames(0);
		setGigabitIpInFixedRtpFrames(0);
		
		//IpOut status
		setGigabitIpOutUdpPktsPerSec(0);
		setGigabitIpOutColumnFecPktsPerSec(0);
		setGigabitIpOutRowFecPktsPerSec(0);
	}

	/**
	 * Each gigabit setter has its own try/catch, so a null or failing sub-object only prints a
	 * trace and the other sections still update.
	 */
	private void setGigabitLocalSettingStatus(GigabitLocalSettingStatus localStatusInfo) {
		try {
			int upStatus = localStatusInfo.getUpStatus();
			if(1 == upStatus) {
				int status = localStatusInfo.getLinkStatus();
				int speed = localStatusInfo.getLinkSpeed();
				
				setGigabitLocalLinkStatus(status);
				setGigabitLocalLinkSpeed(speed);
				jlGigabitStartUpStatus.setText("");
				jbApply.setEnabled(true);
			} else {
				jlGigabitStartUpStatus.setText("Gigabit IP Board have not startup");
				jbApply.setEnabled(false);
				cleanGigabitIp();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setGigabitLocalSettingParameter(GigabitLocalSettingParameter localSettingParameter) {
		try {
			String ipAddress = localSettingParameter.getIPAddress();
			String subnetMask = localSettingParameter.getSubnetMask();
			String mac = localSettingParameter.getMacAddress();
			String gatewayIpAddress = localSettingParameter.getGatewayIPAddress();
			String gatewayMACAddress = localSettingParameter.getGatewayMACAddress();
			
			setGigabitLocalIpAddress(ipAddress);
			setGigabitLocalSubnetMask(subnetMask);
			setGigabitLocalMac(mac);
			setGigabitLocalGatewayIpAddress(gatewayIpAddress);
			setGigabitLocalGatewayMac(gatewayMACAddress);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Calls the inherited setGigabitIpInStatus(int, int) overload with lock status and bit rate;
	 * the other fields go to their own setters.
	 */
	private void setGigabitIpInStatus(GigabitIpInStatus ipInStatus) {
		try {
			int lockStatus = ipInStatus.getLockStatus();
			int bitRate = ipInStatus.getBitRate();
			int protocol = ipInStatus.getProtocol();
			int columnFec = ipInStatus.getColumnFec();
			int rowFec = ipInStatus.getRowFec();
			int pktsPerUdpFrame = ipInStatus.getPktsPerUdpFrames();
			int receivedTsFrames = ipInStatus.getReceivedTsFrames();
			int fixedRtpFrames = ipInStatus.getFixedRtpFrames();
			
			setGigabitIpInStatus(lockStatus, bitRate);
			setGigabitIpInProtocol(protocol);
			setGigabitIpInColumnFec(columnFec);
			setGigabitIpInRowFec(rowFec);	
			setGigabitIpInPktsPerUdpFrames(pktsPerUdpFrame);
			setGigabitIpInTotalReceivedTsFrames(receivedTsFrames);
			setGigabitIpInFixedRtpFrames(fixedRtpFrames);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setGigabitIpInParameter(GigabitIpInParameter ipInParameter) {
		try {
			String uniMulticastIp = ipInParameter.getUni_Multi_Address();
			int uniMulticastUdpPort = ipInParameter.getUni_Multi_UDP_Port();
			int columnFecUdpPort = ipInParameter.getColumn_FEC_UDP_Port();
			int rowFecUdpPort = ipInParameter.getRow_FEC_UDP_Port();
			int tsClockRecovery = ipInParameter.getTsClockRecovery();
			int fixedTsBitRate = ipInParameter.getTsBitRate();
			
			setGigabitIpInUniMulticastIp(uniMulticastIp);
			setGigabitIpInUniMulticastUdpPort(uniMulticastUdpPort);
			setGigabitIpInColumnFecUdpPort(columnFecUdpPort);
			setGigabitIpInRowFecUdpPort(rowFecUdpPort);
			
			setGigabitIpInTsClockRecovery(tsClockRecovery);
			setGigabitIpInFixedTsBitRate(fixedTsBitRate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setGigabitIpOutStatus(GigabitIpOutStatus ipOutStatus) {
		try {
			int udp_packets = ipOutStatus.getIpPacketsPerSec();
			int column_packets = ipOutStatus.getColumnFecPktsPerSec();
			int row_packets = ipOutStatus.getRowFecPktsPerSec();
			
			setGigabitIpOutUdpPktsPerSec(udp_packets);
			setGigabitIpOutColumnFecPktsPerSec(column_packets);
			setGigabitIpOutRowFecPktsPerSec(row_packets);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setGigabitIpOutParameter(GigabitIpOutParameter ipOutParameter) {
		try {
			int ipOutswitch = ipOutParameter.getIpOutswitch();
			int protocol = ipOutParameter.getProtocol();
			int ts_per_udp = ipOutParameter.getTs_Pkts_Per_UDP();
			int ttl = ipOutParameter.getTtl();
			int service = ipOutParameter.getType_Of_Service();
			int source = ipOutParameter.getIpOutSource();
			
			String umIpAddress = ipOutParameter.getUni_Multi_Address();
			int um_port = ipOutParameter.getUni_Multi_UDP_Port();
			
			int fec_switch = ipOutParameter.getPrompeg_FEC_Switch();
			int column_fec_port = ipOutParameter.getColumn_FEC_UDP_Port();
			int row_fec_port = ipOutParameter.getRow_FEC_UDP_Port();
			
			int fec_mode = ipOutParameter.getPromprg_FEC_Mode();
			int fec_alignment = ipOutParameter.getFec_Alignment();
			
			setGigabitIpOutEnable(ipOutswitch);
			setGigabitIpOutProtocol(protocol);
			setGigabitIpOutTsPktsPerUdp(ts_per_udp);
			setGigabitIpOutTimeToLive(ttl);
			setGigabitIpOutTypeOfService(service);
			setGigabitIpOutTsSource(source);
			
			setGigabitIpOutUniMulticastIp(umIpAddress);
			setGigabitIpOutUniMulticastUdpPort(um_port);
			
			setGigabitIpOutProMpegFecEnable(fec_switch);
			setGigabitIpOutColumnFecUdpPort(column_fec_port);
			setGigabitIpOutRowFecUdpPort(row_fec_port);
			
			setGigabitIpOutProMpegFecMode(fec_mode);
			setGigabitIpOutProMpegFecAlignment(fec_alignment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps the selected item to a source code: ASI and ASI-1 give 0, ASI-2 gives 4, Tuner and
	 * E3_G.703 give 1, IP gives 2, Remux gives 6, BISS gives 5, and any other item, such as CI
	 * Input, gives 3. A disabled combo gives -1.
	 */
	public int getOutIpSource() {
		if(jcbOutSource.isEnabled()) {
			String outIpSource = (String)jcbOutSource.getSelectedItem();
			if(outIpSource.equals("ASI Input")) {
				return 0;
			} else if(outIpSource.equals("ASI-1 Input")) {
				return 0;
			} else if(outIpSource.equals("ASI-2 Input")) {
				return 4;
			} else if(outIpSource.equals("Tuner Input")) {
				return 1;
			} else if(outIpSource.equals("E3_G.703")) {
				return 1;
			} else if(outIpSource.equals("IP Input")) {
				return 2;
			} else if(outIpSource.equals("Remux Input")) {
				return 6;
			} else if(outIpSource.equals("BISS Input")) {
				return 5;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * The reverse of getOutIpSource. A code of -1 disables the combo and returns without changing
	 * curOutSource. Code 0 picks ASI-1 or ASI depending on the device type, and code 1 picks Tuner
	 * or E3_G.703 depending on the input type. Code 2 and unknown codes leave the selection as it
	 * is but still enable the combo.
	 */
	public void setOutIpSource(int outIpSource) {
		if(-1 == outIpSource) {
			jcbOutSource.setEnabled(false);
			return;
		}
		// Cached before setSelectedItem, which can fire item events to this pane's listener.
		curOutSource = outIpSource;
		switch (outIpSource) {
		case 0: {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 5000:
			case 5003:
				jcbOutSource.setSelectedItem("ASI-1 Input");
				break;
			case 5002:
			case 5004:
				jcbOutSource.setSelectedItem("ASI Input");
				break;
			default:
				break;
			}
			break;
		}
		case 1: {
			int inputType = getInputType();
			// The input types listed here select Tuner Input and input type 7 selects E3_G.703;
			// any other input type leaves the selection as it is.
			if (inputType == 1 || inputType == 2 || inputType == 3
					|| inputType == 5 || inputType == 65541) {
				jcbOutSource.setSelectedItem("Tuner Input");
			} else if (inputType == 7) {
				jcbOutSource.setSelectedItem("E3_G.703");
			} else {
			}
			break;
		}
		case 3: {
			jcbOutSource.setSelectedItem("CI Input");
			break;
		}
		case 5: {
			jcbOutSource.setSelectedItem("BISS Input");
			break;
		}
		case 6:
			jcbOutSource.setSelectedItem("Remux Input");
			break;
		case 4: {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 5000:
			case 5003:
				jcbOutSource.setSelectedItem("ASI-2 Input");
				break;
			default:
				break;
			}
			break;
		}
		default:
			break;
		}
		
		jcbOutSource.setEnabled(true);
	}
	
	/**
	 * 获取千兆板子的TS码流源
	 * @return the gigabitIpOutTsSource
	 */
	public int getGigabitIpOutTsSource() {
		if(jcbGigabitIpOutTsSource.isEnabled()) {
			return getIpOutSource(jcbGigabitIpOutTsSource);
		}
		return -1;
	}

	/**
	 * 设置千兆板子的TS码流源
	 * @param gigabitIpOutTsSource the gigabitIpOutTsSource to set
	 */
	protected void setGigabitIpOutTsSource(int gigabitIpOutTsSource) {
		// Any negative code disables the combo; any other code selects the matching item and
		// enables it.
		if(gigabitIpOutTsSource < 0) {
			jcbGigabitIpOutTsSource.setEnabled(false);
		} else {
			showIpOutSource(gigabitIpOutTsSource, jcbGigabitIpOutTsSource);
			jcbGigabitIpOutTsSource.setEnabled(true);
		}
	}
	
	/**
	 * The same mapping as setOutIpSource, plus code 2 for IP Input. It neither updates
	 * curOutSource nor changes the enabled state.
	 */
	private void showIpOutSource(int outIpSource, JComboBox jcbIpOutSource) {
		switch (outIpSource) {
		case 0: {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 5000:
			case 5003:
				jcbIpOutSource.setSelectedItem("ASI-1 Input");
				break;
			case 5002:
			case 5004:
				jcbIpOutSource.setSelectedItem("ASI Input");
				break;
			default:
				break;
			}
			break;
		}
		case 1: {
			int inputType = getInputType();
			if (inputType == 1 || inputType == 2 || inputType == 3
					|| inputType == 5 || inputType == 65541) {
				jcbIpOutSource.setSelectedItem("Tuner Input");
			} else if (inputType == 7) {
				jcbIpOutSource.setSelectedItem("E3_G.703");
			} else {
			}
			break;
		}
		case 2: {
			jcbIpOutSource.setSelectedItem("IP Input");
			break;
		}
		case 3: {
			jcbIpOutSource.setSelectedItem("CI Input");
			break;
		}
		case 5: {
			jcbIpOutSource.setSelectedItem("BISS Input");
			break;
		}
		case 6:
			jcbIpOutSource.setSelectedItem("Remux Input");
			break;
		case 4: {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 5000:
			case 5003:
				jcbIpOutSource.setSelectedItem("ASI-2 Input");
				break;
			default:
				break;
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * The same string-to-code mapping as getOutIpSource, without the enabled check.
	 */
	private int getIpOutSource(JComboBox jcbIpOutSource) {
		String ipOutSource = (String)jcbIpOutSource.getSelectedItem();
		if(ipOutSource.equals("ASI-1 Input")) {
			return 0;
		} else if(ipOutSource.equals("ASI Input")) {
			return 0;
		} else if(ipOutSource.equals("ASI-2 Input")) {
			return 4;
		} else if(ipOutSource.equals("Tuner Input")) {
			return 1;
		} else if(ipOutSource.equals("E3_G.703")) {
			return 1;
		} else if(ipOutSource.equals("IP Input")) {
			return 2;
		} else if(ipOutSource.equals("Remux Input")) {
			return 6;
		} else if(ipOutSource.equals("BISS Input")) {
			return 5;
		} else {
			return 3;
		}
	}
	
	public IpInfoHandle getIpInfoHandle() {
		return ipInfoHandle;
	}
	
	public P5000IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}
	
	//--------------------
	private void updateSource(JComboBox jcbIpOutSource) {
		int deviceType = getDeviceType();
		int inputType = getInputType();
		// Reads the board type from the bean again instead of using the field; the local flags
		// hide the fields of the same name.
		int externalBoardType = getExternalBoardType();
		int bissMode = getBissMode();
		int functionSelection = getFunctionSelection();
		int muxSwitch = getMuxSwitch();
		
		// Adding the first item to an empty combo box selects it, which fires item events to any
		// registered listener.
		jcbIpOutSource.removeAllItems();
		// curOutSource resets to 1, becomes 0 when there is no Tuner or E3 entry, and device 3500
		// forces it back to 1.
		curOutSource = 1;
		if(inputType == 1 || inputType == 2 || inputType == 3
				|| inputType == 5 || inputType == 65541) {
			jcbIpOutSource.addItem("Tuner Input");
		} else if(inputType == 7) {
			jcbIpOutSource.addItem("E3_G.703");
		} else {
			curOutSource = 0;
		}
		
		switch(deviceType){
		case 3500:
			curOutSource = 1;
			break;
		case 5000:
		case 5003:
			jcbIpOutSource.addItem("ASI-1 Input");
			jcbIpOutSource.addItem("ASI-2 Input");
			break;
		case 5002:
		case 5004:
			jcbIpOutSource.addItem("ASI Input");
			break;
		}
		
		int externalBoardTypeFlag = -1;
		// The -1 defaults mean that a negative board type never adds IP Input.
		int externalBoardDefineTypeFlag = -1;
		if(externalBoardType>=0) {
			externalBoardTypeFlag = (externalBoardType & 0xff);
			externalBoardDefineTypeFlag = (externalBoardType & 0x10000)>>16;
		}
		if((externalBoardDefineTypeFlag == 1) && (externalBoardTypeFlag == 3)) {
			jcbIpOutSource.addItem("IP Input");
		}
			
		jcbIpOutSource.addItem("CI Input");
		
		// BISS Input is listed only for BISS modes 0, 1 and 2.
		if(bissMode == 0 || bissMode == 1 || bissMode == 2) {
			jcbIpOutSource.addItem("BISS Input");
		}
		
		// Remux Input needs both a function selection of 1 and a mux switch of 1.
		if(functionSelection == 1) {
			if(muxSwitch == 1) {
				jcbIpOutSource.addItem("Remux Input");
			}
		}
		
	}
	
	
	/**
	 * 根据通道号获取状态信息
	 * @param ipOutInfos 信息列表
	 * @param outChannel 输出通道号
	 * <br>1001--第一行--第1路IP输出 
	 * <br>1002--第二行--第2路IP输出
	 * @return
	 */
	private IpOutInfo getIpOutInfoBy(Vector<IpOutInfo> ipOutInfos, int outChannel) {
		if(null == ipOutInfos) {
			return null;
		}
		for(IpOutInfo ipOutInfo : ipOutInfos) {
			int channel = ipOutInfo.getChannel();
			if(channel == outChannel) {
				return ipOutInfo;
			}
		}
		return null;
	}
	
	
	/**
	 * 需要在事件分发线程中执行的方法
	 * <br>显示千兆LOCAL界面
	 */
	private void displayLocalSettingUI(final GigabitLocalSettingStatus localSettingStatus) {
		if(SwingUtilities.isEventDispatchThread()) {
			setGigabitLocalSettingStatus(localSettingStatus);
		} else {
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					displayLocalSettingUI(localSettingStatus);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}
	
	/**
	 * 需要在事件分发线程中执行的方法
	 * <br>显示千兆IPIN界面
	 */
	private void displayIpInUI(final GigabitIpInStatus ipInStatus) {
		if(SwingUtilities.isEventDispatchThread()) {
			// Updates only the input status fields; input parameters are changed only by a full
			// gigabitIPInfo event.
			setGigabitIpInStatus(ipInStatus);
		} else {
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					displayIpInUI(ipInStatus);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}
	
	
	/**
	 * 需要在事件分发线程中执行的方法
	 * <br>显示千兆IPOUT界面
	 */
	private void displayIpOutUI(final GigabitIpOutStatus ipOutStatus) {
		if(SwingUtilities.isEventDispatchThread()) {
			// Updates only the three output packet-rate fields.
			setGigabitIpOutStatus(ipOutStatus);
		} else {
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					displayIpOutUI(ipOutStatus);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}

	
	/**
	 * 需要在事件分发线程中执行的方法
	 * <br>千兆板子数据/参数改变，更新界面
	 * @param gigabitIPInfo
	 */
	private void gigabitIpPropertyChanged(
			final GigabitInfo gigabitIPInfo) {
		if(SwingUtilities.isEventDispatchThread()) {
			// Goes through displayGigabitIPInfo, so the source list is rebuilt and the up-status
			// check runs again.
			displayGigabitIPInfo(gigabitIPInfo);
		} else {
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					gigabitIpPropertyChanged(gigabitIPInfo);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}

	/**
	 * 需要在事件分发线程中执行的方法
	 * <br>双端口IP out板子参数改变，更新界面
	 * @param ipOutInfos
	 */
	private void twoIpOutPropertyChanged(final Vector<IpOutInfo> ipOutInfos) {
		if(SwingUtilities.isEventDispatchThread()) {
			// The source list is rebuilt before setIpOutInfos selects the source from it.
			updateSource(jcbOutSource);
			setIpOutInfos(ipOutInfos);
		} else {
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					twoIpOutPropertyChanged(ipOutInfos);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}


	/**
	 * 需要在事件分发线程中执行的方法
	 * <br>单端口IP in 板子参数改变，更新界面
	 * @param ipInInfo
	 */
	private void ipInPropertyChanged(final IpInInfo ipInInfo) {
		if(SwingUtilities.isEventDispatchThread()) {
			// Unlike the output paths, this does not rebuild a source list, because input boards
			// have no source combo.
			displayIpInValues(ipInInfo);
		} else {
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					ipInPropertyChanged(ipInInfo);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}
	
	/**
	 * 需要在事件分发线程中执行的方法
	 * <br>一路IP out板子参数改变，更新界面
	 * @param ipOutInfo
	 */
	private void ipOutPropertyChanged(final IpOutInfo ipOutInfo) {
		if(SwingUtilities.isEventDispatchThread()) {
			// The same steps as displayIpOutValues4Single, but without its try/catch around them.
			updateSource(jcbOutSource);
			displayIpOutValues(ipOutInfo);
		} else {
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					ipOutPropertyChanged(ipOutInfo);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}
	
	
	/**
	 * This and the getters below read straight from the bean on each call, so they need the bean
	 * the two-argument constructor sets.
	 */
	private int getDeviceType() {
		 return ipInfoBean.getDeviceType();
	}
	
	private int getInputType() {
		return ipInfoBean.getInputType();
	}
	
	private int getExternalBoardType() {
		return ipInfoBean.getExternalBoardType();
	}
	
	private int getBissMode() {
		return ipInfoBean.getBissMode();
	}
	
	private int getFunctionSelection() {
		return ipInfoBean.getFunctionSelection();
	}
	
	private int getMuxSwitch() {
		return ipInfoBean.getMuxSwitch();
	}

}
