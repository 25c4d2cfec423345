/*
 * Tree node for a named group in the agent tree. Construction stores the display name and assigns
 * a fresh random UUID as the group ID, which no setter changes. The label shows the name and the
 * current child count; for example, "Lab" with three children shows "Lab (3 sum)". The remark is
 * kept non-empty: both the setter and the getter turn null or "" into a single space. The node
 * also carries an icon, a heartbeat flag and a checker view name.
 */
package cn.com.cysavo.netmgr.app.content.group;

import java.util.UUID;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

//**********自然分组域模型元素************
public class GrouppedNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;
	// 分组域模型元素的唯一标识
	private String groupID = "";
	// 分组域模型元素的显示名称
	private String viewName = "";
	// 分组域模型元素的组别说明
	private String remark = " ";
	// 分组域模型元素的心跳标志
	private boolean beating = false;
	private String CheckerViewName = "";
	
	
	public String getCheckerViewName() {
		return CheckerViewName;
	}

	public void setCheckerViewName(String checkerViewName) {
		CheckerViewName = checkerViewName;
	}

	/**
	 * 自然分组域模型元素构造函数 .
	 * 
	 * @param name
	 *            分组域名称
	 */
	public GrouppedNode(String name) {
		super(name);
		viewName = name;
		this.groupID = UUID.randomUUID().toString();
	}

	/**
	 * 转化为字符串 .
	 */
	public String toString() {
		// The count is read on each call, so the label follows nodes as they are added or removed
		// without any extra update.
		return viewName + " (" + getChildCount() + " sum)";
	}

	/**
	 * 取出分组名称 .
	 */
	public String getViewName() {
		return viewName;
	}

	/**
	 * 设置分组名称 .
	 */
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	private ImageIcon icon = null;

	/**
	 * 取出分组域备注信息 .
	 */
	public String getRemark() {
		if (remark==null||remark.equals("")) {
			return " ";
		} else {
			return remark;
		}
	}

	/**
	 * 设置分组域备注信息 .
	 */
	public void setRemark(String remark) {
		// A null or empty remark is stored as one space, the same value as the field's initial
		// state.
		if (remark==null||remark.equals("")) {
			remark= " ";
		} 
		this.remark = remark;
	}

	/**
	 * 判断心跳状态 .
	 */
	public boolean isBeating() {
		return beating;
	}

	/**
	 * 设置心跳状态 .
	 */
	public void setBeating(boolean beating) {
		this.beating = beating;
	}

	/**
	 * 读取ID .
	 */
	public String getGroupID() {
		return groupID;
	}
	/**
	 * 取出icon .
	 */
	public ImageIcon getIcon() {
		return icon;
	}
	/**
	 * 设置icon .
	 */
	public void setIcon(ImageIcon icon) {
		this.icon = icon;

	}
	
}
