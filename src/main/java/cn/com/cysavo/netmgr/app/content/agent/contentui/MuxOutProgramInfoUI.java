/*
 * Modal dialog that shows one output program's PMT fields and lets the user edit them: version
 * number, service name, provider name, service ID, PMT PID, service type, and a table of the
 * program's PIDs. The constructor runs initModel, buildUI and initListener in that order; in this
 * class those hooks and several others are empty and meant for subclasses. setSelectedProgramInfo
 * copies a ProgramListBean into the fields, and the public getters read them back. nextAction and
 * previousAction walk the shared output tree to neighbouring program nodes and reload the fields
 * through displayNodeInfo. dispose runs destroy before the Swing disposal.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.PMTMappingDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Subclasses supply the behaviour. They assign tableModel, wire listeners, handle actionPerformed
 * and fill the input source. This base only builds the layout and moves data between the fields
 * and a ProgramListBean.
 */
public class MuxOutProgramInfoUI extends JDialog implements ActionListener
{
	protected Logger logger = Logger.getLogger(getClass());

	protected JTextField jtfSource;

	protected JTextField jtfPmtVn;

	protected JTextField jtfSn;

	protected JTextField jtfSpn;

	protected JTextField jtfSid;

	protected JTextField jtfPmtPid;

	protected JTable programInfoTable;

	protected JTable pmtMappingTable;

	protected JButton jbOk;

	protected JButton jbCancel;

	protected JButton jbNext;

	protected JButton jbPrevious;

	protected JTree outTree = null;

	protected JComboBox jcbSType;

	protected JComboBox jcbSource;

	protected JComboBox jcbProgram;

	protected PropertySet languageSet = null;

	protected MuxOutProgramTableInfoModel tableModel = null;

	protected MuxOutProgramTableInfoModel pmtMappingTableModel = null;

	protected ProgramListBean selectedProgramInfo = null;

	protected MuxOutProgramDisposeIF muxOutProgramDisposeIF = null;

	protected PMTMappingDisposeIF pmtMappingDisposeIF = null;

	private JFrame frame = null;

	private DefaultMutableTreeNode selectedNode = null;

	private ProgramDispose4EditIF programDispose4EditIF = null;

	private MuxOutChnProgramInfo muxOutChnProgramInfo = null;

	/**
	 * Two parallel rows. Row 0 holds the codes, which are parsed as decimal integers. Row 1 holds
	 * the labels loaded into jcbSType in the same order, so combo index i maps to code
	 * serviceTypeItems[0][i]. Both rows must keep the same length and order.
	 */
	protected String[][] serviceTypeItems = {
			{ "01", "02", "03", "04", "05", "06", "10", "11", "12", "13", "14", "15", "16", "17", "22", "23", "24",
					"25", "26", "27" },
			{ "digital television service", "digital radio sound service", "Teletext service",
					"NVOD reference service", "NVOD time-shifted service", "mosaic service",
					"advanced codec digital radio sound service", "advanced codec mosaic service",
					"data broadcast service", "reserved for Common Interface Usage", "RCS Map", "RCS FLS",
					"DVB MHP service", "MPEG-2 HD digital television service",
					"advanced codec SD digital television service", "advanced codec SD NVOD time-shifted service",
					"advanced codec SD NVOD reference service", "advanced codec HD digital television service",
					"advanced codec HD NVOD time-shifted service",
					"advanced codec HD NVOD reference service" } };

	/**
	 * This class never changes it from -1. It is compared against OK_BUTTON_IS_PRESS and
	 * CANCEL_BUTTON_IS_PRESS.
	 */
	protected int buttonStatus = -1;

	/**
	 * Holds the raw service-type code while the combo shows "user defined", because that entry has
	 * no code in serviceTypeItems.
	 */
	protected int serviceType = -1;

	public static final int OK_BUTTON_IS_PRESS = 1;

	public static final int CANCEL_BUTTON_IS_PRESS = 2;

	public MuxOutProgramInfoUI(JFrame frame)
	{
		super(frame);
		this.frame = frame;
		setModal(true);
		languageSet = PropertySet.getInstance();
		// initModel runs before buildUI, so an override can create the table models before
		// setTableProperty and the layout use them.
		initModel();
		buildUI();
		initListener();
	}

	protected void initModel()
	{
	}

	protected void buildUI()
	{
		setTitle(languageSet.getLanProperty("Out Program Info"));
		this.setLayout(new BorderLayout());

		JPanel topProgramInfoPane = buildTopProgramInfoPane();
		JScrollPane programTablePane = buildProgramTablePane();
		JPanel buttonPane = buildButtonPane();

		this.add(topProgramInfoPane, "North");
		this.add(programTablePane, "Center");
		this.add(buttonPane, "South");

	}

	protected void initListener()
	{
	}

	protected JPanel buildTopProgramInfoPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// The single constraints object is reused for every cell. Labels go in grid columns 0 and
		// 2 and fields in columns 1 and 3, one pair per row from row 0 to row 3. Each later cell
		// changes only gridx, gridy or gridwidth.
		c.fill = GridBagConstraints.BOTH;// 自动填满

		/*
		 * Input source
		 */
		JLabel jlSource = new JLabel(languageSet.getLanProperty("Input Source"), JLabel.LEFT);
		jlSource.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSource, c);

		jtfSource = new JTextField();
		jtfSource.setPreferredSize(new Dimension(150, 20));
		jtfSource.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSource, c);

		/*
		 * Pmt version number
		 */

		JLabel jlPmtVn = new JLabel(languageSet.getLanProperty("Pmt Version Number"), JLabel.LEFT);
		jlPmtVn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlPmtVn, c);

		// The last two arguments, 0 and 31, match the 5-bit range of a PMT version number.
		jtfPmtVn = new JNumberField(2, 0, 31);
		jtfPmtVn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		pane.add(jtfPmtVn, c);

		/*
		 * Service Name
		 */
		JLabel jlSn = new JLabel(languageSet.getLanProperty("Service Name"), JLabel.LEFT);
		jlSn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSn, c);

		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		pane.add(jtfSn, c);

		/*
		 * Service Provider Name
		 */
		JLabel jlSpn = new JLabel(languageSet.getLanProperty("Service Provider Name"), JLabel.LEFT);
		jlSpn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlSpn, c);

		jtfSpn = new JTextField();
		jtfSpn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		pane.add(jtfSpn, c);

		/*
		 * ServiceId
		 */

		JLabel jlSid = new JLabel(languageSet.getLanProperty("Service ID"), JLabel.LEFT);
		jlSid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSid, c);

		// 0 to 65535 is the 16-bit range of a program number.
		jtfSid = new JNumberField(5, 0, 65535);
		jtfSid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		pane.add(jtfSid, c);

		/*
		 *PmtPid
		 */

		JLabel jlPmtPid = new JLabel("PMT PID", JLabel.LEFT);
		jlPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlPmtPid, c);

		// 0 to 8191 is the 13-bit range of a transport-stream PID.
		jtfPmtPid = new JNumberField(4, 0, 8191);
		jtfPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		pane.add(jtfPmtPid, c);

		/*
		 *ServiceType
		 */

		JLabel jlSType = new JLabel(languageSet.getLanProperty("Service Type"), JLabel.LEFT);
		jlSType.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlSType, c);

		jcbSType = new JComboBox(serviceTypeItems[1]);
		// From here on gridwidth stays 2, so any cell added after this in the same pane also spans
		// two columns.
		c.gridwidth = 2; // 下拉框长度
		c.gridx = 1;
		pane.add(jcbSType, c);

		return pane;
	}

	protected JScrollPane buildProgramTablePane()
	{
		programInfoTable = new JTable();
		JScrollPane programTablePane = new JScrollPane(programInfoTable);

		// setTableProperty runs after programInfoTable exists, so an override can set renderers,
		// models and column widths on it.
		setTableProperty();

		return programTablePane;
	}

	protected void setTableProperty()
	{
	}

	protected JPanel buildButtonPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel centerPanel = new JPanel();

		jbOk = new JButton(languageSet.getLanProperty("OK"));
		// No listener is added here, so subclasses tell the buttons apart by these commands in
		// actionPerformed. Previous and Next set no command, so Swing falls back to their
		// localized button text.
		jbOk.setActionCommand("Ok");
		centerPanel.add(jbOk);

		jbPrevious = new JButton(languageSet.getLanProperty("Previous"));
		centerPanel.add(jbPrevious);

		jbNext = new JButton(languageSet.getLanProperty("Next"));
		centerPanel.add(jbNext);

		pane.add(centerPanel, "Center");

		JPanel eastPanel = new JPanel();
		jbCancel = new JButton(languageSet.getLanProperty("Close"));
		jbCancel.setActionCommand("cancel");
		eastPanel.add(jbCancel);
		pane.add(eastPanel, "East");

		return pane;
	}

	/**
	 * colIndex must be a valid index in programInfoTable's current column model. Otherwise
	 * getColumn throws.
	 */
	protected void initColumnSize(int colIndex, int first, int min)
	{

		TableColumnModel tableColumnModel = programInfoTable.getColumnModel();
		TableColumn tableColumn = tableColumnModel.getColumn(colIndex);
		tableColumn.setPreferredWidth(first);
		tableColumn.setMinWidth(min);

	}

	/**
	 * This no-argument overload places, sizes and shows the dialog. Because the dialog is modal,
	 * the inherited setVisible(true) call blocks until it closes. The offsets of 300 and 200
	 * roughly centre the 690 by 380 window: a frame centre of (640, 400) puts the top-left corner
	 * at (340, 200).
	 */
	public void setVisible()
	{
		Point p = ViewOfFinal.getCenterOf(frame);

		setLocation((int) p.getX() - 300, (int) p.getY() - 200);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(690, 380);
		this.setResizable(false);

		this.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{

	}

	public void stopCellEditing()
	{
		programInfoTable.isEditing();
		// getCellEditor returns the active editor only while a cell is being edited, and null
		// otherwise. stopCellEditing commits the typed value into the model, while removeEditor
		// below drops the edit.
		DefaultCellEditor cellEditor = (DefaultCellEditor) programInfoTable.getCellEditor();
		if (cellEditor != null)
		{
			cellEditor.stopCellEditing();
		}
	}

	public void removeEditor()
	{
		boolean isEditing = programInfoTable.isEditing();
		if (isEditing)
		{
			programInfoTable.removeEditor();
		}

	}

	/**
	 * 设置Pmt版本号的值
	 * 
	 * @param pmtVn
	 */
	protected void setPmtVn(int pmtVn)
	{
		// With -1 the old text stays in the field but it is disabled, so getPmtVn then returns
		// null. The same sentinel rule holds for setSid and setPmtPid.
		if (pmtVn == -1)
		{// 传入-1表示不可编辑
			jtfPmtVn.setEnabled(false);
		}
		else
		{
			jtfPmtVn.setText(String.valueOf(pmtVn));
			jtfPmtVn.setEnabled(true);
		}
	}

	/**
	 * 返回Pmt版本号
	 * 
	 * @return String
	 */
	public String getPmtVn()
	{
		if (jtfPmtVn.isEnabled())
		{
			return jtfPmtVn.getText().trim();
		}
		else
		{
			return null;
		}
	}

	/**
	 * 设置服务名称
	 * 
	 * @param serviceName
	 */
	protected void setServiceName(String serviceName)
	{
		// Null shows as an empty field. The field is re-enabled on every call, so getServiceName
		// then returns trimmed text rather than null.
		if (serviceName == null)
		{
			jtfSn.setText("");
		}
		else
		{
			jtfSn.setText(serviceName);
		}
		jtfSn.setEnabled(true);
	}

	/**
	 * 返回服务名称
	 * 
	 * @return String
	 */
	public String getServiceName()
	{
		if (jtfSn.isEnabled())
		{
			return jtfSn.getText().trim();
		}
		else
		{
			return null;
		}
	}

	/**
	 * 设置服务提供商名称
	 * 
	 * @param serviceProviderName
	 */
	protected void setServiceProviderName(String serviceProviderName)
	{
		if (serviceProviderName == null)
		{
			jtfSpn.setText("");
		}
		else
		{
			jtfSpn.setText(serviceProviderName);
		}
		jtfSpn.setEnabled(true);
	}

	/**
	 * 返回服务提供商名称
	 * 
	 * @return String
	 */
	public String getServiceProviderName()
	{
		if (jtfSpn.isEnabled())
		{
			return jtfSpn.getText().trim();
		}
		else
		{
			return null;
		}
	}

	/**
	 * 设置ServiceId
	 * 
	 * @param sid
	 */
	protected void setSid(int sid)
	{
		if (sid == -1)
		{// -1表示不可编辑
			jtfSid.setEnabled(false);
		}
		else
		{
			jtfSid.setText(String.valueOf(sid));
			jtfSid.setEnabled(true);
		}
	}

	/**
	 * 返回ServiceId
	 * 
	 * @return String
	 */
	public String getSid()
	{
		if (jtfSid.isEnabled())
		{
			return jtfSid.getText().trim();
		}
		else
		{
			return null;
		}
	}

	/**
	 * 设置Pmt Pid
	 * 
	 * @param pmtPid
	 */
	protected void setPmtPid(int pmtPid)
	{
		if (pmtPid == -1)
		{// -1 表示不可编辑
			jtfPmtPid.setEnabled(false);
		}
		else
		{
			jtfPmtPid.setText(String.valueOf(pmtPid));
			jtfPmtPid.setEnabled(true);
		}
	}

	/**
	 * 返回PmtPid
	 * 
	 * @return String
	 */
	public String getPmtPid()
	{
		if (jtfPmtPid.isEnabled())
		{
			return jtfPmtPid.getText().trim();
		}
		else
		{
			return null;
		}
	}

	/**
	 * 设置ServiceType
	 * 
	 * @param serviceType
	 */
	protected void setServiceType(int serviceType)
	{
		// 如果传入-1，表示不可编辑
		if (serviceType == -1)
		{
			// Returning early leaves the previous selection in place. getServiceType does not
			// check the enabled state, so it still reports that selection.
			jcbSType.setEnabled(false);
			return;
		}

		// 如果是用户自定义类型
		if (serviceType >= 128 && serviceType <= 255)
		{
			this.serviceType = serviceType;

			int index = itemExist(jcbSType, "user defined");
			if (index == -1)
			{
				jcbSType.addItem("user defined");
			}
			jcbSType.setSelectedItem("user defined");
		}
		else
		{
			// If the code is not in the table the loop ends with i equal to the array length, and
			// the code is then kept and shown as "user defined".
			int i = 0;
			// For example, 22 matches at i = 14, so the combo selects index 14, "advanced codec SD
			// digital television service".
			for (i = 0; i < serviceTypeItems[0].length; i++)
			{
				if ((new Integer(serviceTypeItems[0][i]).intValue()) == serviceType)
				{
					break;
				}
			}
			if (i == serviceTypeItems[0].length)
			{
				this.serviceType = serviceType;
				if (itemExist(jcbSType, "user defined") == -1)
				{
					jcbSType.addItem("user defined");
				}
				jcbSType.setSelectedItem("user defined");
			}
			else
			{
				jcbSType.setSelectedIndex(i);
			}
		}
		jcbSType.setEnabled(true);
	}

	/**
	 * 返回ServiceType
	 * 
	 * @return int
	 */
	public int getServiceType()
	{
		int index;
		Object o = jcbSType.getSelectedItem();
		// The "user defined" entry is checked by value, not index, because it sits past the end of
		// serviceTypeItems[0]. In that case the stored code is returned, which is -1 if
		// setServiceType never stored one.
		if (o.equals("user defined"))
		{
			return serviceType;
		}
		index = jcbSType.getSelectedIndex();
		return new Integer(serviceTypeItems[0][index]).intValue();
	}

	/**
	 * 更新出复用通道树节点
	 * 
	 * @param selectedProgramInfo
	 */
	public void updateOutTreeUi(ProgramListBean selectedProgramInfo)
	{
		// selectedNode must be set and have at least one child. The first child's label becomes
		// "PN:" plus the new number, so a program number of 101 shows as "PN:101".
		int newPn = selectedProgramInfo.getNew_programNumber();
		DefaultMutableTreeNode newPnNode = (DefaultMutableTreeNode) selectedNode.getChildAt(0);
		newPnNode.setUserObject("PN:" + newPn);
		updateOutTreeUi();
	}

	/**
	 * 更新树UI
	 */
	private void updateOutTreeUi()
	{
		try
		{
			// Swing calls must run on the event dispatch thread. Off that thread the method
			// reposts itself with invokeLater, and the repost then takes the direct branch.
			// updateUI rebuilds the tree's UI delegate, which repaints the changed node labels.
			if (SwingUtilities.isEventDispatchThread())
			{
				outTree.updateUI();
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					@Override
					public void run()
					{
						MuxOutProgramInfoUI.this.updateOutTreeUi();
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 返回选中出复用的通道号
	 * 
	 * @return outChannel
	 */
	public int getOutChannel()
	{
		// muxOutChnProgramInfo must be set through setMuxOutChnProgramInfo first.
		return muxOutChnProgramInfo.getOutChannel();
	}

	/**
	 * 返回选中的程序信息
	 * 
	 * @return ProgramListBean
	 */

	public ProgramListBean getSelectedProgramInfo()
	{
		return selectedProgramInfo;
	}

	/**
	 * 返回树引用
	 * 
	 * @return JTree
	 */
	public JTree getOutTree()
	{
		return outTree;
	}

	/**
	 * 设置树引用
	 * 
	 * @param outTree the outTree to set
	 */
	public void setOutTree(JTree outTree)
	{
		this.outTree = outTree;
	}

	/**
	 * 返回选中的树节点引用
	 * 
	 * @return selectedNode
	 */
	public DefaultMutableTreeNode getSelectedNode()
	{
		return selectedNode;
	}

	/**
	 * 设置选中的树节点引用
	 * 
	 * @param selectedNode the selectedNode to set
	 */
	public void setSelectedNode(DefaultMutableTreeNode selectedNode)
	{
		this.selectedNode = selectedNode;
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF()
	{
		return programDispose4EditIF;
	}

	public void setProgramDispose4EditIF(ProgramDispose4EditIF programDispose4EditIF)
	{
		this.programDispose4EditIF = programDispose4EditIF;
	}

	public MuxOutChnProgramInfo getMuxOutChnProgramInfo()
	{
		return muxOutChnProgramInfo;
	}

	public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo)
	{
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
	}

	public int getButtonStatus()
	{
		return buttonStatus;
	}

	public JTable getProgramInfoTable()
	{
		return programInfoTable;
	}

	/**
	 * 按节点关系的下一个Action
	 */
	public void nextAction()
	{
		// Nothing happens when no tree is attached or no node is selected.
		if (outTree == null)
		{
			return;
		}
		TreePath path = outTree.getSelectionPath();
		if (path != null)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			// Walks depth-first to the next node at level 2, the program nodes, wrapping to the
			// root at the end; if the tree has no level-2 node it stops back at the start node.
			DefaultMutableTreeNode nextNode = node.getNextNode();
			if (nextNode == null)
			{
				nextNode = (DefaultMutableTreeNode) node.getRoot();
			}

			while (nextNode.getLevel() != 2)
			{
				if (nextNode == node)
				{
					return;
				}
				nextNode = nextNode.getNextNode();
				if (nextNode == null)
				{
					nextNode = (DefaultMutableTreeNode) node.getRoot();
				}
			}
			displayNodeInfo(nextNode);
		}
	}

	/**
	 * 按节点关系的上一个Action
	 */
	public void previousAction()
	{
		if (outTree == null)
		{
			return;
		}
		TreePath path = outTree.getSelectionPath();
		if (path != null)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			// This walks backwards in preorder to the nearest level-2 node. When it runs off the
			// front, it wraps to the root's last leaf, and it stops if it comes back round to the
			// starting node.
			DefaultMutableTreeNode previousNode = node.getPreviousNode();
			while (previousNode.getLevel() != 2)
			{
				if (previousNode == node)
				{
					return;
				}
				previousNode = previousNode.getPreviousNode();
				if (previousNode == null)
				{
					previousNode = ((DefaultMutableTreeNode) node.getRoot()).getLastLeaf();
				}
			}
			displayNodeInfo(previousNode);
		}
	}

	/**
	 * 显示树节点信息
	 * 
	 * @param selectedNode
	 */
	protected void displayNodeInfo(DefaultMutableTreeNode selectedNode)
	{
		// Selecting the path moves the tree's highlight in step with the dialog. The node's user
		// object must be a ProgramListBean, because the cast that follows depends on it.
		this.selectedNode = selectedNode;
		TreePath path = new TreePath(selectedNode.getPath());
		outTree.setSelectionPath(path);

		ProgramListBean selectedProgramInfo = (ProgramListBean) selectedNode.getUserObject();
		setSelectedProgramInfo(selectedProgramInfo);
	}

	/**
	 * 查找元素
	 * 
	 * @param jcb
	 * @param o
	 * @return int
	 */
	private int itemExist(JComboBox jcb, Object o)
	{
		int tag = -1;
		int count = jcb.getItemCount();
		if (count == 0)
		{// 没有任何元素
			return tag;
		}

		// 循环查找元素
		for (int i = count - 1; i >= 0; i--)
		{
			if (jcb.getItemAt(i).equals(o))
			{
				return i;
			}
		}
		return tag;
	}

	/**
	 * 设置选中的PMT程序信息<br>
	 * 该方法将调用设置输入源方法<br>
	 * 
	 * @param selectedProgramInfo
	 */
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo)
	{
		// Each setter treats -1 as "not editable" and disables its field. The PID table is
		// refilled last, after the header fields.
		this.selectedProgramInfo = selectedProgramInfo;

		/** 设置输入源信息 */
		this.setInputSource(selectedProgramInfo.getChannel());

		/** 设置PMT版本号信息 */
		this.setPmtVn(selectedProgramInfo.getNewPmtVersionNumber());

		/** 设置节目名称信息 */
		this.setServiceName(selectedProgramInfo.getService_name());

		/** 设置服务提供方名称信息 */
		this.setServiceProviderName(selectedProgramInfo.getService_provider_name());

		/** 设置节目号信息 */
		this.setSid(selectedProgramInfo.getNew_programNumber());

		/** 设置PMT PID信息 */
		this.setPmtPid(selectedProgramInfo.getNew_pmt_pid());

		/** 设置服务类型 */
		this.setServiceType(selectedProgramInfo.getService_type());

		/** 设置PMT指定的PID信息 */
		this.setSelectedProgramPids(selectedProgramInfo);
	}

	/**
	 * 设置选中节目的PID信息<br>
	 * 也就是设置PMT中的PID信息<br>
	 * 该方法供子类进行覆盖完成子类特定的处理<br>
	 * 
	 * @param selectedProgramInfo
	 */
	protected void setSelectedProgramPids(ProgramListBean selectedProgramInfo)
	{
		// Needs tableModel to be non-null. This class never assigns it, so a subclass must create
		// it, for example in initModel.
		tableModel.clear();
		tableModel.addProgramInfo(selectedProgramInfo);

	}

	/**
	 * 设置输入源信息<br>
	 * 供子类继承进行覆盖具体的操作<br>
	 * 
	 * @param channel
	 */
	protected void setInputSource(int channel)
	{

	}

	/**
	 * 释放资源<br>
	 * 此方法旨在子类完成覆盖<br>
	 */
	protected void destroy()
	{
		// Drops the references the dialog holds. After dispose, any method here that touches these
		// fields throws NullPointerException, so the dialog must not be reused.
		if (logger != null)
		{
			logger = null;
		}
		if (jtfPmtPid != null)
		{
			jtfPmtPid = null;
		}
		if (jtfPmtVn != null)
		{
			jtfPmtVn = null;
		}
		if (jtfSid != null)
		{
			jtfSid = null;
		}
		if (jtfSn != null)
		{
			jtfSn = null;
		}
		if (jtfSource != null)
		{
			jtfSource = null;
		}
		if (jtfSpn != null)
		{
			jtfSpn = null;
		}
		if (jbOk != null)
		{
			jbOk = null;
		}
		if (jbCancel != null)
		{
			jbCancel = null;
		}
		if (jbPrevious != null)
		{
			jbPrevious = null;
		}
		if (jbNext != null)
		{
			jbNext = null;
		}
		if (jcbProgram != null)
		{
			jcbProgram = null;
		}
		if (jcbSource != null)
		{
			jcbSource = null;
		}
		if (jcbSType != null)
		{
			jcbSType = null;
		}
		if (languageSet != null)
		{
			languageSet = null;
		}
		if (programInfoTable != null)
		{
			programInfoTable = null;
		}
		if (tableModel != null)
		{
			tableModel = null;
		}
		if (programDispose4EditIF != null)
		{
			programDispose4EditIF = null;
		}
		if (muxOutChnProgramInfo != null)
		{
			muxOutChnProgramInfo = null;
		}
		if (muxOutProgramDisposeIF != null)
		{
			muxOutProgramDisposeIF = null;
		}
		if (selectedNode != null)
		{
			selectedNode = null;
		}
		if (selectedProgramInfo != null)
		{
			selectedProgramInfo = null;
		}
		if (frame != null)
		{
			frame = null;
		}
		if (outTree != null)
		{
			outTree = null;
		}

		if (serviceTypeItems != null)
		{
			serviceTypeItems = null;
		}
	}

	/**
	 * 释放资源<br>
	 * 此方法将调用destroy()方法统一释放资源<br>
	 * 
	 */
	@Override
	public void dispose()
	{
		// destroy runs first so the references are cleared before the window resources are
		// released.
		destroy();
		super.dispose();
	}
}
