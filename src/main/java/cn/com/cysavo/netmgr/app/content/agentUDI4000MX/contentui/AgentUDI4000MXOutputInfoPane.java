/*
 * Builds a Swing panel for output settings: a titled form with output bit rate, packet size (188
 * or 204) and one of six combination modes, a hidden form of CAT, SDT and NIT file paths each with
 * an Open button, a Config button, and a bottom row of Apply, Refresh, Load and Save buttons. The
 * bean constructor first builds the widgets and attaches listeners, then registers the pane with
 * the bean through setUI and copies the bean's packet size, bit rate and mode into the widgets.
 * The listeners created here are handed the pane itself, whose public getters and setters convert
 * between widget strings and Integer codes. All layout methods share one GridBagConstraints field,
 * so each sets its own grid values only after calling any nested builder.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ApplyOutputInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadCATListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadNITListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadOutputInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadSDTListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.MuxTypeCboListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.RefreshOutputInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.SaveOutputInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * 输出设置
 */
public class AgentUDI4000MXOutputInfoPane extends JPanel {

	private Logger logger = Logger.getLogger(getClass());
	private JLabel jlBitRate;
	private JLabel jlPacketSize;
	private JLabel jlMuxType;
	private JLabel jlCat;
	private JLabel jlSdt;
	private JLabel jlNit;
	private JTextField jtfBitRate;
	private JTextField jtfCat;
	private JTextField jtfSdt;
	private JTextField jtfNit;
	private JComboBox jcbMuxType;
	private JComboBox jcbPacketSize;
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbCatLoad;
	private JButton jbSdtLoad;
	private JButton jbNitLoad;
	private JButton jbConfig;
	/**
	 * Shared by every build method; each add uses whatever gridx, gridy and gridwidth the previous
	 * steps left, so a builder sets its values after calling nested builders.
	 */
	private GridBagConstraints c;
	/**
	 * Kept in a field because it starts hidden and getInsertFilePane hands it out so it can be
	 * shown later.
	 */
	private JPanel insertFilePane = null;
	/**
	 * Only stored and returned through setSdtFiles and getSdtFiles; nothing in this pane fills or
	 * reads it.
	 */
	private File sdtFiles[];

	private AgentUDI4000MXOutputInfoBean agentUDI4000MXOutputInfoBean = null;// 输出配置实体数据

	private PropertySet languageSet = null;// 语言

	private LoadCATListener loadCATListener = null;
	private LoadSDTListener loadSDTListener = null;
	private LoadNITListener loadNITListener = null;
	private MuxTypeCboListener muxTypeCboListener = null;
	private ApplyOutputInfoListener applyOutputInfoListener = null;
	private RefreshOutputInfoListener refreshOutputInfoListener = null;
	private SaveOutputInfoListener saveOutputInfoListener = null;
	private LoadOutputInfoListener loadOutputInfoListener = null;

	public AgentUDI4000MXOutputInfoPane(

	        AgentUDI4000MXOutputInfoBean l_AgentUDI4000MXOutputInfoBean) {

		// this() must run first so the widgets exist before displayValue writes into them; the mux
		// type listener is already attached then, so displayValue's mode selection fires it when
		// the selection changes.
		this();

		this.agentUDI4000MXOutputInfoBean = l_AgentUDI4000MXOutputInfoBean;

		// The bean gets a reference to this pane before any values are displayed.
		agentUDI4000MXOutputInfoBean.setUI(this);

		// 根据数据显示面板
		displayValue();

	}

	public AgentUDI4000MXOutputInfoPane() {

		// Created before buildUI because every builder writes into it; the 5 pixel insets apply to
		// every component added.
		c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);

		// Must be set before buildUI, since every label, border and button text is looked up
		// through getLanProperty.
		languageSet = PropertySet.getInstance();

		buildUI();

		// Runs after buildUI because it attaches listeners to buttons and the combo box that are
		// null until built; the reverse order would throw a NullPointerException.
		initListener();

	}

	/**
	 * 显示数据的函数
	 */
	private void displayValue() {

		// The no-arg constructor leaves the bean null, so only the bean constructor fills the
		// widgets.
		if (agentUDI4000MXOutputInfoBean == null) {

			return;

		}

		// A null Integer from the bean makes a setter throw on intValue or toString; the trace is
		// printed and the later setters are skipped, e.g. a null packet size leaves the bit rate
		// field empty and the first mode selected.
		try {

			// 输出设置

			setPacketSize(agentUDI4000MXOutputInfoBean.getPacketSize());

			setOutBitRate(agentUDI4000MXOutputInfoBean.getOutBitRate());

			setCombinationMode(agentUDI4000MXOutputInfoBean
			        .getCombinationMode());

		} catch (NullPointerException npe) {

			npe.printStackTrace();

		}
	}

	/**
	 * 为组件添加监听器 按钮 大多数都是有关文件的监听事件和发送文件的监听事件
	 */

	private void initListener() {

		jbCatLoad.addActionListener(loadCATListener);

		jbSdtLoad.addActionListener(loadSDTListener);

		jbNitLoad.addActionListener(loadNITListener);
		// Given this pane; it receives item events, including those caused by setCombinationMode
		// calling setSelectedItem.
		muxTypeCboListener = new MuxTypeCboListener(this);
		jcbMuxType.addItemListener(muxTypeCboListener);

		applyOutputInfoListener = new ApplyOutputInfoListener(
		        this);

		jbApply.addActionListener(applyOutputInfoListener);

		refreshOutputInfoListener = new RefreshOutputInfoListener(
		        this);

		jbRefresh.addActionListener(refreshOutputInfoListener);

	}

	/**
	 * 组建可视化界面
	 */

	private void buildUI() {

		// The settings form fills the center and the button row sits at the bottom.
		setLayout(new BorderLayout());

		JPanel outputPane = buildOutputPane();

		JPanel buttonPane = buildButtonPane();

		add(outputPane, BorderLayout.CENTER);

		add(buttonPane, BorderLayout.SOUTH);

	}

	private JPanel buildOutputPane() {

		JPanel outputPane = new JPanel();

		outputPane.setLayout(new GridBagLayout());

		// Built before c is set here, because the nested builder overwrites c.
		JPanel asiOutputPane = buildASIOutputPane();

		c.gridwidth = 2;

		c.gridx = 0;

		c.gridy = 0;

		outputPane.add(asiOutputPane, c);

		JPanel configPane = buildConfigPane();

		// The config pane goes to column 2 with gridwidth 2, while gridy keeps the value 2 that
		// buildConfigPane left in c.
		c.gridx = 2;

		outputPane.add(configPane, c);

		return outputPane;

	}

	private JPanel buildASIOutputPane() {

		JPanel asiOutputPane = new JPanel();

		asiOutputPane.setLayout(new GridBagLayout());

		JPanel insertDataPane = buildInsertDataPane();

		c.gridwidth = 2;

		c.gridx = 0;

		c.gridy = 0;

		asiOutputPane.add(insertDataPane, c);

		// Hidden at start; GridBagLayout skips invisible components, so the panel takes no space
		// until made visible.
		insertFilePane = buildInsertFilePane();

		insertFilePane.setVisible(false);

		c.gridx = 0;

		c.gridy = 1;

		asiOutputPane.add(insertFilePane, c);

		return asiOutputPane;

	}

	private JPanel buildConfigPane() {

		JPanel configPane = new JPanel();

		configPane.setLayout(new GridBagLayout());

		// Blank 80x30 spacer at row 0 above the Config button at row 2; row 1 holds no component.
		JLabel jlTemp = new JLabel("  ");
		jlTemp.setPreferredSize(new Dimension(80, 30));
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		configPane.add(jlTemp, c);

		jbConfig = new JButton(languageSet.getLanProperty("Config"));
		jbConfig.setPreferredSize(new Dimension(80, 30));
		jbConfig.setActionCommand("Config");

		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 2;
		configPane.add(jbConfig, c);

		return configPane;

	}

	private JPanel buildInsertDataPane() {

		JPanel insertDataPane = new JPanel();

		insertDataPane.setLayout(new GridBagLayout());

		jlBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"));

		// Every label goes in column 0 and every input in column 2, each spanning two columns.
		c.gridwidth = 2;

		c.gridx = 0;

		c.gridy = 0;

		insertDataPane.add(jlBitRate, c);

		jtfBitRate = new JTextField();
		jtfBitRate.setPreferredSize(new Dimension(230, 20));
		c.gridx = 2;

		insertDataPane.add(jtfBitRate, c);

		jlPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"));

		c.gridx = 0;

		c.gridy = 1;

		insertDataPane.add(jlPacketSize, c);

		jcbPacketSize = new JComboBox();
		jcbPacketSize.setPreferredSize(new Dimension(230, 20));
		// Items are strings, so getPacketSize and setPacketSize translate to and from the Integer
		// values 188 and 204.
		jcbPacketSize.addItem("188");

		jcbPacketSize.addItem("204");

		c.gridx = 2;

		insertDataPane.add(jcbPacketSize, c);

		jlMuxType = new JLabel(languageSet.getLanProperty("Combination Mode"));

		c.gridx = 0;

		c.gridy = 2;

		insertDataPane.add(jlMuxType, c);

		jcbMuxType = new JComboBox();
		jcbMuxType.setPreferredSize(new Dimension(230, 20));
		// Item order matches the codes 0 to 5 used by setCombinationMode and getCombinationMode; a
		// new mode needs an entry in both.
		jcbMuxType.addItem("ASI TV+QPSK EMM CAT");

		jcbMuxType.addItem("QPSK TV+ASI EMM CAT");

		jcbMuxType.addItem("ASI TV+IP EMM CAT");

		jcbMuxType.addItem("QPSK TV+IP EMM CAT");

		jcbMuxType.addItem("ASI TV+IP EMM+HDMS");

		jcbMuxType.addItem("QPSK TV+IP EMM+HDMS");
		c.gridx = 2;

		insertDataPane.add(jcbMuxType, c);

		insertDataPane.setBorder(BorderFactory.createTitledBorder(languageSet
		        .getLanProperty("ASI Output")));

		return insertDataPane;

	}

	private JPanel buildInsertFilePane() {

		JPanel insertFilePane = new JPanel();

		insertFilePane.setLayout(new GridBagLayout());

		jlCat = new JLabel(languageSet.getLanProperty("Insert CAT File"));

		// Three rows of label in column 0, path field in column 2 and Open button in column 4; the
		// action command tells the three buttons apart.
		c.gridwidth = 2;

		c.gridx = 0;

		c.gridy = 0;

		insertFilePane.add(jlCat, c);

		jtfCat = new JTextField();
		jtfCat.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;

		insertFilePane.add(jtfCat, c);

		jbCatLoad = new JButton(languageSet.getLanProperty("Open"));
		jbCatLoad.setActionCommand("Load CAT");
		c.gridx = 4;

		insertFilePane.add(jbCatLoad, c);

		jlSdt = new JLabel(languageSet.getLanProperty("Insert SDT File"));

		c.gridx = 0;

		c.gridy = 1;

		insertFilePane.add(jlSdt, c);

		jtfSdt = new JTextField();
		jtfSdt.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;

		insertFilePane.add(jtfSdt, c);

		jbSdtLoad = new JButton(languageSet.getLanProperty("Open"));
		jbSdtLoad.setActionCommand("Load SDT");
		c.gridx = 4;

		insertFilePane.add(jbSdtLoad, c);

		jlNit = new JLabel(languageSet.getLanProperty("Insert NIT File"));

		c.gridx = 0;

		c.gridy = 2;

		insertFilePane.add(jlNit, c);

		jtfNit = new JTextField();
		jtfNit.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;

		insertFilePane.add(jtfNit, c);

		jbNitLoad = new JButton(languageSet.getLanProperty("Open"));
		jbNitLoad.setActionCommand("Load NIT");
		c.gridx = 4;

		insertFilePane.add(jbNitLoad, c);

		return insertFilePane;

	}

	private JPanel buildButtonPane() {

		// Default FlowLayout places the four buttons left to right in the order added.
		JPanel buttonPane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		jbApply.setToolTipText("set data to device");

		buttonPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("get data from file");
		buttonPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to file");
		buttonPane.add(jbSave);

		return buttonPane;

	}

	/**
	 * 输出配置的一些操作
	 */

	public void setCombinationMode(Integer combinationMode) {

		// Maps a code to its item, e.g. 4 selects "ASI TV+IP EMM+HDMS"; a code outside 0 to 5
		// matches no case and leaves the selection unchanged, and null throws a
		// NullPointerException.
		switch (combinationMode.intValue()) {
		case 0:
			jcbMuxType.setSelectedItem("ASI TV+QPSK EMM CAT");
			break;

		case 1:
			jcbMuxType.setSelectedItem("QPSK TV+ASI EMM CAT");
			break;

		case 2:
			jcbMuxType.setSelectedItem("ASI TV+IP EMM CAT");
			break;

		case 3:
			jcbMuxType.setSelectedItem("QPSK TV+IP EMM CAT");
			break;

		case 4:
			jcbMuxType.setSelectedItem("ASI TV+IP EMM+HDMS");
			break;

		case 5:
			jcbMuxType.setSelectedItem("QPSK TV+IP EMM+HDMS");
			break;

		}
	}

	public Integer getCombinationMode() {

		// The combo selects its first item as soon as it is added, so this string is not null.
		String combinationMode = (String) jcbMuxType.getSelectedItem();

		if (combinationMode.equals("ASI TV+QPSK EMM CAT")) {
			return 0;

		} else if (combinationMode.equals("QPSK TV+ASI EMM CAT")) {

			return 1;

		} else if (combinationMode.equals("ASI TV+IP EMM CAT")) {

			return 2;

		} else if (combinationMode.equals("QPSK TV+IP EMM CAT")) {

			return 3;

		} else if (combinationMode.equals("ASI TV+IP EMM+HDMS")) {

			return 4;

		} else {

			// Any other text, which here can only be the sixth item, yields 5.
			return 5;

		}
	}

	public Integer getOutBitRate() {

		String outBitRate = jtfBitRate.getText().trim();

		// Blank text gives -1; " 3000 " gives 3000; text such as "12a" throws
		// NumberFormatException to the caller.
		if (outBitRate.equals(""))

			return -1;

		else

			return Integer.parseInt(outBitRate);

	}

	public void setOutBitRate(Integer outBitRate) {

		// A null value throws a NullPointerException, which displayValue catches.
		jtfBitRate.setText(outBitRate.toString());

	}

	public Integer getPacketSize() {

		String packetSize = (String) jcbPacketSize.getSelectedItem();

		// Any selection other than "188" yields 204.
		if (packetSize.equals("188"))

			return 188;

		else

			return 204;

	}

	public void setPacketSize(Integer packetSize) {

		switch (packetSize.intValue()) {

		case 188:
			jcbPacketSize.setSelectedItem("188");
			break;

		default:

			// Any code other than 188, e.g. 0 or 100, selects "204", so getPacketSize then returns
			// 204 rather than the code passed in.
			jcbPacketSize.setSelectedItem("204");

		}

	}

	public void setCATFilePath(String path) {

		jtfCat.setText(path);

	}

	public String getCATFilePath() {

		// Returns the trimmed text, giving "" when the field is blank.
		String catFilePath = jtfCat.getText().trim();

		if (catFilePath.equals(""))

			return "";

		else

			return catFilePath;

	}

	public void setSDTFilePath(String path) {

		jtfSdt.setText(path);

	}

	public String getSDTFolderPath() {

		// Reads the same field that setSDTFilePath writes.
		String sdtFolderPath = jtfSdt.getText().trim();

		if (sdtFolderPath.equals(""))

			return "";

		else

			return sdtFolderPath;

	}

	public void setNITFilePath(String path) {

		jtfNit.setText(path);

	}

	public String getNITFilePath() {

		String nitFilePath = jtfNit.getText().trim();

		if (nitFilePath.equals(""))

			return "";

		else

			return nitFilePath;

	}

	public static void main(String[] args) {

		// Created before the pane, whose constructor looks up the language set through
		// PropertySet.getInstance.
		new PropertySet();

		JFrame frame = new JFrame("KKK");
		// The no-arg constructor attaches no bean, so displayValue never runs and the widgets show
		// their defaults.
		frame.getContentPane().add(new AgentUDI4000MXOutputInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		frame.setLocationRelativeTo(null);

		frame.pack();

		frame.setVisible(true);
	}

	public JPanel getInsertFilePane() {
		// Returns the file-path panel that buildASIOutputPane created hidden.
		return insertFilePane;
	}

	public File[] getSdtFiles() {
		return sdtFiles;
	}

	public void setSdtFiles(File[] sdtFiles) {
		this.sdtFiles = sdtFiles;
	}

	public AgentUDI4000MXOutputInfoBean getAgentUDI4000MXOutputInfoBean() {
		// Null when the pane was built with the no-arg constructor, as in main.
		return agentUDI4000MXOutputInfoBean;
	}

}
