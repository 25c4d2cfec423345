/*
 * Copies a program chosen in a TM3000 mux pane's input tree into the matching channel of its
 * output tree. Both the button action and a left double-click, the latter only while the mux
 * bean's multiplexer is 0, first reload the inherited tree, channel and chooser fields from the
 * pane and then call the inherited addProgramToOut. Adding a node checks the program's input group
 * against the current input source and records the program's values for the output channel. It
 * then adds a program number sub-node by device type, expands the tree and refreshes the pane's
 * PID filter view.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4Mux extends AddProgramInfo
{

    private TM3000MuxInfoPane pane = null;

    private PropertySet languageSet = null;

    public AddProgram4Mux(TM3000MuxInfoPane pane)
    {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    @SuppressWarnings( "static-access" )
    @Override
    public void actionPerformed( ActionEvent arg0 )
    {

        //get tree's
        tsInTree = pane.getTsInTree();
        // These fields are re-read from the pane on every event rather than cached at
        // construction.
        tsOutTree = pane.getTsOutTree();
        muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
        programChooseIF = pane.getProgramChooseIF();

        addProgramToOut();

    }

    @Override
    public void mouseClicked( MouseEvent arg0 )
    {
        // Button 1 is the left button and a click count of 2 is a double-click; any multiplexer
        // value other than 0 ignores the click.
        if ( arg0.getButton() == 1 && arg0.getClickCount() == 2 && pane.getMuxInfoBean().getMultiplexer() == 0 )
        {
            //get tree's
            tsInTree = pane.getTsInTree();
            tsOutTree = pane.getTsOutTree();
            muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
            programChooseIF = pane.getProgramChooseIF();

            addProgramToOut();
        }
    }

    protected void addOneProgram( DefaultMutableTreeNode selectedNode )
    {

        Object selectObject = selectedNode.getUserObject();
        TM3000ProgramListBean selectedProgramInfo = (TM3000ProgramListBean) selectObject;
        // The output node holds the result of clone(), not the bean object held by the input tree
        // node.
        selectedProgramInfo = (TM3000ProgramListBean) selectedProgramInfo.clone();

        //get parents of selected node
        DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
        Object selectedParentObject = selectedParentNode.getUserObject();
        //prepare insert node
        DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode( selectedProgramInfo );
        // This new parent node only wraps the input group's user object, so the private overload
        // can match it against output channel nodes by equals; it is never inserted into a tree.
        DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode( selectedParentObject );

        //get selected parent node user object
        if ( selectedParentNode.toString().equals( "ASI" ) )
        {
            //add ASI program
            switch ( getInputSource() )
            {
                // ASI programs are refused with a warning for sources 0, 2 and 3 and accepted for
                // 1, 4, 5 and 6, and any other source does nothing. For example, source 5 accepts
                // both ASI and SPI programs, while source 2 accepts SPI only.
                case 0:
                case 2:
                case 3:
                    //return warning;
                    MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, 
                    		languageSet.getLanProperty( "Input Source don't contain ASI" ),
                            languageSet.getLanProperty( "Warning" ), 2 );
                    break;
                case 1:
                case 4:
                case 5:
                case 6:
                    //allow add 
                    addOneProgram( insertNode, insertParentNode );
                    break;

            }

        }
        else if ( selectedParentNode.toString().equals( "Tuner" ) )
        {
            //add Tuner program
            switch ( getInputSource() )
            {
                // Tuner programs are accepted only for sources 0 and 4 and silently ignored
                // otherwise.
                case 0:
                case 4:
                    addOneProgram( insertNode, insertParentNode );
                    break;
                default:
                    //do nothing,
            }

        }
        else if ( selectedParentNode.toString().equals( "DS3" ) )
        {
            //add DS3 program
            switch ( getInputSource() )
            {
                // DS3 programs go in for sources 3 and 6, and SPI programs below for 2 and 5;
                // others are dropped with no message.
                case 3:
                case 6:
                    addOneProgram( insertNode, insertParentNode );
                    break;
                default:
                    //do nothing,
            }
        }
        else if ( selectedParentNode.toString().equals( "SPI" ) )
        {
            //add SPI program
            switch ( getInputSource() )
            {
                case 2:
                case 5:
                    addOneProgram( insertNode, insertParentNode );
                    break;
                default:
                    //do nothing,
            }
        }
    }

    /**
     * @param insertNode
     * @param insertParentNode
     */
    private void addOneProgram( DefaultMutableTreeNode insertNode, DefaultMutableTreeNode insertParentNode )
    {
        //get selected program info
        TM3000ProgramListBean selectedProgramInfo = (TM3000ProgramListBean) insertNode.getUserObject();

        logger.info( "selected program Info = " + selectedProgramInfo );
        // check allow to add or not
        isToOut( insertParentNode, selectedProgramInfo );

        //set tree model
        DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
        DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();

        // isToOut runs before this loop. A node is inserted only into output channels whose user
        // object equals the input group's, and only while the inherited addSnNode flag is true.
        for ( int i = 0; i < outRoot.getChildCount(); i++ )
        {
            DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt( i );
            if ( insertParentNode.getUserObject().equals( outChannelNode.getUserObject() ) && addSnNode )
            {
                //insert node
                outTreeModel.insertNodeInto( insertNode, outChannelNode, outChannelNode.getChildCount() );
                //add program's value to out table
                createOutProgramValues( selectedProgramInfo );

                //deal with pn sub node
                switch ( getDeviceType() )
                {
                    // Device types 1112 to 1114 label the program with its old program number and
                    // 1811 with its new one; other device types get no program number sub-node.
                    case 1112:
                    case 1113:
                    case 1114:
                         
                            //add pn 
                            int oldPn = selectedProgramInfo.getOld_programNumber();
                            addPnNode( oldPn, insertNode );
                            break;
                    case 1811:
                            //add new pn sub node
                            int newPn = selectedProgramInfo.getNew_programNumber();
                            addPnNode( newPn, insertNode );
                            break;
                }

                //expand tree
                expandOutTree( outChannelNode );

                //update pid filter data
                pane.updateFilterPid2UI();

            }
        }
    }

    private void createOutProgramValues( TM3000ProgramListBean selectedProgramInfo )
    {
        // The output channel comes from the pane's channel info, which is reloaded in each event
        // handler before adding.
        int outChannel = muxOutChnProgramInfo.getOutChannel();;
        //get device type
        switch ( getDeviceType() )
        {
            case 1112:
            case 1113:
            case 1114:
                    programChooseIF.createNewValues( outChannel, selectedProgramInfo );
                    break;

            // Only 1811 passes the pane's isDelCa flag to the chooser, and device types outside
            // 1112 to 1114 and 1811 record no values.
            case 1811:
                    boolean isDelCa = pane.isDelCa();
                    //add new values to catag bitset
                    programChooseIF.createNewValues( outChannel, selectedProgramInfo, isDelCa );
                    break;
        }

    }

    /**
     * Reads the input source stored in the pane's bean through getInputSourceFromBean, rather than
     * the pane's getInputSource.
     */
    private int getInputSource()
    {
        return pane.getInputSourceFromBean();
    }

    private int getDeviceType()
    {
        return pane.getDeviceType();
    }

}
