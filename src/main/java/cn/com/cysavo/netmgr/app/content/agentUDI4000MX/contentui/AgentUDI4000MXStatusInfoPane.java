/*
 * Shows the live status of a device's ASI, Tuner and IP inputs, plus counts of CAT, SDT and NIT
 * sections inserted on output, as a grid of read-only fields. The constructor that takes a bean
 * first builds the widgets, then registers the panel with the bean through setUI, then fills the
 * fields from the bean's getters. For each input, the lock setter clears that input's fields and
 * sets a green or red checkbox icon. Only when the lock value is exactly 1 are the bitrate, packet
 * size and link fields filled. Bitrates are shown in Mbps with six decimals, and one
 * GridBagConstraints object is shared by all layout builders.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXStatusInfoBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * NetFlow UDI4000MX 监控-->右侧设备实时参数
 */
public class AgentUDI4000MXStatusInfoPane extends JPanel {
	
	private Logger logger = Logger.getLogger(this.getClass());
	
	//checkbox组件定义
	private JCheckBox jcInAsiLock;
	private JCheckBox jcInTunerLock;
	private JCheckBox jcInIPLock;
	
	//label组件定义
	private JLabel jlInAsiTotalBitrate;
	private JLabel jlInAsiPacketSize;
	private JLabel jlInTunerTotalBitrate;
	private JLabel jlInTunerPacketSize;
	private JLabel jlInIPTotalBitrate;
	private JLabel jlInIPLinkStatus;
	private JLabel jlInIPPacketSize;
	private JLabel jlInsertCatCount;
	private JLabel jlInsertSdtCount;
	private JLabel jlInsertNitCount;
	
	// JTextField组件定义
	private JTextField jtfInAsiTotalBitrate;
	private JTextField jtfInAsiPacketSize;
	private JTextField jtfInTunerTotalBitrate;
	private JTextField jtfInTunerPacketSize;
	private JTextField jtfInIPTotalBitrate;
	private JTextField jtfInIPPacketSize;
	private JTextField jtfInIPLinkStatus;
	private JTextField jtfInsertCatCount;
	private JTextField jtfInsertSdtCount;
	private JTextField jtfInsertNitCount;
	
	/**
	 * One constraints object is reused by every builder. GridBagLayout copies the constraints on
	 * each add, so changing it afterwards does not move earlier components. Any field not reset
	 * before an add carries its last value, and the 5-pixel insets set in the constructor apply to
	 * every cell.
	 */
	private GridBagConstraints c;
	
	private PropertySet languageSet = null;
	
	/**
	 * Stays null when the no-argument constructor is used, and displayValue then does nothing.
	 */
	private AgentUDI4000MXStatusInfoBean agentUDI4000MXStatusInfoBean = null;

	/**
	 * The bean must not be null, since setUI is called on it directly. this() runs first so every
	 * text field exists before displayValue writes into it.
	 */
	public AgentUDI4000MXStatusInfoPane(AgentUDI4000MXStatusInfoBean agentUDI4000MXStatusInfoBean) {
		this();
		this.agentUDI4000MXStatusInfoBean = agentUDI4000MXStatusInfoBean;
		agentUDI4000MXStatusInfoBean.setUI(this);
		displayValue();
	}

	public AgentUDI4000MXStatusInfoPane() {
		
		// Must be created before buildUI, because every builder method writes into it.
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		//获取资源文件字典类的对象
		languageSet = PropertySet.getInstance();
		
		buildUI();
	}
	
	private void displayValue() {
		// Reached from the no-argument constructor path, leaving all fields blank.
		if(agentUDI4000MXStatusInfoBean == null) {
			return;
		}
		// A null Integer from any getter throws when unboxed or formatted. The exception ends the
		// whole refresh, so sections after the failing one keep whatever text they already had.
		try {
			Integer asiInLock = agentUDI4000MXStatusInfoBean.getAsiInLock();
			// setAsiInLock clears the fields before setASIParameters fills them. Swapping the two
			// calls would wipe the values just written; the same order holds for Tuner and IP.
			setAsiInLock(asiInLock);
			setASIParameters(asiInLock);
			
			Integer tunerInLock = agentUDI4000MXStatusInfoBean
					.getTunerInLock();
			setTunerInLock(tunerInLock);
			setTunerParameters(tunerInLock);

			Integer ipInLock = agentUDI4000MXStatusInfoBean.getIpInLock();
			setIpInLock(ipInLock);
			setIPParameters(ipInLock);

			setInsertCatCount(agentUDI4000MXStatusInfoBean.getInsertCatCount());
			setInsertSdtCount(agentUDI4000MXStatusInfoBean.getInsertSdtCount());
			setInsertNitCount(agentUDI4000MXStatusInfoBean.getInsertNitCount());

		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	private void buildUI() {
		
		/*
		 *添加inputStatusPane和outputStatusPane至当前panel
		 */
		this.setLayout(new BorderLayout());
		//总的状态panel
		JPanel statusPane = buildStatusPane();
		this.add(statusPane,BorderLayout.CENTER);
	}
	
	/**
	 * @return 输入 输出状态panel
	 */
	private JPanel buildStatusPane() {
		JPanel statusPane = new JPanel();
		statusPane.setLayout(new GridBagLayout());
		
		//输入状态panel
		JPanel inputStatusPane = buildInputStatusPane();
		inputStatusPane.setPreferredSize(new Dimension(770, 120));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		statusPane.add(inputStatusPane,c);
		
		//输出状态panel
		JPanel outputStatusPane = buildOutputStatusPane();
		outputStatusPane.setPreferredSize(new Dimension(770, 120));
		// gridwidth is not reset here, so the output pane is added with the width 1 that
		// buildOutputStatusPane left in c.
		c.gridx = 0;
		c.gridy = 1;
		statusPane.add(outputStatusPane,c);
		
		return statusPane;
	}
	
	/**输入状态panel
	 * 创建各checkbox、label、jTextField组件，并布局
	 *inputStatusPane
	 */
	private JPanel buildInputStatusPane() {
		JPanel inputStatusPane = new JPanel();
		inputStatusPane.setLayout(new GridBagLayout());
		
		//ASI
		jcInAsiLock = new JCheckBox("ASI");
		jcInAsiLock.setPreferredSize(new Dimension(80, 20));
		// Each input row uses column 0-1 for the checkbox, 2-3 for the bitrate label, 4 for its
		// field, 5-6 for the packet-size label and 7 for its field. Only the IP row adds a link
		// label at 8-9 and a field at 10.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		inputStatusPane.add(jcInAsiLock,c);
		
		jlInAsiTotalBitrate = new JLabel(languageSet.getLanProperty("Total Bitrate"),JLabel.LEFT);
		jlInAsiTotalBitrate.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 2;
		// gridy is not set here; it carries over from the row's checkbox, so the label lands in
		// the same row.
		c.gridx = 2;
		inputStatusPane.add(jlInAsiTotalBitrate,c);
		
		jtfInAsiTotalBitrate = new JTextField();
		jtfInAsiTotalBitrate.setPreferredSize(new Dimension(90, 20));
		// Fields are display-only and are written solely through the setters below.
		jtfInAsiTotalBitrate.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 4;
		inputStatusPane.add(jtfInAsiTotalBitrate,c);
		
		jlInAsiPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"),JLabel.LEFT);
		jlInAsiPacketSize.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 2;
		c.gridx = 5;
		inputStatusPane.add(jlInAsiPacketSize,c);
		
		jtfInAsiPacketSize = new JTextField();
		jtfInAsiPacketSize.setPreferredSize(new Dimension(75, 20));
		jtfInAsiPacketSize.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 7;
		inputStatusPane.add(jtfInAsiPacketSize,c);
		
		//Tuner
		jcInTunerLock = new JCheckBox("Tuner");
		jcInTunerLock.setPreferredSize(new Dimension(80, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		inputStatusPane.add(jcInTunerLock,c);
		
		jlInTunerTotalBitrate = new JLabel(languageSet.getLanProperty("Total Bitrate"),JLabel.LEFT);
		jlInTunerTotalBitrate.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 2;
		c.gridx = 2;
		inputStatusPane.add(jlInTunerTotalBitrate,c);
		
		jtfInTunerTotalBitrate = new JTextField();
		jtfInTunerTotalBitrate.setPreferredSize(new Dimension(90, 20));
		jtfInTunerTotalBitrate.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 4;
		inputStatusPane.add(jtfInTunerTotalBitrate,c);
		
		jlInTunerPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"),JLabel.LEFT);
		jlInTunerPacketSize.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 2;
		c.gridx = 5;
		inputStatusPane.add(jlInTunerPacketSize,c);
		
		jtfInTunerPacketSize = new JTextField();
		jtfInTunerPacketSize.setPreferredSize(new Dimension(75, 20));
		jtfInTunerPacketSize.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 7;
		inputStatusPane.add(jtfInTunerPacketSize,c);
		
		//IP
		jcInIPLock = new JCheckBox("IP");
		jcInIPLock.setPreferredSize(new Dimension(80, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		inputStatusPane.add(jcInIPLock,c);
		
		jlInIPTotalBitrate = new JLabel(languageSet.getLanProperty("Total Bitrate"),JLabel.LEFT);
		jlInIPTotalBitrate.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 2;
		c.gridx = 2;
		inputStatusPane.add(jlInIPTotalBitrate,c);
		
		jtfInIPTotalBitrate = new JTextField();
		jtfInIPTotalBitrate.setPreferredSize(new Dimension(90, 20));
		jtfInIPTotalBitrate.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 4;
		inputStatusPane.add(jtfInIPTotalBitrate,c);
		
		jlInIPPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"),JLabel.LEFT);
		jlInIPPacketSize.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 2;
		c.gridx = 5;
		inputStatusPane.add(jlInIPPacketSize,c);
		
		jtfInIPPacketSize = new JTextField();
		jtfInIPPacketSize.setPreferredSize(new Dimension(75, 20));
		jtfInIPPacketSize.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 7;
		inputStatusPane.add(jtfInIPPacketSize,c);
		
		// Link status exists only for the IP input, which widens that row by three columns.
		jlInIPLinkStatus = new JLabel(languageSet.getLanProperty("Link Status"),JLabel.LEFT);
		jlInIPLinkStatus.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 2;
		c.gridx = 8;
		inputStatusPane.add(jlInIPLinkStatus,c);
		
		jtfInIPLinkStatus = new JTextField();
		jtfInIPLinkStatus.setPreferredSize(new Dimension(85, 20));
		jtfInIPLinkStatus.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 10;
		inputStatusPane.add(jtfInIPLinkStatus,c);
		
		inputStatusPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
		return inputStatusPane;
	}
	
	/**输出状态panel
	 * 创建各label、jTextField组件，并布局
	 * outputStatusPane
	 */
	private JPanel buildOutputStatusPane() {
		JPanel outputStatusPane = new JPanel();
		outputStatusPane.setLayout(new GridBagLayout());
		
		jlInsertCatCount = new JLabel(languageSet.getLanProperty("Insert CAT Section Count"),JLabel.LEFT);
		jlInsertCatCount.setPreferredSize(new Dimension(200, 20));
		// One row per table type: the label spans columns 0-1 and the count field sits in column
		// 2.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		outputStatusPane.add(jlInsertCatCount,c);
		
		jtfInsertCatCount = new JTextField();
		jtfInsertCatCount.setPreferredSize(new Dimension(100, 20));
		jtfInsertCatCount.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 2;
		outputStatusPane.add(jtfInsertCatCount,c);
		
		jlInsertSdtCount = new JLabel(languageSet.getLanProperty("Insert SDT Section Count"),JLabel.LEFT);
		jlInsertSdtCount.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		outputStatusPane.add(jlInsertSdtCount,c);
		
		jtfInsertSdtCount = new JTextField();
		jtfInsertSdtCount.setPreferredSize(new Dimension(100, 20));
		jtfInsertSdtCount.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 2;
		outputStatusPane.add(jtfInsertSdtCount,c);
		
		jlInsertNitCount = new JLabel(languageSet.getLanProperty("Insert NIT Section Count"),JLabel.LEFT);
		jlInsertNitCount.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		outputStatusPane.add(jlInsertNitCount,c);
		
		jtfInsertNitCount = new JTextField();
		jtfInsertNitCount.setPreferredSize(new Dimension(100, 20));
		jtfInsertNitCount.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 2;
		outputStatusPane.add(jtfInsertNitCount,c);
		
		outputStatusPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Output Status")));
		return outputStatusPane;
	}
	
	/**
	 * 清空ASI输入参数，并按ASI信源锁定状态设置checkbox图形
	 * @param asiInLock
	 */
	public void setAsiInLock(Integer asiInLock) {
		clearASIParameter();
		// Only the value 1 counts as locked. Any other value, such as 0 or 2, shows the red icon,
		// and a null argument throws on intValue.
		if(asiInLock.intValue() == 1) {
			fireSourceLock(jcInAsiLock);
		}else {
			fireSourceUnLock(jcInAsiLock);
		}
	}
	
	/**
	 * When not locked, nothing is written and the fields stay as cleared by setAsiInLock, which
	 * must run first.
	 */
	private void setASIParameters(Integer asiInLock) {
		if(asiInLock.intValue() == 1) {
			setAsiInTotalBitrate(agentUDI4000MXStatusInfoBean.getAsiInTotalBitrate());
			setAsiInPacketSize(agentUDI4000MXStatusInfoBean.getAsiInPacketSize());
		}
	}
	
	/**
	 * 清空Tuner输入参数，并按Tuner信源锁定状态设置checkbox图形
	 * @param tunerInLock
	 */
	public void setTunerInLock(Integer tunerInLock) {
		clearTunerParameter();
		if(tunerInLock.intValue() == 1) {
			fireSourceLock(jcInTunerLock);
		}else {
			fireSourceUnLock(jcInTunerLock);
		}
	}
	
	private void setTunerParameters(Integer tunerInLock) {
		if(tunerInLock.intValue() == 1) {
			setTunerInTotalBitrate(agentUDI4000MXStatusInfoBean.getTunerInTotalBitrate());
			setTunerInPacketSize(agentUDI4000MXStatusInfoBean.getTunerInPacketSize());
		}
	}
	
	/**
	 * 清空IP输入参数，并按IP信源锁定状态设置checkbox图形
	 * @param ipInLock
	 */
	public void setIpInLock(Integer ipInLock) {
		// Clears all three IP fields, including link status, before the icon is chosen.
		clearIPParameter();
		if(ipInLock.intValue() == 1) {
			fireSourceLock(jcInIPLock);
		}else {
			fireSourceUnLock(jcInIPLock);
		}
	}
	
	private void setIPParameters(Integer ipInLock) {
		if(ipInLock.intValue() == 1) {
			setIpInTotalBitrate(agentUDI4000MXStatusInfoBean.getIpInTotalBitrate());
			setIpInPacketSize(agentUDI4000MXStatusInfoBean.getIpInPacketSize());
			setIpInLinkStatus(agentUDI4000MXStatusInfoBean.getIpInLinkStatus());
		}
	}
	
	/**
	 * 清空ASI输入参数
	 */
	private void clearASIParameter() {
		jtfInAsiTotalBitrate.setText("");
		jtfInAsiPacketSize.setText("");
	}

	/**
	 * 清空Tuner输入参数
	 */
	private void clearTunerParameter() {
		jtfInTunerTotalBitrate.setText("");
		jtfInTunerPacketSize.setText("");
	}

	/**
	 * 清空IP输入参数
	 */
	private void clearIPParameter() {
		jtfInIPTotalBitrate.setText("");
		jtfInIPPacketSize.setText("");
		jtfInIPLinkStatus.setText("");
	}
	
	/**
	 * @param jcb 设置checkbox状态为锁定
	 */
	private void fireSourceLock(JCheckBox jcb) {
		// Builds a new icon from a file path relative to the process working directory on every
		// call.
		jcb.setIcon(new ImageIcon("images/green.gif"));
	}
	
	/**
	 * @param jcb 设置checkbox状态为失锁
	 */
	private void fireSourceUnLock(JCheckBox jcb) {
		jcb.setIcon(new ImageIcon("images/red.gif"));
	}
	
	public void setAsiInTotalBitrate(Integer asiInTotalBitrate) {
		String bitrate = getTotalBitrateString(asiInTotalBitrate);
		jtfInAsiTotalBitrate.setText(bitrate);
	}
	
	public void setAsiInPacketSize(Integer asiInPacketSize) {
		// Shown as the raw integer with no unit; a null value throws from toString.
		jtfInAsiPacketSize.setText(asiInPacketSize.toString());
	}
	
	public void setTunerInTotalBitrate(Integer tunerInTotalBitrate) {
		String bitrate = getTotalBitrateString(tunerInTotalBitrate);
		jtfInTunerTotalBitrate.setText(bitrate);
	}
	
	public void setTunerInPacketSize(Integer tunerInPacketSize) {
		jtfInTunerPacketSize.setText(tunerInPacketSize.toString());
	}
	
	public void setIpInTotalBitrate(Integer ipInTotalBitrate) {
		String bitrate = getTotalBitrateString(ipInTotalBitrate);
		jtfInIPTotalBitrate.setText(bitrate);
	}
	
	public void setIpInPacketSize(Integer ipInPacketSize) {
		jtfInIPPacketSize.setText(ipInPacketSize.toString());
	}
	
	public void setIpInLinkStatus(Integer ipInLinkStatus) {
		// Switching on the Integer unboxes it, so null throws. Values other than 0, 1 and 2 leave
		// the text untouched; after clearIPParameter that means blank, so 3 displays an empty
		// field.
		switch (ipInLinkStatus) {
		case 0:
			jtfInIPLinkStatus.setText("None");
			break;
		case 1:
			jtfInIPLinkStatus.setText("10M");
			break;
		case 2:
			jtfInIPLinkStatus.setText("100M");
			break;
		default:
			break;
		}
	}
	
	public void setInsertCatCount(Integer insertCatCount) {
		// Shown as plain Integer.toString text with no locale grouping, unlike the bitrates.
		jtfInsertCatCount.setText(insertCatCount.toString());
	}
	
	public void setInsertSdtCount(Integer insertSdtCount) {
		jtfInsertSdtCount.setText(insertSdtCount.toString());
	}
	
	public void setInsertNitCount(Integer insertNitCount) {
		jtfInsertNitCount.setText(insertNitCount.toString());
	}
	
	/**
	 * 将获得的bps数据转换为Mbps
	 * @param totalBitrate
	 * @return String
	 */
	private String getTotalBitrateString(Integer totalBitrate) {
		// Dividing by 1000000.0 in floating point keeps the fraction: 38015000 bps becomes 38.015.
		// Because the input is an int, the largest value shown is about 2147.48 Mbps.
		double bitrateValue = totalBitrate.intValue() / 1000000.0;
		// The default locale decides the separators, so 1234567890 bps shows as "1,234.567890" in
		// an English locale. Raising the minimum to 6 also raises the maximum, so 38.015 prints as
		// "38.015000".
		NumberFormat format = NumberFormat.getInstance(); // 数字格式化对象
		format.setMinimumFractionDigits(6); 
		return format.format(bitrateValue);
	}

	/**
	 * Standalone preview with no bean, so every field stays blank and the icons keep their default
	 * look. DISPOSE_ON_CLOSE closes only this window.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new AgentUDI4000MXStatusInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
	}

	
}
