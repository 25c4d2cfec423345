/*
 * Shows and edits one multiplexer output channel as a Swing pane. On the left is a tree of the
 * programs from the input. On the right are the Insert NIT and Remove CA checkboxes, the bit-rate
 * and TS ID fields, the output program tree with its buttons, and a PID filter table. Callers feed
 * data through displayInProgramInfos and displayMuxOutInfos, which move the work onto the event
 * thread. setMuxOutInfos keeps muxOutInfo and workMode and loads them into the controls. workMode
 * 1 turns off most editing and the PID filter table, and other non-negative modes turn everything
 * on. buildInTreeNodeBy must run before the program tree is filled, and initListener must run
 * before any user event is handled.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ChannelMapping;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008Parameter;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class DTM2008MuxOutInfoPane extends MuxInfoPane {
  private static final long serialVersionUID = 1L;
  /**
   * Stays null until initListener runs, yet actionPerformed and itemStateChanged send their work
   * to it, so initListener has to be called after construction.
   */
  private MuxOutInfoHandle muxOutInfoHandle = null;
  
  /**
   * Kept here and also passed to the PID filter table and to the SI editor dialog.
   */
  private String[][] sourceNodes = null;
  private String[][] sources = null;
  
  private DTM2008PidFilterTableInfoPane pidFilterTablePane;
  
  /**
   * Holds one element. Slot 0 is set by buildInTreeNodeBy and is the parent of every input program
   * node added in setInProgramInfos.
   */
  protected DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[1];
  
  private DTM2008MuxInfoPane muxInfoPane;
  /**
   * Null until setMuxOutInfos runs. getMuxOutChnProgramInfo and handleEditSiEvent read it
   * directly.
   */
  private MuxOutInfo muxOutInfo = null;
  
  //0: 高级过滤模式(普通复用器), 1: Mpts(扩展复用器)模式
  private int workMode = -1;
  
  
  public DTM2008MuxOutInfoPane(DTM2008MuxInfoPane muxInfoPane) {
    // This must be assigned before buildUI, because buildUI ends in initRendererBean, which asks
    // muxInfoPane for the bean.
    this.muxInfoPane = muxInfoPane;
    
    buildUI();
  }
  
  
  /**
   * The constructor does not call this. One add listener serves both the Add button and mouse
   * clicks on the input tree. Edit SI is bound through EventDelegate by the method name string
   * "handleEditSiEvent", so renaming that method silently breaks the button.
   */
  public void initListener() {
    //增加
    AddProgram4MuxOut addProgramListener = new AddProgram4MuxOut(this);
    jbAdd.addActionListener(addProgramListener);
    tsInTree.addMouseListener(addProgramListener);
    //删除
    RemoveProgram4MuxOut removeProgramListener = new RemoveProgram4MuxOut(this);
    jbRemove.addActionListener(removeProgramListener);
    
    muxOutInfoHandle = new MuxOutInfoHandle(this);
    
    jcbDelCa.addItemListener(this);
    jcbInsertNIT.addItemListener(this);
    
    jbPmtMapping.addActionListener(this);
    jbEditProgram.addActionListener(this);
    jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
  }
  
  
  @Override
  protected void buildUI() {
    // The left side holds the input tree and the option buttons. The right side stacks the
    // settings row above the output tree and the PID table.
    JPanel leftPane = buildTSInfoPane();
    JPanel rightPane = new JPanel();
    rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.PAGE_AXIS));
    JPanel topPane = buildTopPane();
    JPanel bottomPane = buildMuxOutPane();
    
    rightPane.add(topPane);
    rightPane.add(bottomPane);
   
    JPanel pane1 = new JPanel();
    pane1.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(1,1,1,1);
    c.fill = GridBagConstraints.BOTH;
    
    // Two grid cells in one row put the left and right panes side by side.
    c.gridx = 0;
    c.gridy = 0;
    pane1.add(leftPane, c);
    
    c.gridx = 1;
    c.gridy = 0;
    pane1.add(rightPane, c);
    
    setLayout(new BorderLayout());
    add(pane1, BorderLayout.CENTER);
    
    //初始化渲染器
    initRendererBean();
  }
  
  @Override
  protected JPanel buildTSInfoPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
    
    JScrollPane tSInPane = buildTsInPane();
    tSInPane.setPreferredSize(new Dimension(400, 280));
    pane.add(tSInPane);
    
    JPanel optionPane = buildOptionPane();
    optionPane.setPreferredSize(new Dimension(60,70));
    pane.add(optionPane);
        
    return pane;
  }
  
  
  protected JPanel buildTopPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(3,3,3,3);
    c.fill = GridBagConstraints.BOTH;
    
    StringBuilder sb = new StringBuilder();
    
    // Two grid rows: Insert NIT, max bit rate and valid bit rate on row 0, then Remove CA and TS
    // ID on row 1.
    jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
    jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 0;
    pane.add(jcbInsertNIT, c);
    
    sb.append(languageSet.getLanProperty("Max Bit Rate"));
    sb.append("(Kb/s)");
    sb.trimToSize();
    JLabel jlOutBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
    jlOutBitRate.setPreferredSize(new Dimension(140, 20));
    c.gridx = 1;
    pane.add(jlOutBitRate, c);
    sb.delete(0, sb.length());
    
    // The last two arguments, 0 and 150000, match the range given in the tooltip.
    jtfOutBitRate = new JNumberField(6, 0, 150000);
    jtfOutBitRate.setPreferredSize(new Dimension(80, 20));
    jtfOutBitRate.setToolTipText("0Kb/s ~ 150000 Kb/s"); //the max rate is 150000kb/s
    c.gridx = 2;
    pane.add(jtfOutBitRate, c);
    
    sb.append(languageSet.getLanProperty("Valid Bit Rate"));
    sb.append("(Kbps)");
    sb.trimToSize();
    JLabel jlOutValidBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
    jlOutValidBitRate.setPreferredSize(new Dimension(180, 20));
    c.gridx = 3;
    pane.add(jlOutValidBitRate, c);
    sb.delete(0, sb.length());
    
    // Display only. It is filled from the output info's valid bit rate and cannot be edited here.
    jtfOutValidBitRate = new JTextField();
    jtfOutValidBitRate.setPreferredSize(new Dimension(90, 20));
    jtfOutValidBitRate.setEditable(false);
    c.gridx = 4;
    pane.add(jtfOutValidBitRate, c);
    
    jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
    jcbDelCa.setPreferredSize(new Dimension(105, 20));
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 1;
    pane.add(jcbDelCa, c);
    
    JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
    jlTsId.setPreferredSize(new Dimension(140, 20));
    c.gridx = 1;
    pane.add(jlTsId, c);
    
    // 0 to 65535 is the full 16-bit range of a TS ID.
    jnfTsId = new JNumberField(5, 0, 65535);
    jnfTsId.setPreferredSize(new Dimension(80, 20));
    jnfTsId.setToolTipText("0 ~ 65535");
    c.gridx = 2;
    pane.add(jnfTsId, c);
    
    sb = null;
    
    return pane;
  }
  
  
  private JPanel buildMuxOutPane() {
    JPanel muxPane = new JPanel();
    muxPane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(5,5,5,5);
    c.fill = GridBagConstraints.BOTH;
    
    JScrollPane outTSPane = buildTsOutPane();
    outTSPane.setPreferredSize(new Dimension(290, 200));
    c.gridx = 0;
    c.gridy = 0;
    muxPane.add(outTSPane, c);
    
    JPanel bottomPane = new JPanel();
    bottomPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
    jbPmtMapping = new JButton(languageSet.getLanProperty("PMT Mapping"));
    bottomPane.add(jbPmtMapping);
    jbEditProgram = new JButton(languageSet.getLanProperty("Edit"));
    bottomPane.add(jbEditProgram);
    jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
    bottomPane.add(jbEditSi);
    c.gridx = 0;
    c.gridy = 1;
    muxPane.add(bottomPane, c);
    
    JPanel pane = new JPanel();
    pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
    // Placed to the right of the output tree and its buttons, so the output block reads tree | PID
    // table.
    pidFilterTablePane = new DTM2008PidFilterTableInfoPane();
    pidFilterTablePane.setPreferredSize(new Dimension(260, 200));
    pane.add(muxPane);
    pane.add(pidFilterTablePane);
    
    return pane;
  }

  /**
   * Only source[0][1] is used, as the label of the single input channel node, so source needs at
   * least one row with two columns.
   */
  public void buildInTreeNodeBy(String[][] source) {
    TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
    
    //add mux to tree
    channelNodes[0] = tsInTreeModel.addInChannelNode(source[0][1]);
  }
  
  /**
   * Only PMT Mapping and Edit are routed here. Edit SI has its own delegate and other sources are
   * ignored.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    Object o = e.getSource();
    if (jbPmtMapping == o) {
      muxOutInfoHandle.pmtMappingAction();
    } else if (o == jbEditProgram) {
      muxOutInfoHandle.editOutProgramAction();
    }
  }
  
  
  /**
   * Gives the SI editor a shallow copy of the input SI map, so removing an entry leaves the
   * producer's map alone. The dialog gets 38 in mode 1 and 37 otherwise.
   */
  public void handleEditSiEvent(ActionEvent e) {
    DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
    DTM2008ContentBeanProducer producer = muxInfoBean.getProducer();
    
    int channel = muxOutInfo.getChannel();
    SIModel siOut = producer.getSiOut(channel);
    
    //clone a new siins(no deep cloned).
    HashMap<String, SIModel> siIns = (HashMap<String, SIModel>) producer.getSiIns().clone();
    
    //remove useless item
    String selectedChannel = "";
    // The first output channel drops input key "3" from the copy, and any other channel drops key
    // "2".
    if (channel == DTM2008Parameter.MUX_OUT_CHANNEL_FIRST) {
      selectedChannel = String.valueOf(3);
    } else {
      selectedChannel = String.valueOf(2);
    }
    
    if (siIns.containsKey(selectedChannel)) {
      siIns.remove(selectedChannel);
    }
    if (workMode == 1) {
      new SiEditPane(AgentsMgrUIFrame2.mainFrame, siIns, siOut, 
          38, muxOutInfo, sourceNodes, isCaItemSelected());
    } else {
      new SiEditPane(AgentsMgrUIFrame2.mainFrame, siIns, siOut, 
          37, muxOutInfo, sourceNodes, isCaItemSelected());
    }
    
    //recreate nitActual
    if (SiEditPane.button_status == 1) {
      //reset the right pane.
      setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
      // Only when the dialog leaves button_status at 1 is the output tree refreshed and the NIT
      // actual table rebuilt from siOut's NIT and stored back into muxOutInfo.
      String nitActualTable = producer.decoderNitActual(siOut.getNita());
      muxOutInfo.setNitActualTable(nitActualTable);
    }
  }
  
  
  @Override
  public void itemStateChanged(ItemEvent e) {
    Object o = e.getSource();
    if (o == jcbDelCa) {
      muxOutInfoHandle.caItemChange();
    } else if (o == jcbInsertNIT && workMode == 1) {
      if (jcbInsertNIT.isSelected()) {
        jbEditSi.setEnabled(true);
      } else {
        jbEditSi.setEnabled(false);
      }
    }
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
  
  /**
   * When called off the event thread it posts itself with invokeLater, so the tree is always
   * changed on the event thread. Exceptions are only printed.
   */
  public void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos) {
    try {
      if (SwingUtilities.isEventDispatchThread()) {
        //节目树的更新
        setInProgramInfos(inProgramInfos);
      } else { 
        Runnable runnable = new Runnable() {
          public void run() {
            displayInProgramInfos(inProgramInfos);
          }
        };
        SwingUtilities.invokeLater(runnable);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Uses the same re-post pattern as displayInProgramInfos. The three arguments are final so the
   * Runnable can capture them.
   */
  public void displayMuxOutInfos(final DTM2008MuxInfoPane muxInfoPane, 
      final MuxOutInfo muxOutInfo, final int workMode) {
    try {
      if (SwingUtilities.isEventDispatchThread()) {
        setMuxOutInfos(muxInfoPane, muxOutInfo, workMode);
      } else { 
        Runnable runnable = new Runnable() {
          public void run() {
            displayMuxOutInfos(muxInfoPane, muxOutInfo, workMode);
          }
        };
        SwingUtilities.invokeLater(runnable);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * 节目树更新
   * @param inProgramInfos
   */
  protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
    // Each program gets a node under channelNodes[0] with two children. For example, old program
    // number 101 and PMT PID 256 give "PN:101" and "PMT PID:256". One builder is emptied after
    // each label.
    this.clearTsInTree();
    TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
    
    StringBuilder sb = new StringBuilder();
    
    for (ProgramListBean inProgramInfo : inProgramInfos) {
      DefaultMutableTreeNode snNode = tsInTreeModel.addInProgramNode(channelNodes[0], inProgramInfo);
      
      int oldPn = inProgramInfo.getOld_programNumber();
      int oldPmtPid = inProgramInfo.getOld_pmt_pid();
      
      sb.append("PN:");
      sb.append(oldPn);
      sb.trimToSize();
      tsInTreeModel.addInProgramNode(snNode,sb.toString());
      sb.delete(0, sb.length());
      
      sb.append("PMT PID:");
      sb.append(oldPmtPid);
      sb.trimToSize();
      tsInTreeModel.addInProgramNode(snNode,sb.toString());
      sb.delete(0, sb.length());
    }
    sb = null;
    
    //you must update the ui after change the model.
    updateInTreeUi();
  }
  
  
  private void setMuxOutInfos(DTM2008MuxInfoPane muxInfoPane, 
      MuxOutInfo muxOutInfo, int workMode) {
    // The parent pane is replaced as well, so later bean and device-type lookups go to the pane
    // given here.
    this.muxInfoPane = muxInfoPane;
    
    this.muxOutInfo = muxOutInfo;
    this.workMode = workMode;
    
    MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
    MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
    
    int outTotalBitRate = muxOutInfo.getOutTotalBitRate();
    int outValidBitRate = muxOutInfo.getOutValidBitRate();
    int removeCA = muxOutInfo.getRemoveCA();
    int tsId = muxOutTableHeaderInfo.getTsId();
    int insertNIT = muxOutTableHeaderInfo.getInsertNIT();
    
    setTsId(tsId);
    setOutBitRate(outTotalBitRate);
    setOutValidBitRate(outValidBitRate);
    setInsertNIT(insertNIT);
    // setSelected fires itemStateChanged when the state actually flips, so loading a different CA
    // value also runs the handler's CA change.
    setRemoveCA(removeCA);
    
    // This runs after setInsertNIT because mode 1 reads the NIT checkbox to decide whether Edit SI
    // is enabled.
    setWorkMode(workMode);
    
    setMuxOutChnProgramInfo(muxOutChnProgramInfo);
  }
  
  
  /**
   * Negative values and any value other than 0 or 1 leave the checkbox as it was.
   */
  private void setRemoveCA(int removeCA) {
    if (removeCA < 0) {
      return;
    }
    if (removeCA == 0) {
      jcbDelCa.setSelected(false);
    } else if (removeCA == 1) {
      jcbDelCa.setSelected(true);
    }
  }
  
  
  public boolean isInsertNIT() {
    return jcbInsertNIT.isSelected();
  }
  
  
  /**
   * Same rule as setRemoveCA: only 0 and 1 change the checkbox.
   */
  private void setInsertNIT(int insertNIT) {
    if (insertNIT < 0) {
      return;
    }
    if (insertNIT == 0) {
      jcbInsertNIT.setSelected(false);
    } else if (insertNIT == 1) {
      jcbInsertNIT.setSelected(true);
    }
  }

  
  @Override
  public MuxOutChnProgramInfo getMuxOutChnProgramInfo() {
    return muxOutInfo.getMuxOutChnProgramInfo();
  }
  
  
  /**
   * A null argument changes nothing. The output tree is filled in every mode, but the PID table
   * only in mode 0.
   */
  protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
    if (muxOutChnProgramInfo != null) {
      //PID过滤表只在普通复用器模式下显示
      if (workMode == 0) {
        pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
      }
      setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos()); 
    }
  }
  
  
  /**
   * The text comes from the shared channel mapping and depends on the parent pane's device type as
   * well as the channel number.
   */
  protected String getChannelStr(int channel) {
    int deviceType = this.getDeviceType();
    String channelStr = DTM2008ChannelMapping.getInstance().getChannelString(channel, deviceType);
    return channelStr;
  }

  /**
   * Pushes the current output program info into the PID table again, and only in mode 0, where the
   * table is shown.
   */
  public void updateFilterPid2UI() {
    MuxOutChnProgramInfo muxOutChnProgramInfo = this.getMuxOutChnProgramInfo();
    if (workMode == 0) {//普通模式
      pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
    }
  }
  
  public MuxOutInfo getMuxOutInfo() {
    return muxOutInfo;
  }

  public String[][] getSourceNodes() {
    return sourceNodes;
  }

  /**
   * The PID filter table receives the same array, so both always use the same sources.
   */
  public void setSourceNodes(String[][] sourceNodes) {
    this.sourceNodes = sourceNodes;
    pidFilterTablePane.setSource(sourceNodes);
  }


  public String[][] getSources() {
    return sources;
  }


  public void setSources(String[][] sources) {
    this.sources = sources;
  }


  public DTM2008MuxInfoBean getMuxInfoBean() {
    return muxInfoPane.getMuxInfoBean();
  }


  public ProgramChooseInfoIF getProgramChooseInfoIF() {
    return muxInfoPane.getProgramChooseInfoIF();
  }


  public ProgramDispose4EditIF getProgramDispose4EditIF() {
    return muxInfoPane.getProgramDispose4EditIF();
  }


  /**
   * The mode is stored even when negative, but a negative value returns before any control
   * changes. Mode 1 turns off the CA, Edit, PMT Mapping and PID table buttons, makes TS ID
   * read-only and empties the PID table, and Edit SI follows Insert NIT. Any other non-negative
   * value turns them all back on, but does not refill the emptied table.
   */
  public void setWorkMode(int workMode) {
    this.workMode = workMode;
    
    if (workMode < 0) {
      return;
    }
    
    if (workMode == 1) {//Mpts模式下一些控件不能用
      if (jcbInsertNIT.isSelected()) {
        jbEditSi.setEnabled(true);
      } else {
        jbEditSi.setEnabled(false);
      }
      jcbDelCa.setEnabled(false);
      jbEditProgram.setEnabled(false);
      jbPmtMapping.setEnabled(false);
      jnfTsId.setEditable(false);
      pidFilterTablePane.setShow(false);
      pidFilterTablePane.clearPid();
      
    } else {//高级滤波模式下所有控件都可以使用
      jbEditSi.setEnabled(true);
      jcbDelCa.setEnabled(true);
      jbEditProgram.setEnabled(true);
      jbPmtMapping.setEnabled(true);
      jnfTsId.setEditable(true);
      pidFilterTablePane.setShow(true);
    }
  }


  /**
   * Gives the mux info bean to each tree's renderer, but only when that renderer is a
   * ProgramTreeCellRenderer. Other renderers are left as they are.
   */
  protected void initRendererBean() {
    TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
    if (tsInrenderer instanceof ProgramTreeCellRenderer) {
      ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInrenderer;
      programRenderer.setBean(muxInfoPane.getMuxInfoBean());
    }
    
    TreeCellRenderer tsOutrenderer = tsOutTree.getCellRenderer();
    if (tsOutrenderer instanceof ProgramTreeCellRenderer) {
      ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutrenderer;
      programRenderer.setBean(muxInfoPane.getMuxInfoBean());
    }
  }


  private int getDeviceType() {
    return muxInfoPane.getDeviceType();
  }
}
