/*
 * Swing panel for viewing and editing one IP output channel. It shows a tree of input programs, a
 * tree of output programs, add and remove buttons, SI table checkboxes, multicast IP, port and
 * target MAC fields, and a PID filter table. Most behaviour branches on deviceType: one group of
 * types uses an Enable checkbox and an Apply button, another uses a filter-switch combo box. A
 * caller fills the input tree with setIptvInProgramInfos, then loads a channel with
 * setSelectedChnInfo, which copies the channel's output programs and filter PIDs into working
 * lists. Handlers read those lists through the getters, recompute them with the handle* methods,
 * and redraw with updateIptvChnUI. Tree refreshes always run on the event dispatch thread.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ChannelMappingIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutPortHandle;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener: actionPerformed handles the Apply button and itemStateChanged handles
 * the Enable checkbox and the filter-switch combo. Both forward real changes to the
 * IpOutPortHandle created in initListener.
 */
public class IpOutPortInfoPane extends JPanel implements ActionListener,
			ItemListener {
	private static final long serialVersionUID = 1L;
	private Logger logger = Logger.getLogger(this.getClass());
	private PropertySet languageSet = PropertySet.getInstance();

	private JCheckBox jcbEnable;
	private JCheckBox jcbCat;
	private JCheckBox jcbSdt;
	private JCheckBox jcbNit;
	private JCheckBox jcbEit;
	private JCheckBox jcbTotAndTdt;
	private JComboBox  jcbSwitch;
	private JIpAddressField jifMulticastIp;
	private JNumberField    jnfMulticastUp;
	private JMacAddressField jtfTargetMac;
	
	private MyJTree tsInTree;
	private MyJTree tsOutTree;
	
	private JButton jbAdd;
	private JButton jbRemove;
	private JButton jbApply;
	
	private Border lineBorder = BorderFactory.createLineBorder(Color.lightGray);
	
	/**
	 * Channel most recently passed to setSelectedChnInfo; changeSelButtonState reads its table PID
	 * list, so it must be set before any call that enables the selection buttons.
	 */
	private IptvChannelInfo iptvChnInfo;
	
	/**
	 * Label of this output's input; it is the user object of the input channel node and of
	 * non-PSeries output channel nodes, and it is compared with "Mux TS" in
	 * setCurFilterPidInfos2UI.
	 */
	private String source;
	private IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF;
	private Vector<ProgramListBean> inProgramInfos;
	/**
	 * Working list of output programs; the tree and the handlers change this list, not the one
	 * held by iptvChnInfo.
	 */
	private Vector<ProgramListBean> curOutProgramInfos;
	/**
	 * Working list of filter PIDs, refilled from the channel in setSelectedChnInfo and rebuilt by
	 * handleCurFilterPidInfosBy.
	 */
	private Vector<AgentPIDInfoMapping> curFilterPidInfos;
	private IpOutPortHandle ipOutPortHandle;
	/**
	 * Combo box entries. Three entries allow switch index 2 and make the input tree show new
	 * program numbers; otherwise index 2 cannot be selected and old numbers are shown.
	 */
	private String[] items;

	/**
	 * Last Enable value loaded or reported (-1 until a channel is loaded); itemStateChanged fires
	 * enableSwitchChange only when getEnable() differs from it.
	 */
	private int curEnable         = -1;
	/**
	 * Last filter-switch value loaded or reported (-1 until a channel is loaded); it keeps a
	 * reselection of the same combo index from reaching the handler.
	 */
	private int curFilterSwitch = -1;

	/**
	 * Built for every known type except 5552, so only those types may call methods on it.
	 */
	private IptvTableInfoPane iptvTableInfoPane;
	/**
	 * Must be set through setChannelMapping before a PSeries output tree is filled, because
	 * getIpSource uses it to name channel nodes.
	 */
	private ChannelMappingIF channelMapping;
	/**
	 * Selects which widgets are built and which branch each switch below takes. Values outside the
	 * listed cases build only the shared widgets.
	 */
	private int deviceType;

	private AddProgram4IpOutIptv addListener=null;

	/**
	 * Widgets for every device type are built first, so that initListener can attach to them.
	 */
	public IpOutPortInfoPane(int deviceType, String source, String[] items) {
		this.deviceType = deviceType;
        this.source = source;
        this.items  = items;
		buildUI();
		initListener();
	}
	
	private void buildUI(){
		setLayout(new BorderLayout());
		JPanel centerPane=buildCenterPane();
		add(centerPane,BorderLayout.CENTER);
		// Only the PSeries group gets the Apply button, so jbApply stays null for every other
		// type.
		switch(deviceType){
		case 3500:
		case 4002:
		case 4001:
		case 4510:
		case 4444:
		case 4445:
		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
		    JPanel buttonPane=buildButtonPane();
		    add(buttonPane,BorderLayout.SOUTH);
		    break;
		default:
		    break;
		}
	}
	
	/**
	 * Add and remove are handled by separate listener classes that receive this pane. Only the
	 * PSeries group listens to jcbEnable and jbApply, and only the EC group listens to jcbSwitch,
	 * matching the widgets each group creates.
	 */
	private void initListener(){
		ipOutPortHandle=new IpOutPortHandle(this);
		addListener=new AddProgram4IpOutIptv(this);
		jbAdd.addActionListener(addListener);
		RemoveProgramInfo	removeListener=new RemoveProgram4IpOutIptv(this);
		jbRemove.addActionListener(removeListener);

		switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			jcbEnable.addItemListener(this);
			jbApply.addActionListener(this);
			break;
		case 5552: 
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			jcbSwitch.addItemListener(this);
			break;
		}
	}
	
	/**
	 * Grid columns: input tree at x=0 spanning 3 cells, add/remove buttons at x=3, output section
	 * at x=4. The EC-group types also place a tip panel in row 1 below the tree.
	 */
	private JPanel buildCenterPane() {
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets= new Insets(5, 5, 5, 5);
		JScrollPane tsInPane=buildTsInPane();
		tsInPane.setPreferredSize(new Dimension(190,390));
		c.gridwidth=3;
		c.gridx=0;
		c.gridy=0;
		pane.add(tsInPane,c);
		switch(deviceType){
		case 5551: 
		case 5552: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			JPanel tipPane=buildTipPane();
			c.gridwidth=6;
			c.gridx=0;
			c.gridy=1;
			pane.add(tipPane,c);
			break;
		default:
			break;
		}
		JPanel optionPane=buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60,390));
		c.gridwidth=1;
		c.gridx=3;
		c.gridy=0;
		pane.add(optionPane,c);
		JPanel portOutInfoPane=buildPortOutInfoPane();
		portOutInfoPane.setPreferredSize(new Dimension(450,390));
		c.gridwidth=7;
		c.gridx=4;
		c.gridy=0;
		pane.add(portOutInfoPane,c);
		
		return pane;
	}	
	
	private JPanel buildTipPane() {
		JPanel tipPane=new JPanel();
		tipPane.setLayout(new GridBagLayout());
		GridBagConstraints tc = new GridBagConstraints();
		tc.insets= new Insets(5, 5, 5, 5);
		JLabel temp=new JLabel("   ");
		temp.setPreferredSize(new Dimension(70,50));
		tc.gridx=0;
		tc.gridy=0;
		tipPane.add(temp,tc);
		JPanel labelPanel=buildLableContext();
		tc.gridx=1;
		tc.gridy=0;
		tipPane.add(labelPanel,tc);
		
		return tipPane;
	}
	
	private JPanel buildLableContext() {
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets= new Insets(1, 1, 1, 1);
		JLabel label=new JLabel("setting collected on HDMS only, Must activite with 'Apply'",JLabel.LEFT);
		label.setPreferredSize(new Dimension(350,20));
		c.gridx=0;
		c.gridy=0;
		pane.add(label,c);
		JLabel label2=new JLabel("button on IP output menu or retrieve with 'Refresh' button",JLabel.LEFT);
		c.gridy=1;
		pane.add(label2,c);
		pane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(3, 3, 3, 3, Color.lightGray),"Tip"));
		
		return pane;
	}
	
	/**
	 * Builds the input tree. Its selection listener and the one in buildTsOutPane share the same
	 * selection rules.
	 */
	private JScrollPane buildTsInPane(){
		tsInTree = new MyJTree();
		tsInTree.addTreeSelectionListener(new TreeSelectionListener(){
			public void valueChanged(TreeSelectionEvent e) {
					// Clearing the other tree keeps a selection in only one tree at a time, so add
					// and remove each work on the tree that matches them.
					tsOutTree.clearSelection();
					TreePath path = e.getNewLeadSelectionPath();
					if(path==null) return ;
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
					// A path of 2 components is a channel node under the root. If the node is
					// collapsed, only that node is selected; if it is expanded, the node and all
					// its programs are selected together.
					if(path.getPathCount()==2){
						if(tsInTree.isCollapsed(path))
							tsInTree.setSelectionPath(path);
						else
							getSelectAllNode(selectedNode,path,tsInTree);
					}else if(path.getPathCount()==3 && selectedNode.getChildCount()>0){
						// A 3-component path with children is a program node: it joins the
						// selection and any deeper info leaves are dropped. Anything else, such as
						// a PN or PMT_PID leaf, is deselected.
						tsInTree.addSelectionPath(path);
						TreePath[] p=tsInTree.getSelectionPaths();
						for(int i=0;i<p.length;i++){
							if(p[i].getPathCount()>3) tsInTree.removeSelectionPath(p[i]);
						}
						return;
					}else
						tsInTree.removeSelectionPath(path);
			}
		});
		TsInTreeModel tsInTreeModel=new TsInTreeModel();
		initTreeModel(tsInTree,tsInTreeModel);
		JScrollPane jspTsInPane=new JScrollPane(tsInTree);
		jspTsInPane.setBorder(BorderFactory.createTitledBorder(lineBorder,languageSet.getLanProperty("TS Input")));
		return jspTsInPane;
	}
	
	// Selects all children of the given node together with the node itself.
	private void getSelectAllNode(DefaultMutableTreeNode selectedNode,TreePath path,JTree tree){
		int selectedNodeChildSize=selectedNode.getChildCount();
		// One slot per child plus one for the channel path, stored last. For example, a channel
		// with 3 programs gives 4 paths, which replace the whole selection.
		TreePath[] treePaths=new TreePath[selectedNodeChildSize+1];
		for(int j=0;j<selectedNodeChildSize;j++){
			DefaultMutableTreeNode cnode=(DefaultMutableTreeNode)selectedNode.getChildAt(j);
			TreePath path1=new TreePath(cnode.getPath());
			treePaths[j]=path1;
		}
		treePaths[treePaths.length-1]=path;
		tree.setSelectionPaths(treePaths);
	}
	
	private JPanel buildOptionPane() {
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets= new Insets(5, 5, 5, 5);
		JLabel temp=new JLabel();
		temp.setPreferredSize(new Dimension(47,60));
		c.gridwidth=1;
		c.gridheight=2;
		c.gridx=0;
		c.gridy=0;
		pane.add(temp,c);
		
		jbAdd=new JButton(">");
		jbAdd.setPreferredSize(new Dimension(47,28));
		// Both buttons start disabled; changeSelButtonState turns them on only once the channel is
		// enabled or its switch allows manual selection.
		jbAdd.setEnabled(false);
		c.gridheight=1;
		c.gridy=2;
		pane.add(jbAdd,c);
		jbRemove=new JButton("<");	
		jbRemove.setPreferredSize(new Dimension(47,28));
		jbRemove.setEnabled(false);
		c.gridy=3;
		pane.add(jbRemove,c);	
		
		return pane;
	}
	
	private JPanel buildPortOutInfoPane() {
		JPanel pane=new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.PAGE_AXIS));
		JPanel valueInfoPane=buildValueInfoPane();
		pane.add(valueInfoPane);
		
		JPanel pane2=new JPanel();
		pane2.setLayout(new BoxLayout(pane2,BoxLayout.LINE_AXIS));
		JScrollPane tsOutPane=buildTsOutPane();
		tsOutPane.setPreferredSize(new Dimension(265,210));
		pane2.add(tsOutPane);
		// The PID table pane is built for both groups except type 5552; for that type, and for
		// unknown types, iptvTableInfoPane stays null.
		switch(deviceType){
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
		    iptvTableInfoPane=buildIptvTablePane();
			iptvTableInfoPane.setPreferredSize(new Dimension(132,210));
			pane2.add(iptvTableInfoPane);
			break;
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773:
		case 7776: 
		    iptvTableInfoPane=buildIptvTablePane();
		    iptvTableInfoPane.setPreferredSize(new Dimension(132,210));
		    pane2.add(iptvTableInfoPane);
		    break;
		default:
			break;
		}
		
		pane.add(pane2);
				
		return pane;
	}

	/**
	 * The SI-table row sits above a value pane chosen by device group. An unknown type keeps an
	 * empty JPanel.
	 */
	private JPanel buildValueInfoPane() {
		JPanel pane=new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.PAGE_AXIS));	
		JPanel tablePane=buildSITableHandlePane();
		pane.add(tablePane);
	    JPanel valuePane=new JPanel();
	    switch(deviceType){
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			valuePane=buildPSeriesValuePane();
			break;
		case 5552: 
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
        	valuePane=buildECSeriesValuePane();
			break;
		}
	    pane.add(valuePane);
		
		pane.setBorder(BorderFactory.createTitledBorder(lineBorder));
		
		return pane;
	}

	private JPanel buildSITableHandlePane() {
		JPanel pane=new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.LINE_AXIS));
		jcbSdt = new JCheckBox("SDT");
		pane.add(jcbSdt);
		JLabel tmpLabel = new JLabel("    ");
		pane.add(tmpLabel);
		
		// SDT is always created. NIT, EIT, TOT/TDT and CAT are created for every listed type but
		// 5552, so those checkbox fields stay null for 5552.
		switch(deviceType){
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
		    jcbNit = new JCheckBox("NIT");
		    pane.add(jcbNit);
			tmpLabel = new JLabel("    ");
			pane.add(tmpLabel);
			jcbEit = new JCheckBox("EIT");
			pane.add(jcbEit);
			tmpLabel = new JLabel("    ");
			pane.add(tmpLabel);		
			jcbTotAndTdt = new JCheckBox("TOT/TDT");
			pane.add(jcbTotAndTdt);
			tmpLabel = new JLabel("    ");
			pane.add(tmpLabel);
			jcbCat = new JCheckBox("CAT");
			pane.add(jcbCat);
			tmpLabel = new JLabel("    ");
			pane.add(tmpLabel);	
			break;
		default:
			break;
		}
		return pane;
	}

	/**
	 * PSeries layout: Enable and UDP port on row 0, IP on row 1, MAC on row 2. jcbEnable exists
	 * only when this pane is built.
	 */
	private JPanel buildPSeriesValuePane(){
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
	
		c.insets= new Insets(5, 5, 5, 5);
		jcbEnable = new JCheckBox(languageSet.getLanProperty("Enable"));
		jcbEnable.setPreferredSize(new Dimension(65,20));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(jcbEnable,c);
		JLabel jlMulticastUp=new JLabel(languageSet.getLanProperty("Multicast UDP Port"),JLabel.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(155,20));
		c.gridx=1;
		pane.add(jlMulticastUp,c);
		jnfMulticastUp = new JNumberField(5,0,65535);
		jnfMulticastUp.setPreferredSize(new Dimension(85,20));
		jnfMulticastUp.setToolTipText("1 ~ 65535");
		c.gridx=2;
		pane.add(jnfMulticastUp,c);
		JLabel jlMulticastIp=new JLabel(languageSet.getLanProperty("Multi-Unicast IP"),JLabel.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(125,20));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=1;
		pane.add(jlMulticastIp,c);
		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200,20));
		c.gridwidth=2;
		c.gridx=1;
		pane.add(jifMulticastIp,c);
		JLabel jlTargetMac=new JLabel(languageSet.getLanProperty("Target MAC Address"),JLabel.LEFT);
		jlTargetMac.setPreferredSize(new Dimension(125,20));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=2;
		pane.add(jlTargetMac,c);
		jtfTargetMac = new JMacAddressField();
		jtfTargetMac.setPreferredSize(new Dimension(200,20));
		c.gridwidth=2;
		c.gridx=1;
		pane.add(jtfTargetMac,c);
		
		return pane;
	}

	/**
	 * EC layout: filter switch, IP, UDP port and MAC on rows 0 to 3. jcbSwitch exists only when
	 * this pane is built.
	 */
	private JPanel buildECSeriesValuePane(){
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets= new Insets(5, 5, 5, 5);
		JLabel jlSwitch=new JLabel(languageSet.getLanProperty("Filter Switch"),JLabel.LEFT);
		jlSwitch.setPreferredSize(new Dimension(135,20));
		c.gridx=0;
		c.gridy=0;
		pane.add(jlSwitch,c);
		// The combo index is the filter-switch value, 0, 1 or 2, as read back by getFilterSwitch.
		jcbSwitch=new JComboBox(items);
		jcbSwitch.setPreferredSize(new Dimension(130,20));
		c.gridx=1;
		pane.add(jcbSwitch,c);
		JLabel jlMulticastIp=new JLabel(languageSet.getLanProperty("Multi-Unicast IP"),JLabel.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(135,20));
		c.gridx=0;
		c.gridy=1;
		pane.add(jlMulticastIp,c);
		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200,20));
		c.gridwidth=2;
		c.gridx=1;
		pane.add(jifMulticastIp,c);
		JLabel jlMulticastUp=new JLabel(languageSet.getLanProperty("Multicast UDP Port"),JLabel.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(135,25));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=2;
		pane.add(jlMulticastUp,c);
		jnfMulticastUp = new JNumberField(5,0,65535);
		jnfMulticastUp.setPreferredSize(new Dimension(135,25));
		jnfMulticastUp.setToolTipText("1 ~ 65535");
		c.gridx=1;
		pane.add(jnfMulticastUp,c);
		JLabel jlTargetMac=new JLabel(languageSet.getLanProperty("Target MAC Address"),JLabel.LEFT);
		jlTargetMac.setPreferredSize(new Dimension(135,15));
		c.gridx=0;
		c.gridy=3;
		pane.add(jlTargetMac,c);
		jtfTargetMac = new JMacAddressField();
		jtfTargetMac.setPreferredSize(new Dimension(200,15));
		c.gridwidth=2;
		c.gridx=1;
		pane.add(jtfTargetMac,c);
		
		return pane;
	}
	
	private IptvTableInfoPane buildIptvTablePane(){
		IptvTableInfoPane pane=new IptvTableInfoPane();
		return pane;
	}
	
	/**
	 * Builds the output tree with the same selection rules as the input tree, except that it
	 * clears the input tree's selection.
	 */
	private JScrollPane buildTsOutPane(){
		TsOutTreeModel tsOutTreeModel=new TsOutTreeModel();
		tsOutTree = new MyJTree();
		tsOutTree.addTreeSelectionListener(new TreeSelectionListener(){
			public void valueChanged(TreeSelectionEvent e) {
					tsInTree.clearSelection();
					TreePath path = e.getNewLeadSelectionPath();
					if(path==null) return ;
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
					if(path.getPathCount()==2){
						if(tsOutTree.isCollapsed(path))
							tsOutTree.setSelectionPath(path);
						else
							getSelectAllNode(selectedNode,path,tsOutTree);
					}else if(path.getPathCount()==3 && selectedNode.getChildCount()>0){
						tsOutTree.addSelectionPath(path);
						TreePath[] p=tsOutTree.getSelectionPaths();
						for(int i=0;i<p.length;i++){
							if(p[i].getPathCount()>3) tsOutTree.removeSelectionPath(p[i]);
						}
						return;
					}else
						tsOutTree.removeSelectionPath(path);
			}
		});
		initTreeModel(tsOutTree,tsOutTreeModel);
		JScrollPane tsOutPane=new JScrollPane(tsOutTree);
		tsOutPane.setBorder(BorderFactory.createTitledBorder(lineBorder,languageSet.getLanProperty("IP Output")));
		return tsOutPane;
	}
	
	private JPanel buildButtonPane(){
		JPanel pane=new JPanel();

		JLabel temp=new JLabel("   ");
		temp.setPreferredSize(new Dimension(150,20));
		pane.add(temp);

		jbApply=new JButton(languageSet.getLanProperty("Apply"));
		// The button starts disabled; changeButtonState enables it.
		jbApply.setActionCommand("apply");
		jbApply.setEnabled(false);
		pane.add(jbApply);

		return pane;
	}
	
	/**
	 * Shared setup for both trees: the model, the program cell renderer, and a discontiguous
	 * selection model, so a channel and its programs can be selected at once.
	 */
	private void initTreeModel(final JTree tree,TreeModel treeModel){
		tree.setModel(treeModel);
		tree.setCellRenderer(new ProgramTreeCellRenderer());
		ProgramTreeSelectionModel treeSelectionModel=new ProgramTreeSelectionModel(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		tree.setSelectionModel(treeSelectionModel);
		// Selecting a collapsed channel selects only that node; expanding it later selects all its
		// programs as well, matching what a click on an expanded channel does.
		tree.addTreeExpansionListener(new TreeExpansionListener(){
			public void treeCollapsed(TreeExpansionEvent event) {
				TreePath path = tree.getSelectionPath();
				if(path==null) return;

			}
			public void treeExpanded(TreeExpansionEvent event) {
				TreePath path = tree.getSelectionPath();
				if(path==null) return;
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
				// A selected channel node with programs gets them added; selections at other
				// depths are left alone.
				if(path.getPathCount()==2 && selectedNode.getChildCount()>0){
					getSelectAllNode(selectedNode,path,tree);
				}	
			}		
		});
		
	}
		
	/**
	 * Keeps the list for later handlers, such as filter switch 1, which copies every input program
	 * to the output.
	 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos){
		this.inProgramInfos=inProgramInfos;
		switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			setPSeriesIptvInPrograms(inProgramInfos);
			break;
		case 5552: 
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			setECSeriesInPrograms(inProgramInfos);
			break;
		}
		updateInTreeUI();
		
	}
	
	/**
	 * Rebuilds the input tree: root, then one channel node, then one node per program with two
	 * leaves, for example "PN:101" and "PMT_PID:256", taken from the old numbers.
	 */
	private void setPSeriesIptvInPrograms(Vector<ProgramListBean> inProgramInfos){
        StringBuilder sb=new StringBuilder();
        int channel=-1;
        DefaultMutableTreeNode channelNode=null;
		int size=inProgramInfos.size();
		DefaultMutableTreeNode inRoot=(DefaultMutableTreeNode)(tsInTree.getModel()).getRoot();
		inRoot.removeAllChildren();
		// An empty list leaves the root with no children.
		if(size<=0) return;
		ProgramListBean programInfo=inProgramInfos.get(0);
		channel=programInfo.getChannel();
		// The channel node is created only when the first program's channel is not -1; otherwise
		// channelNode stays null and is passed to addInProgramNode as is.
		if(channel!=-1)
			channelNode=((TsInTreeModel)tsInTree.getModel()).addInChannelNode(source);
		for(int i=0;i<size;i++){
			programInfo=inProgramInfos.get(i);
			DefaultMutableTreeNode snNode=((TsInTreeModel)tsInTree.getModel()).addInProgramNode(channelNode, programInfo);
            int inPn = programInfo.getOld_programNumber(); 
            int inPmtPid =programInfo.getOld_pmt_pid();
            
            // The builder is cleared and reused for each leaf label.
            sb.delete(0, sb.length());
            sb.append("PN:");
            sb.append(inPn);
            sb.trimToSize();
            ((TsInTreeModel)tsInTree.getModel()).addInProgramNode(snNode, sb.toString());

            sb.delete(0, sb.length());
            sb.append("PMT_PID:");
            sb.append(inPmtPid);
            sb.trimToSize();
            ((TsInTreeModel)tsInTree.getModel()).addInProgramNode(snNode, sb.toString());
		}
    }
	
	/**
	 * Same tree shape as the PSeries version, but the channel node is always created.
	 */
	public void setECSeriesInPrograms(Vector<ProgramListBean> inProgramInfos){
	    StringBuilder sb=new StringBuilder();
		int size=inProgramInfos.size();
		DefaultMutableTreeNode inRoot=(DefaultMutableTreeNode)(tsInTree.getModel()).getRoot();
		inRoot.removeAllChildren();
		if(size<=0) return;
		DefaultMutableTreeNode channelNode=((TsInTreeModel)tsInTree.getModel()).addInChannelNode(source);			
		ProgramListBean programInfo=null;
		for(int i=0;i<size;i++){
			programInfo=inProgramInfos.get(i);
			DefaultMutableTreeNode snNode=((TsInTreeModel)tsInTree.getModel()).addInProgramNode(channelNode, programInfo);
			int inPn;
			int inPmtPid;
			// With three switch items the new program number and PMT PID are shown; with any other
			// count the old ones are shown.
			if(items.length==3){
				 inPn = programInfo.getNew_programNumber(); 
				 inPmtPid =programInfo.getNew_pmt_pid();
			}else if(items.length==2){
				 inPn = programInfo.getOld_programNumber(); 
				 inPmtPid =programInfo.getOld_pmt_pid();
			}else{
    			inPn = programInfo.getOld_programNumber();
    			inPmtPid = programInfo.getOld_pmt_pid();
    		}

            sb.delete(0, sb.length());
            sb.append("PN:");
            sb.append(inPn);
            sb.trimToSize();
            ((TsInTreeModel)tsInTree.getModel()).addInProgramNode(snNode, sb.toString());

            sb.delete(0, sb.length());
            sb.append("PMT_PID:");
            sb.append(inPmtPid);
            sb.trimToSize();	
            ((TsInTreeModel)tsInTree.getModel()).addInProgramNode(snNode, sb.toString());

			
		}	
	}
	
	public void setSelectedChnInfo(IptvChannelInfo iptvChnInfo){
		// Stored before the group-specific loader, because that loader reaches
		// changeSelButtonState, which reads iptvChnInfo.
		this.iptvChnInfo=iptvChnInfo;
		switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			setPSeriesSelectedChnInfo(iptvChnInfo);
			break;
		case 5552: 
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			setECSeriesSelectedChnInfo(iptvChnInfo);
			break;
		}
		updateInTreeUI();
	}
	
	/**
	 * Loads a PSeries channel into the widgets and the working lists, then redraws the filter
	 * table and output tree from those lists.
	 */
	private void setPSeriesSelectedChnInfo(IptvChannelInfo iptvChnInfo){
		int enable = iptvChnInfo.getEnable();
		String multicastIp = iptvChnInfo.getMulticastIp();
		int multicastUdpPort = iptvChnInfo.getMulticastUdpPort();
		String targetMac=iptvChnInfo.getTargetMac();
		// Vector.clone gives a new vector, so adding or removing output programs here does not
		// change the channel's own list.
		curOutProgramInfos = (Vector<ProgramListBean>) iptvChnInfo.getIptvOutProgramInfos().clone();
		// The cloned vector is emptied and refilled with a clone of each entry, so edits to the
		// filter PIDs go to the copies.
		curFilterPidInfos = (Vector<AgentPIDInfoMapping>) iptvChnInfo.getFilterPids().clone();
		curFilterPidInfos.removeAllElements();
        for(AgentPIDInfoMapping filterPidInfo : iptvChnInfo.getFilterPids()){
        	filterPidInfo=(AgentPIDInfoMapping) filterPidInfo.clone();
        	curFilterPidInfos.addElement(filterPidInfo);
        }
        curFilterPidInfos.trimToSize();
		setEnable(enable);
		setMulticastIp(multicastIp);
		setMulticastUp(multicastUdpPort);
		setTargetMac(targetMac);
		// A disabled channel shows nothing: both working lists are emptied after the fields are
		// filled.
		if(enable==0){
			curOutProgramInfos.removeAllElements();
			curFilterPidInfos.removeAllElements();
		}
		
		setCurFilterPidInfos2UI();
		this.setIptvOutProgramInfos(curOutProgramInfos);
	}
	
	/**
	 * Loads an EC-group channel. Filter PIDs are copied only for types other than 5552; for 5552,
	 * curFilterPidInfos keeps whatever it held before.
	 */
	private void setECSeriesSelectedChnInfo(IptvChannelInfo iptvChnInfo){
		int filterSwitch=iptvChnInfo.getFilterSwitch();
		String multicastIp = iptvChnInfo.getMulticastIp();
		int multicastUp = iptvChnInfo.getMulticastUdpPort();
		String targetMac=iptvChnInfo.getTargetMac();
		curOutProgramInfos = (Vector<ProgramListBean>) iptvChnInfo.getIptvOutProgramInfos().clone();
		switch(deviceType)  {
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			curFilterPidInfos = (Vector<AgentPIDInfoMapping>) iptvChnInfo.getFilterPids().clone();
			curFilterPidInfos.removeAllElements();
	        for(AgentPIDInfoMapping filterPidInfo : iptvChnInfo.getFilterPids()){
	        	filterPidInfo=(AgentPIDInfoMapping) filterPidInfo.clone();
	        	curFilterPidInfos.addElement(filterPidInfo);
	        }
	        curFilterPidInfos.trimToSize();
            break;
		case 5552: 
		default:
        	break;
		}
		
		setFilterSwitch(filterSwitch);
		setMulticastIp(multicastIp);
		setMulticastUp(multicastUp);
		setTargetMac(targetMac);
		
		// The value is read back from the combo. If stored value 2 is not selectable with two
		// items, the combo keeps its previous index, and the check below uses what the combo
		// shows.
		filterSwitch = getFilterSwitch();
		// Switch 0 empties the output list and, for the types that copied filter PIDs, the filter
		// list too.
		if(filterSwitch==0){
			curOutProgramInfos.removeAllElements();
			switch(deviceType)  {
			case 5551: 
			case 7771: 
			case 7772: 
			case 7773: 
			case 7776: 
				curFilterPidInfos.removeAllElements();
	            break;
			case 5552: 
			default:
	        	break;
			}
		}

		setCurFilterPidInfos2UI();
		this.setIptvOutProgramInfos(curOutProgramInfos);
	}
	
	public boolean isSelectedSdt() {
		return jcbSdt.isSelected();
	}
	private void setSelectSdt(boolean isSelectedSdt) {
		jcbSdt.setSelected(isSelectedSdt);
	}
	
	public boolean isSelectedNit() {
		return jcbNit.isSelected();
	}
	private void setSelectedNit(boolean isSelectedNit) {
		jcbNit.setSelected(isSelectedNit);
	}		
	
	public boolean isSelectedEit() {
		return jcbEit.isSelected();
	}		
	private void setSelectedEit(boolean isSelectedEit) {
		jcbEit.setSelected(isSelectedEit);
	}		
	
	public boolean isSelectedTotAndTdt() {
		return jcbTotAndTdt.isSelected();
	}	
	private void setSelectTotAndTdt(boolean isSelectedTotAndTdt) {
		jcbTotAndTdt.setSelected(isSelectedTotAndTdt);
	}

	public boolean isSelectedCat() {
		return jcbCat.isSelected();
	}	
	private void setSelectedCat(boolean isSelectedCat) {
		jcbCat.setSelected(isSelectedCat);
	}

	/**
	 * Empties the output tree and adds each program in order, creating channel nodes as needed,
	 * then refreshes it on the event dispatch thread.
	 */
	public void setIptvOutProgramInfos(Vector<ProgramListBean> outProgramInfos){
		DefaultMutableTreeNode outRoot=(DefaultMutableTreeNode)(tsOutTree.getModel()).getRoot();
		clearOutTreeUi(outRoot);
		for(ProgramListBean programInfo : outProgramInfos){
            addProgram2OutTree(outRoot, programInfo);
		}		
		updateOutTreeUI();
	}
	
	/**
	 * A negative value only disables the checkbox. Otherwise curEnable is set before setSelected,
	 * so the item event this fires is compared with the new value; 0 disables the add/remove
	 * buttons and any other value enables them.
	 */
	private void setEnable(int enable){
		if(enable<0){
			jcbEnable.setEnabled(false);
		}else{
			curEnable = enable;
			if(enable==0){
				jcbEnable.setSelected(false);
				changeSelButtonState(0);
			}else{
				jcbEnable.setSelected(true);
				changeSelButtonState(1);
			}
			jcbEnable.setEnabled(true);
		}
	}
	
	/**
	 * Returns -1 when the checkbox is disabled, otherwise 1 if checked and 0 if not.
	 */
	public int getEnable(){
		if(jcbEnable.isEnabled()){
			if(jcbEnable.isSelected()) return 1;
			else return 0;
		}
		return -1;
	}
	
	/**
	 * A negative value only disables the combo. Values 0 and 1 select that index and disable
	 * add/remove; 2 selects index 2 and enables add/remove only when there are three items. Other
	 * values change only curFilterSwitch and the enabled state.
	 */
	private void setFilterSwitch(int filterSwitch){
		if(filterSwitch<0){
			jcbSwitch.setEnabled(false);
		}else{
			curFilterSwitch = filterSwitch;
			switch(filterSwitch){
			case 0:
				jcbSwitch.setSelectedIndex(0);
				changeSelButtonState(0);
				break;
			case 1:
				jcbSwitch.setSelectedIndex(1);
				changeSelButtonState(0);
				break;
			case 2:
				if(items.length==3){
					jcbSwitch.setSelectedIndex(2);
					changeSelButtonState(1);
				}
				break;
			}
			jcbSwitch.setEnabled(true);
		}
	}
	
	/**
	 * Any index other than 0 or 1, including -1 for no selection, is reported as 2.
	 */
	public int getFilterSwitch(){
		int filterSwitch=jcbSwitch.getSelectedIndex();
		if(filterSwitch==0){
			return 0;
		}else if(filterSwitch==1){
			return	1;
		}else{
			return 2;
		}
	}
	
	/**
	 * A null address leaves the field unchanged.
	 */
	private void setMulticastIp(String multicastIp){
		if (multicastIp != null) {
			jifMulticastIp.setIpAddress(multicastIp);
		}
	}
	
	public String getMulticastIp() {
		return jifMulticastIp.getIpAddress();
	}

	/**
	 * Negative disables the field without changing its text; values of 65535 or more are shown as
	 * 65535.
	 */
	private void setMulticastUp(int multicastUp){
		if(multicastUp<0){
			jnfMulticastUp.setEnabled(false);
		}else{
			if(multicastUp>=65535)
				multicastUp=65535;
			jnfMulticastUp.setText(String.valueOf(multicastUp));
			jnfMulticastUp.setEnabled(true);			
		}
	}
	/**
	 * Returns null while the field is disabled, otherwise the trimmed text.
	 */
	public String getMulticastUp() {
		if (jnfMulticastUp.isEnabled())
			return jnfMulticastUp.getText().trim();
		return null;
	}
	
	/**
	 * A null MAC disables the field and leaves its text; a non-null MAC is shown and the field is
	 * enabled.
	 */
	private void setTargetMac(String targetMac){
		if (targetMac != null) {
			jtfTargetMac.setMacAddress(targetMac);
			jtfTargetMac.setEnabled(true);
		} else{
			jtfTargetMac.setEnabled(false);
		}
	}
	
	/**
	 * Returns null while the field is disabled, which setTargetMac does for a null MAC.
	 */
	public String getTargetMac() {
		if (jtfTargetMac.isEnabled())
			return jtfTargetMac.getMacAddress().trim();
		return null;
	}
	
    /**
     * Adds one program under its channel node in the output tree. The channel node is created if
     * no child of the root carries the same label.
     */
    private void addProgram2OutTree(DefaultMutableTreeNode outRoot,ProgramListBean programInfo){
    	StringBuilder sb;
		String source = null;
		// PSeries programs are grouped by a label mapped from their own channel number; other
		// groups put everything under this pane's source.
		switch(deviceType){
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			source=getIpSource(programInfo.getChannel());
			programInfo.getOld_programNumber();
			break;
		default:
			source=getSource();
			break;
		}
    	try{
    	boolean addChannelNode=true;
    	DefaultMutableTreeNode outChannelNode=null;
    	// addChannelNode starts true and any matching child makes it false for good, so it stays
    	// true only when no channel node has this label.
    	for(int i=0;i<outRoot.getChildCount();i++){
    		outChannelNode=(DefaultMutableTreeNode)outRoot.getChildAt(i);
    		if( source.equals(outChannelNode.getUserObject())){
        		addChannelNode&=false;
    		}else{
    		    addChannelNode&=true;
    		}
    	}
    	logger.info(new StringBuilder("addChannelNode = ").append(addChannelNode).toString());
		TsOutTreeModel tsOutTreeModel=(TsOutTreeModel)tsOutTree.getModel();
		if(addChannelNode){
			tsOutTreeModel.addOutChannelNode(source);
	    }
		// The model is reloaded after a channel node may have been added, before nodes are added
		// under it.
		tsOutTreeModel.reload();
		sb=new StringBuilder();

		// The program, with a "PN:" leaf holding its old program number, goes under the matching
		// channel. Every channel node then scrolls its last child into view.
		for(int i=0;i<outRoot.getChildCount();i++){
			outChannelNode=(DefaultMutableTreeNode)outRoot.getChildAt(i);
			if( source.equals(outChannelNode.getUserObject())){
        		DefaultMutableTreeNode snNode=tsOutTreeModel.addOutProgramNode(outChannelNode, programInfo);
        		int inPn=programInfo.getOld_programNumber();
                sb.delete(0, sb.length());
                sb.append("PN:");
                sb.append(inPn);
                sb.trimToSize();
                tsOutTreeModel.addOutProgramNode(snNode, sb.toString());				
			}
			int childCount=outChannelNode.getChildCount();
			TreePath path=new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount-1)));
			tsOutTree.scrollPathToVisible(path);
		}
    	}catch(Exception e){
    		// Any exception while building nodes is printed and the method returns without
    		// refreshing.
    		e.printStackTrace();
    		return;
    	}
    	sb=null;				
	}
    
    /**
     * channelMapping must be set before this is called.
     */
    private String getIpSource(int channel){
        return channelMapping.getDeviceChannel(channel);
    }
    
	/**
	 * Only the PSeries group has an Apply button; for other types this does nothing.
	 */
	public void changeButtonState(boolean isSelected) {
        switch(deviceType)  {
        case 3500: 
        case 4002: 
        case 4001: 
        case 4510: 
        case 4444: 
        case 4445: 
        case 5000: 
        case 5002: 
        case 5003: 
        case 5004: 
        case 5005: 
			jbApply.setEnabled(isSelected);
			break;
        default:
        	break;
		}
	}
	
    /**
     * Bit 0 (1) is SDT, bit 1 (2) NIT, bit 2 (4) EIT, bit 3 (8) TOT/TDT, bit 4 (16) CAT. A
     * negative value changes nothing. The last four apply only to the listed types, whose
     * checkboxes exist.
     */
    private void changeTablePassPidsSelStatus(int value){
    	if(value<0) return;
        int selStatus=(value&1);
		boolean isSelected=(selStatus==1)? true : false;
		setSelectSdt(isSelected);
		switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			// Each flag is masked and shifted down to 0 or 1. For example, value 5 gives NIT
			// (5&2)>>1 = 0, so NIT is unchecked.
			selStatus=(value&2)>>1;
			isSelected=(selStatus==1)? true : false;
			setSelectedNit(isSelected);
			selStatus=(value&4)>>2;
			isSelected=(selStatus==1)? true : false;
			setSelectedEit(isSelected);	
			selStatus=(value&8)>>3;
			isSelected=(selStatus==1)? true : false;
			setSelectTotAndTdt(isSelected);		
			selStatus=(value&16)>>4;
			isSelected=(selStatus==1)? true : false;
			setSelectedCat(isSelected);
			break;
		}
    }
    
    /**
     * Uses the same bit layout as changeTablePassPidsSelStatus, but sets whether each checkbox can
     * be clicked instead of whether it is checked.
     */
    private void changeTablePassPidsSelEnabled(int value){
    	if(value<0) return;
        int selEnabled=(value&1);
		boolean isEnabled=(selEnabled==1)? true : false;
		jcbSdt.setEnabled(isEnabled);
		switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			selEnabled=(value&2)>>1;
			isEnabled=(selEnabled==1)? true : false;
			jcbNit.setEnabled(isEnabled);
			selEnabled=(value&4)>>2;
			isEnabled=(selEnabled==1)? true : false;
			jcbEit.setEnabled(isEnabled);
			selEnabled=(value&8)>>3;
			isEnabled=(selEnabled==1)? true : false;
			jcbTotAndTdt.setEnabled(isEnabled);	
			selEnabled=(value&16)>>4;
			isEnabled=(selEnabled==1)? true : false;
			jcbCat.setEnabled(isEnabled);
			break;
		}
    }
	
	/**
	 * Non-zero: enables add/remove, checks the table boxes from the channel's table PIDs, and
	 * makes all five boxes clickable. Zero: disables add/remove and unchecks and locks all boxes.
	 */
	public void changeSelButtonState(int i){
		if(i!=0){
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			// Example: table PIDs [17, 18] give 1|4 = 5, so SDT and EIT are checked. Values not
			// listed are ignored, and duplicates set the same bit again.
			int selStatus=0;
			Vector<Integer> tablePidInfos=iptvChnInfo.getTablePidInfos();
			// table PIDs: 17 SDT, 16 NIT, 18 EIT, 20 TOT/TDT, 1 CAT
			for(Integer tablePidInfo : tablePidInfos){
				switch(tablePidInfo){
				case 17:
					selStatus|=1;
					break;
				case 16:
					selStatus|=2;
					break;	
				case 18:
					selStatus|=4;
					break;	
				case 20:
					selStatus|=8;
					break;	
				case 1:
					selStatus|=16;
					break;	
				}
			}
			changeTablePassPidsSelStatus(selStatus);
			// 31 is all five bits set, so every table checkbox becomes clickable.
			changeTablePassPidsSelEnabled(31);
		}else{
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			changeTablePassPidsSelStatus(0);	
			changeTablePassPidsSelEnabled(0);
		}
	}
    
    /**
     * Redraws from the working lists after a handler has changed them. For the PSeries group, an
     * empty output list also unchecks all table boxes.
     */
    public void updateIptvChnUI() {
        switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
        	int size=this.curOutProgramInfos.size();
        	if(size<=0) changeTablePassPidsSelStatus(0);
        	break;
		case 7772:
		case 7773:
        case 5551:
        case 7771:
		case 7776: 
        default:
        	break;
        }
        
        this.setIptvOutProgramInfos(curOutProgramInfos);
        setCurFilterPidInfos2UI();
    }
    
	/**
	 * Resets every field, both trees' output side and the filter table to an empty, disabled
	 * state; used when no channel is shown.
	 */
	public void clearIpOutPortInfoUi(){
        switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			jcbEnable.setSelected(false);
			jcbEnable.setEnabled(false);
			break;
		case 5552: 
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			jcbSwitch.setSelectedIndex(0);
			jcbSwitch.setEnabled(false);
			break;
		}
		changeSelButtonState(0);
		// The address fields are set to all-zero values, and the port is blanked and disabled.
		jifMulticastIp.setIpAddress("0.0.0.0");
		jnfMulticastUp.setText(null);
		jnfMulticastUp.setEnabled(false);
		jtfTargetMac.setMacAddress("00:00:00:00:00:00");
		
		DefaultMutableTreeNode outRoot=(DefaultMutableTreeNode)(tsOutTree.getModel()).getRoot();
		clearOutTreeUi(outRoot);
        switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			iptvTableInfoPane.clearPidFilterTableData();
			break;
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			iptvTableInfoPane.clearPidFilterTableData();
			iptvTableInfoPane.setVisible(false);
			break;
        default:
        	break;
        }
		
        changeButtonState(false);
	}

	/**
	 * Removes every channel node and refreshes the output tree.
	 */
	private void clearOutTreeUi(DefaultMutableTreeNode outRoot){
		outRoot.removeAllChildren();
		updateOutTreeUI();
	}
	
	/**
	 * Only jbApply is registered with this listener. Apply calls the handler method for the device
	 * group.
	 */
	public void actionPerformed(ActionEvent arg0) {
		Object o=arg0.getSource();
		if(jbApply==o){
			logger.info("apply iptvChn info");
            switch(deviceType)  {
    		case 3500: 
    		case 4002: 
    		case 4001: 
    		case 4510: 
    		case 4444: 
    		case 4445: 
    		case 5000: 
    		case 5002: 
    		case 5003: 
    		case 5004: 
    		case 5005: 
                ipOutPortHandle.applyAction();
        		break;
    		case 5552: 
    		case 5551: 
    		case 7771: 
    		case 7772: 
    		case 7773: 
    		case 7776: 
            	ipOutPortHandle.applyActionEC();
    			break;
    		default:
    			break;
            }	
		}
	}
	/**
	 * For the combo, only SELECTED events are handled, because a change also fires a DESELECTED
	 * event for the old item. The handler is told only when the value differs from
	 * curFilterSwitch.
	 */
	public void itemStateChanged(ItemEvent arg0) {
		Object o=arg0.getSource();
		int stateChange=arg0.getStateChange();
		if(jcbSwitch==o){
			if(stateChange==ItemEvent.SELECTED){
				int filterSwitch=getFilterSwitch();
				if(curFilterSwitch!=filterSwitch){
					ipOutPortHandle.switchItemChange();
					curFilterSwitch=filterSwitch;
				}
			}
			
		}else if(jcbEnable==o){
			// The checkbox reacts to both states; getEnable gives -1, 0 or 1, which is compared
			// with curEnable.
			int enable=getEnable();
			if(curEnable!=enable){
				ipOutPortHandle.enableSwitchChange();
				curEnable=enable;
			}
		}

	}


	public String getSource() {
		return source;
	}

	public IpOutPortHandle getIpOutPortHandle() {
		return ipOutPortHandle;
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	public IptvChannelInfo getIptvChnInfo() {
		return iptvChnInfo;
	}

	public JTree getTsInTree() {
		return tsInTree;
	}

	public JTree getTsOutTree() {
		return tsOutTree;
	}

	public Vector<ProgramListBean> getCurOutProgramInfos() {
		return curOutProgramInfos;
	}
	
	public Vector<AgentPIDInfoMapping> getCurFilterPidInfos() {
		return curFilterPidInfos;
	}

	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF() {
		return ipOutUni_MultiDisposeIF;
	}

	public void setIpOutUni_MultiDisposeIF(
			IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF) {
		this.ipOutUni_MultiDisposeIF = ipOutUni_MultiDisposeIF;
	}
	
	/**
	 * Off the event dispatch thread, this schedules itself with invokeLater, so updateUI always
	 * runs on that thread.
	 */
	private void updateInTreeUI(){
		try{
		if(SwingUtilities.isEventDispatchThread()) tsInTree.updateUI();
		else{
			Runnable runnable=new Runnable(){
				public void run(){
					updateInTreeUI();
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Works the same way as updateInTreeUI, for the output tree.
	 */
	private void updateOutTreeUI(){
		try{
	    if(SwingUtilities.isEventDispatchThread()) tsOutTree.updateUI();
	    else{
	    	Runnable runnable=new Runnable(){
	    		public void run(){
	    		   updateOutTreeUI();
				}
	    	};
	    	SwingUtilities.invokeLater(runnable);
	    }
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	}

	/**
	 * Recomputes the working output list from the new switch state. For the PSeries group, enable
	 * 0 empties it; for the EC group, switch 0 empties it, switch 1 replaces it with clones of all
	 * input programs, and switch 2 leaves it for manual editing.
	 */
	public void handleCurOutProgramInfosBy(int filterSwitch, int enable) {
		switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			switch(enable){
            case 0:
            	curOutProgramInfos.removeAllElements();
            	break;
			}
			break;
		case 5552: 
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
        	switch(filterSwitch) {
            case 0:
            	curOutProgramInfos.removeAllElements();
            	break;
			case 1:
				curOutProgramInfos.removeAllElements();
                // Each input program is cloned, so later changes to output entries do not reach
                // inProgramInfos.
                for(ProgramListBean inProgramInfo : inProgramInfos){
                	inProgramInfo=(ProgramListBean) inProgramInfo.clone();
                	curOutProgramInfos.addElement(inProgramInfo);
                }
                break;
			default:
				break;
            }
			break;
		}
		
		curOutProgramInfos.trimToSize();
	}

	/**
	 * Recomputes the filter PID list from the output list passed in. PSeries clears it only when
	 * there are no outputs; the 5551/777x types clear it for switch 0 and rebuild it from every
	 * output for switch 1; 5552 never touches it.
	 */
	public void handleCurFilterPidInfosBy(int filterSwitch, Vector<ProgramListBean> curOutProgramInfos) {
		int size;
		switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			size=curOutProgramInfos.size();
        	if(size<=0) curFilterPidInfos.removeAllElements();
		    break;
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
			switch(filterSwitch){
			case 0:
				curFilterPidInfos.removeAllElements();
				curFilterPidInfos.trimToSize();
				return;
			case 1:
				curFilterPidInfos.removeAllElements();
				for(ProgramListBean curOutProgramInfo : curOutProgramInfos ){
					// Type 2 collects the remapped, new PIDs of each program.
					handleCurFilterPidInfos(curOutProgramInfo, 2);
				}
				curFilterPidInfos.trimToSize();
			    return;
			default:
				break;
			}
			break;
		// Returns before the final trimToSize, because 5552 may not have a filter list.
		case 5552: 
			return;
		default:
			break;
		}
		
		curFilterPidInfos.trimToSize();
				
	}

	/**
	 * Adds one filter entry for each distinct PID of the program: PMT, PCR, elementary, ECM and
	 * EMM. Example: PMT 256, PCR 257, elementary 257 and 258 give three entries, 256, 257 and 258,
	 * since the PCR and one stream share 257.
	 */
	public void handleCurFilterPidInfos(ProgramListBean programInfo, int type) {
		int channel=programInfo.getChannel();
		Vector<ElementaryPidMapping> elementaryPidInfos=programInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPidInfos=programInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPidInfos=programInfo.getEmmPIDs();
		int pid;
		// type 1 takes the original PIDs, any other type the remapped ones
		pid=type==1? programInfo.getOld_pmt_pid() : programInfo.getNew_pmt_pid();
		// A PID already in the list, from this program or an earlier one, is skipped, so the list
		// holds each PID once.
		boolean isExistPid=isExistPid(curFilterPidInfos, pid);
		if(!isExistPid){
			this.addFilterPid(channel,pid, curFilterPidInfos);
		}
		pid=type==1? programInfo.getOld_pcr_pid() : programInfo.getNew_pcr_pid();
		isExistPid=isExistPid(curFilterPidInfos, pid);
		if(!isExistPid){
			this.addFilterPid(channel,pid, curFilterPidInfos);
		}
		for(ElementaryPidMapping elementaryPidInfo : elementaryPidInfos){
			pid=type==1? elementaryPidInfo.getOldElementaryPid() : elementaryPidInfo.getNewElementaryPid();
			isExistPid=isExistPid(curFilterPidInfos, pid);
			if(!isExistPid){
				addFilterPid(channel,pid, curFilterPidInfos);
			}
		}
		for(ECMPIDMapping ecmPidInfo : ecmPidInfos){
			pid=type==1? ecmPidInfo.getOld_ecm_pid() : ecmPidInfo.getNew_ecm_pid();
			isExistPid=isExistPid(curFilterPidInfos, pid);
			if(!isExistPid){
				addFilterPid(channel,pid, curFilterPidInfos);
			}
		}
		for(EMMPIDMapping emmPidInfo : emmPidInfos){
			pid=type==1? emmPidInfo.getOld_emm_pid() : emmPidInfo.getNew_emm_pid();
			isExistPid=isExistPid(curFilterPidInfos, pid);
			if(!isExistPid){
				addFilterPid(channel,pid, curFilterPidInfos);
			}
		}
		curFilterPidInfos.trimToSize();
	}
	
	/**
	 * Matches on each entry's new PID, which addFilterPid sets equal to the old one. A null list
	 * gives false.
	 */
	private boolean isExistPid(Vector<AgentPIDInfoMapping> filterPidInfos, int pid) { 
		boolean isExist = false;

		if( filterPidInfos != null )
		for( AgentPIDInfoMapping filterPidInfo : filterPidInfos ){
			int filterNewPid=filterPidInfo.getNew_pid();
		    if( filterNewPid == pid ){
		    	isExist |= true;
		    	break;
		    }
		}
		
		return isExist;
	}
	
	/**
	 * Stores the same PID as old and new with type 2, so the filter passes the PID through
	 * unchanged.
	 */
	private void addFilterPid(int channel, int pid,	Vector<AgentPIDInfoMapping> filterPidInfos) {
		   AgentPIDInfoMapping pidInfo=new AgentPIDInfoMapping();
		   pidInfo.setChannel(channel);
		   pidInfo.setOld_pid(pid);
		   pidInfo.setNew_pid(pid);
		   pidInfo.setType(2);
		   filterPidInfos.addElement(pidInfo);
	}
	
	/**
	 * PSeries always pushes the list to the table and sets its buttons from the Enable state. The
	 * 5551/777x types push it only when source is "Mux TS", then show or hide the table by switch
	 * value.
	 */
	public void setCurFilterPidInfos2UI() {
        switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003: 
		case 5004: 
		case 5005: 
			iptvTableInfoPane.setIpFilterPidInfos(this.curFilterPidInfos, this.source);
            int enableSwitch=getEnable();
			updateFilterPid2UIBy(enableSwitch, -1);
			break;
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776:
			if(source.equals("Mux TS") ){
				iptvTableInfoPane.setIpFilterPidInfos(this.curFilterPidInfos, this.source);
			}
			int filterSwitchs=getFilterSwitch();
			updateFilterPid2UIBy(-1, filterSwitchs);
			break;
		}
	}

	/**
	 * A value of -1 marks the parameter that does not apply to this device group. PSeries types
	 * get button status 3 when enabled and 0 otherwise.
	 */
	private void updateFilterPid2UIBy(int enableSwitch, int filterSwitch) {
		switch(deviceType)  {
		case 3500: 
		case 4002: 
		case 4001: 
		case 4510: 
		case 4444: 
		case 4445: 
		case 5000: 
		case 5002: 
		case 5003:
		case 5004: 
			if( 1 == enableSwitch ){
				iptvTableInfoPane.updateButtonStatus(3);
			}else{
				iptvTableInfoPane.updateButtonStatus(0);
			}
			break;
		case 5552: 
			break;
		case 5551: 
		case 7771: 
		case 7772: 
		case 7773: 
		case 7776: 
        	// The table is shown, with status 3, only for switch 2, the manual mode; for switches
        	// 0 and 1 it is hidden.
        	if( 2 == filterSwitch ){
        		iptvTableInfoPane.updateButtonStatus(3);
        		iptvTableInfoPane.setVisible(true);
        	}else{
        		iptvTableInfoPane.setVisible(false);
        	}
			break;
        default:
        	break;
		}
	}

	/**
	 * Must be called before any PSeries output tree is filled; see getIpSource.
	 */
	public void setChannelMapping(ChannelMappingIF channelMapping) {
		this.channelMapping = channelMapping;
	}

	/**
	 * iptvTableInfoPane is null for type 5552, so only the other types may call this.
	 */
	public void clearPidFilterTableData() {
		iptvTableInfoPane.clearPidFilterTableData();
	}
	public int getDeviceType() {
		return deviceType;
	}
	

}
