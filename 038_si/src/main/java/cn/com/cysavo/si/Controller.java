/*
 * Builds and edits a Swing tree of SI tables read from an SIModel, and keeps a record of where
 * each table sits under the root. The constructor stores the model, tree model and pane, then
 * fills the root with table-level nodes chosen by the pane's device type. tempBuffer maps each
 * table-type constant to its child index under the root, and getTableIndex and getTableLevelNode
 * read it. The indexed addNode and removeTableLevelNode shift the recorded indices as the root
 * changes. Every insert and removal goes through treeModel, so the model's listeners are notified.
 */
package cn.com.cysavo.si;

import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.CountryAvailabilityDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class Controller
{
    /**
     * Keys for tempBuffer and getTableIndex; each one names a table, not its position under the
     * root.
     */
    public static final int PAT = 0;

    public static final int CAT = 1;

    public static final int NIT_ACTUAL = 2;

    public static final int NIT_OTHER = 3;

    public static final int SDT_ACUTAL = 4;

    public static final int SDT_OTHER = 5;

    public static final int BAT = 6;

    /**
     * Lets addNode(TreeNode, TreeNode) leave its scan loop after an insert; it is reset to 0
     * before returning, so every call starts at 0.
     */
    private int flag = 0;

    /**
     * Maps a table type to its child index under the root. Entries are shifted when a root child
     * is inserted at a given position or removed through this controller.
     */
    private HashMap<Integer, Integer> tempBuffer = new HashMap<Integer, Integer>();

    private SIModel siOut;

    private DefaultTreeModel treeModel;

    private SiEditPane siEditPane;

    public Controller(SIModel siOut, DefaultTreeModel model,
            SiEditPane siEditPane)
    {
        this.siOut = siOut;
        this.treeModel = model;
        this.siEditPane = siEditPane;
        
        // Runs last, because the init methods read siOut, treeModel and siEditPane.
        initSiModelData();
    }

    /**
     * The order of the init calls sets the root indices that get recorded. For type 6 on an empty
     * root with every table present: NIT_ACTUAL 0, NIT_OTHER 1, PAT 2, CAT 3, SDT 4. A missing
     * table is skipped, so later tables move down; for example, the default branch without a PAT
     * gives NIT 0, CAT 1, SDT 2.
     */
    private void initSiModelData()
    {
        // Without a pane there is no device type, so the tree is left unpopulated.
        if(siEditPane == null)
            return ;
        
        int deviceType = siEditPane.getDeviceType();
        
        if(deviceType == 1)
        {
            initNitNodeData();
            initSDTNode();
            initBATNode();
        }
        else if(deviceType == 10)
        {
            initNitNodeData();
            initSDTNode();
        }
        else if(deviceType == 6)
        {
            initNitNodeData();
            intiNitOtherNodeData();
            initPatNode();
            initCatNode();
            initSDTNode();
        }
        else if(deviceType == 9)
        {
            initNitNodeData();
            initSDTNode();
        }
        else if(deviceType == 12)
        {
            initNitNodeData();
            initPatNode();
            initCatNode();
            initSDTNode();
            initBATNode();
        }
        else
        {
            initNitNodeData();
            initPatNode();
            initCatNode();
            initSDTNode();
        }
    }

    /**
     * 获取表类结点在根目录下的索引，不存在时返回-1
     * 
     * @param type
     */
    public int getTableIndex(int type)
    {
        if (tempBuffer.containsKey(type))
        {
            // -1 for an unknown type matches getTableLevelNode, which turns -1 into null.
            return tempBuffer.get(type);
        } else
            return -1;
    }

    /**
     * 增加子节点到根目录
     * 
     * @param node
     * @param parent
     */
    public void addNode(TreeNode node, TreeNode parent, int type)
    {
        // The child count before the insert is the appended node's position, so no other recorded
        // index has to move. The index is recorded under type even when parent is not the root,
        // and a repeated type overwrites the earlier entry.
        int index = parent.getChildCount();
        treeModel.insertNodeInto((MutableTreeNode) node,
                (MutableTreeNode) parent, index);
        tempBuffer.put(type, index);
    }

    /**
     * The caller chooses the position. Root children at or after that position move up by one,
     * and their recorded indices are shifted to match.
     */
    public void addNode(TreeNode node, TreeNode parent, int type, int index)
    {
        treeModel.insertNodeInto((MutableTreeNode) node,
                (MutableTreeNode) parent, index);
        // Shifting happens before the put, so the new entry is not moved. Example: with PAT 0 and
        // CAT 1, inserting NIT_OTHER at 1 gives CAT 2 and NIT_OTHER 1.
        if (parent == treeModel.getRoot())
            shiftIndices(index, 1);
        tempBuffer.put(type, index);
    }

    /**
     * @param node
     *            将某结点加入NitActual结点
     */
    public void addNode(TreeNode node)
    {
        // Needs a NIT_ACTUAL entry; if it is missing, get returns null and unboxing it to int
        // throws NullPointerException. The node is appended after the table's existing children.
        MutableTreeNode p = (MutableTreeNode) getTableLevelNode(tempBuffer
                .get(NIT_ACTUAL));
        treeModel.insertNodeInto((MutableTreeNode) node, p, p.getChildCount());
    }

    public void addNode1(TreeNode node, TreeNode parent)
    {
        // Puts the node before the current last child, or at 0 when there are no children.
        // Example: with 3 children it goes in at index 2 and the old last child moves to 3.
        // tempBuffer is not touched.
        int index = parent.getChildCount();
        if (index > 0)
        {
            treeModel.insertNodeInto((MutableTreeNode) node,
                    (MutableTreeNode) parent, index - 1);
        } else
            treeModel
                    .insertNodeInto((MutableTreeNode) node,
                            (MutableTreeNode) parent, index);
    }

    /**
     * 增加子节点到父节点
     * 
     * @param node
     * @param parent
     */
    public void addNode(TreeNode node, TreeNode parent)
    {

        // Under an NitAnalysis parent, non-Nit nodes (the network-level descriptors) are kept
        // before the Nit entries and Nit nodes are appended at the end. Example: with children [D,
        // D, Nit, Nit], a new descriptor goes in at index 2, the first Nit's position. This branch
        // is checked first, so descriptors added under an NitAnalysis never reach the descriptor
        // branches below.
        if (((DefaultMutableTreeNode) parent).getUserObject() instanceof NitAnalysis)
        {
            int childCount = parent.getChildCount();

            if (childCount == 0)
            {
                treeModel.insertNodeInto((MutableTreeNode) node,
                        (MutableTreeNode) parent, parent.getChildCount());
            } else
            {
                Enumeration<?> e1 = parent.children();

                if (e1.hasMoreElements())
                {
                    DefaultMutableTreeNode dep1Node = (DefaultMutableTreeNode) e1
                            .nextElement();

                    // The first child is not a Nit, so the code looks for the first Nit child. If
                    // none is found, the loop ends with flag still 0 and the node is appended.
                    if (!(dep1Node.getUserObject() instanceof Nit))
                    {
                        Enumeration<?> e2 = parent.children();

                        while (e2.hasMoreElements())
                        {
                            DefaultMutableTreeNode dep2Node = (DefaultMutableTreeNode) e2
                                    .nextElement();
                            if (dep2Node.getUserObject() instanceof Nit)
                            {
                                if (((DefaultMutableTreeNode) node)
                                        .getUserObject() instanceof Nit)
                                {
                                    treeModel.insertNodeInto(
                                            (MutableTreeNode) node,
                                            (MutableTreeNode) parent, parent
                                                    .getChildCount());
                                    flag = 1;
                                } else
                                {
                                    int index = parent.getIndex(dep2Node);
                                    treeModel.insertNodeInto(
                                            (DefaultMutableTreeNode) node,
                                            (DefaultMutableTreeNode) parent,
                                            index);
                                    flag = 1;
                                }
                            }

                            if (flag == 1)
                                break;
                        }

                        if (flag == 1)
                        {
                            flag = 0;
                            return;
                        }

                        treeModel.insertNodeInto((MutableTreeNode) node,
                                (MutableTreeNode) parent, parent
                                        .getChildCount());
                        return;
                    } else
                    {
                        // The first child is already a Nit, so a non-Nit node goes in at that
                        // child's index, 0, ahead of every Nit.
                        if (((DefaultMutableTreeNode) node).getUserObject() instanceof Nit)
                            treeModel.insertNodeInto((MutableTreeNode) node,
                                    (MutableTreeNode) parent, parent
                                            .getChildCount());
                        else
                        {
                            int index = parent.getIndex(dep1Node);
                            treeModel.insertNodeInto(
                                    (DefaultMutableTreeNode) node,
                                    (DefaultMutableTreeNode) parent, index);
                        }
                    }
                }
            }
        } else if (((DefaultMutableTreeNode) node).getUserObject() instanceof BatList)
        {
            // A BatList is appended at the end, whatever type the parent is.
            treeModel.insertNodeInto((MutableTreeNode) node,
                    (MutableTreeNode) parent, parent.getChildCount());
        } else if (((DefaultMutableTreeNode) node).getUserObject() instanceof BouquetNameDescriptor)
        {
            // A bouquet name descriptor is placed after the leading run of bouquet-name and
            // private-data-specifier children.
            Vector<Descriptor> descriptors = new Vector<Descriptor>();
            descriptors.add(new BouquetNameDescriptor());
            descriptors.add(new PrivateDataSpecifierDescriptor());
            combine(node, parent, descriptors);
        }
        else if (((DefaultMutableTreeNode) node).getUserObject() instanceof CountryAvailabilityDescriptor)
        {
            // A country availability descriptor also skips past leading children of its own kind.
            Vector<Descriptor> descriptors = new Vector<Descriptor>();
            descriptors.add(new BouquetNameDescriptor());
            descriptors.add(new CountryAvailabilityDescriptor());
            descriptors.add(new PrivateDataSpecifierDescriptor());
            combine(node, parent, descriptors);
        }
        else
            treeModel.insertNodeInto((MutableTreeNode) node,
                    (MutableTreeNode) parent, 0);
    }

    /**
     * index counts the leading children whose class is in descriptors and stops at the first one
     * that is not. Example: with children [BouquetName, PrivateDataSpecifier, BatList], the node
     * goes in at 2, before the BatList. With no children it goes in at 0.
     */
    private void combine(TreeNode node, TreeNode parent,
            Vector<Descriptor> descriptors)
    {
        int index = 0;
        int count = parent.getChildCount();

        if (count != 0)
        {
            Enumeration<? extends TreeNode> e = parent.children();

            while (e.hasMoreElements())
            {
                Object obj = ((DefaultMutableTreeNode) e.nextElement())
                        .getUserObject();
                if (isExist(obj, descriptors))
                    index++;
                else
                    break;
            }
        }

        treeModel.insertNodeInto((MutableTreeNode) node,
                (MutableTreeNode) parent, index);
    }

    /**
     * The Descriptor objects only serve as class samples. Matching compares simple class names, so
     * a subclass does not match and any class with the same simple name does.
     */
    private boolean isExist(Object obj, Vector<Descriptor> descriptors)
    {
        Iterator iterator = descriptors.iterator();
        Descriptor des;

        while (iterator.hasNext())
        {
            des = (Descriptor) iterator.next();
            if (obj.getClass().getSimpleName()
                    .equals(des.getClass().getSimpleName()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * 从根目录中删除表类节点 ，如Pat,Cat,NitActual等等
     * 
     * @param type
     */
    public void removeTableLevelNode(int type)
    {
        // Removes the node through treeModel so listeners are notified, drops the tempBuffer
        // entry and shifts the indices of later root children down by one.
        if (tempBuffer.containsKey(type))
        {
            // The index is read from the map before the node is removed, because getTableLevelNode
            // finds the node by that position.
            int index = tempBuffer.remove(type);
            treeModel.removeNodeFromParent((MutableTreeNode) getTableLevelNode(index));
            // Example: with PAT 0, CAT 1 and SDT 2, removing CAT leaves SDT at 1; entries before
            // the removed index stay as they were.
            shiftIndices(index + 1, -1);
        }
    }

    private void shiftIndices(int from, int delta)
    {
        // setValue on the entry view updates the map in place, and only values at or above from
        // change.
        for (Map.Entry<Integer, Integer> e : tempBuffer.entrySet())
            if (e.getValue() >= from)
                e.setValue(e.getValue() + delta);
    }

    /**
     * 获取表类结点 ，如Pat,Cat,NitActual等等
     * 
     * @param index
     * @return
     */
    public TreeNode getTableLevelNode(int index)
    {
        if (index == -1)
            return null;

        return (TreeNode) treeModel
                .getChild(treeModel.getRoot(), index);
    }

    /**
     * 获取Si结点
     * 
     * @return
     */
    public TreeNode getSiLevelNode()
    {
        return (TreeNode) treeModel.getRoot();
    }

    /**
     * 移除结点
     * 
     * @param node
     */
    public void remove(TreeNode node)
    {
        // Leaves tempBuffer as it is; removeTableLevelNode is the path that also updates the
        // recorded indices.
        treeModel.removeNodeFromParent((MutableTreeNode) node);
    }

    /**
     * 获取该Controller所操作的树模型
     * 
     * @return
     */
    public DefaultTreeModel getModel()
    {
        return this.treeModel;
    }

    /**
     * 设置treeModel
     * 
     * @param model
     */
    public void setModel(DefaultTreeModel model)
    {
        // Neither this setter nor setSi rebuilds the tree or clears tempBuffer.
        treeModel = model;
    }

    /**
     * 设置si
     * 
     * @param si
     */
    public void setSi(SIModel si)
    {
        siOut = si;
    }

    /**
     * 初始化NitOther数据节点树
     */
    private void intiNitOtherNodeData()
    {
        if (siOut == null || siOut.getNitoa() == null)
        {
            return;
        } else
        {
            // The node wraps the NitAnalysis returned by clone() rather than the object held by
            // siOut.
            addNode(NodeCreator
                    .createNITNode((NitAnalysis) siOut.getNitoa().clone()),
                    getSiLevelNode(), NIT_OTHER);
        }
    }

    /**
     * 初始化Nit数据节点树
     */
    private void initNitNodeData()
    {
        if (siOut == null || siOut.getNita() == null)
            return;
        else
            addNode(NodeCreator.createNITNode((NitAnalysis) siOut.getNita()
                    .clone()), getSiLevelNode(), NIT_ACTUAL);

    }

    /**
     * 初始化Pat数据节点树
     */
    private void initPatNode()
    {
        if (siOut == null || siOut.getPata() == null)
        {
            return;
        } else
            addNode(new DefaultMutableTreeNode(siOut.getPata()),
                    (TreeNode) treeModel.getRoot(), PAT);
    }

    /**
     * 初始化Cat数据节点树
     */
    private void initCatNode()
    {
        if (siOut == null || siOut.getCata() == null)
        {
            return;
        } else
            addNode(new DefaultMutableTreeNode(siOut.getCata()),
                    (TreeNode) treeModel.getRoot(), CAT);

    }

    /**
     * 初始化Sdt数据节点树
     */
    private void initSDTNode()
    {
        if (siOut == null || siOut.getSdta() == null)
            return;
        else
            addNode(NodeCreator.createSdtNode(siOut.getSdta()),
                    (TreeNode) treeModel.getRoot(), SDT_ACUTAL);

    }

    private void initBATNode()
    {
        if (siOut == null || siOut.getBatSection() == null)
            return;
        else
            addNode(NodeCreator.createBatNode(siOut.getBatSection()),
                    (TreeNode) treeModel.getRoot(),
                    Controller.BAT);
    }
    
    public int[] getServiceIds()
    {
        PatAnalysis pat = siOut.getPata();
        if(pat != null)
        {
            // One entry per PAT program, taken from the first pats_scalar elements. Example:
            // pats_scalar 2 gives an array of two new_program_number values. Without a PAT the
            // method returns null.
            int[] ids = new int[pat.getPats_scalar()];
            for(int i = 0; i < pat.getPats_scalar(); i ++)
                ids[i] = pat.getpats()[i].getNew_program_number();
            
            return ids;
        }
        else
            return null;
    }
}
