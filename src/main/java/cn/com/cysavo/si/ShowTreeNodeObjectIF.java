package cn.com.cysavo.si;

import javax.swing.tree.TreeNode;

/**
 * 将一个Object反向填入Tree
 * 
 */
public interface ShowTreeNodeObjectIF
{
    /**
     * 解析一个数据对象，填充到Tree
     * 
     * @param node
     */
    void show(TreeNode node);
    
    /**
     * 将用户修改后的表转换成树显示的形式
     * 
     * @return
     */
    Object changeToTree();
}
