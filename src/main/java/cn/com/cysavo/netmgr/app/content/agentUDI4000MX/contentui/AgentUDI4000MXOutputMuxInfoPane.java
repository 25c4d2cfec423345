/*
 * Swing panel for viewing and editing output multiplexer settings. For the ASI1 output it covers
 * bit rate, packet size, TS ID, original network ID and overflow threshold; for ASI2 it covers the
 * source. The bean-taking constructor first runs the no-argument constructor to build every
 * widget, then registers the pane with the bean, attaches the button listeners and copies the
 * bean's values into the fields. Public getters turn field text into integers, with -1 for empty
 * and -2 for unparsable text, and turn combo selections into numeric codes. Setters map values
 * back into the widgets.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXOutputMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ApplyMuxOutInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadOutputInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.RefreshMuxOutInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.SaveOutputInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
/**
 * 本类为AgentUDI4000MX模块Output菜单中Output Mux界面
 */

public class AgentUDI4000MXOutputMuxInfoPane extends JPanel
{
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Shared by every builder method and never reset, so any field a placement does not overwrite
	 * keeps its earlier value. For example, the gridheight of 3 set for the ASI1 box is still in
	 * effect when the ASI2 box's label and combo are added.
	 */
	private GridBagConstraints c;
	private JLabel jlMuxBitRate;
	private JLabel jlPacketFormat;
	private JLabel jlTsId;
	private JLabel jlOriginalNetworkId;
	private JLabel jlSource;
	private JLabel jlOverflow;
	private JTextField jtfMuxBitRate;
	private JTextField jtfTsId;
	private JTextField jtfOriginalNetworkId;
	private JTextField jtfOverflow;
	private JComboBox jcbPacketFormat;
	private JComboBox jcbSource;
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private PropertySet languageSet = null;
	private AgentUDI4000MXOutputMuxInfoBean outMuxInfoBean = null;
	private ApplyMuxOutInfoListener applyListener = null;
	private RefreshMuxOutInfoListener refreshListener = null;
	private LoadOutputInfoListener loadOutputInfoListener = null;
	private SaveOutputInfoListener saveOutputInfoListener = null;
	
	/**
	*该类的构造函数
	*/
	public AgentUDI4000MXOutputMuxInfoPane(AgentUDI4000MXOutputMuxInfoBean outMuxInfoBean)
	{
		// Must come first so that every widget exists before listeners are attached or values are
		// written into fields.
		this();
		this.outMuxInfoBean = outMuxInfoBean;
		// A null bean throws NullPointerException here, before displayValue's null check is ever
		// reached.
		this.outMuxInfoBean.setUI(this); // the outputMuxInfo bean set this ui to call setUI method
		
		// Listeners are attached only on this path, so a pane built with the no-argument
		// constructor has buttons that do nothing.
		initListener();
		
		displayValue();
	}
	
	/**
	*构造函数
	*/
	public AgentUDI4000MXOutputMuxInfoPane()
	{
		c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		languageSet = PropertySet.getInstance();
		
		buildUI();
	}
	
	/**
	*绑定listener
	*/
	private void initListener()
	{
		applyListener = new ApplyMuxOutInfoListener(this);
		jbApply.addActionListener(applyListener);
		
		refreshListener = new RefreshMuxOutInfoListener(this);
		jbRefresh.addActionListener(refreshListener);
		
		loadOutputInfoListener = new LoadOutputInfoListener(this);
		jbLoad.addActionListener(loadOutputInfoListener);
		
		saveOutputInfoListener = new SaveOutputInfoListener(this);
		jbSave.addActionListener(saveOutputInfoListener);
	}
	
	/**
	*显示信息
	*/
	private void displayValue()
	{
		if(this.outMuxInfoBean == null)
			return;
		
		// Setters call toString or unbox their argument, so a null value from the bean throws
		// here. Fields set before the failing one keep their new text, and every field after it
		// keeps its old content.
		try
		{
			// display the value of out mux info by using the bean
			setOutAsi1MuxBitRate(this.outMuxInfoBean.getOutAsi1MuxBitRate());
			setOutAsi1PacketFormat(this.outMuxInfoBean.getOutAsi1PacketFormat());
			setOutAsi1TsId(this.outMuxInfoBean.getOutAsi1TsId());
			setOutAsi1OriginalNetworkId(this.outMuxInfoBean.getOutAsi1OriginalNetworkId());
			setOutAsi1Overflow(this.outMuxInfoBean.getOutAsi1Overflow());
		
			// ASI2 has just one setting, the source, and it is filled last.
			setOutAsi2Source(this.outMuxInfoBean.getOutAsi2Source());
		}
		catch(NullPointerException npe)
		{
			npe.printStackTrace();
		}
	}
	
	/**
	*构造界面
	*/
	private void buildUI()
	{
		this.setLayout(new BorderLayout());
		
		// The output settings take the centre and the button row sits at the bottom.
		JPanel outputPane = buildOutputPane();
		
		JPanel buttonPane = buildButtonPane();
		
		this.add(outputPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	*构造OutputPane
	*/
	private JPanel buildOutputPane()
	{
		JPanel outputPane = new JPanel();
		outputPane.setLayout(new GridBagLayout());
		
		JPanel asi1OutputPane = buildASI1OutputPane();
		// The ASI1 box is 200 pixels high and holds five rows; the ASI2 box is 65 pixels high and
		// holds one row.
		asi1OutputPane.setPreferredSize(new Dimension(350,200));
		// ASI1 spans rows 0 to 2 across two columns, so ASI2 goes in at row 3 below it.
		c.gridwidth = 2;
		c.gridheight = 3;
		c.gridx = 0;
		c.gridy = 0;
		outputPane.add(asi1OutputPane,c);
		
		JPanel asi2OutputPane = buildASI2OutputPane();
		asi2OutputPane.setPreferredSize(new Dimension(350,65));
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 3;
		outputPane.add(asi2OutputPane,c);
		
		return outputPane;
	}
	
	/**
	*构造ASI1OutputPane
	*/
	private JPanel buildASI1OutputPane()
	{
		JPanel asi1OutputPane = new JPanel();
		asi1OutputPane.setLayout(new GridBagLayout());
		
		jlMuxBitRate = new JLabel("Mux BitRate(Kbps)",JLabel.LEFT);
		jlMuxBitRate.setPreferredSize(new Dimension(150,20));
		// Each label spans columns 0 and 1, so its field or combo is placed at column 2.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		asi1OutputPane.add(jlMuxBitRate,c);
		
		jtfMuxBitRate = new JTextField();
		jtfMuxBitRate.setPreferredSize(new Dimension(125,20));
		c.gridx = 2;
		asi1OutputPane.add(jtfMuxBitRate,c);

		jlPacketFormat = new JLabel("Packet Size (bytes)",JLabel.LEFT);
		jlPacketFormat.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		asi1OutputPane.add(jlPacketFormat,c);
		
		jcbPacketFormat = new JComboBox();
		jcbPacketFormat.setPreferredSize(new Dimension(125,20));
		// These two strings must match the literals compared in getOutAsi1PacketFormat and
		// setOutAsi1PacketFormat.
		jcbPacketFormat.addItem("188");
		jcbPacketFormat.addItem("204");
		c.gridx = 2;
		asi1OutputPane.add(jcbPacketFormat,c);
		
		jlTsId = new JLabel("TS ID",JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 2;
		asi1OutputPane.add(jlTsId,c);
		
		jtfTsId = new JTextField();
		jtfTsId.setPreferredSize(new Dimension(125,20));
		c.gridx = 2;
		asi1OutputPane.add(jtfTsId,c);
		
		jlOriginalNetworkId = new JLabel("Original Network ID",JLabel.LEFT);
		jlOriginalNetworkId.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 3;
		asi1OutputPane.add(jlOriginalNetworkId,c);
		
		jtfOriginalNetworkId = new JTextField();
		jtfOriginalNetworkId.setPreferredSize(new Dimension(125,20));
		c.gridx = 2;
		asi1OutputPane.add(jtfOriginalNetworkId,c);

		jlOverflow = new JLabel("Overflow Threshold (%)",JLabel.LEFT);
		jlOverflow.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 4;
		asi1OutputPane.add(jlOverflow,c);
		
		jtfOverflow = new JTextField();
		jtfOverflow.setPreferredSize(new Dimension(125,20));
		c.gridx = 2;
		asi1OutputPane.add(jtfOverflow,c);
		
		asi1OutputPane.setBorder(BorderFactory.createTitledBorder("Output Multiplexer ASI1"));
		
		return asi1OutputPane;
	}
	
	/**
	*构造ASI2Outputpan
	*/
	private JPanel buildASI2OutputPane()
	{
		JPanel asi2OutputPane = new JPanel();
		asi2OutputPane.setLayout(new GridBagLayout());
		
		jlSource = new JLabel("Source",JLabel.LEFT);
		jlSource.setPreferredSize(new Dimension(125,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		asi2OutputPane.add(jlSource,c);
		
		jcbSource = new JComboBox();
		jcbSource.setPreferredSize(new Dimension(125,20));
		// These item strings must match, character for character, the literals used in
		// getOutAsi2Source and setOutAsi2Source.
		jcbSource.addItem("DVB Mux Out");
		jcbSource.addItem("QPSK Input");
		jcbSource.addItem("ASI Input");
		jcbSource.addItem("IP Input");
		c.gridx = 2;
		asi2OutputPane.add(jcbSource,c);
		
		asi2OutputPane.setBorder(BorderFactory.createTitledBorder("Output ASI2"));
		
		return asi2OutputPane;
	}
	
	/**
	*构造button界面
	*/
	private JPanel buildButtonPane()
	{
		// With the default layout the buttons are laid out left to right in the order they are
		// added.
		JPanel buttonPane = new JPanel();
		
		jbApply = new JButton("Apply");
		// Each action command equals the button's label.
		jbApply.setActionCommand("Apply");
		buttonPane.add(jbApply);
		
		jbRefresh = new JButton("Refresh");
		jbRefresh.setActionCommand("Refresh");
		buttonPane.add(jbRefresh);

		jbLoad = new JButton("Load");
		jbLoad.setActionCommand("Load");
		buttonPane.add(jbLoad);
		
		jbSave = new JButton("Save");
		jbSave.setActionCommand("Save");
		buttonPane.add(jbSave);
		
		return buttonPane;
	}
	
	/**
	*得到ASI1 MuxBitRate的值
	*/
	public Integer getOutAsi1MuxBitRate()
	{
		// Surrounding spaces are trimmed first. For example, "  1500 " gives 1500, "" gives -1 and
		// "15k" gives -2. A user who types -1 or -2 gets the same result as the empty and error
		// cases.
		String outBitRate = jtfMuxBitRate.getText().trim();
		
		try
		{
			if(!outBitRate.equals(""))
				return Integer.parseInt(outBitRate);
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		// Reached only when the trimmed text is empty.
		return -1;
	}
	
	/**
	*显示ASI1 MuxBitRate的值
	*/
	public void setOutAsi1MuxBitRate(Integer outAsi1MuxBitRate)
	{
		// A null argument throws NullPointerException here.
		jtfMuxBitRate.setText(outAsi1MuxBitRate.toString());
	}
	
	/**
	*获得ASI1 的packet format
	*/
	public Integer getOutAsi1PacketFormat()
	{
		// Any selection other than "188" gives 204. A null selection throws when equals is called
		// on it.
		String packetFormat = (String)jcbPacketFormat.getSelectedItem();
		
		if(packetFormat.equals("188"))
			return 188;
		else
			return 204;
	}
	
	/**
	*显示ASI 1的packet format
	*/
	public void setOutAsi1PacketFormat(Integer outAsi1PacketFormat)
	{
		// Unboxing a null argument throws here. Values other than 188 and 204 leave the current
		// selection unchanged.
		switch(outAsi1PacketFormat)
		{
			case 188:
				jcbPacketFormat.setSelectedItem("188");
				break;
			case 204:
				jcbPacketFormat.setSelectedItem("204");
				break;
		}
	}
	
	/**
	*得到ASI1 的tsId
	*/
	public Integer getOutAsi1TsId()
	{
		// Same rules as the bit rate: empty gives -1 and non-numeric gives -2.
		String tsId = jtfTsId.getText().trim();
		
		try
		{
			if(!tsId.equals(""))
				return Integer.parseInt(tsId);
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		return -1;
	}
	
	/**
	*设置ASI 1 的TSId的值
	*/
	public void setOutAsi1TsId(Integer outAsi1TsId)
	{
		jtfTsId.setText(outAsi1TsId.toString());
	}
	
	/**
	*得到ASI 1 的NetworkId的值
	*/
	public Integer getOutAsi1OriginalNetworkId()
	{
		// Same empty and non-numeric codes as the other text fields.
		String originalNetworkId = jtfOriginalNetworkId.getText().trim();
		
		try
		{
			if(!originalNetworkId.equals(""))
				return Integer.parseInt(originalNetworkId);
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		return -1;
	}
	
	/**
	*设置ASI 1 的Network Id值
	*/
	public void setOutAsi1OriginalNetworkId(Integer outAsi1OriginalNetworkId)
	{
		jtfOriginalNetworkId.setText(outAsi1OriginalNetworkId.toString());
	}
	
	/**
	*得到ASI 1 的Overflow阈值, 为空返回-1, 非数字返回-2
	*/
	public Integer getOutAsi1Overflow()
	{
		// For example, "80" gives 80, a blank field gives -1 and "80%" gives -2.
		String res = jtfOverflow.getText().trim();
		
		try
		{
			if(!res.equals(""))
				return Integer.parseInt(res);
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
		
		return -1;
	}
	
	/**
	*设置ASI 1 的Overflow阈值
	*/
	public void setOutAsi1Overflow(int value)
	{
		// The parameter is a primitive int, so a null Integer from the bean fails at unboxing
		// inside displayValue's try block.
		jtfOverflow.setText(new Integer(value).toString());
	}
	
	/**
	*得到ASI 2的Source值
	*/
	public Integer getOutAsi2Source()
	{
		// "DVB Mux Out" maps to 4, "QPSK Input" to 1 and "ASI Input" to 0, and every other item,
		// meaning "IP Input", maps to 2. Code 3 is never returned.
		String outAsi2Source = (String)jcbSource.getSelectedItem();
		
		if(outAsi2Source.equals("DVB Mux Out"))
			return 4;
		else if(outAsi2Source.equals("QPSK Input"))
			return 1;
		else if(outAsi2Source.equals("ASI Input"))
			return 0;
		else
			return 2;
	}
	
	/**
	*显示ASI 2的Source值
	*/
	public void setOutAsi2Source(Integer outAsi2Source)
	{
		// Codes other than 0, 1, 2 and 4, such as 3, leave the selection as it was. A null
		// argument throws when it is unboxed.
		switch(outAsi2Source)
		{
			case 0:
				jcbSource.setSelectedItem("ASI Input");
				break;
			case 1:
				jcbSource.setSelectedItem("QPSK Input");
				break;
			case 2:
				jcbSource.setSelectedItem("IP Input");
				break;
			case 4:
				jcbSource.setSelectedItem("DVB Mux Out");
				break;
		}
	}
	
	/**
	*测试例程
	*/
	public static void main(String args[])
	{
		// Uses the no-argument constructor, so the window opens with empty fields, no bean and
		// buttons without listeners.
		JFrame frame = new JFrame("Output Mux");
		frame.getContentPane().add(new AgentUDI4000MXOutputMuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Returns null when the pane was built with the no-argument constructor.
	 */
	public AgentUDI4000MXOutputMuxInfoBean getOutMuxInfoBean()
	{
		return outMuxInfoBean;
	}
	
	
}
