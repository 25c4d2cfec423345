/*
 * Adapts a tree of Swing TreeNodes into a three-column SwingX tree-table model. Navigation goes
 * through each parent's own TreeNode methods. A row's cells come from the TableEntryBean held as
 * the user object of a DefaultMutableTreeNode, with columns 0, 1 and 2 giving its syntax, value
 * and info. reload replaces the whole tree in one step.
 */
package cn.com.cysavo.netmgr.app.tsdump.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

public abstract class AbstractTreeTableEditorModel extends AbstractTreeTableModel
{
    /**
     * Column indexes used by getValueAt, getColumnName and setValueAt; the 3 returned by
     * getColumnCount must match them.
     */
    private final static int SYNTAX = 0;
    private final static int VALUE = 1;
    private final static int INFO = 2;
    
    public AbstractTreeTableEditorModel(TreeNode node)
    {
        super(node);
    }
    
    // The tree is made of plain TreeNodes; these four stand in for the TreeNode-based
    // DefaultTreeTableModel of older SwingX releases.
    public Object getChild(Object parent, int index)
    {
        return ((TreeNode)parent).getChildAt(index);
    }
    
    public int getChildCount(Object parent)
    {
        return ((TreeNode)parent).getChildCount();
    }
    
    public int getIndexOfChild(Object parent, Object child)
    {
        return ((TreeNode)parent).getIndex((TreeNode)child);
    }
    
    public void reload(TreeNode node)
    {
        // root is set before firing, so listeners handling the new-root event already see the new
        // tree through getRoot.
        root = node;
        modelSupport.fireNewRoot();
    }
    
    public int getColumnCount()
    {
        return 3;
    }
    
    public Object getValueAt(Object node, int column)
    {
        // Starts blank, so a node that is not a DefaultMutableTreeNode, a user object that is not
        // a TableEntryBean, or a column outside 0 to 2 renders as an empty cell rather than null.
        Object res = "";
        
        if(node instanceof DefaultMutableTreeNode)
        {
            DefaultMutableTreeNode defNode = (DefaultMutableTreeNode)node;
            
            if(defNode.getUserObject() instanceof TableEntryBean)
            {
                TableEntryBean entry = (TableEntryBean)defNode.getUserObject();
                switch(column)
                {
                case SYNTAX:
                    res = entry.getSyntax();
                    break;
                case VALUE:
                    res = entry.getValue();
                    break;
                case INFO:
                    res = entry.getInfo();
                    break;
                default:
                    break;
                }
            }
        }
        
        return res;
    }
    
    public String getColumnName(int column)
    {
        String res = "";
        
        switch(column)
        {
        case SYNTAX:
            res = "Syntax";
            break;
        case VALUE:
            res = "Value";
            break;
        case INFO:
            res = "Info";
            break;
        default:
            break;
        }
        
        return res;
    }
    
    public boolean isCellEditable(Object node, int column)
    {
    	// Reporting every cell as read-only keeps the tree table from starting a cell editor, so
    	// setValueAt is not reached through editing in the view.
    	return false;	

    }
    
    public void setValueAt(Object value, Object node, int column)
    {
        if(node instanceof DefaultMutableTreeNode)
        {
            DefaultMutableTreeNode defNode = (DefaultMutableTreeNode)node;
            if(defNode.getUserObject() instanceof TableEntryBean)
            {
                TableEntryBean entry = (TableEntryBean)defNode.getUserObject();
                switch(column)
                {
                case SYNTAX:
                    // value must not be null, since toString is called on it; unknown columns and
                    // nodes without a bean are left as they are.
                    entry.setSyntax(value.toString());
                    break;
                case VALUE:
                    entry.setValue(value.toString());
                    break;
                case INFO:
                    entry.setInfo(value.toString());
                    break;
                default:
                    break;
                }
            }
        }
    }
}
