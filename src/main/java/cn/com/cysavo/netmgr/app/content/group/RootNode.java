/*
 * Root node of the agent tree whose label shows the number of live agents over the total.
 * updateName recomputes both numbers, and toString only reads them, so the label stays at "[0
 * live/0 sum]" until updateName runs. The constructor's sum and alive values only shape the
 * superclass user object.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class RootNode extends DefaultMutableTreeNode {
	public static final long serialVersionUID = 1L;
	private int aliveCount = 0;
	private String prefix = "";
	private int count = 0;

	public RootNode(String name, int sum, int alive) {
		super(name + "(" + alive + "/" + sum + ")");
		prefix = name;
	}

	/**
	 * 更新分组域显示名称 .
	 */
	public void updateName() {

		aliveCount = AgentsMgrUIFrame2.runTime.getResourceMgr().getNumAlive();
		// 分组情况
		count=0;
		// Counts every child of each group, plus each direct child that holds an agent. For
		// example, groups of 3 and 2 children plus one loose agent give 6.
		Enumeration<DefaultMutableTreeNode> e = children();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode node = e.nextElement();
			if (node instanceof GrouppedNode) {
				count +=node.getChildCount();
				} else {
				if (node.getUserObject() instanceof AgentDelegate)
					count++;
			}

		}
	}

	/**
	 * 转化为字串 .
	 */
	public String toString() {

		return prefix + " [" + aliveCount + " live/" + count + " sum" + "]";
	}
}
