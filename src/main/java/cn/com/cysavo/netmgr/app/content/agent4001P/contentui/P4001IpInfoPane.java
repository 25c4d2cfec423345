/*
 * A Swing panel that shows either the IP output settings or the Ethernet input settings of one
 * device board, picked by the bean's external board type (1 shows the output card, 2 shows the
 * input card). The bean constructor builds every widget first, links the bean back to this pane
 * through setUI, attaches listeners and then fills the fields from the bean. Setters take -1 as
 * "no value" and disable the widget. Getters turn widget state back into codes and return -1 or
 * null for a disabled widget. Apply and Refresh go through the IpMoreInfoHandleIF handler, and
 * Load and Save go through BackupMgr4P4001.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.IpMoreInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.MulticastSetListener;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.JMacAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * 编码调制上连接信息子面板:IP输出信息面板和以太输入信息面板
 * */
public class P4001IpInfoPane extends JPanel implements ActionListener,ItemListener{
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * A single constraints object is shared by every builder method, so its gridx, gridy and
	 * gridwidth carry over from one add to the next. For example, gridwidth stays 2 after an
	 * address field until it is reset to 1. The 5-pixel insets apply to every cell in both cards.
	 */
	private GridBagConstraints c;
	
	private JLabel jlOutSource, jlOutStreamIp, jlOutStreamNetmask, jlOutStreamGateway, 
	jlOutStreamMac, jlOutTppu, jlOutProtocol, jlOutTtl, jlOutTos, jlOutGatewayMac, jlMode,
	jlInMulticastIp, jlInMulticastUp, jlInStreamIp, jlInProtocol, jlInStreamNetmask,
	jlInOutputSmoothing, jlInStreamGateway, jlInTsBitRate, jlInStreamMac;
	/**
	 * The list in jcbOutSource can hold labels beyond the three added at build time, because
	 * setOutIpSource passes "DS3", "IP" and "Mux TS" to SourceSelect. For that reason
	 * getOutIpSource matches on label text rather than on index.
	 */
	private JComboBox  jcbOutSource,
	/*源*/
	jcbOutTppu, jcbOutProtocol, jcbOutTos, jcbMode, jcbInProtocol, jcbInOutputSmoothing;
	private JIpAddressField jifOutStreamIp, jifOutStreamNetmask,
	jifOutStreamGateway, jifInMulticastIp, jifInStreamIp, jifInStreamNetmask, 
	jifInStreamGateway;
	private JTextField jtfInMulticastUp, jtfInTsBitRate, jtfOutTtl;
	private JButton jbMultiSet, jbApply, jbRefresh,jbLoad, jbSave;
	private JMacAddressField jmfOutStreamMac, jmfOutGatewayMac, jmfInStreamMac;
	/**
	 * Card container built by buildCenterPane. Its CardLayout card names must match the strings
	 * later passed to showIpInfoUi.
	 */
	private JPanel ipInfoPane;
	
//	业务处理:
	private P4001IpInfoBean ipMoreInfoBean = null;
	/**
	 * Shared PropertySet instance that supplies localized label and button text.
	 */
	private PropertySet languageSet = null;
	/**
	 * Created only in initListener, so it stays null for a pane built with the no-arg constructor.
	 * In that case no button listeners are registered, so actionPerformed is never reached with a
	 * null handler.
	 */
	private IpMoreInfoHandleIF ipMoreInfoHandleIF = null;
	/**
	 * Holds the last source code other than -1 passed to setOutIpSource, and starts at -1 until
	 * one arrives. A -1 call disables the combo but leaves this value as it was.
	 */
	private int curOutSource = -1;
	
	/**
	 * The order of these steps matters. this() must build the widgets before initListener attaches
	 * to them, and the bean field must be set before initListener reads its board type.
	 * displayValues runs last, once the handler exists. A null bean fails at setUI.
	 */
	public P4001IpInfoPane(P4001IpInfoBean ipMoreInfoBean) {
		this();
		this.ipMoreInfoBean = ipMoreInfoBean;
		this.ipMoreInfoBean.setUI(this);
		initListener();
		displayValues(ipMoreInfoBean);
	}
	
	/**
	 * Builds the layout only, with no bean, handler or listeners. Methods that read the bean, such
	 * as getInputType or setOutIpSource with a value other than -1, would throw
	 * NullPointerException on a pane made this way.
	 */
	public P4001IpInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	private void initListener(){
		
		// The handler is given this pane, so its apply, refresh and source-change work runs
		// against these widgets.
		ipMoreInfoHandleIF = new IpMoreInfoHandle(this);
		
		int externalBoardType = this.ipMoreInfoBean.getExternalBoardType();
		// Only board type 1 (IP output) wires the source combo and the multicast setup button. The
		// source listener is attached before displayValues runs, so any selection change made
		// while displaying values also reaches ipOutSourceChange.
		if (externalBoardType == 1) {
//			注册IP输出界面的事件
			jcbOutSource.addItemListener(this);
			
			MulticastSetListener setListener = new MulticastSetListener(this);
			jbMultiSet.addActionListener(setListener);
		}
		
		// These four buttons are wired for every board type, including types other than 1 and 2.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		
	}
	
	/**
	 * 显示IP 信息,对外唯一调用接口
	 * @param ipMoreInfoBean, 从设备接收数据转换成ipMoreInfoBean, 调用此接口显示相应IP界面信息
	 * */
	public void displayValues(P4001IpInfoBean ipMoreInfoBean) {
		// A null bean is ignored. A board type other than 1 or 2 fills nothing and leaves
		// whichever card is showing, which at first is the output card because it was added first.
		if (ipMoreInfoBean == null) {
			return;
		}
		
		// Any exception while filling fields is printed and swallowed. Fields set before the
		// failure keep their new values, and the card switch in that branch may not happen.
		try {
			int externalBoardType = ipMoreInfoBean.getExternalBoardType();
			switch (externalBoardType) {
			case 1:
				displayIpOutValues(ipMoreInfoBean);
				break;
			case 2:
				displayIpInValues(ipMoreInfoBean);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/* 中间为IP输出/以太网输入的卡片面板, 底部为按钮面板 */
	private void buildUI() {
		// The card container takes the center and the button row sits at the bottom edge.
		this.setLayout(new BorderLayout());
		
		ipInfoPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		
		this.add(ipInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * Both cards are built up front. CardLayout shows the first card added (IP output) until
	 * showIpInfoUi switches to the other one.
	 */
	private JPanel buildCenterPane() {
		JPanel ipOutPane = buildIpOutPane();
		JPanel ipInPane = buildIpInPane();
		
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		pane.add(ipOutPane, "card with ip out pane");
		pane.add(ipInPane, "card with ip in pane");
		
		return pane;
	}
	
	/**
	 * Each button gets a fixed English action command separate from its localized label. This lets
	 * actionPerformed compare commands no matter which language is loaded.
	 */
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);
		return pane;
	}
	
	/* IP输出子面板: 上部为公共信息面板, 下部为模式及多播/单播设置面板 */
	private JPanel buildIpOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		JPanel outIpCommonPane = buildOutIpInfoCommonPane();
		// Both sub-panels sit in column 0 with a span of 6, stacked in rows 0 and 1, so they line
		// up on the left edge.
		c.gridwidth = 6;
		c.gridx = 0;//此处值必须是0, 才能保持在同一列位置显示
		c.gridy = 0;
		pane.add(outIpCommonPane, c);
		
		JPanel outMultiPane = buildOutMultiPane();
		c.gridwidth = 6;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(outMultiPane, c);
		
		pane.setBorder( BorderFactory.createTitledBorder(languageSet.getLanProperty("IP Output")));
		return pane;
	}
	
	/* 以太网输入子面板
	 * +-------------------------------------------+
	 * | 多播IP       [ ]     多播UDP端口  [ ]     |
	 * | 流IP         [ ]     协议         [v]     |
	 * | 流网络遮罩   [ ]     IN平滑输出   [v]     |
	 * | 流网关       [ ]     TS位率       [ ]     |
	 * | 流MAC地址    [ ]                          |
	 * +-------------------------------------------+
	 * */
	private JPanel buildIpInPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
//		第1行:多播IP,多播UDP端口
		jlInMulticastIp = new JLabel(languageSet.getLanProperty("Multicast IP"), JLabel.LEFT);
		jlInMulticastIp.setPreferredSize(new Dimension(135, 20));
		// In this card, labels span one column and address fields span two, so the right-hand
		// label goes at gridx 3 and its field at gridx 4. gridwidth must be reset to 1 before each
		// right-hand label, or it would inherit a span of 2.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInMulticastIp, c);
		
		jifInMulticastIp = new JIpAddressField();
		jifInMulticastIp.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifInMulticastIp, c);
		
		jlInMulticastUp = new JLabel(languageSet.getLanProperty("Multicast UDP Port"), JLabel.LEFT);
		jlInMulticastUp.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlInMulticastUp, c);
		
		jtfInMulticastUp = new JTextField();
		jtfInMulticastUp.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jtfInMulticastUp, c);
		
//		第2行:流IP,协议
		jlInStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), JLabel.LEFT);
		jlInStreamIp.setPreferredSize(new Dimension(135, 20));
		// The row-2 label relies on gridwidth still being 1 from the port field placed just before
		// it.
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlInStreamIp, c);
		
		jifInStreamIp = new JIpAddressField();
		jifInStreamIp.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifInStreamIp, c);
		
		jlInProtocol = new JLabel(languageSet.getLanProperty("Protocol"), JLabel.LEFT);
		jlInProtocol.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlInProtocol, c);
		
		jcbInProtocol = new JComboBox();
		jcbInProtocol.setPreferredSize(new Dimension(120, 20));
		// Index 0 is UDP and index 1 is RTP, matching the codes used by getInProtocol and
		// setInProtocol.
		jcbInProtocol.addItem("UDP");
		jcbInProtocol.addItem("RTP");
		c.gridx = 4;
		pane.add(jcbInProtocol, c);
		
//		第3行:流网络遮罩,IN平滑输出
		jlInStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"), JLabel.LEFT);
		jlInStreamNetmask.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlInStreamNetmask, c);
		
		jifInStreamNetmask = new JIpAddressField();
		jifInStreamNetmask.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifInStreamNetmask, c);
		
		jlInOutputSmoothing = new JLabel(languageSet.getLanProperty("In_smoothing"), JLabel.LEFT);
		jlInOutputSmoothing.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlInOutputSmoothing, c);
		
		jcbInOutputSmoothing = new JComboBox();
		jcbInOutputSmoothing.setPreferredSize(new Dimension(120, 20));
		// List order gives the codes 0 Auto, 1 Fixed Rate, 2 Disable, used by the smoothing getter
		// and setter.
		jcbInOutputSmoothing.addItem("Auto");
		jcbInOutputSmoothing.addItem("Fixed Rate");
		jcbInOutputSmoothing.addItem("Disable");
		c.gridx = 4;
		pane.add(jcbInOutputSmoothing, c);
		
//		第4行:流网关,TS位率
		jlInStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), JLabel.LEFT);
		jlInStreamGateway.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlInStreamGateway, c);
		
		jifInStreamGateway = new JIpAddressField();
		jifInStreamGateway.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifInStreamGateway, c);
		
		jlInTsBitRate = new JLabel(languageSet.getLanProperty("TS Bit Rate"), JLabel.LEFT);
		jlInTsBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlInTsBitRate, c);
		
		jtfInTsBitRate = new JTextField();
		jtfInTsBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jtfInTsBitRate, c);
		
//		第五行:流MAC地址
		jlInStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), JLabel.LEFT);
		jlInStreamMac.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlInStreamMac, c);
		
		jmfInStreamMac = new JMacAddressField();
		jmfInStreamMac.setPreferredSize(new Dimension(210, 20));
		// Read-only display. setInStreamMac writes it and no getter for it exists in this class.
		jmfInStreamMac.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jmfInStreamMac, c);
		
		
		pane.setBorder( BorderFactory.createTitledBorder(languageSet.getLanProperty("Ethernet Input")));
		return pane;
	}
	
	
	/* IP输出公共信息面板
	 * +-------------------------------------------+
	 * | 源           [v]     流IP         [ ]     |
	 * | UDP包的TS数  [v]     流网络遮罩   [ ]     |
	 * | 协议         [v]     流网关       [ ]     |
	 * | 生存时间     [ ]     流MAC地址    [ ]     |
	 * | 服务类型     [v]     网关MAC地址  [ ]     |
	 * +-------------------------------------------+
	 * */
	private JPanel buildOutIpInfoCommonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
//		第1行:源,流IP
		jlOutSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		// The output common card uses the same pattern as the input card: a label and widget of
		// span 1 in columns 0 and 1, then a label in column 2 and an address field spanning
		// columns 3 and 4.
		jlOutSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutSource, c);
		
		jcbOutSource = new JComboBox();
		jcbOutSource.setPreferredSize(new Dimension(150, 20));
		jcbOutSource.addItem("ASI Input");
		jcbOutSource.addItem("Tuner");
		jcbOutSource.addItem("CI Descramble");
		c.gridx = 1;
		pane.add(jcbOutSource, c);
		
		jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), JLabel.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamIp, c);
		
		jifOutStreamIp = new JIpAddressField();
		jifOutStreamIp.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamIp, c);
		
//		第2行:UDP包TS数,流网络遮罩
		jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"), JLabel.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutTppu, c);
		
		jcbOutTppu = new JComboBox();
		jcbOutTppu.setPreferredSize(new Dimension(150, 20));
		// Items are strings "1" to "7". getOutTppu parses the selected string back to an int.
		// setOutTppu selects by String.valueOf, so a value such as 9 that is not in the list
		// leaves the selection unchanged.
		jcbOutTppu.addItem("1");
		jcbOutTppu.addItem("2");
		jcbOutTppu.addItem("3");
		jcbOutTppu.addItem("4");
		jcbOutTppu.addItem("5");
		jcbOutTppu.addItem("6");
		jcbOutTppu.addItem("7");
		c.gridx = 1;
		pane.add(jcbOutTppu, c);
		
		jlOutStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"), JLabel.LEFT);
		jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jlOutStreamNetmask, c);
		
		jifOutStreamNetmask = new JIpAddressField();
		jifOutStreamNetmask.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamNetmask, c);
		
//		第3行:协议,流网关
		jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"), JLabel.LEFT);
		jlOutProtocol.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutProtocol, c);
		
		jcbOutProtocol = new JComboBox();
		jcbOutProtocol.setPreferredSize(new Dimension(150, 20));
		jcbOutProtocol.addItem("UDP");
		jcbOutProtocol.addItem("RTP");
		c.gridx = 1;
		pane.add(jcbOutProtocol, c);
		
		jlOutStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), JLabel.LEFT);
		jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamGateway, c);
		
		jifOutStreamGateway = new JIpAddressField();
		jifOutStreamGateway.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamGateway, c);
		
//		第4行:生存时间,流MAC地址
		jlOutTtl = new JLabel(languageSet.getLanProperty("Time To Live"), JLabel.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOutTtl, c);
		
		jtfOutTtl = new JTextField();
		jtfOutTtl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		pane.add(jtfOutTtl, c);
		
		jlOutStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), JLabel.LEFT);
		jlOutStreamMac.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamMac, c);
		
		jmfOutStreamMac = new JMacAddressField();
		jmfOutStreamMac.setPreferredSize(new Dimension(238, 20));
		// The stream MAC is shown read-only. The gateway MAC's editability is switched by
		// setOutGatewayMac and also serves as its "has value" flag.
		jmfOutStreamMac.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jmfOutStreamMac, c);
		
//		第5行:服务类型,网关MAC地址
		jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"), JLabel.LEFT);
		jlOutTos.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlOutTos, c);
		
		jcbOutTos = new JComboBox();
		jcbOutTos.setPreferredSize(new Dimension(150, 20));
		// Item index equals the TOS code 0 to 4 used by getOutTos and setOutTos.
		jcbOutTos.addItem("Normal");
		jcbOutTos.addItem("MIN DELAY");
		jcbOutTos.addItem("MAX THROUGHPUT");
		jcbOutTos.addItem("MAX RELIABILITY");
		jcbOutTos.addItem("MIN MONETARY COST");
		c.gridx = 1;
		pane.add(jcbOutTos, c);
		
		jlOutGatewayMac = new JLabel(languageSet.getLanProperty("Gateway Mac Address"), JLabel.LEFT);
		jlOutGatewayMac.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutGatewayMac, c);

		jmfOutGatewayMac = new JMacAddressField();
		jmfOutGatewayMac.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jmfOutGatewayMac, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		
		return pane;
	}
	
	/* 模式及多播/单播设置
	 * ---------------------------------
	 * Mode [v]        多播/单播设置
	 * ---------------------------------
	 * */
	private JPanel buildOutMultiPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
//		第1行:mode
		jlMode = new JLabel("Mode", JLabel.LEFT);
		jlMode.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMode, c);
		
		jcbMode = new JComboBox();
		jcbMode.setPreferredSize(new Dimension(150, 20));
		jcbMode.addItem("DVB");
		jcbMode.addItem("IPTV");
		c.gridx = 1;
		pane.add(jcbMode, c);
		
		jbMultiSet = new JButton("Multi-/Unicast Setup");
		jbMultiSet.setPreferredSize(new Dimension(160, 24));
		c.gridx = 2;
		pane.add(jbMultiSet, c);
		
		// An empty label 208 pixels wide spanning columns 4 and 5 takes up the rest of the mode
		// row.
		JLabel l = new JLabel();
		l.setPreferredSize(new Dimension(208, 20));
		c.gridwidth = 2;
		c.gridx = 4;
		pane.add(l, c);
		
		// The outer border is an untitled TitledBorder line and the inner border is an empty
		// border with zero insets.
		Border border1 = BorderFactory.createEmptyBorder(0, 0, 0, 0);
		 TitledBorder border2 = BorderFactory.createTitledBorder("") ;
		pane.setBorder(BorderFactory.createCompoundBorder(border2, border1));
		return pane;
	}
	
	
	/**
	 * 显示IP 出口信息
	 * @param ipMoreInfoBean, 从设备接收数据转换成ipMoreInfoBean, 调用此接口显示IP出口信息
	 * */
	private void displayIpOutValues(P4001IpInfoBean ipMoreInfoBean) {
		setIpOutInfos(ipMoreInfoBean);
		showIpInfoUi("card with ip out pane");
	}
	
	private void setIpOutInfos(P4001IpInfoBean ipMoreInfoBean) {
		sourceHandleBy(ipMoreInfoBean.getInputType());//先处理Source数据, 之后设置当前显示Source值,以便更新Source其他状态
		
		setOutIpSource(ipMoreInfoBean.getOutIpSource());
		setOutStreamIp(ipMoreInfoBean.getOutStreamIp());
		setOutTppu(ipMoreInfoBean.getOutTppu());
		setOutStreamNetmask(ipMoreInfoBean.getOutStreamNetmask());
		setOutProtocol(ipMoreInfoBean.getOutProtocol());
		setOutStreamGateway(ipMoreInfoBean.getOutStreamGateway());
		setOutTtl(ipMoreInfoBean.getOutTtl());
		setOutStreamMac(ipMoreInfoBean.getOutStreamMac());
		setOutTos(ipMoreInfoBean.getOutTos());
		setOutGatewayMac(ipMoreInfoBean.getOutGatewayMac());
		
		// Mode is set after the common fields. It lives on the separate multicast sub-panel, and
		// its -1 value disables jcbMode.
		setOutIpMode(ipMoreInfoBean.getOutIpMode());
	}
	
	/**
	 * 显示IP 入口信息
	 * @param ipMoreInfoBean, 从设备接收数据转换成ipMoreInfoBean, 调用此接口显示IP入口信息
	 * */
	private void displayIpInValues(P4001IpInfoBean ipMoreInfoBean) {
		setIpInInfos(ipMoreInfoBean);
		showIpInfoUi("card with ip in pane");
	}
	
	private void setIpInInfos(P4001IpInfoBean ipMoreInfoBean) {
		// The input card has no source handling. Each field is set directly, and -1 or null values
		// disable or skip the matching widget as each setter defines.
		setInMulticastIp(ipMoreInfoBean.getInMulticastIp());
		setInMulticastUp(ipMoreInfoBean.getInMulticastUp());
		setInStreamIp(ipMoreInfoBean.getInStreamIp());
		setInProtocol(ipMoreInfoBean.getInProtocol());
		setInStreamNetmask(ipMoreInfoBean.getInStreamNetmask());
		setInOutputSmoothing(ipMoreInfoBean.getInOutputSmoothing());
		setInStreamGateway(ipMoreInfoBean.getInStreamGateway());
		setInTsBitRate(ipMoreInfoBean.getInTsBitRate());
		setInStreamMac(ipMoreInfoBean.getInStreamMac());
	}
	
	
	/**
	 * 根据输入类型更新源下拉框的选项, 输入类型为-1(无效值)时不处理
	 * @param inputType 源输入类型
	 * */
	private void sourceHandleBy(int inputType) {
		if (inputType == -1) {
			return;
		}
		
		SourceSelect.sourceHandlyBy(inputType, jcbOutSource);
	}
	
	/*
	 * 获取源
	 */
	public int getOutIpSource() {
		// Maps the selected label to a code. For example, "Tuner" and "DS3" both give 1, and any
		// label not listed, including "CI Descramble", gives 3. A disabled combo gives -1
		// regardless of the selection.
		if (jcbOutSource.isEnabled()) {
			String outIpSource = (String)jcbOutSource.getSelectedItem();
			
			if (outIpSource.equals("ASI Input")) {
				return 0;
			} else if (outIpSource.equals("Tuner") || outIpSource.equals("DS3")) {
				return 1;
			} else if (outIpSource.equals("IP")) {
				return 2;
			} else if (outIpSource.equals("Mux TS")) {
				return 4;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * 设置源状态
	 * 
	 * @param outIpSource 此处接受的值为  ASI:0, Tuner/DS3:1, IP:2, CI Descramble:3, Mux TS:4
	 * */
	public void setOutIpSource(int outIpSource) {
//		当outIpSource=-1(表示无效值)时, 将此单元组件置为不可编辑状态
		if (outIpSource == -1) {
			jcbOutSource.setEnabled(false);
		} else {
			// Reads board type, function selection and input type from the bean. This branch
			// therefore needs a pane built with the bean constructor.
			int externalBoardType = ipMoreInfoBean.getExternalBoardType();
			int functionSelection = ipMoreInfoBean.getFunctionSelection();
			int inputType = ipMoreInfoBean.getInputType();

			curOutSource = outIpSource;// 记录当前源
			
			
			switch (outIpSource) {
			case 0:
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbOutSource, "ASI Input");
				break;
			case 1:
				// Input type 4 selects the "DS3" label instead of "Tuner". For example, source 1
				// with input type 4 shows "DS3", which getOutIpSource maps back to 1.
				if (inputType == 4) {//ds3
					SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbOutSource, "DS3");
				} else {//tuner
					SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbOutSource, "Tuner");
				}
				break;
			case 2:
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbOutSource, "IP");
				break;
			case 3:
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbOutSource, "CI Descramble");
				break;
			case 4:
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbOutSource, "Mux TS");
				break;
			// A code outside 0 to 4 is still recorded in curOutSource and re-enables the combo,
			// but leaves the selection as it was.
			default:
				break;
			}
			jcbOutSource.setEnabled(true);
		}
	}
	
	/*
	 * 获取模式
	 * @return 状态的索引 DVB:0, IPTV:1
	 */
	public int getOutIpMode() {	
		if (jcbMode.isEnabled()) {
			// Any index other than 0 is reported as 1, so the two-item list maps DVB to 0 and IPTV
			// to 1.
			int mode = jcbMode.getSelectedIndex();
			
			if(mode == 0) {
				return 0; 
			} else {
				return 1; 
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * 设置模式
	 * @param outIpMode{ DVB:0, IPTV:1 }
	 * */
	public void setOutIpMode(int outIpMode) {
//		当outIpMode=-1(表示无效值)时, 将此单元组件置为不可编辑状态
		if (outIpMode == -1) {
			jcbMode.setEnabled(false);
		} else {
			// A value other than 0 or 1 keeps the current selection but still enables the combo.
			switch (outIpMode) {
			case 0:
				jcbMode.setSelectedIndex(0);
				break;
			case 1:
				jcbMode.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbMode.setEnabled(true);
		}
	}
	
	/**
	*获取协议
	 * @return outProtocol 0:UDP 1:RTP
	 */
	public int getOutProtocol() {	
		if (jcbOutProtocol.isEnabled()) {
			// Index 0 gives 0 (UDP) and every other index gives 1 (RTP). A disabled combo gives
			// -1.
			int outProtocol = jcbOutProtocol.getSelectedIndex();
			
			if (outProtocol == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	
	
	/**
	 * 设置协议
	 * @param protocol 0:UDP, 1:RTP
	 * */
	public void setOutProtocol(int protocol) {
//		当protocol=-1(表示无效值)时, 将此单元组件置为不可编辑状态
		if (protocol == -1) {
			jcbOutProtocol.setEnabled(false);
		} else {
			// As with mode, an unknown protocol code leaves the selection unchanged but enables
			// the combo.
			switch (protocol) {
			case 0:
				jcbOutProtocol.setSelectedIndex(0);
				break;
			case 1:
				jcbOutProtocol.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbOutProtocol.setEnabled(true);
		}
	}
	/*
	 * 获取流网关
	 */
	public String getOutStreamGateway() {
		// Address getters return the field's text as is, with no enabled check and no -1 or null
		// marker, unlike the combo getters.
		return jifOutStreamGateway.getIpAddress();
	}
	/*
	 * 设置流网关
	 */
	public void setOutStreamGateway(String outStreamGateway) {
		jifOutStreamGateway.setIpAddress(outStreamGateway);
	}
	
	/*
	 * 获取流ip
	 */
	public String getOutStreamIp() {
		return jifOutStreamIp.getIpAddress();
	}
	
	/*
	 * 设置流ip
	 */
	public void setOutStreamIp(String streamIp) {
		jifOutStreamIp.setIpAddress(streamIp);
	}
	
	/*
	 * 获取流mac
	 */
	public String getOutStreamMac() {
		// Returns the raw field text through getText, whereas getOutGatewayMac uses getMacAddress.
		return jmfOutStreamMac.getText();
	}
	
	/*
	 * 设置流mac
	 */
	public void setOutStreamMac(String outStreamMac) {
		// A null MAC leaves the previous address on screen. The field stays read-only either way.
		if (outStreamMac != null) {
			jmfOutStreamMac.setMacAddress(outStreamMac);
		}
	}
	
	/*
	 * 获取流网络遮罩 
	 */
	public String getOutStreamNetmask() {
		return jifOutStreamNetmask.getIpAddress();
	}
	
	/*
	 * 设置流网络遮罩 
	 */
	public void setOutStreamNetmask(String netmask) {
		jifOutStreamNetmask.setIpAddress(netmask);
	}
	
	/*
	 * 获取服务类型
	 * @return outTos   仍为int=0~4
	 */
	public int getOutTos() {	
		if (jcbOutTos.isEnabled()) {
			// Index 0 to 3 return themselves and any other index returns 4, so the five-item list
			// maps one-to-one onto codes 0 to 4.
			int outTos = jcbOutTos.getSelectedIndex();
			
			if (outTos == 0) {
				return 0;
			} else if (outTos == 1) {
				return 1;
			} else if (outTos == 2) {
				return 2;
			} else if (outTos == 3) {
				return 3;
			} else {
				return 4;
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * 设置服务类型
	 * 
	 * @param outTos
	 * */
	public void setOutTos(int outTos) {
//		当outTos=-1(表示无效值)时, 将此单元组件置为不可编辑状态
		if (outTos == -1) {
			jcbOutTos.setEnabled(false);
		} else {
			// Codes outside 0 to 4 keep the current selection but re-enable the combo.
			switch (outTos) {
			case 0:
				jcbOutTos.setSelectedIndex(0);
				break;
			case 1:
				jcbOutTos.setSelectedIndex(1);
				break;
			case 2:
				jcbOutTos.setSelectedIndex(2);
				break;
			case 3:
				jcbOutTos.setSelectedIndex(3);
				break;
			case 4:
				jcbOutTos.setSelectedIndex(4);
				break;
			default:
				break;
			}
			
			jcbOutTos.setEnabled(true);
		}
	}
	
	/*
	 * 获取UDP包TS数
	 */
	public int getOutTppu() {
		if (jcbOutTppu.isEnabled()) {
			// Parses the selected "1" to "7" string, so the result is the count itself, not the
			// index. For example, selecting "3" returns 3.
			return Integer.parseInt((String)jcbOutTppu.getSelectedItem());
		} else {
			return -1;
		}
	}
	
	/*
	 * 设置UDP包TS数
	 */
	public void setOutTppu(int tppu) {
//		当tppu=-1(表示无效值)时, 将此单元组件置为不可编辑状态
		if (tppu == -1) {
			jcbOutTppu.setEnabled(false);
		} else {
			jcbOutTppu.setSelectedItem(String.valueOf(tppu));
			jcbOutTppu.setEnabled(true);
		}
	}
	
	/*
	 * 获取生存时间
	 */
	public String getOutTtl() {
		// TTL goes in as an int but comes back as trimmed text, with no numeric check. A disabled
		// field returns null, and any exception is printed and also yields null.
		try {
			if (!jtfOutTtl.isEnabled()) {
				return null;
			}
			return jtfOutTtl.getText().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/*
	 * 设置生存时间
	 */
	public void setOutTtl(int ttl) {
//		当ttl=-1(表示无效值)时, 将此单元组件置为不可编辑状态
		if (ttl == -1) {
			jtfOutTtl.setEnabled(false);
		} else {
			jtfOutTtl.setText(String.valueOf(ttl));
			jtfOutTtl.setEnabled(true);
		}
	}
	
	
	
	/*
	 * 获取网关mac
	 */
	public String getOutGatewayMac() {
		// Editability rather than enabled state marks a valid gateway MAC. A null passed to
		// setOutGatewayMac makes the field read-only, so this returns null until a non-null
		// address is set again.
		if (jmfOutGatewayMac.isEditable()) {
			return jmfOutGatewayMac.getMacAddress();
		}
		return null;
	}
	
	/*
	 * 设置网关mac
	 */
	public void setOutGatewayMac(String outGatewayMac) {
		if (outGatewayMac == null) {
			jmfOutGatewayMac.setEditable(false);
		} else {
			jmfOutGatewayMac.setMacAddress(outGatewayMac);
			jmfOutGatewayMac.setEditable(true);
		}
	}
	
	
	/**
	 * 获取多播IP , 此处未限制范围.
	 * @return 多播IP
	 * */
	public String getInMulticastIp() {
		return jifInMulticastIp.getIpAddress();
	}
	
	/**
	 * 设置多播IP , 此处未限制范围.
	 * @param 多播IP
	 * */
	public void setInMulticastIp(String inMulticastIp) {
		jifInMulticastIp.setIpAddress(inMulticastIp);
	}
	
	/**
	 * 获取多播UDP端口 , 此处未校验范围.
	 * @return 多播UDP端口, 不可编辑时返回null
	 * */
	public String getInMulticastUp() {
		// Returns the port as trimmed text without parsing or range checks. Null means the field
		// was disabled by a -1 from setInMulticastUp.
		if (jtfInMulticastUp.isEnabled()) {
			return jtfInMulticastUp.getText().trim();
		} else {
			return null;
		}
	}
	
	/**
	 * 设置多播UDP端口 , 此处无限制范围.
	 * @param 多播UDP端口
	 * */
	public void setInMulticastUp(int multicastUp)  {
//		当multicastUp=-1时, 将此单元组件置为不可编辑状态
		if (multicastUp == -1) {
			jtfInMulticastUp.setEnabled(false);
		} else {
			jtfInMulticastUp.setText(String.valueOf(multicastUp));
			jtfInMulticastUp.setEnabled(true);
		}
	}
	
	/*
	 * 获取IN平滑输出
	 */
	public int getInOutputSmoothing() {
		if (jcbInOutputSmoothing.isEnabled()) {
			// Indexes 0 and 2 map to themselves and anything else, meaning index 1, maps to 1
			// (Fixed Rate).
			int index = jcbInOutputSmoothing.getSelectedIndex();
			
			if (index == 0) {
				return 0;
			} else if (index == 2) {
				return 2;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	
	/*
	 * 设置IN平滑输出
	 * @param inOutputSmoothing 0:Auto, 1:Fixed Rate, 2:Disable
	 */
	public void setInOutputSmoothing(int inOutputSmoothing) {
		// inOutputSmoothing=-1时, 将此jcbInOutputSmoothing置为不可编辑状态
		if (inOutputSmoothing == -1) {
			jcbInOutputSmoothing.setEnabled(false);
		} else {
			// An unknown smoothing code leaves the selection unchanged but still enables the
			// combo.
			switch (inOutputSmoothing) {
			case 0:
				jcbInOutputSmoothing.setSelectedIndex(0);
				break;
			case 1:
				jcbInOutputSmoothing.setSelectedIndex(1);
				break;
			case 2:
				jcbInOutputSmoothing.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbInOutputSmoothing.setEnabled(true);
		}
	}
	
	/*
	 * 获取协议
	 * @return 0:UDP 1:RTP
	 */
	public int getInProtocol() {
		if (jcbInProtocol.isEnabled()) {
			// Same mapping as the output protocol: index 0 gives UDP (0), any other index gives
			// RTP (1), and a disabled combo gives -1.
			int inProtocol = jcbInProtocol.getSelectedIndex();
			
			if (inProtocol == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	
	/*
	 * 设置协议
	 * @param protocol 0:UDP, 1:RTP
	 */
	public void setInProtocol(int protocol) {
		if (protocol == -1) {
			jcbInProtocol.setEnabled(false);
		} else {
			switch (protocol) {
			case 0:
				jcbInProtocol.setSelectedIndex(0);
				break;
			case 1:
				jcbInProtocol.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbInProtocol.setEnabled(true);
		}
	}
	
	/*
	 * 获取流网关
	 */
	public String getInStreamGateway() {
		return jifInStreamGateway.getIpAddress();
	}
	
	/*
	 * 设置流网关
	 */
	public void setInStreamGateway(String streamGateway) {
		jifInStreamGateway.setIpAddress(streamGateway);
	}
	
	/*
	 * 获取流ip
	 */
	public String getInStreamIp() {
		return jifInStreamIp.getIpAddress();
	}
	
	/*
	 * 设置流ip
	 */
	public void setInStreamIp(String streamIp) {
		jifInStreamIp.setIpAddress(streamIp);
	}
	
	/*
	 * 设置流mac
	 */
	public void setInStreamMac(String inStreamMac) {
		// A null MAC keeps the previous text and the field remains read-only.
		if (inStreamMac != null){
			jmfInStreamMac.setMacAddress(inStreamMac);
		}
	}
	
	/*
	 * 获取流网络遮罩
	 */
	public String getInStreamNetmask() {
		return jifInStreamNetmask.getIpAddress();
	}
	
	/*
	 * 设置流网络遮罩
	 */
	public void setInStreamNetmask(String netmask) {
		jifInStreamNetmask.setIpAddress(netmask);
	}
	
	/*
	 * 获取TS位率
	 */
	public String getInTsBitRate() {
		// Bit rate comes back as trimmed text, or null when disabled by a -1 in setInTsBitRate. It
		// goes in as an int.
		if (jtfInTsBitRate.isEnabled()) {
			return jtfInTsBitRate.getText().trim();
		} else {
			return null;
		}
	}
	
	/*
	 * 设置TS位率
	 */
	public void setInTsBitRate(int tsBitRate) {
//		当TsBitRate=-1时, 将此单元组件置为不可编辑状态
		if (tsBitRate == -1) {
			jtfInTsBitRate.setEnabled(false);
		} else {
			jtfInTsBitRate.setText(String.valueOf(tsBitRate));
			jtfInTsBitRate.setEnabled(true);
		}
	}
	
	
	/**
	 * 完成CARD之间的切换
	 * @param cardId "card with ip in pane" 或 "card with ip out pane"
	 * */
	private void showIpInfoUi(String cardId) {
		// The cast holds because buildCenterPane gave ipInfoPane a CardLayout.
		CardLayout cl = (CardLayout)(ipInfoPane.getLayout());
		cl.show(ipInfoPane, cardId);
	}
	
	/**
	 * Reads straight from the bean, so it throws NullPointerException on a pane built with the
	 * no-arg constructor.
	 */
	public int getInputType() {
		return ipMoreInfoBean.getInputType();
	}
	
	
//	-------------------------------------------------------------事件处理------------------------------------------------------

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Apply and Refresh are matched by action command. Load and Save are checked separately by
		// event source, outside this if-else chain.
		if (command.equals(jbApply.getActionCommand())) {
			ipMoreInfoHandleIF.applyAction(1);
		} else if (command.equals(jbRefresh.getActionCommand())) {
			ipMoreInfoHandleIF.refreshAction();
		}

		if (e.getSource() == jbLoad) {
			// Each Load or Save click creates a fresh backup manager and hands it this pane
			// together with the bean's producer.
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			mgr.loadFile(this, this.ipMoreInfoBean.getProducer());
		}
		
		if (e.getSource() == jbSave) {
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			mgr.saveFile(this, this.ipMoreInfoBean.getProducer());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A selection change fires a DESELECTED event for the old item and a SELECTED event for
		// the new one. Filtering on SELECTED means ipOutSourceChange runs once per change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			ipMoreInfoHandleIF.ipOutSourceChange();
		}
	}
	
	
	
// ---------------------------------------以下开始为测试方法-------------------------
	
	
	public static void main(String[] args) {
		// A PropertySet is constructed before the pane, whose constructor fetches
		// PropertySet.getInstance() for its label text. The no-arg pane has no bean or listeners,
		// so its buttons and source combo do nothing here.
		new PropertySet();
		
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4001IpInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Returns the source code recorded by setOutIpSource, or -1 if none has been recorded yet or
	 * the value was overwritten by setCurOutSource.
	 */
	public int getCurOutSource() {
		return curOutSource;
	}

	/**
	 * Overwrites the recorded source without touching the combo box, so the two can disagree until
	 * setOutIpSource runs again.
	 */
	public void setCurOutSource(int curOutSource) {
		this.curOutSource = curOutSource;
	}

	/**
	 * Returns the bean given at construction, or null for a pane made with the no-arg constructor.
	 */
	public P4001IpInfoBean getIpMoreInfoBean() {
		return ipMoreInfoBean;
	}

	/**
	 * Returns the handler created in initListener, or null when the bean constructor was not used.
	 */
	public IpMoreInfoHandleIF getIpMoreInfoHandleIF() {
		return ipMoreInfoHandleIF;
	}
}
