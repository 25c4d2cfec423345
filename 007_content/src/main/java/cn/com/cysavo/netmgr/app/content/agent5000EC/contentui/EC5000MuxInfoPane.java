/*
 * Swing pane for editing the first multiplexed output of an EC5000 device. It shows input programs
 * in a tree grouped under two input-channel nodes, output programs in a second tree, and output
 * settings: TS ID, bit rate, NIT/CA flags and service names. The bean-taking constructor stores
 * the bean, registers this pane as its property listener, wires the buttons and trees to handler
 * objects, and then renders the bean's current values. Later bean property changes re-render
 * through the display methods, which always hand the Swing update to the event dispatch thread.
 * Button actions are delegated to MuxOutInfoHandle or to the backup manager.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class EC5000MuxInfoPane extends MuxInfoPane {

	private JTextField jtfOutputServiceName;
	private JTextField jtfOutputServiceProviderName;
	
	/**
	 * Source of every displayed value. It stays null when the pane is built with the no-argument
	 * constructor, in which case no listeners are registered and nothing is displayed.
	 */
	private EC5000MuxInfoBean muxInfoBean; // 输入的参数;
	
	/**
	 * Rebuilt by setInProgramInfos. Index 0 holds the Encoder or Transcoder node and index 1 holds
	 * the ASI or IP node; a program's channel value (0 or 1) selects which node it is placed
	 * under.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
	//for muxing 
	private MuxOutInfoHandle muxOutInfoHandle=null;
	
	
	/**
	 * Each row is {code, label}. Rows 0 and 1 (code "0") label the local channel by work mode;
	 * rows 2 and 3 (code "1") label the external channel, with row 3 (IP) used when the external
	 * board type is 2 and row 2 (ASI) used otherwise.
	 */
	private String[][] channel_sourcetype = { {"0", "Encoder"},{"0", "Transcoder"}, {"1", "ASI"},  {"1", "IP"} };
	
	public EC5000MuxInfoPane() {
		super();
	}
	
	public MuxOutInfoHandle getMuxHandle()
	{
		return muxOutInfoHandle;
	}
	
	/**
	 * The bean must be stored before initListener, which registers on it. displayValues runs last
	 * so that the handler and listeners already exist when values are shown.
	 */
	public EC5000MuxInfoPane(EC5000MuxInfoBean muxInfoBean) {
		this();
		this.muxInfoBean = muxInfoBean;
		muxInfoBean.setUI(this);
		initListener();
		displayValues(muxInfoBean);
	}
	
	/**
	 * One AddProgram4MuxOut instance serves both mouse events on the input tree and the Add
	 * button. Apply, Refresh, Load, Save, Edit Program, the Remove CA box and output-tree
	 * selection are all routed back to this pane's own listener methods.
	 */
	private void initListener()
	{
		
		muxInfoBean.addPropertyChangeListener(this);
		AddProgram4MuxOut addProgramListener = new AddProgram4MuxOut(this);
		tsInTree.addMouseListener(addProgramListener);
		jbAdd.addActionListener(addProgramListener);
		RemoveProgram4MuxOut removeProgramListener= new RemoveProgram4MuxOut(this);
		jbRemove.addActionListener(removeProgramListener);
		muxOutInfoHandle= new MuxOutInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbEditProgram.addActionListener(this);
		
		jcbDelCa.addItemListener(this);
		tsOutTree.addTreeSelectionListener(this);
	}
	
	/**
	 * Configures the PID filter table's source row and then renders the input programs, the first
	 * mux output and the trans/encoder info. An exception is printed and swallowed, so any later
	 * step in the sequence is skipped.
	 */
	private void displayValues(EC5000MuxInfoBean muxInfoBean)
	{
		if(muxInfoBean == null) return;
		try {
				
				// A single-row source array such as {"1","IP"}, copied from channel_sourcetype so
				// that the shared table itself is never handed out.
				String[][] source = new String[1][2];
				int externalBoardType = muxInfoBean.getExternalBoardType();
				// Example: board type 2 gives {"1","IP"}; any other value, such as 1, gives
				// {"1","ASI"}.
				if (externalBoardType == 2)
				{
					System.arraycopy(channel_sourcetype[3], 0, source[0], 0, 2);
				}else
				{
					System.arraycopy(channel_sourcetype[2], 0, source[0], 0, 2);
				}
				pidFilterTablePane.setSource(source);
				((PidFilterTablePane)pidFilterTablePane).setOwner(this);
				((PidFilterTablePane)pidFilterTablePane).setTableModelSource();
				
				//初始化的数值设置
				
				Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
				displayInProgramInfos(inProgramInfos);
				
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				// Only the first output is shown. An empty vector throws here, and the exception
				// is caught below.
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				
				displayMuxOutInfo(muxOutInfo);
				Trans_EncoderInfo transEncoderInfo = muxInfoBean.getTransEncoderInfo();
				displayTransEncoderInfo(transEncoderInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
	
	/**
	 * Builds a two-row grid. Row 0 holds Insert NIT (selected by default), Remove CA, the bit-rate
	 * field (0 to 99999) and the TS ID field (0 to 65535). Row 1 holds the service-name and
	 * provider-name fields. The single constraints object is reused, so each gridx/gridy
	 * assignment carries over to the components added after it.
	 */
	protected JPanel buildTopPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setPreferredSize(new Dimension(105,20));
		jcbInsertNIT.setSelected(true);
		c.gridwidth = 1;
		c.gridx=0;c.gridy=0;
		pane.add(jcbInsertNIT,c);
		
		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105,20));
		c.gridx=1;
		pane.add(jcbDelCa,c);
		
		JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate")+"(Kb/s)",SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(110,20));
		c.gridx=2;
		pane.add(jlOutBitRate,c);
		jtfOutBitRate = new JNumberField(5,0,99999);
		jtfOutBitRate.setPreferredSize(new Dimension(110,20));
		c.gridx=3;
		pane.add(jtfOutBitRate,c);
		
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"),SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(110,20));
		c.gridx=4;
		pane.add(jlTsId,c);
		jtfTsId = new JNumberField(5,0,65535);
		jtfTsId.setPreferredSize(new Dimension(110,20));
		c.gridx=5;
		pane.add(jtfTsId,c);

		// Output Service Name
		JLabel jlOutputServiceName = new JLabel(languageSet.getLanProperty("Output Service Name"),SwingConstants.LEFT);
		jlOutputServiceName.setPreferredSize(new Dimension(150,20));
		// From here on gridy stays 1, so the remaining label and fields land on the second row.
		c.gridx=0;c.gridy=1;
		pane.add(jlOutputServiceName,c);
		jtfOutputServiceName = new JTextField();
		jtfOutputServiceName.setPreferredSize(new Dimension(130,20));
		c.gridx = 1;
		pane.add(jtfOutputServiceName, c);
		
		// Output Service ProviderName
		JLabel jlOutputServiceProviderName = new JLabel(languageSet.getLanProperty("Service Provider Name"),SwingConstants.LEFT);
		jlOutputServiceProviderName.setPreferredSize(new Dimension(150,20));
		c.gridx=2;
		pane.add(jlOutputServiceProviderName,c);
		jtfOutputServiceProviderName = new JTextField();
		jtfOutputServiceProviderName.setPreferredSize(new Dimension(130,20));
		c.gridx=3;
		pane.add(jtfOutputServiceProviderName,c);
		
		return pane;
	}

	protected PidFilterTableInfoPane buildPidFilterTablePane()
	{
		return new PidFilterTablePane();
	}
	
	/**
	 * Shows a bare pane without a bean, so no data is loaded and no listeners are attached.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		
	}

	/**
	 * Dispatches on the identity of the event source. Apply calls muxAction(0). Load and Save pass
	 * the bean's producer to the BackupMgr4Ec5000 singleton. Any other source is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			muxOutInfoHandle.muxAction(0);
		} else if (o==jbRefresh) {
			muxOutInfoHandle.refreshAction();
		}	else if (o == jbEditProgram) {
			muxOutInfoHandle.editProgramAction();
		} else if (o == jbLoad) {
			
			BackupMgr4Ec5000.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (o == jbSave) {
			
			BackupMgr4Ec5000.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
		
	}

	/**
	 * Reacts only to events fired by an EC5000MuxInfoBean with a non-null property name. The three
	 * name checks are independent, exact and case-sensitive, and each one re-renders only its own
	 * part of the pane through the matching display method.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		Object o = e.getSource();
		
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();
		if ((o != null&&propertyName != null) &&o instanceof EC5000MuxInfoBean) {
			if ("inProgramInfos".equals(propertyName)) {
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				displayInProgramInfos(inProgramInfos);
			}
			if ("muxOutInfos".equals(propertyName)) {
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				// As in displayValues, only element 0 of the output list is rendered.
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				displayMuxOutInfo(muxOutInfo);
			}
			if ("transencoderInfo".equals(propertyName)) {
				Trans_EncoderInfo transEncoderInfo = (Trans_EncoderInfo) newValue;
				displayTransEncoderInfo(transEncoderInfo);
			}
			
		} 
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		// Only the Remove CA box is registered with this listener, so only its changes reach
		// caItemChange.
		if (o == jcbDelCa) {
			muxOutInfoHandle.caItemChange();
		} 
	}
	
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		Object o = e.getSource();
		if (o == tsOutTree) {
			muxOutInfoHandle.outTreeSelectAction();
		}
	}
	
	/**
	 * On the event dispatch thread the tree is updated directly. From any other thread a Runnable
	 * is queued that calls this same method again; it then runs on the dispatch thread and takes
	 * the first branch. This lets bean notifications arrive from any thread.
	 */
	private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos)
    {
        try {
                if(SwingUtilities.isEventDispatchThread()) {
                    setInProgramInfos(inProgramInfos);
                } 
                else {
                        Runnable runnable = new Runnable() {
                                
                                @Override
                                public void run() {
                                        displayInProgramInfos(inProgramInfos);
                        }};
                SwingUtilities.invokeLater(runnable);
                }
        } catch (Exception e) {
                e.printStackTrace();
        }
    }
	
	/**
	 * Uses the same dispatch-thread hop as displayInProgramInfos before setMuxOutInfo runs.
	 */
	private void displayMuxOutInfo(final MuxOutInfo muxOutInfo)
    {
        try {
                if(SwingUtilities.isEventDispatchThread()) {
                    setMuxOutInfo(muxOutInfo);
                } 
                else {
                        Runnable runnable = new Runnable() {
                                
                                @Override
                                public void run() {
                                        displayMuxOutInfo(muxOutInfo);
                        }};
                SwingUtilities.invokeLater(runnable);
                }
        } catch (Exception e) {
                e.printStackTrace();
        }
    }
	
	/**
	 * Uses the same dispatch-thread hop as displayInProgramInfos before setTransEncoderInfo runs.
	 */
	private void displayTransEncoderInfo(final Trans_EncoderInfo transEncoderInfo)
    {
        try {
                if(SwingUtilities.isEventDispatchThread()) {
                    setTransEncoderInfo(transEncoderInfo);
                } 
                else {
                        Runnable runnable = new Runnable() {
                                
                                @Override
                                public void run() {
                                        displayTransEncoderInfo(transEncoderInfo);
                        }};
                SwingUtilities.invokeLater(runnable);
                }
        } catch (Exception e) {
                e.printStackTrace();
        }
    }
	
	
	/**
	 * Clears the input tree and adds two channel nodes. The first is named by work mode: 2 gives
	 * Transcoder, and 1 or any other value gives Encoder. The second is IP when the board type is
	 * 2 and ASI otherwise. Each program is then hung under its channel node with "PN:" and
	 * "PMT_PID:" children taken from its old numbers. Example: work mode 2, board type 1, and a
	 * program on channel 1 with old PN 5 and PMT PID 256 give nodes "Transcoder" and "ASI", the
	 * program under "ASI", and children "PN:5" and "PMT_PID:256".
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		
		
		removeAllNodes4InTree();
		
		//利用数据网卡类型进行传输网 源类型的选择;
		int externalBoardType = muxInfoBean.getExternalBoardType();
		
		int workMode = muxInfoBean.getWorkMode();
		
		TsInTreeModel tsInTreeModel = (TsInTreeModel)tsInTree.getModel();

		if (externalBoardType == 2)
		{
			//分别对应的是encoder/transcoder,IP;
			if(workMode == 1)
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
			else if(workMode == 2)
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);
			else
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
			
			channelNodes[1] = tsInTreeModel.addInChannelNode(channel_sourcetype[3][1]);
		}else
		{
			//分别对应的是encoder/transcoder,ASI
			if(workMode == 1)
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
			else if(workMode == 2)
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);
			else
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
			channelNodes[1] = tsInTreeModel.addInChannelNode(channel_sourcetype[2][1]);
		}
		
		clearTsInTree();
		for(ProgramListBean programInfo :inProgramInfos) {
			int channel = programInfo.getChannel();
			DefaultMutableTreeNode snNode = null;
			// Only channels 0 and 1 are mapped to a node; for any other value snNode stays null.
			switch(channel) {
				case 0:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
					break;
				case 1:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
					break;
				default:
					break;
			}
			
			int old_pn = programInfo.getOld_programNumber();
			int old_pmt_pid = programInfo.getOld_pmt_pid();
			tsInTreeModel.addInProgramNode(snNode,"PN:"+old_pn);
			tsInTreeModel.addInProgramNode(snNode,"PMT_PID:"+old_pmt_pid);
			
			
		}
		updateInTreeUi();
	}
	
	/**
	 * Copies header values into the widgets and then replaces the output program list. A flag
	 * value of -1 leaves its checkbox untouched, as setDelCa and setInsertNIT show.
	 */
	private void setMuxOutInfo(MuxOutInfo muxOutInfo) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		int tsId = muxOutTableHeaderInfo.getTsId();
		setTsId(tsId);
		int delCa = muxOutInfo.getDelCa();
		setDelCa(delCa);
		int insertNIT = muxOutInfo.getTransNit();
		setInsertNIT(insertNIT);
		
		int outBitRate = muxOutInfo.getOutBitRate();
		setOutBitRate(outBitRate);
		
		setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		//取消左下角节目列表中高亮显示;
		pidFilterTablePane.clearSelection();
	}
	
	/**
	 * A null service name disables its field, which makes getOutputServiceName return null.
	 * Exceptions, for example from a null info object, are printed and swallowed.
	 */
	private void setTransEncoderInfo(Trans_EncoderInfo transEncoderInfo) {
		try {
			String outputServiceName = transEncoderInfo.getOutputServiceName();
			String outputServiceProviderName = transEncoderInfo.getOutputServiceProviderName();
			setOutputServiceName(outputServiceName);
			setOutputServiceProviderName(outputServiceProviderName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The value is kept in the inherited field so that updateFilterPid2UI can push it to the
	 * filter table again later.
	 */
	public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}
	
	/**
	 * Finds the output channel node whose label EC5000ChannelMapping derives from the program's
	 * channel, the board type and the work mode, creating that node under the root if it is
	 * absent. It then inserts a program node with a "PN:<new number>" child beneath it. Returns 1
	 * on success and -1 if any exception was caught.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode,ProgramListBean outProgramInfo){
		try {
			//利用数据网卡类型进行传输网 源类型的选择;
			int externalBoardType = muxInfoBean.getExternalBoardType();
			int workMode = muxInfoBean.getWorkMode();
			
			TsOutTreeModel tsOutTreeModel = (TsOutTreeModel)tsOutTree.getModel();
			
			boolean addChannelNode = true;
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			
			
			DefaultMutableTreeNode outChannelNode;
			String channelNodeName = EC5000ChannelMapping.getInstance().getChannelString(channel,externalBoardType,workMode);
			// addChannelNode starts true, and one matching child sets it false for good through &=
			// false. A new channel node is therefore added only when no existing child carries the
			// same label.
			for(int i=0; i<outRootNode.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(i);
					if(channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				}else{
					addChannelNode &= true;
				}
			}
			if(addChannelNode){
				
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
			}
			// The model is reloaded so that a newly inserted channel node is part of the view
			// before program nodes are added under it.
			tsOutTreeModel.reload();
			TreePath path =null;
			
	
			for(int j=0;j<outRootNode.getChildCount();j++) {
				outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(j);
              if(channelNodeName.equals(outChannelNode.getUserObject())) {
					
				    DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:"+newPn);
			    	serviceNameNode.add(pnNode); 
			    	
			    }
               
				// This runs for every channel node, not just the matching one, so each channel's
				// last child is scrolled into view in turn and the final channel's last child is
				// the one left visible.
				int childCount = outChannelNode.getChildCount();
				path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount-1)));
	        	tsOutTree.scrollPathToVisible(path);
	       }  
			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}

	public boolean isDelCa(){
		return jcbDelCa.isSelected();
	}
	
	/**
	 * Only 0 and 1 change the box; -1 and any other value leave it as it is. Changing the
	 * selection fires an item event, so setting a new CA state here also triggers caItemChange.
	 */
	public void setDelCa(int delCa) {
		if (delCa == -1) {
			return;
		} else if (delCa == 0) {
			jcbDelCa.setSelected(false);
		} else if (delCa == 1) {
			jcbDelCa.setSelected(true);
		}
	}
	
	public boolean isInsertNIT(){
		return jcbInsertNIT.isSelected();
	}
	
	/**
	 * Uses the same mapping as setDelCa, but no item listener is attached to this box, so nothing
	 * else reacts to the change.
	 */
	private void setInsertNIT(int insertNIT) {
		if (insertNIT == -1) {
			return;
		} else if (insertNIT == 0) {
			jcbInsertNIT.setSelected(false);
		} else if (insertNIT == 1) {
			jcbInsertNIT.setSelected(true);
		}
	}
	
	/**
	 * Returns null while the field is disabled, which signals that the output has no service name;
	 * otherwise it returns the trimmed text.
	 */
	public String getOutputServiceName() {
		if(jtfOutputServiceName.isEnabled()) {
			return jtfOutputServiceName.getText().trim();
		} 
		return null;
	}
	
	private void setOutputServiceName(String serviceName) {
		if(serviceName == null) {
			jtfOutputServiceName.setEnabled(false);
		} else {
			jtfOutputServiceName.setText(serviceName);
			jtfOutputServiceName.setSelectionStart(0);
			jtfOutputServiceName.setSelectionEnd(0);	
			jtfOutputServiceName.setEnabled(true);
		}
		
	}
	
	public String getOutputServiceProviderName() {
		if(jtfOutputServiceProviderName.isEnabled()) {
			return jtfOutputServiceProviderName.getText().trim();
		}
		return null;
	}
	
	/**
	 * A null value clears the text but does not disable the field, so the getter then returns an
	 * empty string rather than null unless the field was disabled elsewhere.
	 */
	private void setOutputServiceProviderName(String serviceProviderName) {
		if(serviceProviderName == null) {
			jtfOutputServiceProviderName.setText("");
		} else {
			jtfOutputServiceProviderName.setText(serviceProviderName);
			jtfOutputServiceProviderName.setSelectionStart(0);
			jtfOutputServiceProviderName.setSelectionEnd(0);
			jtfOutputServiceProviderName.setEnabled(true);
		}
	}
	
	/**
	 * Pushes the last stored output program info to the filter table again, for example after
	 * handlers have modified it.
	 */
	public void updateFilterPid2UI(){
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}
	
	/**
	 * Reads the same checkbox as isDelCa.
	 */
	public boolean isSelectRemoveCa(){
		return jcbDelCa.isSelected();
	}
	
	public void changeEditProgramButtonStatusBy(ProgramListBean selectedProgramInfo) {
		
		// Programs on channel 0 cannot be edited, so the button is disabled for them and enabled
		// for every other channel.
		if(selectedProgramInfo.getChannel() == 0){
			jbEditProgram.setEnabled(false);
		}else
		{
			jbEditProgram.setEnabled(true);
		}
		
	}
	
	/**
	 * Settings 0 and 2 disable every editing control and 1 enables them all; any other value
	 * leaves the controls unchanged. The filter pane is updated and its selection cleared in every
	 * case.
	 */
	public void changeSelectProgramButtonStatusBy(int outChnSetting) {
		if(outChnSetting == 0 || outChnSetting == 2) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbEditProgram.setEnabled(false);
			jbEditSi.setEnabled(false);
			jcbInsertNIT.setEnabled(false);
			jcbDelCa.setEnabled(false);
		} else if(outChnSetting == 1) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbEditProgram.setEnabled(true);
			jbEditSi.setEnabled(true);
			jcbInsertNIT.setEnabled(true);
			jcbDelCa.setEnabled(true);
		}
		((PidFilterTablePane)pidFilterTablePane).changeButtonStatusBy(outChnSetting);
		//取消左下角节目列表中高亮显示;
		pidFilterTablePane.clearSelection();
	}
	
	
	/**
	 * Opens the SI editor for the first output's channel with the producer's input SI models. When
	 * the static SiEditPane.button_status is 1 after the editor returns, the SDT-actual and
	 * NIT-actual tables are re-decoded from the edited SI into the bean and the output program
	 * list is refreshed.
	 */
	public void handleEditSiEvent(ActionEvent e){
		EC5000ContentBeanProducer producer = muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
		SIModel siOut = producer.getSiOut(muxOutInfo.getChannel());
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 21, muxOutInfo);
		if(SiEditPane.button_status == 1){
			muxInfoBean.setSdtActualTable(producer.decoderSdtAnalysis(siOut.getSdta()));
			muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}

	public EC5000MuxInfoBean getMuxInfoBean(){
		return muxInfoBean;
	}
	
	/**
	 * These accessors read straight through to the bean, so handler classes always see its current
	 * values rather than a snapshot held by the pane.
	 */
	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}
	
	public int getExternalBoardType(){
		return muxInfoBean.getExternalBoardType();
	}
	
	
	public int getWorkMode(){
		return muxInfoBean.getWorkMode();
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}
}
