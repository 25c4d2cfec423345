/*
 * List model behind the group edit dialog that also records pending group moves. setAgentList
 * fills the list, and addTmpAgent toggles an agent's virtual group relative to the selected node
 * and stores the agent in a pending map keyed by id. updateAgentLists refreshes the tree through
 * the dialog, then passes each pending agent to AgentsMgr for the log.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.AgentsMgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("rawtypes")
public class DeviceGroupListModel extends DefaultListModel {

	private static final long serialVersionUID = 1L;

	private DefaultMutableTreeNode node = null;

	private Vector<AgentDelegate> agent_lists = null;

	private AgentDelegate selAgent = null;

	private DeviceGroupEditInfoPane ui = null;

	/**
	 * Agents changed since the dialog opened, keyed by id; it is set to null once changes are
	 * applied.
	 */
	private HashMap<String, AgentDelegate> temp = null;

	/**
	 * Group name each agent had before its first change, keyed by id.
	 */
	private HashMap<String, String> realNames = new HashMap<String, String>();

	public DeviceGroupListModel() {
		super();
		temp = new HashMap<String, AgentDelegate>();
	}

	public void setSelAgent(AgentDelegate selAgent) {
		this.selAgent = selAgent;
	}

	/**
	 * 改变agent的组名
	 */
	public void addGroupAgent() {
		if (selAgent != null) {
			addTmpAgent(selAgent);
		}
	}

	public void updateAgentLists() {

		if (agent_lists == null) {
			return;
		}
		ui.updateTree();

		// 把操作过的数据加入到日志中保存
		Iterator<AgentDelegate> it = temp.values().iterator();
		while (it.hasNext()) {
			AgentDelegate agent = it.next();
			AgentsMgr.getInstance().eraseRegisteredItemInLog(agent, true);
		}
		// Dropping the map means this model takes no further addTmpAgent calls after an apply.
		temp = null;
	}

	/**
	 * Matches by IP rather than by id, and returns null when no listed agent has that IP.
	 */
	public String checkAgentGN(AgentDelegate agent) {
		String res = null;
		// 检查是否存在于agent_lists中，没有则返回null否则返回groupName
		for (AgentDelegate d : agent_lists) {
			if (agent.getIP().equals(d.getIP())) {
				res = d.getVirtualGroupName();
				break;
			}
		}
		return res;
	}

	/**
	 * 把要添加的对象放到临时的list中等点击the ok按钮最后更新
	 */
	public void addTmpAgent(AgentDelegate agent) {
		// node must be a GrouppedNode; its id is the group that each toggle is measured against.
		String name = ((GrouppedNode) this.node).getID();
		// 设备真实的组名
		String realName = realNames.containsKey(agent.getId()) ? realNames
				.get(agent.getId()) : checkAgentGN(agent);
		realNames.put(agent.getId(), realName);

		// Example: with node id B, an agent in A moves to B, and a second click finds it in B with
		// real name A and puts it back in A. With node id A, one click sends it to My Units and
		// the next returns it to A.
		if (agent.getVirtualGroupName().equals(name)
				&& !realName.equals("My Units")
				&& agent.getVirtualGroupName().equals(realName)) {
			agent.setVirtualGroupName("My Units");
		} else if (agent.getVirtualGroupName().equals(name)
				&& !realName.equals("My Units")) {
			agent.setVirtualGroupName(realName);
		} else if (agent.getVirtualGroupName().equals(name)
				&& realName.equals("My Units")) {
			agent.setVirtualGroupName("My Units");
		} else {
			if (!agent.getVirtualGroupName().equals(name)) {
				agent.setVirtualGroupName(name);
			}
		}
		/** 如果已经在hashmap里面，简单更改组名即可 */
		if (temp.containsKey(agent.getId())) {
			temp.get(agent.getId()).setVirtualGroupName(
					agent.getVirtualGroupName());
		} else {
			// 不在hashmap里面，需要将到加到temp中去
			temp.put(agent.getId(), agent);
		}
	}

	public void setUI(DeviceGroupEditInfoPane ui) {
		this.ui = ui;
	}

	/**
	 * 设置结点
	 */
	public void setNode(DefaultMutableTreeNode node) {
		this.node = node;
	}

	/**
	 * 设置列表框数据
	 */
	public void setAgentList(Vector<AgentDelegate> agents) {
		this.agent_lists = agents;
		/** 更改组别 */
		if (node instanceof GrouppedNode) {
			for (int i = 0; i < agents.size(); i++) {
				AgentDelegate agent = agents.elementAt(i);
				this.add(i, agent);
			}
		}

	}

	public void updateUI() {
		ui.update();
	}

}
