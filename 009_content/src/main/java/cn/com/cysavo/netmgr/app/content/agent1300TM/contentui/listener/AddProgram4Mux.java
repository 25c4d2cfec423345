/*
 * Listener that copies programs chosen in the mux pane's input tree into its output tree. A button
 * action, or a left double click in normal multiplexer mode, reloads the inherited tree and
 * program-choice fields from the pane and then runs the inherited addProgramToOut. addOneProgram
 * clones the chosen program and checks its input channel label against the pane's input source. It
 * then appends the copy under each matching output channel, creates per-channel values for device
 * type 1801, and refreshes the pane's filter PID display.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import lombok.SneakyThrows;

public class AddProgram4Mux extends AddProgramInfo
{

    /**
     * 
     * Mux输入信息面板
     * 
     */
    private TM1300MuxInfoPane pane = null;

    /**
     * 语言配置器
     */
    private PropertySet languageSet = null;

    /**
     * 构造函数
     */
    public AddProgram4Mux(TM1300MuxInfoPane pane)
    {
        super();

        this.pane = pane;

        languageSet = PropertySet.getInstance();
    }

    /**
     * 加载数据
     * 
     */
    public void actionPerformed(ActionEvent e)
    {
        // The inherited fields are reloaded from the pane on every event, so the add always works
        // on the pane's current trees and program data.
        tsInTree = pane.getTsInTree();
        tsOutTree = pane.getTsOutTree();
        muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
        programChooseIF = pane.getProgramChooseInfoIF();

        // 将输入树中的节点加入到输出树中
        addProgramToOut();
    }

    /**
     * 加载数据
     * 
     */
    public void mouseClicked(MouseEvent e)
    {
        // Only a left-button double click adds a program, and only while the mux bean's
        // multiplexer value is 0; any other value ignores the click.
        if (e.getButton() == MouseEvent.BUTTON1)
        {
            if (e.getClickCount() == 2)
            {
                // 只有当为普通模式的时候才允许拖动
                if (pane.getMuxInfoBean().getMultiplexer() == 0)
                {
                    tsInTree = pane.getTsInTree();
                    tsOutTree = pane.getTsOutTree();
                    muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
                    programChooseIF = pane.getProgramChooseInfoIF();

                    // 双击将输入树中的节点加入到输出树中
                    addProgramToOut();
                }
            }
        }
    }

    /**
     * 添加一个节点
     * 
     * @param selectedNode
     */
    @SneakyThrows
    protected void addOneProgram(DefaultMutableTreeNode selectedNode)
    {
        // 添加节点1
        Object selectObject = selectedNode.getUserObject();

        // 添加节点2
        TM1300ProgramListBean selectedProgramInfo = (TM1300ProgramListBean) selectObject;

        // clone
        selectedProgramInfo = (TM1300ProgramListBean) selectedProgramInfo
                .clone();

        // 父节点
        DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
                .getParent();
        // The bean was cloned above so the output tree gets its own object. @SneakyThrows lets a
        // CloneNotSupportedException from clone() propagate without a throws clause. The parent's
        // user object names the input channel, and wrapping it in a new, detached node lets the
        // overload below match output channels by equals.
        Object selectedParentObject = selectedParentNode.getUserObject();

        // 插入节点
        DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
                selectedProgramInfo);
        // 确定要加入哪个通道
        DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
                selectedParentObject);

        // 判断是否是ASI
        if (selectedParentNode.toString().equals("ASI"))
        {
            // Under an ASI parent, source 0 shows a warning, while sources 1 and 4 add the
            // program. Under a Tuner parent, sources 0 and 4 add it. Every other combination adds
            // nothing and shows nothing; for example, a Tuner program with source 1 is silently
            // ignored.
            switch (getInputSource())
            {
            case 0:
                MyOptionPane
                        .showMessageDialog(
                                AgentsMgrUIFrame2.mainFrame,
                                languageSet
                                        .getLanProperty("Input Source don't contain ASI"),
                                languageSet.getLanProperty("Warning"),
                                JOptionPane.WARNING_MESSAGE);
                break;
            case 1:
            case 4:
                // 插入一个节点
                addOneProgram(insertNode, insertParentNode);
                break;
            }

            // 判断是否有Tuner
        } else if (selectedParentNode.toString().equals("Tuner"))
        {
            switch (getInputSource())
            {
            case 0:
            case 4:
                // 插入一个节点
                addOneProgram(insertNode, insertParentNode);
                break;
            }
        }

    }

    /**
     * 添加一个节点
     * 
     * @param insertNode
     *            节点1
     * @param insertParentNode
     *            节点2
     */
    private void addOneProgram(DefaultMutableTreeNode insertNode,
            DefaultMutableTreeNode insertParentNode)
    {
        // 节点内容
        TM1300ProgramListBean selectedProgramInfo = (TM1300ProgramListBean) insertNode
                .getUserObject();

        // isToOut runs first with the target channel and the program; the inherited addSnNode flag
        // read below then decides whether anything is inserted.
        isToOut(insertParentNode, selectedProgramInfo);

        DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
        DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel
                .getRoot();

        // Every output channel whose user object equals the input channel's is a match. Index
        // getChildCount() appends the node as the last child, and insertNodeInto notifies the tree
        // model's listeners so the view updates.
        for (int i = 0; i < outRoot.getChildCount(); i++)
        {
            DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
                    .getChildAt(i);
            if (insertParentNode.getUserObject().equals(
                    outChannelNode.getUserObject()))
            {
                if (addSnNode)
                {
                    // 添加节点到树中
                    outTreeModel.insertNodeInto(insertNode, outChannelNode,
                            outChannelNode.getChildCount());

                    // 为每个通道为加进来的program准备值的存储区
                    createOutProgramValues(selectedProgramInfo);

                    // 循环PN,向属性面板中添加列。
                    int newPn = selectedProgramInfo.getNew_programNumber();

                    // The program is registered under its new program number, the matching channel
                    // is expanded, and the pane then redraws its filter PIDs.
                    addPnNode(newPn, insertNode);

                    expandOutTree(outChannelNode);

                    // 更新UI
                    pane.updateFilterPid2UI();
                }
            }
        }

    }

    /**
     * 为每个通道为加进来的Program准备存储空间
     * 
     * @param selectedProgramInfo
     */
    private void createOutProgramValues(
            TM1300ProgramListBean selectedProgramInfo)
    {

        // 为每个通道为加进来的Program准备存储空间,在此为Program添加值
        switch (getDeviceType())
        {

        // Only device type 1801 stores per-channel values; other types store nothing here. delCa 0
        // maps to false and any other value to true, so 2 gives true.
        case 1801:

            int delCa = pane.getDelCa();
            boolean bDelCa = false;

            if (delCa == 0)
            {
                bDelCa = false;
            } else
            {
                bDelCa = true;
            }

            // The channel number comes from muxOutChnProgramInfo, which was reloaded from the pane
            // when the event began.
            int outChannel = muxOutChnProgramInfo.getOutChannel();

            // 创建新的值
            programChooseIF.createNewValues(outChannel,
                    selectedProgramInfo, bDelCa);

            break;
        }
    }

    /**
     * 输入源类型
     * 
     * @return
     */
    private int getInputSource()
    {
        return pane.getInputSource();
    }

    /**
     * 设备版本
     * 
     * @return
     */
    private int getDeviceType()
    {
        return pane.getDeviceType();
    }
}
