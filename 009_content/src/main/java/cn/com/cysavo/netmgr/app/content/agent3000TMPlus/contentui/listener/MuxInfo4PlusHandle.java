/*
 * Handles the actions of three mux-related panels: the mux panel, the mapping panel and the mux
 * info pane. Each constructor fills only one of pane, mapane and muxInfoPane, so a method must be
 * called on a handler built with the panel it reads. applyMultiplexer, applyMuxAction,
 * refreshProgramAction, editProgramAction, outTreeSelectAction and caItemChange use pane.
 * applyMapping and refreshMappingProgramAction use mapane, and applyWorkModel uses muxInfoPane.
 * Device sends go through the producer of the panel's mux bean, and codes 0, 1 and 2 are reported
 * as success, null error and number-format error.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MappingPanel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MuxPanel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusMuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusMuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxInfo4PlusHandle {
    private PropertySet languageSet = null;

    /**
     * These two names are read only by applyMapping's silent branch to build its not-found
     * warning.
     */
    private String outServiceName;
    private String outChannelName;

    private MuxPanel pane = null;
    private MappingPanel mapane = null;
    private TM3000PlusMuxInfoPane muxInfoPane = null;

    /**
     * 构造函数
     * 
     * @param mapane
     *            映射配置面板
     */
    public MuxInfo4PlusHandle(MappingPanel mapane) {
        this.mapane = mapane;
        languageSet = PropertySet.getInstance();
    }

    /**
     * 构造函数
     * 
     * @param pane
     *            混合通道配置面板
     */
    public MuxInfo4PlusHandle(MuxPanel pane) {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    public MuxInfo4PlusHandle(TM3000PlusMuxInfoPane muxInfoPane) {
        this.muxInfoPane = muxInfoPane;
        languageSet = PropertySet.getInstance();
    }

    /**
     * 申请混合通道
     * 
     * @return 0为成功、1为空值错误、2为数字格式错误
     */
    public int applyMultiplexer() {
        TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
        int result = -1;
        if (bean != null) {
            TM3000PlusContentBeanProducer producer = bean.getProducer();
            int multiplexer = pane.getMultiplexer();
            result = producer.sendMultiplexer(multiplexer);
            // Only code 0 produces a dialog here, an information dialog titled Message. Failure
            // codes are returned without any dialog.
            if ((result != -1) && (result == 0)) {
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                        languageSet.getLanProperty("Submit Successfully"),
                        languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
        return result;
    }

    /**
     * 申请混合输出配置
     * 
     * @return 0为成功、1为空值错误、2为数字格式错误
     */
    public int applyMuxAction(int type) {
        // Like the other apply methods, this one returns -1 when the bean is null.
        TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
        if (bean == null) {
            return -1;
        }

        TM3000PlusContentBeanProducer producer = bean.getProducer();
        String tsId = pane.getTsId();
        boolean isRemoveCA = pane.isRemoveCA();
        boolean isInsertBAT = pane.isInsertBAT();
        boolean isInsertSDT = pane.isInsertSDT();
        boolean isInsertNIT = pane.isInsertNIT();
        int packageLength = pane.getPackageLength();
        // The output channel sent is the fixed value 1111. applyMapping passes the same value to
        // sendMappingOutInfos.
        int outChannel = 1111;
        int s = producer.send_Mux_MuxOutInfos(outChannel, tsId, isRemoveCA, isInsertBAT, isInsertSDT, isInsertNIT,
                packageLength);
        // Only codes 0 and 1 are shown. Code 2 and any other code are returned without a dialog,
        // even though setResult could display code 2.
        if (type != 1) {
            if (s == 0) {
                setResult(0);
            } else if (1 == s) {
                setResult(1);
            }
        }
        return s;
    }

    /**
     * 申请码率映射
     * 
     * @return 0为成功、1为空值错误、2为数字格式错误
     */
    public int applyMapping(int type) {
        int deviceType = mapane.getDeviceType();
        int s = -1;
        TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
        if (bean != null) {
            TM3000PlusContentBeanProducer producer = bean.getProducer();
            // Only device types 1201 and 1211 send anything. Every other type, including -1,
            // leaves s at -1.
            if (deviceType != -1) {
                switch (deviceType) {
                case 1201:
                case 1211: { // 1201
                    int packageLength = mapane.getPacketSize();
                    // The packet size is sent first and its return value is ignored, so s reflects
                    // only the out-info send that follows. The network id is the fixed string "1".
                    producer.sendMappingPacketSize(packageLength);
                    String networkId = "1";
                    s = producer.sendMappingOutInfos(networkId, 1111);

                    try {
                        // The calling thread pauses 3000 ms after both sends before any dialog is
                        // shown. If the sleep is interrupted, the stack trace is printed and
                        // reporting continues.
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The dialog shown follows the result s. In silent mode a warning appears
                    // only when both out names have been set. In this class nothing assigns them,
                    // so they stay null unless set elsewhere.
                    if (type != 1) {
                        setResult(s);
                    } else {
                        if ((this.outChannelName != null) && (this.outServiceName != null)) {
                            MyOptionPane.showMessageDialog(
                                    AgentsMgrUIFrame2.mainFrame,
                                    languageSet.getLanProperty("In") //
                                            + " " //
                                            + this.outChannelName //
                                            + " " //
                                            + languageSet.getLanProperty("In Channel Not Find") //
                                            + " " //
                                            + this.outServiceName //
                                            + " " //
                                            + languageSet.getLanProperty("Program"), //
                                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
                        }
                    }
                    break;
                }
                default:
                    break;
                }
            }
        }
        return s;
    }

    /**
     * 刷新节目
     * 
     * @return 固定返回0
     */
    public int refreshProgramAction() {
        // Both trees are cleared before the bean check, so a pane without a bean is left with
        // empty trees, and the method still returns 0.
        pane.clearTsInTree();
        pane.clearTsOutTree();
        TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
        if (bean != null) {
            TM3000PlusContentBeanProducer producer = bean.getProducer();
            int inputSource = bean.getInputSource();
            producer.refreshMuxInfo(inputSource);
        }
        return 0;
    }

    /**
     * 刷新映射节目
     * 
     * @return 固定返回0
     */
    public int refreshMappingProgramAction() {
        // Only the input tree is cleared here, and this happens before the bean check.
        mapane.clearTsInTree();

        int deviceType = mapane.getDeviceType();
        TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
        if (bean == null) {
            return 0;
        }
        TM3000PlusContentBeanProducer producer = bean.getProducer();
        // Device types 1151 to 1155 and 1211 refresh from the bean's input source, as does 1201
        // below. Any other device type only has its input tree cleared.
        if (((deviceType == 1211) || (deviceType == 1151) || (deviceType == 1152) || (deviceType == 1155)) || (deviceType == 1154) || (deviceType == 1153)) {
            if (bean != null) {
                int inputSource = bean.getInputSource();
                producer.refreshMuxInfo(inputSource);
            }
        }
        if (deviceType == 1201) {
            int inputSource = bean.getInputSource();
            producer.refreshMuxInfo(inputSource);
        }
        return 0;
    }

    /**
     * 节目编辑
     */
    public void editProgramAction() {
        // An edit needs a selected node whose path count is 3 and that has children. For example,
        // the path root → channel node → program node has a count of 3. A selection at any other
        // depth, or a node with no children, gets the Please Select Program Node warning.
        JTree outTree = pane.getTsOutTree();
        TreePath outTreePath = outTree.getSelectionPath();
        if (outTreePath != null) {
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
            if ((outTreePath.getPathCount() == 3) && (selectedNode.getChildCount() > 0)) {
                ProgramListBean selectedProgramInfo = this.getOutSelectedProgramInfo(selectedNode);
                if (selectedProgramInfo == null) {
                    return;
                }
                // PMT状态为1表示动态PMT
                if (selectedProgramInfo.getPmtStatus() == 1) {
                    // This message text is a literal and is not passed through languageSet.
                    MyOptionPane
                            .showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                                    "This program is using dynamic PMT, only edit it in PMT Mapping pane",
                                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
                } else {
                    // The dialog is given its owner, tree, node, program info and edit interface
                    // before setVisible, so it has all of its state by the time it is displayed.
                    TM3000PlusMuxOutProgramInfoPane outProgramInfoPane = new TM3000PlusMuxOutProgramInfoPane(
                            AgentsMgrUIFrame2.mainFrame);
                    outProgramInfoPane.setInputType(this.pane.getInputType());
                    outProgramInfoPane.setOwner(this.pane);
                    MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
                    ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
                    outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
                    outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
                    outProgramInfoPane.setSelectedNode(selectedNode);
                    outProgramInfoPane.setOutTree(outTree);
                    outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
                    outProgramInfoPane.setVisible();
                    // The button status is read right after setVisible returns. Status 1 makes the
                    // mux panel refresh its filtered PID view.
                    if (1 == outProgramInfoPane.getButtonStatus()) {
                        this.pane.updateFilterPid2UI();
                    }
                }
            } else {
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                        languageSet.getLanProperty("Please Select Program Node"),
                        languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            }
        } else {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("No selected program"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * 输出树选中事件
     */
    public void outTreeSelectAction() {
        JTree outTree = pane.getTsOutTree();
        TreePath outTreePath = outTree.getSelectionPath();
        if (outTreePath != null) {
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
            // A node at path count 3 with children enables the edit button. A selection at any
            // other depth leaves the button as it was, and only an empty selection disables it.
            if ((outTreePath.getPathCount() == 3) && (selectedNode.getChildCount() > 0)) {
                // 激活节目编辑按钮
                pane.changeEditProgramButtonStatus(true);
            }
        } else {
            // 禁用节目编辑按钮
            pane.changeEditProgramButtonStatus(false);
        }
    }

    /**
     * 混合输出工作模式
     * 
     * @param workMode
     *            工作模式
     */
    public void applyWorkModel(int workMode) {
        // The bean is used without a null check. Every result is passed to setResult, which is
        // silent for codes other than 0, 1 and 2.
        TM3000PlusMuxInfoBean bean = this.muxInfoPane.getMuxInfoBean();
        TM3000PlusContentBeanProducer producer = bean.getProducer();
        int result = producer.sendWorkMode(workMode);
        setResult(result);
    }

    /**
     * 获取选中的节点程序树信息
     * 
     * @param selectedNode
     *            该节点
     * @return 该节点程序树相应的程序树信息
     */
    private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
        // The node's user object is cast to ProgramListBean. A null user object yields null, which
        // editProgramAction checks before using it.
        ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject();
        return programListInfo;
    }

    /**
     * 设置结果
     * 
     * @param s
     *            0为成功、1为空值错误、2为数字格式错误
     */
    private void setResult(int s) {
        // 0为成功、1为空值错误、2为数字格式错误
        if (s == 0) {
            // Code 0 shows a plain dialog with no title or warning icon. Unlike
            // ModulationOutputInfoHandle, this class has no messages for range-error codes.
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("Submit Successfully"));
        } else if (1 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("Null Error"),
                    this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        } else if (2 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("Number Format Error"),
                    this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Reapplies CA descriptor handling to the current output program info, using the remove-CA
     * checkbox state. It then refreshes the PID filter view so the view reflects that handling;
     * both steps are skipped when there is no bean.
     */
    public void caItemChange() {
        TM3000PlusMuxInfoBean bean = this.pane.getMuxInfoBean();
        if (bean != null) {
            CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
            MuxOutChnProgramInfo muxOutChnProgram = this.pane.getMuxOutChnProgramInfo();
            boolean isRemoveCA = this.pane.isRemoveCA();
            caTagDispose.caDesHandleBy(muxOutChnProgram, isRemoveCA);
            this.pane.updateFilterPid2UI();
        }
    }
}
