/*
 * A Swing panel that edits a device's TS multiplexing setup: an enable checkbox, TS ID and output
 * bitrate fields, an input tree of programs grouped by channel, and an output tree of the programs
 * chosen for the mux. The bean constructor runs the no-argument constructor to build every widget,
 * links itself to the bean, registers the listener objects and then copies the bean's values into
 * the widgets. The getters read the widgets back, and the parsing getters return -1 for an empty
 * field and -2 for unparsable text. The Edit SI button rebuilds the output SI model from the
 * current output programs before it opens the SI editor.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.AddProgramListener4Mux;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.Agent4000PEditMuxListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.ApplyMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.EditPopupItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.RefreshMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.RemoveProgramListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.SwitchMuxItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.LoadMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.SaveMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The bean constructor is the full set-up path; the no-argument constructor only lays out widgets
 * and shows no data.
 */
public class P4000MuxInfoPane extends JPanel{

	private JCheckBox jcbControl;
	private JTextField jtfTsId;
	private JTextField jtfOutBitRate;
	private JTree tsInTree;
	private JTree tsOutTree;
	
	private JButton jbAdd;
	private JButton jbRemove;
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbEditProgram;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbEditSi;

	private TsInTreeModel tsInTreeModel = null;
	private TsOutTreeModel tsOutTreeModel = null;
	
	/**
	 * Order is ASI, Tuner, CI, IP, and channelNodes uses the same indexes; setInProgramInfos maps
	 * program channel 2 to index 3 (IP) and channel 3 to index 2 (CI).
	 */
	private String[]  channelNodesString= 
		{"ASI","Tuner","CI","IP"};
	/**
	 * Filled by displayValue according to the board type; board types 0 and 1 fill only the first
	 * three slots, and any other type leaves every slot null.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[4];
	
	private P4000MuxInfoBean agent4000PMuxInfoBean = null;
	
	private PropertySet languageSet = null;
	
	/**
	 * Order matters: this() creates the buttons and trees, so initListener can attach to them, and
	 * the bean must be stored before displayValue reads from it.
	 */
	public P4000MuxInfoPane(P4000MuxInfoBean agent4000PMuxInfoBean){
		this();
		this.agent4000PMuxInfoBean = agent4000PMuxInfoBean;
		//将P4000MuxInfoBean中显示面板设置为该P4000MuxInfoPane.
		agent4000PMuxInfoBean.setUI(this);
		
		// Listeners are registered only here, so a pane built with the no-argument constructor has
		// buttons that do nothing.
		this.initListener();
		
		this.displayValue();
	}
		
	/**
	 * Loads the shared language set first, because buildUI looks up every label text through it.
	 */
	public P4000MuxInfoPane(){
		
		this.languageSet = PropertySet.getInstance();
		
		this.buildUI();
	}
	
	/**
	 * 根据持有的Bean中的getXXX()方法中的值显示在UI上.因为UI类中不相关的逻辑
	 * 能少做就尽量少做.
	 */
	private void displayValue(){
		// Guards the no-argument path, where no bean exists and the channel nodes and fields stay
		// empty.
		if(this.agent4000PMuxInfoBean == null){
			return;
		}
		
		//配置In面板,有几个Channel,就有几个Node
		int externalBoardType = this.getExternalBoardType();
		// Types 0 and 1 add three channel nodes (ASI, Tuner, CI); type 2 adds all four; any other
		// value adds none.
		switch (externalBoardType) {
			case 0:
			case 1:
				
				for(int i = 0;i < 3;i++){
					this.channelNodes[i] = this.tsInTreeModel.addInChannelNode(this.channelNodesString[i]);
				}
				break;
			case 2:
				//增加4个.
				for(int i = 0;i < 4;i++){
					this.channelNodes[i] = this.tsInTreeModel.addInChannelNode(this.channelNodesString[i]);
				}
				break;
		}
		
		// setMuxFunctionStatus also enables or disables the Add and Remove buttons to match the
		// checkbox.
		int functionStatus = this.agent4000PMuxInfoBean.getMuxFunctionStatus();
		this.setMuxFunctionStatus(functionStatus);
		
		this.setMuxOutBitRate(this.agent4000PMuxInfoBean.getMuxOutBitRate());
		
		this.setMuxTsId(this.agent4000PMuxInfoBean.getMuxTsId());
		
		// This must run after the channel nodes above are created, because programs are hung under
		// those nodes by channel index.
		this.setInProgramInfos(this.agent4000PMuxInfoBean.getInProgramInfos());
		
		this.setOutProgramInfos(this.agent4000PMuxInfoBean.getOutProgramInfos());
		
	}
	
	/**
	 * 初始化监听器.
	 *
	 */
	private void initListener(){
		this.jbAdd.addActionListener(new AddProgramListener4Mux(this));
		this.jbRemove.addActionListener(new RemoveProgramListener(this));
		this.jbEditProgram.addActionListener(new Agent4000PEditMuxListener(this));
		
		//对OutTree注册监听器.PopupMenu响应.
		OutTreeMouseListener outTreeMouseListener = new OutTreeMouseListener(this);
		this.tsOutTree.addMouseListener(outTreeMouseListener);
		//对PopupItem监听.
		outTreeMouseListener.setEditPopupItemListener(new EditPopupItemListener(this));
		
		//Apply按钮的监听
		this.jbApply.addActionListener(new ApplyMuxInfoListener(this));
		
		//Refresh按钮的监听
		this.jbRefresh.addActionListener(new RefreshMuxInfoListener(this));
		
		//对Load按钮注册监视器
		this.jbLoad.addActionListener(new LoadMuxInfoListener(this));
		
		this.jbSave.addActionListener(new SaveMuxInfoListener(this));
		
		this.jcbControl.addItemListener(new SwitchMuxItemListener(this));
	}
	
	/**
	 * 组装UI:
	 *
	 */
	private void buildUI(){
		// The three builders create every widget field that initListener and the setters use
		// later.
		this.setLayout(new BorderLayout());
		
		//上部分:TS ID, OUT BitRate
		JPanel controlPane = this.buildTopPane();
		JPanel muxInfoPane = this.buildTSInfoPane();
		
		JPanel buttonPane = this.buildButtonPane();
		
		this.add(controlPane,BorderLayout.NORTH);
		this.add(muxInfoPane,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
	}
	
	private JPanel buildTopPane(){
		JPanel topPane = new JPanel();
		topPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		//1.
		this.jcbControl = new JCheckBox(this.languageSet.getLanProperty("Mux Enable"));
		this.jcbControl.setPreferredSize(new Dimension(115,20));
		// Five columns in row 0: checkbox, TS ID label and field, bitrate label and field.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		topPane.add(this.jcbControl,c);
		
		//2.
		JLabel jlTsId = new JLabel(this.languageSet.getLanProperty("TS ID"),JLabel.CENTER);
		jlTsId.setPreferredSize(new Dimension(100,20));
		c.gridx = 1;
		topPane.add(jlTsId,c);
		this.jtfTsId = new JTextField();
		// The tooltip states the range, but getMuxTsId only parses the text and does not check the
		// range.
		this.jtfTsId.setToolTipText("0~65535");
		this.jtfTsId.setPreferredSize(new Dimension(100,20));
		c.gridx = 2;
		topPane.add(this.jtfTsId,c);
		
		//3.OutBitRate
		JLabel jlOutBitRate = new JLabel(this.languageSet.getLanProperty("Out BitRate") + "(Kb/s)",JLabel.CENTER);
		jlOutBitRate.setPreferredSize(new Dimension(120,20));
		c.gridx = 3;
		topPane.add(jlOutBitRate,c);
		
		this.jtfOutBitRate = new JTextField();
		this.jtfOutBitRate.setToolTipText("0~150000Kbps");
		this.jtfOutBitRate.setPreferredSize(new Dimension(100,20));
		c.gridwidth = 1;
		c.gridx = 4;
		topPane.add(this.jtfOutBitRate,c);
		
		return topPane;
	}
	
	/**
	 * 创建TsInfoPane.
	 *
	 */
	private JPanel buildTSInfoPane(){
		JPanel tsInfoPane = new JPanel();
		tsInfoPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		//1.
		JScrollPane jspTSInPane = this.buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(250,300));
		// The two trees each span five grid columns and the Add/Remove column sits between them at
		// gridx 5, so the output tree starts at gridx 6.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 0;
		tsInfoPane.add(jspTSInPane,c);
		
		//2.
		JPanel optionPane = this.buildOptionPane();
		optionPane.setPreferredSize(new Dimension(50,300));
		c.gridwidth = 1;
		c.gridx = 5;
		c.gridy = 0;
		tsInfoPane.add(optionPane,c);
		
		//3.
		JScrollPane outTSPane = this.buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(250,300));
		c.gridwidth = 5;
		c.gridx = 6;
		c.gridy = 0;
		tsInfoPane.add(outTSPane,c);
		
		return tsInfoPane;
	}
	
	/**
	 * 创建可操作面板.
	 *
	 */
	private JPanel buildButtonPane(){
		//总的大面板.
		JPanel buttonPane = new JPanel();
		// Two rows: the Edit SI row on top, and Apply/Refresh/Load/Save below.
		buttonPane.setLayout(new GridLayout(2,1));
		
		//下半部分面板
		JPanel bottomPane = new JPanel();
		//1.
		this.jbApply = new JButton(languageSet.getLanProperty("Apply"));
		this.jbApply.setActionCommand("Apply");
		bottomPane.add(this.jbApply);
		
		//2.
		this.jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		this.jbRefresh.setActionCommand("Refresh");
		bottomPane.add(this.jbRefresh);
		
		//3.
		this.jbLoad = new JButton(languageSet.getLanProperty("Load"));
		this.jbLoad.setActionCommand("Load");
		bottomPane.add(jbLoad);
		
		//3.1.
		this.jbSave = new JButton(languageSet.getLanProperty("Save"));
		this.jbSave.setActionCommand("Save");
		bottomPane.add(this.jbSave);
		
		//4.
		this.jbEditProgram = new JButton(languageSet.getLanProperty("Edit"));
		// The button starts disabled, and nothing in this panel enables it.
		this.jbEditProgram.setActionCommand("Edit");
		this.jbEditProgram.setEnabled(false);
		
		//上半部分面板
		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		this.jbEditSi = new JButton("Edit SI");
		// The string names the handleEditSiEvent method below, so renaming that method means
		// changing this string too.
		this.jbEditSi.addActionListener(new EventDelegate(this,"handleEditSiEvent"));
		topPane.add(this.jbEditSi);
		// An empty 200-pixel label in the right-aligned row keeps the Edit SI button that far in
		// from the right edge.
		JLabel jlEditSi = new JLabel();
		jlEditSi.setPreferredSize(new Dimension(200,20));
		topPane.add(jlEditSi);
		
		buttonPane.add(topPane);
		buttonPane.add(bottomPane);
		
		
		return buttonPane;
	}
	
	/**
	 * 创建TsInPane.
	 *
	 */
	private JScrollPane buildTsInPane(){
		this.tsInTreeModel = new TsInTreeModel();
		this.tsInTree = new JTree();
		// Swing shows a JTree's renderer tooltips only after the tree is registered with the
		// ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(this.tsInTree);
		this.initTreeModel(this.tsInTree,this.tsInTreeModel);
		JScrollPane jspTSInPane = new JScrollPane(this.tsInTree);
		jspTSInPane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("TS Input")));
		
		return jspTSInPane;
	}
	
	/**
	 * 操作按钮面板.
	 *
	 */
	private JPanel buildOptionPane(){
		JPanel optionPane = new JPanel();
		optionPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		//1.
		this.jbAdd = new JButton(">");
		// The ">" button moves a program to the output tree and "<" removes it; both start enabled
		// until setMuxFunctionStatus sets their state.
		this.jbAdd.setPreferredSize(new Dimension(47,28));
		this.jbAdd.setActionCommand("Add");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		optionPane.add(this.jbAdd,c);
		
		//2.
		this.jbRemove = new JButton("<");
		this.jbRemove.setPreferredSize(new Dimension(47,28));
		this.jbRemove.setActionCommand("Remove");
		c.gridy = 1;
		optionPane.add(this.jbRemove,c);
		
		return optionPane;
	}
	
	/**
	 * 创建OutPane.
	 *
	 */
	private JScrollPane buildTsOutPane(){
		this.tsOutTreeModel = new TsOutTreeModel();
		this.tsOutTree = new JTree();
		ToolTipManager.sharedInstance().registerComponent(this.tsOutTree);
		this.initTreeModel(this.tsOutTree,this.tsOutTreeModel);
		JScrollPane jspTSOutPane = new JScrollPane(this.tsOutTree);
		jspTSOutPane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("TS Output")));
		
		return jspTSOutPane;
	}
	
	/**
	 * 给Tree添加Model，Renderer,SelectionModel.
	 *
	 */
	private void initTreeModel(JTree tree,TreeModel treeModel){
		// Both trees get the same renderer and a separate ProgramTreeSelectionModel each.
		tree.setModel(treeModel);
		tree.setCellRenderer(new ProgramTreeCellRenderer());
		
		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
	}
	
	///////////////////////////////////对UI的操作及一些返回值///////////////////////////////////////////
	/**
	 * 获取Mux功能的开关状态
	 * @return 0表示:不做TS复接,1表示:做TS复接
	 */
	public int getMuxFunctionStatus(){
		// Returns 1 when the checkbox is ticked and 0 otherwise, the same codes
		// setMuxFunctionStatus accepts.
		if(this.jcbControl.isSelected()){
			return 1;
		}
		
		return 0;
	}
	/**
	 * 设置TS复接功能是否有效,同时设置"Add"和"Remove"按钮是否可用.
	 * @param muxFunctionStatus
	 */
	public void setMuxFunctionStatus(int muxFunctionStatus){
		// Values other than 0 or 1 leave the checkbox and both buttons unchanged.
		switch (muxFunctionStatus) {
			case 0://不做TS复接.
				this.jcbControl.setSelected(false);
				this.jbAdd.setEnabled(false);
				this.jbRemove.setEnabled(false);
				break;
			case 1://做TS复接.
				this.jcbControl.setSelected(true);
				this.jbAdd.setEnabled(true);
				this.jbRemove.setEnabled(true);
				
				break;
		}
	}
	
	/**
	 * 获取Mux功能面板设置的TS复接出码率.
	 * @return -1表示值为空,-2表示存在的非法字符,其他表示实际的码率.
	 */
	public int getMuxOutBitRate(){
		// Examples: "" gives -1, " 8000 " gives 8000 after trimming, and "80k" prints a stack
		// trace and gives -2. A typed "-1" or "-2" yields the same value as the matching sentinel.
		String outBitRate = this.jtfOutBitRate.getText().trim();
		try {
			if(outBitRate.equals("")){
				return -1;
			}
			
			return Integer.parseInt(outBitRate);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setMuxOutBitRate(int muxOutBitRate){
		// The value is shown as given, so a sentinel such as -1 appears as the text "-1".
		this.jtfOutBitRate.setText(String.valueOf(muxOutBitRate));
	}

	
	/**
	 * 获取Mux功能面板设置的TS复接TSId.
	 * @return -1表示值为空,-2表示存在的非法字符,其他表示实际的TSID
	 */
	public int getMuxTsId(){
		// Same rules as getMuxOutBitRate: "" gives -1, text that does not parse gives -2, and the
		// range shown in the tooltip is not checked.
		String tsId = this.jtfTsId.getText().trim();
		
		try {
			if(tsId.equals("")){
				return -1;
			}
			
			return Integer.parseInt(tsId);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * 从Content数据源中读取TSID值得设置.
	 * @param muxTsId
	 */
	public void setMuxTsId(int muxTsId){
		this.jtfTsId.setText(String.valueOf(muxTsId));
	}
	
	/**
	 * 从Content中那边得到的数据设置到TSInTree中.不包括节目中Section
	 * 和ES流中的信息.
	 * @param inProgramInfos
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos){
		//在更新TsInTree前,需要保证只剩下两级节点,其余的都删除.
		this.clearTsInTree();
		// The loop hangs each program under its channel node and gives it two detail children.
		int size = inProgramInfos.size();
		
		P4000ProgramListBean agent4000PProgramListBean = null;
		
		for(int i = 0;i < size;i++){
			agent4000PProgramListBean = (P4000ProgramListBean)inProgramInfos.get(i);
			
			// Example: a program with channel 3 goes under channelNodes[2] ("CI"), and channel 2
			// goes under channelNodes[3] ("IP").
			int channel = agent4000PProgramListBean.getChannel();
			DefaultMutableTreeNode snNode = null;
			
			switch (channel) {
				case 0:{
					snNode = this.tsInTreeModel.addInProgramNode(
							this.channelNodes[0],agent4000PProgramListBean);
					break;
				}
				case 1:{
					snNode = this.tsInTreeModel.addInProgramNode(
							this.channelNodes[1],agent4000PProgramListBean);
					break;
				}
				case 2:{
					//IP
					snNode = this.tsInTreeModel.addInProgramNode(
							this.channelNodes[3],agent4000PProgramListBean);
					break;
				}
				case 3:{
					//CI
					snNode = this.tsInTreeModel.addInProgramNode(
							this.channelNodes[2],agent4000PProgramListBean);
					break;
				}
			}
				
			//加Program 时加旧PID,PN
			int old_pn = agent4000PProgramListBean.getOld_programNumber();
			int old_pmt_pid = agent4000PProgramListBean.getOld_pmt_pid();
			this.tsInTreeModel.addInProgramNode(snNode,"PN:" + old_pn);
			this.tsInTreeModel.addInProgramNode(snNode,"PMT_PID:" + old_pmt_pid);
		}
		
		// Nodes were changed directly and not through model events, so the tree view is refreshed
		// later on the event thread.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				P4000MuxInfoPane.this.tsInTree.updateUI();
			}
		});
	}
	
	/**
	 * 从Content中那边得到的数据设置到TSoutTree中.
	 * @param outProgramInfos
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos){
		// Unlike the input tree, the output tree loses its channel nodes too; addOutProgramToTree
		// recreates them as programs need them.
		this.clearTsOutTree();
		
		int size = outProgramInfos.size();
		DefaultMutableTreeNode outRootNode = (DefaultMutableTreeNode)this.tsOutTreeModel.getRoot();
		
		P4000ProgramListBean agent4000PProgramListBean = null;
		
		for(int i = 0;i < size;i++){
			agent4000PProgramListBean = (P4000ProgramListBean)outProgramInfos.get(i);
			// The 1 or -1 result of addOutProgramToTree is ignored, so a failing program is
			// skipped and the loop moves on to the next one.
			this.addOutProgramToTree(outRootNode,agent4000PProgramListBean);
		}

	}
	
	
	/**
	 * Places one output program under its channel node, creating that node when missing; returns 1
	 * on success or -1 after printing any exception.
	 */
	private int addOutProgramToTree(DefaultMutableTreeNode outRootNode,
			P4000ProgramListBean outProgramInfo){
		try {
			// Starts true and becomes false once any existing channel node's user object equals
			// the channel name, so a channel node is created at most once per name.
			boolean addChannelNode = true;
			
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			// Channel nodes are matched by this display name and not by the channel number.
			String channelNodeName = P4000ChannelPNMapping.getChannelName(channel);
			int i = 0;
			//查到该Channel是否已经作为Channel成为过树的分支
			for(;i < outRootNode.getChildCount();i++){
				DefaultMutableTreeNode outChannelNode = 
						(DefaultMutableTreeNode)outRootNode.getChildAt(i);
				if(channelNodeName.equals(outChannelNode.getUserObject())){
					addChannelNode &= false;
				}else{
					addChannelNode &= true;
				}
			}
			
			if(addChannelNode){
				DefaultMutableTreeNode channelNode = 
					new DefaultMutableTreeNode(channelNodeName);
				// Inserting through the model, not directly on the node, lets the tree see the new
				// channel node.
				this.tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
			}
			
			//找到改Channel节点在outRootNode中的位置,并添加服务和PN.
			this.tsOutTreeModel.reload();
			// Second pass: the service node holds the program bean itself, and its "PN:" child
			// shows the new program number, for example "PN:5".
			for(i = 0;i < outRootNode.getChildCount();i++){
				DefaultMutableTreeNode outChannelNode = 
					(DefaultMutableTreeNode)outRootNode.getChildAt(i);
				if(channelNodeName.equals(outChannelNode.getUserObject())){
					//加入节目和PN.
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(
							outProgramInfo);
					this.tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode,
							outChannelNode.getChildCount());
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
					serviceNameNode.add(pnNode);
					
					// A channel of -1 is placed in the tree without marking any SI channel as
					// selected.
					if(channel != -1){
						this.addSiSelected(channel);
					}
				}
				
				// This runs for every channel node, not just the matched one, so the view ends on
				// the last child of the last channel node.
				int childCount = outChannelNode.getChildCount();
				//让Out面板的Tree树路径能显示出来.
				TreePath path = new TreePath(this.tsOutTreeModel.getPathToRoot(
						outChannelNode.getChildAt(childCount - 1)));
				this.tsOutTree.scrollPathToVisible(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		return 1;
	}
	
	/**
	 * 清空原先In面板的内容.
	 *
	 */
	private void clearTsInTree(){
		// Only the programs under each channel node are removed; the channel nodes stay, so the
		// channelNodes references stay valid for the next fill.
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode)this.tsInTreeModel.getRoot();
		
		for(int i = 0;i < inRoot.getChildCount();i++){
			DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode)inRoot.getChildAt(i);
			if(inChannelNode.getChildCount() > 0){
				inChannelNode.removeAllChildren();
			}
		}
		
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				P4000MuxInfoPane.this.tsInTree.updateUI();
			}
		});
	}
	
	/**
	 * 清空原先Out面板的内容.
	 *
	 */
	private void clearTsOutTree(){
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)this.tsOutTreeModel.getRoot();
		
		// Children are removed without model events, which is why the view is refreshed
		// afterwards.
		outRoot.removeAllChildren();

		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				P4000MuxInfoPane.this.tsOutTree.updateUI();
			}
		});
	}
	
	/**
	 * 返回该Agent的外置板卡类型.
	 *
	 */
	private int getExternalBoardType(){
		// Reads from the bean, so it is only valid on the bean constructor path.
		return this.agent4000PMuxInfoBean.getExternalBoardType();
	}
	
	/**
	 * Standalone preview: it builds the pane with no bean, so no values and no listeners; the
	 * PropertySet is created before the pane, which gets its language set from
	 * PropertySet.getInstance().
	 */
	public static void main(String[] args){
		new PropertySet();
		
		JFrame frame = new JFrame("kkk");
		frame.getContentPane().add(new P4000MuxInfoPane());
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}

	public JTree getTsInTree() {
		return tsInTree;
	}

	public JTree getTsOutTree() {
		return tsOutTree;
	}
	
	/**
	 * 从content中获得的ProgramListBean集合,作为源数据.此在
	 * 操作面板,移动PN时需要为ProgramListBean添加值.
	 *
	 */
	public Vector<ProgramListBean> getInProgramInfos(){
		// Delegates to the bean, so it needs the bean constructor path like the other bean-backed
		// getters.
		return this.agent4000PMuxInfoBean.getInProgramInfos();
	}
	
	/**
	 * 从content中获得的ProgramListBean集合,作为源数据.此在
	 * 操作面板,移动PN时需要为ProgramListBean添加值.
	 *
	 */
	public Vector<ProgramListBean> getOutProgramInfos(){
		return this.agent4000PMuxInfoBean.getOutProgramInfos();
	}
	
	public P4000MuxInfoBean getAgent4000PMuxInfoBean(){
		return this.agent4000PMuxInfoBean;
	}
	
	/**
	 * 返回复接的TSID.
	 *
	 */
	public int getTsId(){
		// Returns the TS ID stored in the bean, unlike getMuxTsId, which parses whatever is typed
		// in the field now.
		return this.agent4000PMuxInfoBean.getMuxTsId();
	}
	
	/**
	 * 将channel对应的通道设置为SI选中.
	 * @param channel
	 */
	public void addSiSelected(int channel){
		// Delegates to the bean's producer, which owns the SI-selected channel state;
		// addOutProgramToTree calls this for each program with a channel other than -1.
		AgentPContentBeanProducer producer = this.agent4000PMuxInfoBean.getProducer();
		producer.addSiSelected(channel);
	}
	
	/**
	 * Counterpart of addSiSelected, also delegated to the producer.
	 */
	public void removeSiSelected(int channel){
		AgentPContentBeanProducer producer = this.agent4000PMuxInfoBean.getProducer();
		producer.removeSiSelected(channel);
	}

	public JCheckBox getJcbControl() {
		return jcbControl;
	}

	public JButton getJbAdd() {
		return jbAdd;
	}

	public JButton getJbRemove() {
		return jbRemove;
	}
	
	public Vector<AgentPNInfoMapping> getUsedPns(){
		return this.agent4000PMuxInfoBean.getUsedPns();
	}
	
	public Vector<AgentPIDInfoMapping> getUsedPids(){
		return this.agent4000PMuxInfoBean.getUsedPids();
	}

	public ProgramChoose getProgramChoose() {
		return this.agent4000PMuxInfoBean.getProgramChoose();
	}
	
	/**
	 * The output SI model is regenerated from the current output programs and the TS ID typed in
	 * the field before it is read and passed on. An empty or unparsable field passes -1 or -2 as
	 * the TS ID. The editor then gets the producer's input SI models, the regenerated output model
	 * and the output program list.
	 */
	public void handleEditSiEvent(ActionEvent e){
		//还要触发Mux的动作,保证Mux中配置的记录入Si模型中.
		AgentPContentBeanProducer producer = this.agent4000PMuxInfoBean.getProducer();
		
		//在开始配置SI的时候,需要将outProgram与复接联系.
		producer.generateSiOUT(this.agent4000PMuxInfoBean.getOutProgramInfos(),
				this.getMuxTsId());
		
		SIModel siOut = producer.getSiOut();
		new SiEditPane(AgentsMgrUIFrame2.mainFrame,
				producer.getSiIns(),siOut,
				31,
				this.agent4000PMuxInfoBean.getOutProgramInfos());
	}
}
