/*
 * Switches which main pane fills the content view: the agents content, the topology or the report.
 * Each switch removes basePane from the view when basePane is not the requested pane, records the
 * requested pane in agentsViews, and adds it to the view. agentsViews tracks the panes believed to
 * be shown; it decides whether the topology is saved before the content view opens. Every setter
 * must be called before tree or menu events arrive, since the handlers use the fields unchecked.
 * Menu commands are matched by action command string, and tree double-clicks open the agents pane.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.ui.ReportUI;
import cn.com.cysavo.netmgr.app.ui.Tabbedpane4Textarea;
import cn.com.cysavo.netmgr.app.ui.TopoLogyUI;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.topology.util.HighLight;
import com.obrinia.topology.util.TopologySave;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;
import org.tigris.gef.base.Globals;

public class AgentsContentMgrUIModel implements MouseListener, ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Panes currently placed in the content view.
	 */
	private Vector<JComponent> agentsViews;

	private JComponent basePane = null;

	private AgentsCntUI agentsCntUi;

	private TopoLogyUI topoLogyUi;

	private ReportUI reportUi;

	private Tabbedpane4Textarea contentView;

	public AgentsContentMgrUIModel() {
		logger.info("AgentsContentMgrUIModel Constructor");
		agentsViews = new Vector<JComponent>(3);
	}

	private void addAgentsViews(JComponent content) {
		agentsViews.addElement(content);
	}

	/**
	 * Removes only the last occurrence and does nothing when the pane is absent.
	 */
	private void removeAgentViews(JComponent content) {
		if (agentsViews.lastIndexOf(content) != -1)
			agentsViews.remove(agentsViews.lastIndexOf(content));
	}

	public boolean hasAgentViewsObj(JComponent content) {
		return agentsViews.contains(content);
	}

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		Object o = e.getSource();

		if (!(o instanceof JTree))
			return;

		logger.debug("o instanceof JTree");

		// Only a double-click on a node holding an AgentDelegate opens the view. The agent itself
		// is not passed on: the whole agents pane is shown.
		if (!(e.getClickCount() == 2))
			return;

		JTree tree = (JTree) o;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
				.getLastSelectedPathComponent();

		if (node == null)
			return;

		if (node.getUserObject() instanceof AgentDelegate) {
			openAgentContentUI();
		}
	}

	/**
	 * Show the agents content pane in the content view
	 */
	public void openAgentContentUI() {
		// The order is to remove a differing base pane, record the agents pane, then add it to the
		// view.
		panelExist(basePane, agentsCntUi, contentView);
		structureExist(agentsCntUi);
		contentView.addContentPane(agentsCntUi);
		contentView.updateUI();
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {

	}

	public void panelExist(JComponent basePane, JComponent derivedPane,
			JPanel panel) {
		// Compares by reference. This method never changes the basePane field, so every switch to
		// a different pane removes that same base pane.
		if (basePane == derivedPane) {
			logger.info("basePane Exist");
		} else {
			logger.info("basePane not Exist");

			panel.remove(basePane);
			this.removeAgentViews(basePane);
		}
	}

	public void structureExist(JComponent comp) {
		// The contains check keeps each pane at most once in agentsViews when added through here.
		if (this.hasAgentViewsObj(comp)) {
			logger.debug("vector Exist");
		} else {
			logger.debug("vector not Exist");
			this.addAgentsViews(comp);
			logger.debug("add vector");
		}
	}

	/**
	 * @param contentView
	 *            The contentView to set.
	 */
	public void setContentView(Tabbedpane4Textarea contentView) {
		this.contentView = contentView;
	}

	/**
	 * 
	 * @param ap
	 *            agentsCntUi
	 */
	public void setAgentsCntUi(AgentsCntUI ap) {
		this.agentsCntUi = ap;
	}

	/**
	 * @param basePane
	 *            The basePane to set.
	 */
	public void setBasePane(JComponent basePane) {
		this.basePane = basePane;
	}

	/**
	 * @return Returns the basePane.
	 */
	public JComponent getBasePane() {
		return basePane;
	}

	/**
	 * @param reportUi
	 *            The reportUi to set.
	 */
	public void setReportUi(ReportUI reportUi) {
		this.reportUi = reportUi;
	}

	/**
	 * @param topoLogyUi
	 *            The topoLogyUi to set.
	 */
	public void setTopoLogyUi(TopoLogyUI topoLogyUi) {
		this.topoLogyUi = topoLogyUi;
	}

	/**
	 * @return Returns the agentsCntUi.
	 */
	public AgentsCntUI getAgentsCntUi() {
		return agentsCntUi;
	}

	/**
	 * @return Returns the contentView.
	 */
	public Tabbedpane4Textarea getContentView() {
		return contentView;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		logger.info("actionPerform");
		Object o = e.getSource();
		if (!(o instanceof JMenuItem))
			return;
		logger.info("o instanceof JMenuItem");
		if (e.getActionCommand().equals("Content")) {
			// The topology is saved before switching only when it is recorded as shown.
			if (hasAgentViewsObj(topoLogyUi)) {
				TopologySave topologySave = new TopologySave(3);
				topologySave.save();
			}
			logger.debug("ContentItem Action");
			panelExist(basePane, agentsCntUi, contentView);
			structureExist(agentsCntUi);
			contentView.addContentPane(agentsCntUi);
			SwingUtilities.updateComponentTreeUI(agentsCntUi);
			SwingUtilities.updateComponentTreeUI(contentView);
		}

		if (e.getActionCommand().equals("Topology")) {
			openTopologyView();
			List list = Globals.curEditor().getLayerManager().getContents();
			Object tempObj = null;
			// Runs only when the current editor's layer holds more than one figure. Plain device
			// nodes with an active HighLight get it stopped and replaced by a new, started
			// HighLight; input and output nodes are skipped.
			if (!(list.size() == 1)) {
				for (int i = 0; i < list.size(); i++) {
					tempObj = list.get(i);
					if (!(tempObj instanceof FigDeviceNode)
							|| tempObj instanceof FigDeviceInputNode
							|| tempObj instanceof FigDeviceOutputNode)
						continue;

					// restart the highlight of the device node
					FigDeviceNode tempFig = ((FigDeviceNode) tempObj);
					if (tempFig.getHigh() == null)
						continue;
					tempFig.getHigh().stopHighLight();
					tempFig.setHigh(null);
					HighLight newHigh = new HighLight();
					newHigh.setNode(tempFig);
					newHigh.start();
					tempFig.setHigh(newHigh);

				}
			}
		}

		// The command checks are separate ifs, so each command string is tested on its own.
		if (e.getActionCommand().equals("Report")) {
			logger.debug("Report Action");
			panelExist(basePane, reportUi, contentView);
			structureExist(reportUi);
			contentView.addContentPane(reportUi);
			reportUi.addReportPane();
			contentView.updateUI();
		}

	}

	public void openTopologyView() {
		logger.debug("Topology Action");

		panelExist(basePane, topoLogyUi, contentView);
		structureExist(topoLogyUi);
		contentView.addContentPane(topoLogyUi);
		SwingUtilities.updateComponentTreeUI(topoLogyUi);
		SwingUtilities.updateComponentTreeUI(contentView);
	}

	/**
	 * Remove the topology pane from the contentView
	 */
	public void removeTopologyPane() {
		// agentsViews is updated at once, but the pane is removed from the view later on the event
		// thread.
		removeAgentViews(topoLogyUi);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				contentView.remove(AgentsContentMgrUIModel.this.topoLogyUi);
				contentView.updateUI();
			}
		});

	}

	/**
	 * Open agentContentPane
	 */
	public void addAgentContentPane() {
		// Unlike structureExist, this adds without a contains check, so repeated calls can list
		// agentsCntUi more than once. The Runnable is queued after any earlier removeTopologyPane
		// one, and queued Runnables run in the order they were posted.
		addAgentsViews(agentsCntUi);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				contentView.addContentPane(agentsCntUi);
				contentView.updateUI();
			}
		});
	}

	public TopoLogyUI getTopoLogyUi() {
		return topoLogyUi;
	}
}
