/*
 * Lays out an abstract Swing panel for one multiplexer channel: mux settings on top, an input-TS
 * tree and an output-TS tree joined by add/remove buttons, a PID filter table, and a button strip
 * below. buildUI must run before the setters and tree helpers, because the build methods it calls
 * create the fields those methods read. Output programs arrive as ProgramListBean vectors and are
 * grouped under channel nodes named by getChannelStr, each program node carrying a "PN:" leaf.
 * Both trees share one selection policy (whole channel, or program nodes only), and tree repaints
 * are always routed onto the event dispatch thread. Subclasses supply initRendererBean and
 * whatever event handling the empty listener methods leave out.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.si.EventDelegate;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

public abstract class MuxInfoPane extends JPanel implements ActionListener, 
ItemListener, PropertyChangeListener, TreeSelectionListener{
	
	/**
	 * Built from getClass(), so log lines carry the concrete subclass name rather than
	 * MuxInfoPane.
	 */
	protected Logger logger = Logger.getLogger(getClass());
	
	protected JCheckBox jcbControl;
	protected JCheckBox jcbDelCa;
	protected JCheckBox jcbInsertNIT;
	protected JCheckBox jcbInsertSDT;
	protected JCheckBox jcbInsertBAT;
	protected JCheckBox jcbInsertEIT;
	
	protected JTextField jtfOutBitRate;
	protected JTextField jtfOutValidBitRate;
	protected JNumberField jnfTsId;
	protected JButton jbEditSi;
	
	protected JButton jbApply;
	protected JButton jbRefresh;
	protected JButton jbLoad;
	protected JButton jbSave;
	protected JButton jbEditProgram;
	
	protected JButton jbAdd;
	protected JButton jbRemove;
	protected JButton jbAddProgram;
	protected JButton jbPmtMapping;

	protected TsInTreeModel tsInTreeModel;
	protected MyJTree tsInTree;
	
	protected MyJTree tsOutTree;
	
	/**
	 * Shared localisation table; every visible caption goes through getLanProperty, so the
	 * language set must be loaded before the panel is built.
	 */
	protected PropertySet languageSet = null;
	
	protected MuxOutChnProgramInfo muxOutChnProgramInfo = null;
	
	/**
	 * Read by getChannelStr, so it must be assigned before any output program is added unless a
	 * subclass overrides getChannelStr.
	 */
	protected ChannelMapping chnMapping;
	
	protected PidFilterTableInfoPane pidFilterTablePane;
	
	public MuxInfoPane() {
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * The build methods run top, centre, bottom, and initRendererBean runs last so a subclass can
	 * rely on the trees and buttons already existing.
	 */
	protected void buildUI(){
		setLayout(new BorderLayout());
		
		JPanel controlPane = buildTopPane();
		JPanel muxInfoPane = buildTSInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(controlPane, BorderLayout.NORTH);
		add(muxInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		
		initRendererBean();
	}
	
	protected abstract void initRendererBean();
	
	/**
	 * Two GridBag rows: enable switch, output bit rate and read-only valid bit rate on row 0; CA
	 * removal and TS ID on row 1.
	 */
	protected JPanel buildTopPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
	
		jcbControl = new JCheckBox(languageSet.getLanProperty("Mux Enable"));
		jcbControl.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 0; c.gridy = 0;
		pane.add(jcbControl, c);
		
		JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate") + "(Kb/s)", JLabel.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jlOutBitRate, c);
		// The 0..150000 range here is the same ceiling that setOutBitRate clamps to.
		jtfOutBitRate = new JNumberField(6, 0, 150000);
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jtfOutBitRate, c);
		
		JLabel jlOutValidBitRate = new JLabel(languageSet.getLanProperty("Out Valid Bit Rate") + "(Kb/s)", JLabel.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		pane.add(jlOutValidBitRate, c);
		// Plain, non-editable field: its value only comes from setOutValidBitRate.
		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		jtfOutValidBitRate.setEditable(false);
		c.gridx = 4;
		pane.add(jtfOutValidBitRate, c);
		
		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 0; c.gridy = 1;
		pane.add(jcbDelCa, c);
		
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jlTsId, c);
		// 0..65535 is the unsigned 16-bit range; setTsId clamps to the same top value.
		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jnfTsId, c);
		
		return pane;
	}
	
	/**
	 * Grid columns: input tree spans 0-4, the arrow buttons sit in column 5, the output tree spans
	 * 6-10 and the PID filter table spans 11-16, all in row 0.
	 */
	protected JPanel buildTSInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(280, 400));
		c.gridwidth = 5; 
		c.gridx = 0; c.gridy = 0;
		pane.add(jspTSInPane, c);
		
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 400));
		c.gridwidth = 1; 
		c.gridx = 5; c.gridy = 0;
		pane.add(optionPane, c);
		
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(280, 400));
		c.gridwidth = 5; 
		c.gridx = 6; c.gridy = 0;
		pane.add(outTSPane, c);
		
		pidFilterTablePane = buildPidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(340, 400));
		c.gridwidth = 6; 
		c.gridx = 11; c.gridy = 0;
		pane.add(pidFilterTablePane, c);
		
		return pane;
	}
	
	/**
	 * Factory hook so a subclass can return its own filter table pane.
	 */
	protected PidFilterTableInfoPane buildPidFilterTablePane(){
		return new PidFilterTableInfoPane();
	}
	
	protected JPanel buildButtonPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(2, 1));
		
		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		// The handler is named as a string, so renaming handleEditSiEvent requires changing this
		// literal as well.
		jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
		topPane.add(jbEditSi);
		// Empty label used only as a 200-pixel spacer to the right of the Edit SI button.
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(200, 20));
		topPane.add(label);
		
		JPanel bottomPane = buildBottomPane(); 
		
		pane.add(topPane);
		pane.add(bottomPane);
		return pane;
	}
	
	/**
	 * Action commands are fixed English strings, independent of the translated captions, so code
	 * that compares them works in any language.
	 */
	protected JPanel buildBottomPane(){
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
		
		jbEditProgram = new JButton(languageSet.getLanProperty("Edit"));
		jbEditProgram.setActionCommand("Edit");
		pane.add(jbEditProgram);
		
		return pane;
	}

	protected JScrollPane buildTsInPane(){
		tsInTreeModel = new TsInTreeModel();
		tsInTree = new MyJTree();
		// Selection rules by depth: a path of count 2 is a channel under the root, count 3 is a
		// program, and deeper nodes are detail leaves that are never left selected.
		tsInTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// Clearing the other tree first keeps a selection from lingering on both sides at
				// once.
				if(tsOutTree != null){
					tsOutTree.clearSelection();
				}
				
				TreePath path = e.getNewLeadSelectionPath();
				if(path == null){
					return;
				}
				
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)path.getLastPathComponent();
				// A collapsed channel replaces the whole selection with just itself; an expanded
				// one selects itself plus all its children.
				if((path.getPathCount() == 2)){
					if(tsInTree.isCollapsed(path)){
						tsInTree.setSelectionPath(path);
					} else{
						getSelectAllNode(selectedNode, path, tsInTree);
					}
				} else if((path.getPathCount() == 3) && (selectedNode.getChildCount() > 0)){
					tsInTree.addSelectionPath(path);
					TreePath[] p = tsInTree.getSelectionPaths();
					
					for(int i = 0; i < p.length; i++){
						if(p[i].getPathCount() > 3){
							tsInTree.removeSelectionPath(p[i]);
						}	
					}
					
				} else{
					// Anything else, such as a childless program or a detail leaf, is deselected
					// immediately.
					tsInTree.removeSelectionPath(path);
				}
				
			}
		});
		initTreeModel(tsInTree, tsInTreeModel);
		
		JScrollPane jspTSInPane = new JScrollPane(tsInTree);
		jspTSInPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Input")));
		return jspTSInPane;
	}
	
	/**
	 * The ">" and "<" buttons use the commands "add" and "remove"; muxSwitchStateChange enables
	 * them only while the mux switch is on.
	 */
	protected JPanel buildOptionPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		jbAdd = new JButton(">");
		jbAdd.setPreferredSize(new Dimension(47, 28));
		jbAdd.setActionCommand("add");
		c.gridwidth = 2; 
		c.gridx = 0; c.gridy = 0;
		pane.add(jbAdd, c);
		jbRemove = new JButton("<");
		jbRemove.setPreferredSize(new Dimension(47, 28));
		jbRemove.setActionCommand("remove");
		c.gridy = 1;
		pane.add(jbRemove, c);
		
		return pane;
	}
	
	
	protected JScrollPane buildTsOutPane(){
		TsOutTreeModel tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new MyJTree();
		// Mirrors the input tree's listener exactly, with the two trees swapped.
		tsOutTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				
				tsInTree.clearSelection();
				
				TreePath path = e.getNewLeadSelectionPath();
				if(path == null){
					return;
				}
				
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)path.getLastPathComponent();
				if((path.getPathCount() == 2)){
					if(tsOutTree.isCollapsed(path)){
						tsOutTree.setSelectionPath(path);
					} else{
						getSelectAllNode(selectedNode, path, tsOutTree);	
					}
				} else if((path.getPathCount() == 3) && (selectedNode.getChildCount() > 0)){
					tsOutTree.addSelectionPath(path);
					TreePath[] p = tsOutTree.getSelectionPaths();
					
					for(int i = 0; i < p.length; i++){
						if(p[i].getPathCount() > 3){
							tsOutTree.removeSelectionPath(p[i]);
						}	
					}
				} else{
					tsOutTree.removeSelectionPath(path);
				}
			}
		});
		initTreeModel(tsOutTree, tsOutTreeModel);
		
		JScrollPane jspTSOutPane = new JScrollPane(tsOutTree);
		jspTSOutPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Output")));

		return jspTSOutPane;
	}
	
	/**
	 * Gives both trees the same model binding, tooltips, renderer and a discontiguous selection
	 * model, which the multi-path selections above depend on.
	 */
	protected void initTreeModel(JTree tree, TreeModel treeModel){
		tree.setModel(treeModel);
		ToolTipManager.sharedInstance().registerComponent(tree);
		tree.setCellRenderer(new ProgramTreeCellRenderer());
		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		tree.setSelectionModel(treeSelectionModel);
		
		tree.addTreeExpansionListener(new TreeExpansionListener() {
			@Override
			public void treeCollapsed(TreeExpansionEvent event) {
				// Only the selection lookup happens on collapse; no selection is changed.
				TreePath path = tree.getSelectionPath();
				if(path == null){
					return;
				}
			}
			@Override
			public void treeExpanded(TreeExpansionEvent event) {
				TreePath path = tree.getSelectionPath();
				// Reacts only when the node being expanded is the selected path, so expanding some
				// other branch leaves the selection alone.
				if(path == null || !path.equals(event.getPath())){
					return;
				}
				
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)path.getLastPathComponent();
				// Matches the expanded-channel branch of the selection listeners: expanding a
				// selected channel selects all of its children too.
				if((path.getPathCount() == 2) && (selectedNode.getChildCount() > 0)){
					getSelectAllNode(selectedNode, path, tree);
				} 
			}
		});
	}
	
	/**
	 * Builds an array one longer than the child count, with children in slots 0..n-1 and the
	 * parent in the last slot; e.g. 3 children give 4 paths with the channel at index 3.
	 * setSelectionPaths replaces the previous selection.
	 */
	protected void getSelectAllNode(DefaultMutableTreeNode selectedNode, TreePath path, JTree tree){
		int selectedNodeChildSize = selectedNode.getChildCount();
		TreePath[] treePaths = new TreePath[selectedNodeChildSize + 1];
		for(int j = 0; j < selectedNodeChildSize; j++){
			DefaultMutableTreeNode cnode = (DefaultMutableTreeNode)selectedNode.getChildAt(j);
			// cnode.getPath() returns root-to-node, giving a full path that the tree can match.
			TreePath childPath = new TreePath(cnode.getPath());
			treePaths[j] = childPath;
		}
		treePaths[treePaths.length - 1] = path;
		tree.setSelectionPaths(treePaths);
	}
	
	protected void buildInTreeNodeBy(int count){
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
	}
	
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		
	}
	
	public void handleEditSiEvent(ActionEvent e){
		
	}

	/**
	 * Encodes the enable checkbox as 1 for on and 0 for off, the same values setMuxSwitch accepts.
	 */
	public int getMuxSwitch(){
		if(jcbControl.isSelected()){
			return 1;
		} else{
			return 0;
		}
	}
	
	protected void setMuxSwitch(int muxSwitch){
		// Only 0 and 1 change the checkbox; any other value leaves it as it was, but the
		// add/remove buttons are still resynchronised below.
		switch (muxSwitch) {
		case 0:
			jcbControl.setSelected(false);
			break;
		case 1:
			jcbControl.setSelected(true);
			break;
		default:
			break;
		}
		muxSwitchStateChange();
	}
	
	/**
	 * Returns null when the field was disabled by a negative setOutBitRate, otherwise the trimmed
	 * text.
	 */
	public String getOutBitRate(){
		if(jtfOutBitRate.isEnabled()){
			return jtfOutBitRate.getText().trim();
		} else{
			return null;
		}
	}
	
	protected void setOutBitRate(int outBitRate){
		// A negative value disables the field and keeps its old text; e.g. 200000 is clamped to
		// 150000, and 1000 is shown as "1000".
		if(outBitRate < 0){
			jtfOutBitRate.setEnabled(false);
		} else{
			if(outBitRate >= 150000){
				outBitRate = 150000;
			}
			jtfOutBitRate.setText(String.valueOf(outBitRate));
			jtfOutBitRate.setEnabled(true);
		}
	}

	public String getTsId(){
		// Disabled after a negative setTsId, in which case this returns null instead of text.
		if(jnfTsId.isEnabled()){
			return jnfTsId.getText().trim();
		} else{
			return null;
		}
	}
	
	/* TS ID for SI generation; a disabled or non-numeric field uses the same "1" as an empty one */
	protected int parseTsId() {
		try {
			// Integer.parseInt throws NumberFormatException for a null argument as well, so the
			// null returned for a disabled field lands in the catch.
			return Integer.parseInt(getTsId());
		} catch (NumberFormatException nfe) {
			logger.info("TS ID not numeric, using 1 for SI");
			return 1;
		}
	}

	protected void setTsId(int tsId){
		// Same scheme as setOutBitRate: negative disables the field, and e.g. 70000 is shown as
		// 65535.
		if(tsId < 0){
			jnfTsId.setEnabled(false);
		} else{
			if(tsId >= 65535){
				tsId = 65535;
			}
			jnfTsId.setText(String.valueOf(tsId));
			jnfTsId.setEnabled(true);
		}
	}
	
	protected void setOutValidBitRate(int outValidBitRate){
		// A negative value is ignored, so the previous figure stays on screen.
		if(outValidBitRate < 0){
			return;
		}
		jtfOutValidBitRate.setText(String.valueOf(outValidBitRate));
	}

	public boolean isCaItemSelected(){
		return jcbDelCa.isSelected();
	}
	
	protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos){
		
	}
	
	/**
	 * Stores the whole object for getMuxOutChnProgramInfo, then rebuilds the output tree from its
	 * program list; a null argument throws at the getter call.
	 */
	protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo){
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}
	
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos){
		// A null list leaves the current tree untouched rather than clearing it.
		if(outProgramInfos == null){
			return;
		}
		// The tree is emptied first, so the result shows exactly the given programs grouped by
		// channel.
		clearTsOutTree();
		
		TsOutTreeModel tsOutTreeModel = (TsOutTreeModel)tsOutTree.getModel();
		DefaultMutableTreeNode outRootNode = (DefaultMutableTreeNode)tsOutTreeModel.getRoot();
		for(ProgramListBean outProgramInfo : outProgramInfos){
			addOutProgramToTree(outRootNode, outProgramInfo);
		}
		
		updateOutTreeUi();
	}
	
	/**
	 * The name of an output program's channel node; device panes with their own channel names
	 * override it.
	 */
	protected String getChannelStr(int channel) {
		return chnMapping.getChannelString(channel);
	}
	
	/**
	 * Returns 1 on success; any exception is printed and reported as -1 instead of propagating.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo){
		try {
			TsOutTreeModel tsOutTreeModel = (TsOutTreeModel)tsOutTree.getModel();
			
			boolean addChannelNode = true;
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			String channelNodeName = getChannelStr(channel);
			
			// The loop runs over every channel node; a single name match turns addChannelNode
			// false, so a channel node is created only when no existing node has this name.
			for(int i = 0; i < outRootNode.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(i);
				if(channelNodeName.equals(outChannelNode.getUserObject())){
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			} 
			
			if(addChannelNode){
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
			}
			// Reload makes the view pick up the newly inserted channel node before programs are
			// added beneath it.
			tsOutTreeModel.reload();
			
			for(int k = 0; k < outRootNode.getChildCount(); k++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(k);
	            if(channelNodeName.equals(outChannelNode.getUserObject())){
	            	// The program node's user object is the ProgramListBean itself, and it gets
	            	// one child showing its new program number, e.g. "PN:101".
	            	DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
	            	tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
	            	
	            	DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
	            	// Added directly to the node, without a model event; the later updateOutTreeUi
	            	// call refreshes the view.
	            	serviceNameNode.add(pnNode);
	            }
	            
	            // Runs for every channel node, not only the matched one, scrolling to each node's
	            // last child.
	            int childCount = outChannelNode.getChildCount();
	        	TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
	        	tsOutTree.scrollPathToVisible(path);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
			return -1;
		}
		
		return 1;
	}
	
	
	/**
	 * Keeps the ">" and "<" buttons in step with the mux enable checkbox.
	 */
	public void muxSwitchStateChange(){
		if(jcbControl.isSelected()){
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
		} else{
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		}
	}
	
	/**
	 * Keeps the channel nodes and removes only their programs; removeAllNodes4InTree removes the
	 * channels too.
	 */
	public void clearTsInTree(){
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) tsInTreeModel.getRoot();
		for(int i = 0; i < inRoot.getChildCount(); i++){
			DefaultMutableTreeNode inChannelNode= (DefaultMutableTreeNode)inRoot.getChildAt(i);
			if(inChannelNode.getChildCount() > 0){
				// removeAllChildren changes the nodes without notifying the model, which is why
				// updateInTreeUi follows.
				inChannelNode.removeAllChildren();
			}
		}
		
		updateInTreeUi();
	}
	
	protected void removeAllNodes4InTree(){
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) tsInTreeModel.getRoot();
		inRoot.removeAllChildren();
		updateInTreeUi();
	}
	
	public void clearTsOutTree(){
		TsOutTreeModel tsOutTreeModel = (TsOutTreeModel)tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)tsOutTreeModel.getRoot();
		
		outRoot.removeAllChildren();
		updateOutTreeUi();
	}
	
	/**
	 * On the event dispatch thread updateUI runs directly; from any other thread the method
	 * reposts itself with invokeLater, where the thread check then passes.
	 */
	public void updateInTreeUi(){
		try {
			if(SwingUtilities.isEventDispatchThread()){
				// updateUI reinstalls the tree's UI delegate, forcing a redraw after node edits
				// that fired no model events.
				tsInTree.updateUI();
			} else{
				Runnable runnable = new Runnable() {
					public void run() {
						updateInTreeUi();
					}
				};
				SwingUtilities.invokeLater(runnable);
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same thread handling as updateInTreeUi, applied to the output tree.
	 */
	public void updateOutTreeUi(){
		try {
			if(SwingUtilities.isEventDispatchThread()){
				tsOutTree.updateUI();
			} else{
				Runnable runnable = new Runnable() {
					public void run() {
						updateOutTreeUi();
					}
				};
				SwingUtilities.invokeLater(runnable);
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public JTree getTsInTree() {
		return tsInTree;
	}

	public JTree getTsOutTree() {
		return tsOutTree;
	}

	public TsInTreeModel getTsInTreeModel() {
		return tsInTreeModel;
	}

	/**
	 * The object last given to setMuxOutChnProgramInfo, or null before that.
	 */
	public MuxOutChnProgramInfo getMuxOutChnProgramInfo() {
		return muxOutChnProgramInfo;
	}
	
}
