/*
 * Builds and drives a Swing panel for editing the multiplex settings of an ECMX3000 device:
 * encoder program and PID fields, packet size, TS and network IDs and output bit rate, plus an
 * input program tree, an output program tree and a PID filter table. The bean constructor builds
 * the widgets, registers the pane with the bean, attaches the listener objects to the buttons and
 * the output tree, and then copies the bean's values into the widgets. The typed getters turn text
 * fields back into ints, with -1 for empty and -2 for unparsable text. Input programs are placed
 * under two fixed channel nodes. Output programs are grouped under channel nodes that are created
 * on demand from the ChannelMapping.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.Agent3000ECMXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.AddProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.ApplyMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.EditPopupItemListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.RefreshMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.RemoveProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.LoadMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.SaveMuxInfoListener;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class ECMX3000MuxInfoPane extends JPanel
{
	/**
	 * Logs the selection offsets of the service-name field and the sizes and steps of the tree
	 * rebuilds.
	 */
	private Logger logger = Logger.getLogger(getClass());
	
	private JTree tsInTree;
	
	private JTree tsOutTree;
	
	private JComboBox jcbPacketSize;
	
	private JTextField jtfEncoderSn;
	private JTextField jtfEncoderPn;
	private JTextField jtfEncoderVideoPid;
	private JTextField jtfEncoderAudioPid;
	private JTextField jtfTsId;
	private JTextField jtfOnId;
	private JTextField jtfOutBitRate;
	private JTextField jtfEncoderPmtPid;
	private JButton jbAdd;
	private JButton jbRemove;
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	
	private JLabel jlEncoderSn;
	private JLabel jlEncoderPn;
	private JLabel jlEncoderPmtPid;
	private JLabel jlEncoderVideoPid;
	private JLabel jlEncoderAudioPid;
	private JLabel jlTsId;
	private JLabel jlOnId;
	private JLabel jlPacketSize;
	private JLabel jlOutBitRate;
	
	/**
	 * Holds the "ASI" and "Encoder" channel nodes of the input tree, filled in buildTsInPane.
	 * clearTsInTree keeps these nodes, so the references stay valid for every later
	 * setInProgramInfos call.
	 */
	private DefaultMutableTreeNode channelNodes[] = new DefaultMutableTreeNode[2];	
	
	private PropertySet languageSet = null;
	
	private ECMX3000MuxInfoBean muxInfoBean = null;
	private TsInTreeModel tsInTreeModel = null;	
	private TsOutTreeModel tsOutTreeModel = null;
	/**
	 * A single renderer instance is shared by both trees through initTreeModel.
	 */
	private ProgramTreeCellRenderer treeRenderer = 
		new ProgramTreeCellRenderer();
	/**
	 * Scratch reference reused by the tree-filling loops. After a fill it holds the last bean
	 * processed.
	 */
	private ECMX3000ProgramListBean ecmxProgramListBean = null;
	/**
	 * Turns a program's channel number into the label of its output-tree channel node.
	 */
	private ChannelMapping channelMapping = new ChannelMapping();
	
	private AddProgramInfo addProgramListener = null;
	private RemoveProgramInfo removeProgramListener = null;
	private OutTreeMouseListener outTreeMouseListener = null;
	private EditPopupItemListener editPopupItemListener = null;
	private ApplyMuxInfoListener muxListener = null;
	private RefreshMuxInfoListener refreshListener = null;
	private SaveMuxInfoListener saveListener;
	private LoadMuxInfoListener loadListener;
	private PidFilterTablePane pidFilterTablePane = null;
	/**
	 * The order matters: index 0 ("ASI") receives channel-1 input programs, and index 1 receives
	 * every other channel.
	 */
	private String channelNodesString[] = {"ASI","Encoder"};
	
	/**
	 * Calls this() first so that every widget exists before initListener attaches listeners to it
	 * and displayValues writes into it. setUI hands this pane to the bean before either step runs.
	 */
	public ECMX3000MuxInfoPane(ECMX3000MuxInfoBean muxInfoBean)
	{
		this();
		this.muxInfoBean = muxInfoBean;
		this.muxInfoBean.setUI(this);
		initListener();
		
		displayValues();
	}

	/**
	 * Builds only the widgets. There is no bean and there are no listeners, so the methods that
	 * delegate to muxInfoBean need a pane created through the bean constructor.
	 */
	public ECMX3000MuxInfoPane()
	{
		languageSet = PropertySet.getInstance();
		buildUI();
		
	}
	
	/*******************************************************************************************************
	 * Start for add Listener
	 *******************************************************************************************************/
	private void initListener()
	{
		// Each listener is given this pane, which it can use to reach the widgets and the bean
		// through the public getters.
		this.addProgramListener = new AddProgramListener(this);
		this.jbAdd.addActionListener(addProgramListener);
		this.removeProgramListener = new RemoveProgramListener(this);
		this.jbRemove.addActionListener(removeProgramListener);
		
		outTreeMouseListener = new OutTreeMouseListener(this);
		this.tsOutTree.addMouseListener(outTreeMouseListener);

		// The popup-item listener is not registered on any component here. It is handed to the
		// output-tree mouse listener, which owns it.
		editPopupItemListener = new EditPopupItemListener(this);
		outTreeMouseListener.setEditPopupItemListener(editPopupItemListener);			
		
		muxListener = new ApplyMuxInfoListener(this);
		jbApply.addActionListener(muxListener);
		refreshListener = new RefreshMuxInfoListener(this);
		jbRefresh.addActionListener(refreshListener);
		
		saveListener = new SaveMuxInfoListener(this); 
		jbSave.addActionListener(saveListener);
		loadListener = new LoadMuxInfoListener(this);
		jbLoad.addActionListener(loadListener);
				
	}
	
	/*******************************************************************************************************
	 * 
	 * END for add Listener
	 *******************************************************************************************************/	
	
	private void displayValues()
	{
		// The no-argument path never calls this method, but the null check keeps an unset bean
		// from reaching the getters below.
		if (muxInfoBean == null)
		{
			return;
		}
		
		// The setters run in order. A NullPointerException from any of them skips all the later
		// ones, including the PID filter pane updates, and is only printed.
		try
		{
			setEncoderPn(muxInfoBean.getEncoderPn());
			setEncoderServiceName(muxInfoBean.getEncoderServiceName());
			setEncoderPmtPid(muxInfoBean.getEncoderPmtPid());
			setEncoderVideoPid(muxInfoBean.getEncoderVideoPid());
			setEncoderAudioPid(muxInfoBean.getEncoderAudioPid());
			setTsId(muxInfoBean.getTsId());
			setOriginalNetworkId(muxInfoBean.getOriginalNetworkId());
			setPacketSize(muxInfoBean.getPacketSize());
			setOutBitRate(muxInfoBean.getOutBitRate());
			setInProgramInfos(muxInfoBean.getInProgramInfos());
			setOutProgramInfos(muxInfoBean.getOutProgramInfos());
			setFilterPids(muxInfoBean.getFilterPids());
			// The filter pane receives the filter PIDs, used PIDs and output programs directly,
			// separate from the table that setFilterPids fills.
			pidFilterTablePane.setFilterPids(muxInfoBean.getFilterPids());
			pidFilterTablePane.setUsedPids(muxInfoBean.getUsedPids());
			pidFilterTablePane.setOutProgramInfos(muxInfoBean.getOutProgramInfos());
		}
		catch(NullPointerException npe)
		{
			npe.printStackTrace();
		}
	}
	
	private void buildUI()
	{
		// Center holds the parameter grid and the trees. The Apply, Refresh, Load and Save buttons
		// go south.
		this.setLayout(new BorderLayout());
		
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		
		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	private JPanel buildCenterPane()
	{
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		
		JPanel topPane = buildTopPane();
		centerPane.add(topPane, BorderLayout.NORTH);
		JPanel tsInfoPane = buildTsInfoPane();
		centerPane.add(tsInfoPane, BorderLayout.CENTER);

		return centerPane;
	}
	
	private JPanel buildTopPane()
	{
		JPanel topPane = new JPanel();
		topPane.setLayout(new GridBagLayout());
		
		// One constraints object is reused for every cell, so any value not reset before an add
		// carries over from the previous widget.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 10, 5, 10);
		
		// The first two rows use fixed English labels. The third row and the other panes take
		// their text from languageSet.
		jlEncoderSn = new JLabel("Encoder Service Name", JLabel.LEFT);
		jlEncoderSn.setPreferredSize(new Dimension(130, 20));
		// Each row is label, field (two columns wide), label, field (two wide), label, field, so
		// the columns are 0, 1-2, 3, 4-5, 6 and 7.
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		topPane.add(jlEncoderSn, c);
		jtfEncoderSn = new JTextField();
		jtfEncoderSn.setPreferredSize(new Dimension(90, 20)) ;
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 2;
		topPane.add(jtfEncoderSn, c);
		jlEncoderPn = new JLabel("Encoder Program Number", JLabel.LEFT);
		jlEncoderPn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		c.gridy = 0;
		c.gridwidth = 1;
		topPane.add(jlEncoderPn, c);
		jtfEncoderPn = new JTextField();
		jtfEncoderPn.setPreferredSize(new Dimension(90, 20));
		c.gridx = 4;
		c.gridy = 0;
		c.gridwidth = 2;
		topPane.add(jtfEncoderPn, c);
		jlEncoderPmtPid = new JLabel("Encoder PMT PID", JLabel.LEFT);
		jlEncoderPmtPid.setPreferredSize(new Dimension(100, 20));
		c.gridx = 6;
		c.gridy = 0;
		c.gridwidth = 1;
		topPane.add(jlEncoderPmtPid, c);
		jtfEncoderPmtPid = new JTextField();
		jtfEncoderPmtPid.setPreferredSize(new Dimension(90, 20));
		c.gridx = 7;
		c.gridy = 0;
		c.gridwidth = 1;
		topPane.add(jtfEncoderPmtPid, c);
		jlEncoderVideoPid = new JLabel("Encoder Video PID", JLabel.LEFT);
		jlEncoderVideoPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		topPane.add(jlEncoderVideoPid, c);
		jtfEncoderVideoPid = new JTextField();
		jtfEncoderVideoPid.setPreferredSize(new Dimension(90, 20));
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 2;
		topPane.add(jtfEncoderVideoPid, c);
		jlEncoderAudioPid = new JLabel("Encoder Audio PID", JLabel.LEFT);
		jlEncoderAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		c.gridy = 1;
		c.gridwidth = 1;
		topPane.add(jlEncoderAudioPid, c);
		jtfEncoderAudioPid = new JTextField();
		jtfEncoderAudioPid.setPreferredSize(new Dimension(90, 20));
		c.gridx = 4;
		c.gridy = 1;
		c.gridwidth = 2;
		topPane.add(jtfEncoderAudioPid, c);
		jlTsId = new JLabel("TS ID", JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(100, 20));
		c.gridx = 6;
		c.gridy = 1;
		c.gridwidth = 1;
		topPane.add(jlTsId, c);		
		jtfTsId = new JTextField();
		jtfTsId.setPreferredSize(new Dimension(90, 20));
		c.gridx = 7;
		c.gridy = 1;
		c.gridwidth = 2;
		topPane.add(jtfTsId, c);
				
		jlOnId = new JLabel(languageSet.getLanProperty("Original Network ID"), JLabel.LEFT);
		jlOnId.setPreferredSize(new Dimension(130, 20));
		// gridy is not set again for the rest of this row, so all third-row widgets stay on gridy
		// 2.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		topPane.add(jlOnId, c);
		jtfOnId = new JTextField();
		jtfOnId.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		topPane.add(jtfOnId, c);
		jlPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlPacketSize.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		c.gridwidth = 1;
		topPane.add(jlPacketSize, c);
		// The two items map to the int codes read by getPacketSize and written by setPacketSize.
		jcbPacketSize = new JComboBox();
		jcbPacketSize.setPreferredSize(new Dimension(90, 20));
		jcbPacketSize.addItem("188");
		jcbPacketSize.addItem("204");
		c.gridx = 4;
		c.gridwidth = 2;
		topPane.add(jcbPacketSize, c);
		jlOutBitRate = new JLabel("Out BitRate(KHz)", JLabel.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(100,20));
		c.gridx = 6;
		c.gridwidth = 1;
		topPane.add(jlOutBitRate, c);
		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(90,20));
		c.gridx = 7;
		c.gridwidth = 2;
		topPane.add(jtfOutBitRate, c);
		
		topPane.setBorder(BorderFactory.createTitledBorder(""));
				
		return topPane;
	}
	
	
	private JPanel buildTsInfoPane()
	{
		JPanel tsInfoPane = new JPanel();
		tsInfoPane.setLayout(new GridBagLayout());
		
		// Default constraints use RELATIVE placement, so the tree area and the PID filter pane sit
		// side by side in one row, left to right.
		GridBagConstraints c = new GridBagConstraints();
		
		JPanel tsDisposePane = buildTsDisposePane();
		tsDisposePane.setPreferredSize(new Dimension(520, 310));
		tsInfoPane.add(tsDisposePane, c);
		
		// Created here rather than in a field initializer, so getPidTable works only once buildUI
		// has run.
		pidFilterTablePane = new PidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(250, 310));
		tsInfoPane.add(pidFilterTablePane, c);
		
		return tsInfoPane;
	}
	
	private JPanel buildTsDisposePane()
	{
		JPanel tsDisposePane = new JPanel();
		tsDisposePane.setLayout(new GridBagLayout());
		
		// Default constraints place the input tree, the add/remove buttons and the output tree
		// left to right.
		GridBagConstraints c = new GridBagConstraints();
		
		JScrollPane tsInPane = buildTsInPane();
		tsInPane.setPreferredSize(new Dimension(230, 300));
		tsDisposePane.add(tsInPane, c);		
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(50, 300));
		tsDisposePane.add(optionPane, c);

		JScrollPane tsOutPane = buildTsOutPane();
		tsOutPane.setPreferredSize(new Dimension(230, 300));
		tsDisposePane.add(tsOutPane, c);
		
		return tsDisposePane;
	}

	private JScrollPane buildTsInPane()
	{
		tsInTreeModel = new TsInTreeModel();
		tsInTree = new JTree();
		initTreeModel(tsInTree, tsInTreeModel);

		JScrollPane jspTsInPane = new JScrollPane(tsInTree);
		
		// Creates the two channel nodes in channelNodesString order and keeps the returned nodes
		// for setInProgramInfos.
		for (int i = 0; i < 2; i++)
		{
			channelNodes[i]  = tsInTreeModel.addInChannelNode(channelNodesString[i]);
		}
		
		jspTsInPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Input")));

		return jspTsInPane;
	}
	
	private JPanel buildOptionPane()
	{
		JPanel optionPane = new JPanel();
		optionPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		
		// The action commands "Add" and "Remove" are set apart from the arrow captions shown on
		// the buttons.
		jbAdd = new JButton(">");
		jbAdd.setActionCommand("Add");
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		optionPane.add(jbAdd, c);
		// A blank label in row 1 keeps the two buttons apart vertically.
		JLabel temp = new JLabel(" ");
		c.gridy = 1;
		optionPane.add(temp, c);
		jbRemove = new JButton("<");
		jbRemove.setActionCommand("Remove");
		c.gridy = 2;
		optionPane.add(jbRemove, c);

		return optionPane;
	}

	private JScrollPane buildTsOutPane()
	{
		tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree();
		initTreeModel(tsOutTree, tsOutTreeModel);

		JScrollPane jspTsOutPane = new JScrollPane(tsOutTree);
		jspTsOutPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Output")));

		return jspTsOutPane;
	}
	
	private JPanel buildButtonPane()
	{
		JPanel buttonPane = new JPanel();

		// The captions are looked up through languageSet, while the action commands stay as fixed
		// English strings.
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		buttonPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		buttonPane.add(jbRefresh);	
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		buttonPane.add(jbLoad);		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		buttonPane.add(jbSave);		
		
		return buttonPane;
	}
			
	/**
	 * Each tree gets its own ProgramTreeSelectionModel instance but shares the one cell renderer.
	 */
	private void initTreeModel(JTree tree, TreeModel treeModel)
	{
		tree.setModel(treeModel);
		tree.setCellRenderer(treeRenderer);
		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
	}
	
	/***************************************************************************************************
	 *combox and textField Value method							  * 
	 * 
	 **************************************************************************************************/
	
	/**
	 * 获取复用的数据包大小
	 * @return 188 时为 1，否则为 0
	 */
	public int getPacketSize()
	{
		// Whatever is selected other than "188" maps to 0. For example, "204" gives 0.
		String packetSize = (String)jcbPacketSize.getSelectedItem();
		
		if(packetSize.equals("188")){
			return 1;
		}
		
		return 0;
	}
	
	public void setPacketSize(int packetSize)
	{
		// Any code other than 1 selects "204". For example, 0 and -1 both select "204".
		if(packetSize == 1){
			jcbPacketSize.setSelectedItem("188");
		}
		else
		{
			jcbPacketSize.setSelectedItem("204");
		}
		
	}
	
	public int getEncoderAudioPid()
	{
		// Trimmed text becomes a PID. For example, " 256 " gives 256, "" gives -1, and "abc"
		// prints the exception and gives -2. The other int getters below follow the same scheme.
		String encoderAudioPid = jtfEncoderAudioPid.getText().trim();
		
		try
		{
			if (encoderAudioPid.equals(""))
			{
				return -1;
			}
			else
			{
				return Integer.parseInt(encoderAudioPid);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setEncoderAudioPid(int encoderAudioPid)
	{
		jtfEncoderAudioPid.setText(String.valueOf(encoderAudioPid));
	}
	
	public int getEncoderPmtPid()
	{
		String encoderPmtPid = jtfEncoderPmtPid.getText().trim();
		
		try
		{
			if (encoderPmtPid.equals(""))
			{
				return -1;
			}
			else
			{
				return Integer.parseInt(encoderPmtPid);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setEncoderPmtPid(int encoderPmtPid)
	{
		jtfEncoderPmtPid.setText(String.valueOf(encoderPmtPid));
	}	
	
	public int getEncoderPn()
	{
		String encoderPn = jtfEncoderPn.getText().trim();
		
		try
		{
			if (encoderPn.equals(""))
			{
				return -1;
			}
			else
			{
				return Integer.parseInt(encoderPn);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setEncoderPn(int encoderPn)
	{
		jtfEncoderPn.setText(String.valueOf(encoderPn));
	}
	
	public String getEncoderServiceName()
	{
		// Unlike the numeric getters, the text is returned untrimmed.
		String encoderSn = jtfEncoderSn.getText();
		
		if (encoderSn.equals(""))
		{
			return "";
		}
		else
		{
			return encoderSn;
		}
	}

	public void setEncoderServiceName(String encoderServiceName)
	{
		jtfEncoderSn.setText(encoderServiceName);
		
		// The selection offsets are read only to be logged.
		int x = jtfEncoderSn.getSelectionStart();
		logger.info("x = " + x);
		
		int y = jtfEncoderSn.getSelectionEnd();
		logger.info("y = " + y);
		
		// Collapses the selection to offset 0, so no text stays selected and the caret sits at the
		// start of the name.
		jtfEncoderSn.setSelectionStart(0);
		jtfEncoderSn.setSelectionEnd(0);
		
	}

	public int getEncoderVideoPid()
	{
		String encoderVideoPid = jtfEncoderVideoPid.getText().trim();
		
		try
		{
			if (encoderVideoPid.equals(""))
			{
				return -1;
			}
			else
			{
				return Integer.parseInt(encoderVideoPid);
			}
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setEncoderVideoPid(int encoderVideoPid)
	{
		jtfEncoderVideoPid.setText(String.valueOf(encoderVideoPid));
	}
	
	public int getOutBitRate()
	{
		String outBitRate = jtfOutBitRate.getText().trim();
		
		try
		{
			if(outBitRate.equals(""))
				return -1;
			else
				return Integer.parseInt(outBitRate);
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}		
	}
	
	public void setOutBitRate(int outBitRate)
	{
		// String concatenation gives the same text as String.valueOf, so 5000 is shown as "5000".
		jtfOutBitRate.setText(""+outBitRate);
	}

	public int getTsId()
	{
		String tsId = jtfTsId.getText().trim();
		
		try
		{
			if(tsId.equals(""))
				return -1;
			else
				return Integer.parseInt(tsId);
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setTsId(int tsId)
	{
		jtfTsId.setText(String.valueOf(tsId));
	}
		
	public int getOriginalNetworkId()
	{
		String originalNetworkId = jtfOnId.getText().trim();
		
		try
		{
			if(originalNetworkId.equals(""))
				return -1;
			else
				return Integer.parseInt(originalNetworkId);
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setOriginalNetworkId(int originalNetworkId)
	{
		jtfOnId.setText(String.valueOf(originalNetworkId));
	}
	
	/***********************************************************************************************
	 * 
	 * Set treeModel methods
	 * 
	 **********************************************************************************************/
	
	/**
	 * Set tsInTree Model values
	 * 
	 * IProgramListBean of inProgramInfos is actual ECMX3000ProgramListBean object
	 * @param inProgramInfos
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos)
	{
		//通知相关的树的组建更新
		clearTsInTree();
		
		// Only the program nodes under each channel node are removed, so channelNodes still point
		// at live nodes.
		logger.info("set 3000ECMX inProgramInfos");
		
		int size = inProgramInfos.size();
		logger.info("3000ECMX inProgramInfos's size = " + size);
		
		for (int i = 0; i < size; i++)
		{
			// Each element must be an ECMX3000ProgramListBean. Any other ProgramListBean makes the
			// cast throw ClassCastException.
			ecmxProgramListBean = (ECMX3000ProgramListBean)inProgramInfos.get(i);
			int channel = ecmxProgramListBean.getChannel();
			
			DefaultMutableTreeNode snNode = null;
			// Channel 1 goes under "ASI", and any other value, including 0 and -1, goes under
			// "Encoder".
			if (channel == 1)
			{
				snNode = 
					tsInTreeModel.addInProgramNode(channelNodes[0], ecmxProgramListBean);
			}
			else
			{
				snNode = 
					tsInTreeModel.addInProgramNode(channelNodes[1], ecmxProgramListBean);
			}
			
			// The child labels use the old program number and PMT PID. For example, old PN 101 and
			// PMT PID 256 give the children "PN:101" and "PMT_PID:256".
			int oldPn = ecmxProgramListBean.getOld_programNumber();
			int oldPmtPid =  ecmxProgramListBean.getOld_pmt_pid();

			tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
			tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + oldPmtPid);
		}
		
		// The nodes are changed directly rather than through model insert events, so the view is
		// refreshed later on the event dispatch thread with updateUI.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				tsInTree.updateUI();
			}
		});
		
	
	}
	
	/**
	 * Set tsOutTree Model values
	 * 
	 * @param outProgramInfos
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos)
	{
		logger.info("set 3000ECMX outProgramInfos");
		//清空 tsOutTree中的数据
		clearTsOutTree();
		
		// The output tree is rebuilt from scratch. Every channel node is recreated by
		// setMuxedProgramInfos, whose -1 failure result is ignored here.
		DefaultMutableTreeNode outRoot = 
			(DefaultMutableTreeNode)tsOutTreeModel.getRoot();
				
		for (int i = 0; i < outProgramInfos.size(); i++)
		{
			ecmxProgramListBean = (ECMX3000ProgramListBean)outProgramInfos.get(i);
			
			setMuxedProgramInfos(outRoot, ecmxProgramListBean);
		}
	
	}
	
	public void setFilterPids(
			Vector<AgentPIDInfoMapping> filterPids)
	{
		// The table model is replaced wholesale: it is cleared, then refilled from filterPids.
		JTable table = getPidTable();
		PidFilterInfoTableModel tableModel = (PidFilterTableModel)table.getModel();	
		
		tableModel.clear();
		
		((PidFilterTableModel)tableModel).addFilterPidInfos(filterPids);
	}

	/**
	 *  根据muxInfoBean的值来更新输出树和过滤列表数据 
	 */
	public void updateProgramAndFilter()
	{
		// setOutProgramInfos clears the output tree again, so this call only adds an extra
		// deferred refresh.
		clearOut4File();
		
		setOutProgramInfos(muxInfoBean.getOutProgramInfos());
		setFilterPids(muxInfoBean.getFilterPids());
	}
	
	/**
	 * This method is called when program is added into the Output tree
	 * @param outRoot
	 * @param programInfo
	 * @return 成功为 1，失败为 -1
	 */
	private int setMuxedProgramInfos(DefaultMutableTreeNode outRoot, ECMX3000ProgramListBean programInfo)
	{
		try
		{
			// The first loop decides whether a channel node is needed. The flag ends up false if
			// any existing channel node's user object equals channelName. For example, with
			// children "ASI" and "Encoder" and channelName "ASI", the flag is false and no node is
			// added.
			boolean addChannelNode = true;
			int channel = programInfo.getChannel();
			int pn = programInfo.getNew_programNumber();
			String channelName = channelMapping.getChannelString(channel);

			for (int i = 0; i < outRoot.getChildCount(); i++)
			{
				DefaultMutableTreeNode outChannelNode = 
					(DefaultMutableTreeNode)outRoot.getChildAt(i);
				
				if (outChannelNode.getUserObject().equals(channelName))
				{
					addChannelNode &= false;
				}
				else
				{
					addChannelNode &= true;
				}
			}
			
			logger.info("addChannelNode = " + addChannelNode);
			
			if (addChannelNode)
			{
				// A new channel node is appended after the existing ones through the model, which
				// notifies the tree.
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelName);
				tsOutTreeModel.insertNodeInto(channelNode, outRoot, outRoot.getChildCount());
			}
		
			// reload makes the tree re-read the model from the root before the program node is
			// inserted.
			tsOutTreeModel.reload();
			
			for (int i = 0; i < outRoot.getChildCount(); i++)
			{
				DefaultMutableTreeNode outChannelNode = 
					(DefaultMutableTreeNode)outRoot.getChildAt(i);
				
				if (outChannelNode.getUserObject().equals(channelName))
				{
					// The program node holds the bean itself, and its single child shows the new
					// program number. For example, new PN 5 gives "PN:5".
					DefaultMutableTreeNode snNode = new DefaultMutableTreeNode(programInfo);
					tsOutTreeModel.insertNodeInto(snNode, outChannelNode, outChannelNode.getChildCount());
						
					DefaultMutableTreeNode pnNode =
						new DefaultMutableTreeNode("PN:" + pn);
					snNode.add(pnNode);
					
					// Records the channel with the content producer unless the channel number is
					// -1.
					if(channel != -1)
					{
						addSiSelected(channel);
					}

				}
				
				// Runs for every channel node, not only the matching one, and scrolls to that
				// node's last child. A channel node with no children makes getChildAt(-1) throw,
				// which lands in the catch and returns -1.
				int index = outChannelNode.getChildCount();
				
				//将展开树的位置定在树的最后一项
				TreePath path = 
					new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(index - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
		
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	
		return 1;
	}
	
	/*
	 * 通过内容生产者记录该通道的SI选择
	 */
	public void addSiSelected(int channel)
	{
		// The bean's producer must be an Agent3000ECMXContentBeanProducer, or the cast throws
		// ClassCastException.
		Agent3000ECMXContentBeanProducer producer = 
			(Agent3000ECMXContentBeanProducer)muxInfoBean.getProducerIF();
		producer.addSiSelected(channel);
	}
	
	
	public void clearOut4File()
	{
		// This reaches the root through the tree's model, which is tsOutTreeModel.
		// removeAllChildren changes the node without firing model events, so the deferred updateUI
		// refreshes the view.
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)tsOutTree.getModel().getRoot();
		outRoot.removeAllChildren();
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				tsOutTree.updateUI();
			}
		});		
	}	
	
	private void clearTsInTree()
	{
		// The count is read once before the loop. The loop is safe because only grandchildren are
		// removed, and the channel nodes stay in place.
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode)tsInTree.getModel().getRoot();
		
		int inRootChildCount = inRoot.getChildCount();
		
		for (int i = 0; i < inRootChildCount; i++)
		{
			DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode)inRoot.getChildAt(i);
			if(inChannelNode.getChildCount()>0){
				inChannelNode.removeAllChildren();
			}
		}		
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				tsInTree.updateUI();
			}
		});			
	}
	
	private void clearTsOutTree()
	{
		// Unlike clearTsInTree, this removes the channel nodes as well, because
		// setMuxedProgramInfos recreates them.
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)tsOutTreeModel.getRoot();
		
		outRoot.removeAllChildren();
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				tsOutTree.updateUI();
			}
		});		
	}
	
	public static void main(String[] args)
	{

		// Creates a PropertySet before the pane's constructor calls PropertySet.getInstance.
		new PropertySet();
		
		JFrame frame = new JFrame("KKK");

		// Uses the widget-only constructor, so the frame shows empty fields and the two channel
		// nodes with no listeners attached.
		frame.getContentPane().add(new ECMX3000MuxInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		frame.pack();
		frame.setVisible(true); 
	}
	
	/********************************************************************************************
	 * 
	 * Set&Get methods
	 * 
	 *******************************************************************************************/
	public JTree getTsInTree()
	{
		return tsInTree;
	}

	public JTree getTsOutTree()
	{
		return tsOutTree;
	}
		
	public JTable getPidTable()
	{
		// Delegates to the filter pane, so it cannot be called before buildTsInfoPane has run.
		return pidFilterTablePane.getPidTable();
	}
	
	public ProgramChooseInfoIF getProgramChooseIF()
	{
		// This and the getters below read from muxInfoBean, so they need a pane built with a bean.
		return muxInfoBean.getProgramChooseIF();
	}
	
	public Vector<ProgramListBean> getInProgramInfos()
	{
		return muxInfoBean.getInProgramInfos();
	}
	
	public Vector<ProgramListBean> getOutProgramInfos()
	{
		return muxInfoBean.getOutProgramInfos();
	}
	
	public Vector<AgentPNInfoMapping> getUsedPns()
	{
		return muxInfoBean.getUsedPns();
	}
	
	public Vector<AgentPIDInfoMapping> getUsedPids()
	{
		return muxInfoBean.getUsedPids();
	}
	
	public Vector<AgentPIDInfoMapping> getFilterPids()
	{
		return muxInfoBean.getFilterPids();
	}
	
	public ChannelMapping getChannelMapping()
	{
		return channelMapping;
	}
	
	public ECMX3000MuxInfoBean getMuxInfoBean()
	{
		return muxInfoBean;
	}
}
