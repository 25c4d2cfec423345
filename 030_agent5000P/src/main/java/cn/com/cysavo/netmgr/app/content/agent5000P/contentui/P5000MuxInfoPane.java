/*
 * Shows and edits one multiplexer output as a Swing pane: an input tree grouped by source channel,
 * an output program tree and a PID filter table, all filled from a P5000MuxInfoBean. The bean
 * constructor registers the pane as the bean's UI and property listener, wires the buttons and
 * checkboxes, then copies the bean's values in. Later bean changes come back through
 * propertyChange and redraw the affected parts. Apply, refresh, mux switch and CA changes go to a
 * MuxOutInfoHandle, and load/save go to the backup manager. Only the first MuxOutInfo in the
 * bean's list is ever read.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.AddNewProgramListener;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.EditMuxOutProgram;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * P5000复用输出mux界面类。
 * 添加了滤波设置PidFilterTablePane自定义JPanel控件。
 */
public class P5000MuxInfoPane extends MuxInfoPane
  {

	/**
	 * Created in initListener, so it stays null for a pane built with the no-arg constructor;
	 * apply, refresh, mux switch and CA events all go through it.
	 */
	private MuxOutInfoHandleIF muxOutInfoHandleIF = null;

    /**
     * 输入通道的树节点
     */
    protected DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[5];

    /**
     * Each row pairs a channel code, as returned by ProgramListBean.getChannel, with its tree
     * label. The row order is the tree order: code 4 (ASI2) is row 1, so setInProgramInfos puts
     * channel 4 under channelNodes[1]. The IP row is used only when the board type is 2.
     */
    private String[][] channel_sourcetype =
	        {
	            { "0", "ASI1" },
	            { "4", "ASI2" },
	            { "1", "Tuner" },
	            { "3", "CI" },
	            { "2", "IP" },
	        };
	
	/**
	 * The first 4 or 5 rows of channel_sourcetype, chosen in displayValues and handed to the
	 * filter table.
	 */
	private String[][] source = null;

	private P5000MuxInfoBean muxInfoBean = null;

	private PidFilterTablePane pidFilterTablePane;
    private AddProgram4MuxOut addProgramListener;

	/**
	 * Sets only the inherited channel mapping; there is no bean and no listener, which is all main
	 * needs.
	 */
	public P5000MuxInfoPane()
    {
        chnMapping = P5000ChannelMapping.getInstance();
    }

	/**
	 * initListener must come after this() because it attaches to buttons the superclass builds,
	 * including jbAddProgram from buildBottomPane. displayValues needs pidFilterTablePane, which
	 * only buildTSInfoPane assigns.
	 */
	public P5000MuxInfoPane(P5000MuxInfoBean muxInfoBean)
    {
        this();
        this.muxInfoBean = muxInfoBean;
        muxInfoBean.setUI(this);
        initListener();
        displayValues(muxInfoBean);
    }

	/**
     * 构造下部且可以添加节目的的Pane
     */
	@Override
    protected JPanel buildBottomPane() {
        // jbAddProgram is created here and must exist before initListener attaches
        // AddNewProgramListener to it.
        JPanel panel = super.buildBottomPane();
        jbAddProgram = new JButton(languageSet.getLanProperty("Add Program"));
        jbAddProgram.setActionCommand("addProgram");
        panel.add(jbAddProgram);
		return panel;
	}

	private void initListener() 
    {
        // One instance serves both the add button and mouse events on the input tree, and it is
        // kept so addProgramInfo can forward to it.
        addProgramListener = new AddProgram4MuxOut(this);
        jbAdd.addActionListener(addProgramListener);
        tsInTree.addMouseListener(addProgramListener);
        /* 
         * 删除按钮
         */
		jbRemove.addActionListener(new RemoveProgram4MuxOut(this));
        /* 
         * 编辑按钮
         */
		jbEditProgram.addActionListener(new EditMuxOutProgram(this));

        muxOutInfoHandleIF = new MuxOutInfoHandle(this);
		// The pane itself dispatches apply, refresh, load and save in actionPerformed, and both
		// checkboxes in itemStateChanged.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jcbControl.addItemListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jcbDelCa.addItemListener(this);
		jbAddProgram.addActionListener(new AddNewProgramListener(this));

	}

	/**
     * 将数据模型中的值显示到界面上，参数为空时不做处理。
     * 
     * @param muxInfoBean
     */
	private void displayValues(P5000MuxInfoBean muxInfoBean) 
    {
		// A null bean leaves the pane empty and registers no property listener.
		if (muxInfoBean == null) {
			return;
		}

		try {
			// Registering first means later bean updates reach propertyChange.
			muxInfoBean.addPropertyChangeListener(this);
			int externalBoardType = muxInfoBean.getExternalBoardType();
			// Type 2 builds five channel nodes including IP; any other value builds four (ASI1,
			// ASI2, Tuner, CI).
			if (externalBoardType == 2) {
				buildInTreeNodeBy(5);
				source = new String[5][2];
			} else {
				buildInTreeNodeBy(4);
				source = new String[4][2];
			}
			// Copies the first source.length row references, so source shares its inner arrays
			// with channel_sourcetype.
			System.arraycopy(channel_sourcetype, 0, source, 0, source.length);

			pidFilterTablePane.setSource(source);
			// 输出
			setMuxSwitch(((MuxOutInfo) muxInfoBean.getMuxOutInfos()
					.get(0)).getMuxSwitch());
			setTsId(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0))
					.getOutTableHeader().getTsId());
			setOutBitRate(((MuxOutInfo) muxInfoBean.getMuxOutInfos()
					.get(0)).getOutBitRate());
			setOutValidBitRate(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(
					0)).getOutValidBitRate());
			// 将节目信息设置到指定的通道下
			setInProgramInfos(muxInfoBean.getInProgramInfos());

			// 设置输出相关信息
			setMuxOutChnProgramInfo(((MuxOutInfo) muxInfoBean.getMuxOutInfos()
					.get(0)).getMuxOutChnProgramInfo());
		} catch (NullPointerException npe) {
			// Any null along the way, such as an empty output list member or an unbuilt filter
			// pane, is only printed, and the steps after it are skipped, leaving the pane partly
			// filled.
			npe.printStackTrace();
		}

	}

    public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo)
      {
        // Kept in the inherited field that handleEditSiEvent, getOutProgramInfos, getFilterPids
        // and updateFilterPid2UI read. The filter table is updated before the output tree is
        // rebuilt from the same object.
        this.muxOutChnProgramInfo = muxOutChnProgramInfo;
        pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
        setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
      }

	/**
     * 构造主要的TS信息面板
     * 
     * @return
     */
    protected JPanel buildTSInfoPane() {
		JPanel tsInfoPanel = new JPanel();
		tsInfoPanel.setLayout(new GridBagLayout());
		// Layout on one grid row: input tree in columns 0–4, option buttons in 5, output tree in
		// 6–10, filter table in 11–16.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		// 节目流树型面板
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(280, 400));
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 0;
		tsInfoPanel.add(jspTSInPane, c);

		// 选项按钮面板
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 400));

		c.gridwidth = 1;
		c.gridx = 5;
		c.gridy = 0;
		tsInfoPanel.add(optionPane, c);

		// 输出节目流面板
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(280, 400));
		c.gridwidth = 5;
		c.gridx = 6;
		c.gridy = 0;
		tsInfoPanel.add(outTSPane, c);

		// 滤波PID面板
		pidFilterTablePane = buildPidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(340, 400));
		c.gridwidth = 6;
		c.gridx = 11;
		c.gridy = 0;
		tsInfoPanel.add(pidFilterTablePane, c);
		return tsInfoPanel;
	}

	@Override
    protected PidFilterTablePane buildPidFilterTablePane() {
        return new PidFilterTablePane();
	}

	@Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
		// Apply and refresh are matched by action command, while load and save are matched by
		// source identity.
		if (command.equals(jbApply.getActionCommand())) {
            muxOutInfoHandleIF.muxAction();
		} else if (command.equals(jbRefresh.getActionCommand())) {
            muxOutInfoHandleIF.refreshAction();
		} else if (e.getSource() == jbLoad) {
            BackupMgr4P5000.getInstance().loadFile(this,muxInfoBean.getProducer());
        } else if (e.getSource() == jbSave) {
            BackupMgr4P5000.getInstance().saveFile(this,muxInfoBean.getProducer());
        }
    }

	@Override
    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();
		// Item events arrive on both select and deselect, so the handler runs on every state
		// change.
		if (o == jcbControl) {
            muxOutInfoHandleIF.muxSwitchStateChange();
		} else if (o == jcbDelCa) {
            muxOutInfoHandleIF.caItemChange();
        }
    }

	public void handleEditSiEvent(ActionEvent e) 
    {
        P5000ContentBeanProducer producer = muxInfoBean.getProducer();
        // The TS id is parsed from the pane's text field; non-numeric text throws
        // NumberFormatException before any SI is generated.
        int tsID = Integer.parseInt(getTsId());
        // SI for the output channel is regenerated from the current output programs before it is
        // fetched and edited.
        producer.generateSiOUT(muxOutChnProgramInfo.getOutChannel(),
                muxOutChnProgramInfo.getOutProgramInfos(), tsID);
		SIModel siOut = producer.getSiOut(muxOutChnProgramInfo.getOutChannel());
        new SiEditPane( AgentsMgrUIFrame2.mainFrame, producer.getSiIns(),
                        siOut, 7, muxOutChnProgramInfo.getOutProgramInfos());
		/* 根据界面设置表面的按下按钮来决定是否去更新NitActual的信息 */
		if (SiEditPane.button_status == 1) {
            muxInfoBean.setNitActual(producer.decoderNitActual(siOut.getNita()));
		}
	}

	
	/**
     * 将当前的滤波信息更新到界面
     */
    public void updateFilterPid2UI()
      {
        // Pushes the current object again so the table shows filter PIDs that were changed in
        // place.
        pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
      }
	
	/**
     * Main 函数 测试用
     */
	public static void main(String args[]) {
		// PropertySet is created before the pane, which reads labels through languageSet; the pane
		// here has no bean.
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P5000MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
    }

    public P5000MuxInfoBean getMuxInfoBean() {
        return muxInfoBean;
	}

	protected void buildInTreeNodeBy(int count) 
    {
        // count must not exceed 5, the length of both channelNodes and channel_sourcetype.
        for (int i = 0; i < count; i++) {
            channelNodes[i] = tsInTreeModel.addInChannelNode(channel_sourcetype[i][1]);
        }
	}

    public boolean isCaItemSelected() {
		return jcbDelCa.isSelected();
	}


    public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos)
      {
        // Clearing first keeps repeated calls from stacking duplicate program nodes.
        clearTsInTree();
        // 将节目信息设置到指定的通道下
        int size = inProgramInfos.size();
		int channel;
		for (int i = 0; i < size; i++) {
			programInfo = inProgramInfos
                    .get(i);
			channel = programInfo.getChannel();
			// Programs on channel 5 are left out of the tree entirely.
			if (channel != 5) {
				DefaultMutableTreeNode snNode = null;
				// Channel codes map to node rows as 0→0, 4→1, 1→2, 3→3, 2→4, matching
				// channel_sourcetype.
				switch (channel) {
				case 0:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[0],
							programInfo);
					break;
				case 1:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2],
							programInfo);
					break;
				case 2:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[4],
                            programInfo);
                    break;
                case 3:
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[3],
                            programInfo);
                    break;
                case 4:
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[1],
                            programInfo);
                    break;
                default:
                    break;
                }
                
                /* 加入PN 和 PMT_PID */
                int old_pn = programInfo.getOld_programNumber();
                int old_pmt_pid = programInfo.getOld_pmt_pid();
                tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
                tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + old_pmt_pid);
            }
        }
        // The tree is refreshed once, after all nodes are added.
        updateInTreeUi();
    }

    public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

    public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

    public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

    public void setRemoveCa(int delCa) {
		// -1 means no setting and leaves the checkbox as it is; 0 clears it, 1 selects it, and any
		// other value is ignored.
		int state = delCa;
		if (state == -1) {
			return;
		}
		if (state == 0) {
			jcbDelCa.setSelected(false);
		} else if (state == 1) {
			jcbDelCa.setSelected(true);
		}
	}

    public void setMuxEnable(boolean b) {
		jcbControl.setSelected(b);
	}

    @Override
    public void propertyChange(PropertyChangeEvent evt)
      {
        String name = evt.getPropertyName();
        // This local source hides the field of the same name.
        Object source = evt.getSource();
        Object newValue = evt.getNewValue();
        if (source instanceof P5000MuxInfoBean) {
            // inProgramInfos rebuilds the input tree only; muxOutInfos refreshes every output
            // field plus the CA and enable checkboxes.
            if ("inProgramInfos".equals(name)) {
                setInProgramInfos(((P5000MuxInfoBean) source).getInProgramInfos());
            } else if ("muxOutInfos".equals(name)) {
                setMuxSwitch(((MuxOutInfo) ((P5000MuxInfoBean) source).getMuxOutInfos()
                        .get(0)).getMuxSwitch());
                setTsId(((MuxOutInfo) ((P5000MuxInfoBean) source).getMuxOutInfos().get(0))
                        .getOutTableHeader().getTsId());
                setOutBitRate(((MuxOutInfo) ((P5000MuxInfoBean) source).getMuxOutInfos()
                        .get(0)).getOutBitRate());
                setOutValidBitRate(((MuxOutInfo) ((P5000MuxInfoBean) source).getMuxOutInfos().get(0)).getOutValidBitRate());
                /* 设置muxOutChnProgramInfo */
                setMuxOutChnProgramInfo(((MuxOutInfo) ((P5000MuxInfoBean) source).getMuxOutInfos()
                        .get(0)).getMuxOutChnProgramInfo());
				setRemoveCa(((MuxOutInfo) ((P5000MuxInfoBean) source).getMuxOutInfos()
						.get(0)).getDelCa());
				// Any non-zero mux switch counts as enabled; for example, 0 unchecks jcbControl.
				setMuxEnable(((MuxOutInfo) ((P5000MuxInfoBean) source)
						.getMuxOutInfos().get(0)).getMuxSwitch() != 0 ? true
						: false);
			}

		} else if (source instanceof MuxOutInfo) {
			if ("muxOutputValidBitRate".equals(name)) {
				// A change reported by a MuxOutInfo touches only the valid bit rate; the new value
				// is unboxed from Integer.
				setOutValidBitRate((Integer) newValue);
			}
		}

	}

	public void addProgramInfo(ProgramListBean plb) {
        // Goes through the listener from initListener, so it needs the bean constructor.
        addProgramListener.addProgramInfo(plb);
    }

    public Vector<ProgramListBean> getOutProgramInfos()
      {
        // Reflects whatever setMuxOutChnProgramInfo stored last.
        return muxOutChnProgramInfo.getOutProgramInfos();
      }

    public ProgramChooseInfoIF getProgramChooseIF()
      {
        // Returns the same object as getProgramChooseInfoIF.
        return muxInfoBean.getProgramChooseInfoIF();
      }
    
    public Vector<AgentPIDInfoMapping> getFilterPids()
      {
        // Filter PIDs come from the same stored output-channel object the filter table shows.
        return muxOutChnProgramInfo.getFilterPids();
      }
  }
