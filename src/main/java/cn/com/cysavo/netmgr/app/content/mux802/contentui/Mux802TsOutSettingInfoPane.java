/*
 * Swing panel that shows and edits the output transport stream settings held in a
 * Mux802TsOutSettingInfoBean: stream and network ids, packet size, output bit rate, read-only
 * table version numbers and a NIT cable table. The bean-taking constructor builds every widget,
 * hands the panel to the bean through setUI, wires the buttons, then copies the bean's values into
 * the widgets. Apply and Refresh go through this panel's actionPerformed to a TsOutInfoHandle
 * built on this panel, while Load and Save have listeners of their own. The getters read the
 * widgets back as numbers, and a single GridBagConstraints object is shared by every layout step.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802TsOutSettingInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.LoadOutSettingInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.SaveOutSettingInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.TsOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.TsOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class Mux802TsOutSettingInfoPane extends JPanel implements ActionListener
{
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Reused for every component added by the build methods, so any setting not reset (anchor,
	 * gridwidth, gridx) carries over into the next placement; the insets of 5 are set once in the
	 * no-arg constructor.
	 */
	private GridBagConstraints c = null;
	private JLabel jlTsId,
	               jlOriginalNetworkId,
	               jlNetworkId,
	               jlPacketSize,
	               jlOutBitRate,
	               jlPatVersionNumber,
	               jlSdtVersionNumber,
	               jlCatVersionNumber,
	               jlNitVersionNumber;

	private JTextField jtfTsId,
	                   jtfOriginalNetworkId,
	                   jtfNetworkId,
	                   jtfOutBitRate,
	                   jtfPatVersionNumber,
	                   jtfSdtVersionNumber,
	                   jtfCatVersionNumber,
	                   jtfNitVersionNumber;

	/**
	 * Holds the strings "188" and "204", which getPacketSize and setPacketSize map to the codes 0
	 * and 1.
	 */
	private JComboBox jcbPacketSize;

	private JButton jbApply,
	                jbRefresh,
	                jbLoad,
	                jbSave;

	private PropertySet languageSet = null;

	private NitInfoTablePane nitInfoTablePane;

	/**
	 * Stays null when the no-arg constructor is used; getOutChannel and the Edit SI button
	 * dereference it, so they need the bean-taking constructor.
	 */
	private Mux802TsOutSettingInfoBean tsOutSettingInfoBean = null;

	/**
	 * Assigned only in initListener, so it is null and the Apply and Refresh buttons have no
	 * listener after the no-arg constructor alone.
	 */
	private TsOutInfoHandleIF tsOutInfoHandleIF = null;

	public Mux802TsOutSettingInfoPane(Mux802TsOutSettingInfoBean tsOutSettingInfoBean)
	{
		// The widgets must exist before initListener attaches listeners to the buttons and before
		// displayValues writes into the fields, so the no-arg constructor runs first.
		this();
		this.tsOutSettingInfoBean = tsOutSettingInfoBean;
		this.tsOutSettingInfoBean.setUI(this);
		this.initListener();
		this.displayValues();
	}

	public Mux802TsOutSettingInfoPane()
	{
		super();
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		this.buildUI();
	}

	private void initListener()
	{
		// The handle gets this panel so it can read the edited values back through the public
		// getters.
		tsOutInfoHandleIF = new TsOutInfoHandle(this);
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);

		LoadOutSettingInfoListener loadListener = new LoadOutSettingInfoListener(this);
		this.jbLoad.addActionListener(loadListener);

		SaveOutSettingInfoListener saveListener = new SaveOutSettingInfoListener(this);
		this.jbSave.addActionListener(saveListener);
	}

	private void displayValues()
	{
		if (tsOutSettingInfoBean == null)
			return;

		// The setters unbox their Integer arguments, so a null from the bean throws here; the
		// catch stops the remaining steps, leaving widgets already filled as they are and the rest
		// unchanged.
		try
		{
			this.setTsId(tsOutSettingInfoBean.getTsId());
			this.setOriginalNetworkId(tsOutSettingInfoBean.getOriginalNetworkId());
			this.setNetworkId(tsOutSettingInfoBean.getNetworkId());
			this.setPacketSize(tsOutSettingInfoBean.getPacketSize());
			this.setOutBitRate(tsOutSettingInfoBean.getOutBitRate());
			this.setPatVersionNumber(tsOutSettingInfoBean.getPatVersionNumber());
			this.setSdtVersionNumber(tsOutSettingInfoBean.getSdtVersionNumber());
			this.setCatVersionNumber(tsOutSettingInfoBean.getCatVersionNumber());
			this.setNitVersionNumber(tsOutSettingInfoBean.getNitVersionNumber());
			// The NIT data is loaded twice: into the table model through setNitCableInfos and,
			// along with the ids, into the NIT pane's own setters.
			this.setNitCableInfos(tsOutSettingInfoBean.getNitCableInfos());

			this.nitInfoTablePane.setTsId(tsOutSettingInfoBean.getTsId());
			this.nitInfoTablePane.setOriginalNetworkId(tsOutSettingInfoBean.getOriginalNetworkId());
			this.nitInfoTablePane.setNitCableInfos(tsOutSettingInfoBean.getNitCableInfos());
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
		}
	}

	private void buildUI()
	{
		this.setLayout(new BorderLayout());
		JPanel outInfoPane = this.buildOutInfoPane();
		JPanel buttonPane = this.buildButtonPane();
		this.add(outInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildOutInfoPane()
	{
		JPanel outInfoPane = new JPanel();
		outInfoPane.setLayout(new GridBagLayout());
		//build ts Out Info Panel
		JPanel tsOutInfoPane = this.buildTsOutInfoPane();
		// Both panes are 350 high and sit side by side in row 0, the settings pane at 242 wide and
		// the NIT pane at 557.
		tsOutInfoPane.setPreferredSize(new Dimension(242, 350));
		// buildTsOutInfoPane leaves c at gridx 1 and gridy 9, so the cell is set again before the
		// settings pane is placed.
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		outInfoPane.add(tsOutInfoPane, c);

		nitInfoTablePane = new NitInfoTablePane();
		nitInfoTablePane.setPreferredSize(new Dimension(557, 350));
		c.gridwidth = 2;
		c.gridheight = 1;
		// This anchor stays in c for any later use of it.
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.gridx = 1;
		c.gridy = 0;
		outInfoPane.add(nitInfoTablePane, c);
		return outInfoPane;
	}

	private JPanel buildTsOutInfoPane()
	{
		JPanel tsOutInfoPane = new JPanel();
		tsOutInfoPane.setLayout(new GridBagLayout());

		// Each row puts a localized label in column 0 and its field in column 1, with gridy
		// running from 0 for the TS id to 8 for the NIT version number.
		jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		tsOutInfoPane.add(jlTsId, c);

		jtfTsId = new JTextField();
		jtfTsId.setPreferredSize(new Dimension(79, 20));
		c.gridx = 1;
		tsOutInfoPane.add(jtfTsId, c);

		jlOriginalNetworkId = new JLabel(languageSet.getLanProperty("Original Network ID"), JLabel.LEFT);
		jlOriginalNetworkId.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		tsOutInfoPane.add(jlOriginalNetworkId, c);

		jtfOriginalNetworkId = new JTextField();
		jtfOriginalNetworkId.setPreferredSize(new Dimension(79, 20));
		c.gridx = 1;
		tsOutInfoPane.add(jtfOriginalNetworkId, c);

		jlNetworkId = new JLabel(languageSet.getLanProperty("Network ID"), JLabel.LEFT);
		jlNetworkId.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		tsOutInfoPane.add(jlNetworkId, c);

		jtfNetworkId = new JTextField();
		jtfNetworkId.setPreferredSize(new Dimension(79, 20));
		c.gridx = 1;
		tsOutInfoPane.add(jtfNetworkId, c);

		jlPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlPacketSize.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		tsOutInfoPane.add(jlPacketSize, c);

		// No item is selected explicitly; the combo shows "188", its first item, until
		// setPacketSize changes it.
		jcbPacketSize = new JComboBox();
		jcbPacketSize.setPreferredSize(new Dimension(79, 20));
		jcbPacketSize.addItem("188");
		jcbPacketSize.addItem("204");
		c.gridx = 1;
		tsOutInfoPane.add(jcbPacketSize, c);

		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate") + "(Kb/s)", JLabel.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		tsOutInfoPane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(79, 20));
		c.gridx = 1;
		tsOutInfoPane.add(jtfOutBitRate, c);

		jlPatVersionNumber = new JLabel(languageSet.getLanProperty("Pat Version Number"), JLabel.LEFT);
		jlPatVersionNumber.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		tsOutInfoPane.add(jlPatVersionNumber, c);

		jtfPatVersionNumber = new JTextField();
		// The version number fields are read-only and only change through their setters.
		jtfPatVersionNumber.setEditable(false);
		jtfPatVersionNumber.setPreferredSize(new Dimension(79, 20));
		c.gridx = 1;
		tsOutInfoPane.add(jtfPatVersionNumber, c);

		jlSdtVersionNumber = new JLabel(languageSet.getLanProperty("Sdt Version Number"), JLabel.LEFT);
		jlSdtVersionNumber.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		tsOutInfoPane.add(jlSdtVersionNumber, c);

		jtfSdtVersionNumber = new JTextField();
		jtfSdtVersionNumber.setPreferredSize(new Dimension(79, 20));
		jtfSdtVersionNumber.setEditable(false);
		c.gridx = 1;
		tsOutInfoPane.add(jtfSdtVersionNumber, c);

		jlCatVersionNumber = new JLabel(languageSet.getLanProperty("Cat Version Number"), JLabel.LEFT);
		jlCatVersionNumber.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 7;
		tsOutInfoPane.add(jlCatVersionNumber, c);

		jtfCatVersionNumber = new JTextField();
		jtfCatVersionNumber.setPreferredSize(new Dimension(79, 20));
		jtfCatVersionNumber.setEditable(false);
		c.gridx = 1;
		tsOutInfoPane.add(jtfCatVersionNumber, c);

		jlNitVersionNumber = new JLabel(languageSet.getLanProperty("Nit Version Number"), JLabel.LEFT);
		jlNitVersionNumber.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 8;
		tsOutInfoPane.add(jlNitVersionNumber, c);

		jtfNitVersionNumber = new JTextField();
		jtfNitVersionNumber.setEditable(false);
		jtfNitVersionNumber.setPreferredSize(new Dimension(79, 20));
		c.gridx = 1;
		tsOutInfoPane.add(jtfNitVersionNumber, c);
		
		JButton button = new JButton("Edit SI");
		button.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) 
			{
				// The cast assumes the bean's producer is a Mux802ContentBeanProducer; any other
				// type throws ClassCastException when the button is clicked.
				Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer)tsOutSettingInfoBean.getProducerIF();
					// The TS id comes from the text field, so an empty or non-numeric entry is
					// passed on as -1 or -2.
					producer.generateSiOUT(getTsId(),
							tsOutSettingInfoBean.getOutChannel());
			
				// Fetched after generateSiOUT for the same out channel, so the editor opens on the
				// model just generated together with the producer's input models.
				SIModel siOut = producer.getSiOut(tsOutSettingInfoBean.getOutChannel());
				new SiEditPane(AgentsMgrUIFrame2.mainFrame,producer.getSiIns(),siOut,11);
			}
		});
		
		// gridx is still 1 from the NIT version field, so the button lands in column 1 of row 9.
		c.gridy = 9;
		tsOutInfoPane.add(button, c);		
		tsOutInfoPane.setBorder(BorderFactory.createTitledBorder(""));
		return tsOutInfoPane;
	}

	/**
	 * The action commands "apply" and "refresh" are what actionPerformed matches on; Load and Save
	 * are handled by their own listeners and never reach it.
	 */
	private JPanel buildButtonPane()
	{
		JPanel buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		this.jbApply.setToolTipText(languageSet.getLanProperty("Apply"));
		this.jbApply.setActionCommand("apply");
		buttonPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		this.jbRefresh.setToolTipText(languageSet.getLanProperty("Refresh"));
		this.jbRefresh.setActionCommand("refresh");
		buttonPane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		this.jbLoad.setToolTipText(languageSet.getLanProperty("Load From Local File"));
		this.jbLoad.setActionCommand("Load");
		buttonPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		this.jbSave.setToolTipText(languageSet.getLanProperty("Save To Local File"));
		this.jbSave.setActionCommand("Save");
		buttonPane.add(jbSave);
		return buttonPane;
	}

	// getters return -1 for an empty field and -2 for a non-numeric one
	public int getNetworkId()
	{
		// Trims first, so " 12 " reads as 12; an empty field gives -1 and "abc" gives -2 after
		// printing the stack trace, while a typed "-1" is indistinguishable from an empty field.
		String networkId = jtfNetworkId.getText().trim();
		try
		{
			if (networkId.equals(""))
				return -1;
			else
				return Integer.parseInt(networkId);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setNetworkId(Integer networkId)
	{

		// Unboxing makes a null argument throw NullPointerException; the value -1 is displayed as
		// "1" rather than left blank.
		if (networkId != -1)
		{
			jtfNetworkId.setText(networkId.toString());
		}
		else
		{
			jtfNetworkId.setText("1");
		}
	}

	public Vector<NitCableInfo> getNitCableInfos()
	{
		return null;
	}

	public void setNitCableInfos(Vector<NitCableInfo> nitCableInfos)
	{
		// Assumes the table's model is a NitInfoTableModel; clearing before adding means each call
		// replaces the rows instead of appending to them.
		JTable table = this.nitInfoTablePane.getNitTable();
		NitInfoTableModel tableModel = (NitInfoTableModel) table.getModel();
		tableModel.clear();
		tableModel.addNitCableInfos(nitCableInfos);
	}

	public Integer getNitVersionNumber()
	{
		// Same encoding as getNetworkId: -1 for an empty field, -2 for text that is not an
		// integer.
		String nitVersionNumber = jtfNitVersionNumber.getText().trim();
		try
		{
			if (nitVersionNumber.equals(""))
				return -1;
			else
				return Integer.parseInt(nitVersionNumber);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setNitVersionNumber(Integer nitVersionNumber)
	{

		// As with the other id setters, -1 is shown as "1".
		if (nitVersionNumber != -1)
		{
			jtfNitVersionNumber.setText(nitVersionNumber.toString());
		}
		else
		{
			jtfNitVersionNumber.setText("1");
		}
	}

	public Integer getOriginalNetworkId()
	{
		// Empty gives -1 and non-numeric text gives -2, as in the other getters.
		String originalNetworkId = jtfOriginalNetworkId.getText().trim();
		try
		{
			if (originalNetworkId.equals(""))
				return -1;
			else
				return Integer.parseInt(originalNetworkId);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setOriginalNetworkId(Integer originalNetworkId)
	{
		if (originalNetworkId != -1)
		{
			jtfOriginalNetworkId.setText(originalNetworkId.toString());
		}
		else
		{
			jtfOriginalNetworkId.setText("1");
		}
	}

	public Integer getOutBitRate()
	{
		// The field holds the rate in Kb/s as its label says; empty gives -1, non-numeric gives
		// -2.
		String outBitRate = jtfOutBitRate.getText().trim();
		try
		{
			if (outBitRate.equals(""))
				return -1;
			else
				return Integer.parseInt(outBitRate);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setOutBitRate(Integer outBitRate)
	{
		// Unlike the id setters there is no -1 case, so -1 is shown as "-1" and null throws on
		// toString.
		jtfOutBitRate.setText(outBitRate.toString());
	}

	// 0 stands for 188-byte packets, 1 for 204-byte packets
	public Integer getPacketSize()
	{
		String packetSize = (String) this.jcbPacketSize.getSelectedItem();
		// Any selection other than "188" yields 1, so the two combo strings and these codes must
		// change together.
		if (packetSize.equals("188"))
			return 0;
		else
			return 1;
	}

	public void setPacketSize(Integer packetSize)
	{
		// Codes other than 0 and 1 leave the current selection as it is; a null argument throws
		// when the switch unboxes it.
		switch (packetSize)
		{
			case 0:
				this.jcbPacketSize.setSelectedItem("188");
				break;
			case 1:
				this.jcbPacketSize.setSelectedItem("204");
				break;
		}
	}

	public Integer getPatVersionNumber()
	{
		// Reads the read-only field; -1 for empty and -2 for non-numeric text.
		String patVersionNumber = this.jtfPatVersionNumber.getText().trim();
		try
		{
			if (patVersionNumber.equals(""))
				return -1;
			else
				return Integer.parseInt(patVersionNumber);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setPatVersionNumber(Integer patVersionNumber)
	{
		// -1 is displayed as "1".
		if (patVersionNumber != -1)
			this.jtfPatVersionNumber.setText(patVersionNumber.toString());
		else
			this.jtfPatVersionNumber.setText("1");
	}

	public Integer getSdtVersionNumber()
	{
		// Same -1 and -2 encoding as the other getters.
		String sdtVersionNumber = this.jtfSdtVersionNumber.getText().trim();
		try
		{
			if (sdtVersionNumber.equals(""))
				return -1;
			else
				return Integer.parseInt(sdtVersionNumber);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setSdtVersionNumber(Integer sdtVersionNumber)
	{
		if (sdtVersionNumber != -1)
			this.jtfSdtVersionNumber.setText(sdtVersionNumber.toString());
		else
			this.jtfSdtVersionNumber.setText("1");
	}

	public Integer getCatVersionNumber()
	{
		// Same -1 and -2 encoding as the other getters.
		String catVersionNumber = this.jtfCatVersionNumber.getText().trim();
		try
		{
			if (catVersionNumber.equals(""))
				return -1;
			else
				return Integer.parseInt(catVersionNumber);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setCatVersionNumber(Integer catVersionNumber)
	{
		if (catVersionNumber != -1)
			this.jtfCatVersionNumber.setText(catVersionNumber.toString());
		else
			this.jtfCatVersionNumber.setText("1");
	}

	public Integer getTsId()
	{
		// This value also feeds generateSiOUT when Edit SI is clicked.
		String tsId = this.jtfTsId.getText().trim();
		try
		{
			if (tsId.equals(""))
				return -1;
			else
				return Integer.parseInt(tsId);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setTsId(Integer tsId)
	{
		if (tsId != -1)
		{
			// keep the 16-bit transport stream id only
			tsId = 0XFFFF & tsId;
			// For example 70000 is shown as 4464, and -2 as 65534, so -2 never reaches the field.
			this.jtfTsId.setText(tsId.toString());
		}
		else
		{
			this.jtfTsId.setText("1");
		}
	}

	public Integer getOutChannel()
	{
		// Delegates to the bean, so it throws NullPointerException if the panel was built without
		// one.
		return this.tsOutSettingInfoBean.getOutChannel();
	}

	/**
	 * Preview with no bean: fields stay empty, the packet size shows "188", and Apply, Refresh,
	 * Load and Save have no listeners; a PropertySet is created before the panel reads it through
	 * getInstance.
	 */
	public static void main(String[] args)
	{
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new Mux802TsOutSettingInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Matching against the buttons' own action commands keeps this in step with
		// buildButtonPane; any other command is ignored.
		if (command.equals(this.jbApply.getActionCommand()))
		{
			this.logger.info("apply tsout info");
			this.tsOutInfoHandleIF.applyTsOutInfo();
		}
		else if (command.equals(this.jbRefresh.getActionCommand()))
		{
			this.logger.info("refresh tsout info");
			this.tsOutInfoHandleIF.refreshTsOutInfo();
		}
	}

	/**
	 * @return the tsOutSettingInfoBean
	 */
	public Mux802TsOutSettingInfoBean getTsOutSettingInfoBean()
	{
		return tsOutSettingInfoBean;
	}

}
