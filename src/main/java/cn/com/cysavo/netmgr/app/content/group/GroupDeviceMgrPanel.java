/*
 * Shows one group's devices as a left-flowing set of DeviceViewPanel tiles that the user can
 * select, open and reorder. buildUI must run first: it creates the remark area, records the group,
 * and fills the id-to-tile map that setIcon later reads to restyle a tile when its agent's status
 * changes. A press highlights a tile and copies its agent's remark into the remark area. A double
 * click on a live agent opens a modal detail dialog and gives the shared status object's listeners
 * to that dialog's data generators until the dialog closes. The panel is its own drag source and
 * drop target, so a drag reorders tiles, and Scrollable makes it wrap to a viewport's width and
 * scroll vertically.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.DataGeneratorListeners;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * group manage interface.
 * 
 */
public class GroupDeviceMgrPanel extends JPanel implements MouseListener,
		DragGestureListener, DragSourceListener, DropTargetListener,
		Scrollable {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Tree node whose AgentDelegate children become tiles; buildUI sets it, and a double click
	 * searches it again for the clicked agent.
	 */
	private GrouppedNode group;



	
	public JTextArea getRemark() {
		return remark;
	}



	public void setRemark(JTextArea remark) {
		this.remark = remark;
	}

	/**
	 * Maps an agent id to its tile and is filled by buildGroupUI; setIcon expects every agent it
	 * is given to have an entry here.
	 */
	private Map<String, DeviceViewPanel> map = null;



	public Map<String, DeviceViewPanel> getMap() {
		return map;
	}



	public void setMap(Map<String, DeviceViewPanel> map) {
		this.map = map;
	}



	private String groupname = "";



	/**
	 * Most recently opened detail dialog; setIcon sets its icon to the green or red circle on
	 * every alive or dead update.
	 */
	private JDialog dialog = null;
	
	/**
	 * Tile picked up by the current drag. Together with indexOfsource, its position when the drag
	 * began, it lets drop put the tile back if it lands on no tile.
	 */
	private Component source;
	
	private int indexOfsource;
	
	/**
	 * Tile highlighted by the last press, kept so the next press can reset its border.
	 */
	private DeviceViewPanel lastSelected;
	
	/**
	 * Read-only area created by buildUI and null until then, so mousePressed and setRemarkText
	 * need buildUI to have run.
	 */
	private JTextArea remark;

	/**
	 * Constructor.
	 */
	public GroupDeviceMgrPanel() {
		
		map = Collections
		.synchronizedMap(new HashMap<String, DeviceViewPanel>());
		
		
		// Registering this panel as both gesture source and drop target makes drags start and end
		// here, which is what lets drop reorder the tiles.
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this,
				DnDConstants.ACTION_COPY_OR_MOVE, this);
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {

		// Only double clicks open details. Over empty space getComponentAt returns this panel
		// itself, so the instanceof test filters out gaps.
		if (e.getClickCount() == 2) {
			if(getComponentAt(e.getPoint()) instanceof DeviceViewPanel){
				
				String name = ((DeviceViewPanel)getComponentAt(e.getPoint())).getName();
				
				// The tile's name is matched against each child's agent id. Only an alive agent
				// opens, and the first match returns.
				if(group != null && group.getChildCount() != 0){
					Enumeration<DefaultMutableTreeNode> temp = group.children();
					while(temp.hasMoreElements()){
						DefaultMutableTreeNode node = temp.nextElement();
						Object obj = node.getUserObject();
						if(obj instanceof AgentDelegate){
							final AgentDelegate agent = (AgentDelegate)obj;
									if(agent.isAlive() && agent.getId().equals(name)){
										
										AgentContentUI contentView = new AgentContentUI(
												agent);
										AgentContentUIModel cntUiModel = new AgentContentUIModel(
												contentView);
										cntUiModel.initAgentContentPanels(agent);

										contentView.setPreferredSize(new Dimension(900, 700));
										
										// Polling starts here and is stopped by the window
										// listener below when the dialog is disposed.
										agent.getContentProducer().startAutoQuery();
										
										// The status object is shared, so every listener left by
										// an earlier dialog is removed before this dialog's
										// generators are attached.
										for (final ActionListener listener : AgentsCntUIModel.status
												.getActionListeners()) {
											AgentsCntUIModel.status
													.removeActionListener(listener);
										}
										
								        List<DataGenerator> listeners = new ArrayList<DataGenerator>();
								        
										for(JPanel tempPane : cntUiModel.getContentPanes()){
											if(tempPane instanceof DataGeneratorListeners){
												listeners.addAll(((DataGeneratorListeners)tempPane).getDataGeneratorListeners());
											}
										}

										// If none of the content panes supplies generators, the
										// status object is stopped rather than started with
										// nothing to notify.
										if(listeners.size() != 0){
											for(DataGenerator listener : listeners){
												AgentsCntUIModel.status
												.addActionListener(listener);
											}
											AgentsCntUIModel.status.start();
										}else{
											AgentsCntUIModel.status.stop();
										}
										
										dialog = new JDialog(AgentsMgrUIFrame2.mainFrame);
										dialog.setTitle(agent.getName() + "@" + agent.getIP());
										
										dialog.setIconImage(ContentImagesResources.getImageIcon(
												"GreenCircle.gif").getImage());
										dialog.add(contentView);
										
										dialog.setLocation(60, 30);
										dialog.pack();
										dialog.setModal(true);
										// DISPOSE_ON_CLOSE makes windowClosed fire, so closing the
										// window both stops polling and clears the status
										// listeners again.
										dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
										
										// registered before the modal dialog blocks in setVisible
										dialog.addWindowListener(new WindowAdapter() {  
								             public void windowClosed(WindowEvent e) {  
								            	 
								            	 agent.getContentProducer().stopAutoQuery();
								            	 
													for (final ActionListener listener : AgentsCntUIModel.status
															.getActionListeners()) {
														AgentsCntUIModel.status
																.removeActionListener(listener);
													}
													AgentsCntUIModel.status.stop();
								             }  
								         });
										// The dialog is modal, so this call blocks until it
										// closes; the return that follows ends the search.
										dialog.setVisible(true);
										

										return;
										
							
										
									}
						}
					}
				}
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {
		// The previous tile gets a plain titled border back, which also removes any alarm border
		// setIcon gave it until the next status update.
		if(lastSelected != null){
			lastSelected.setBorder(BorderFactory
					.createTitledBorder(""));
		}
		Component com = getComponentAt(e.getPoint());
		if(com instanceof DeviceViewPanel){
			DeviceViewPanel pane =  ((DeviceViewPanel)com);
			pane.setBorder(BorderFactory
					.createLineBorder(Color.blue,6));
			
			this.setRemarkText(pane.getAgent().getDeviceRemark());
			
			lastSelected = pane;
		}
		
	}
	
	public void setRemarkText(String text){
		remark.setText(text);
	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}



	/**
	 * build the ui.
	 * 
	 * @param group
	 *            , the group node whose devices are shown.
	 */

	public void buildUI(GrouppedNode group) {
		
		// A new area is created on each call, so getRemark must be read after buildUI.
		remark = new JTextArea();
		remark.setEditable(false);
		
		this.group = group;
		this.groupname = group.getViewName();
		
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// Children whose user object isn't an AgentDelegate get no tile and no map entry.
		Enumeration<DefaultMutableTreeNode> temp = group.children();
		while(temp.hasMoreElements()){
			DefaultMutableTreeNode node = temp.nextElement();
			Object obj = node.getUserObject();
			if(obj instanceof AgentDelegate){
				AgentDelegate agent = (AgentDelegate)obj;

						this.add(buildGroupUI(agent));

			}
		}
		
		// Mouse handling is attached only here, so tiles can't be selected or opened before
		// buildUI.
		this.addMouseListener(this);
	}



	private JPanel buildGroupUI(AgentDelegate agent) {

		DeviceViewPanel panel = new DeviceViewPanel(agent);

		panel.buildUI();
		// Keyed by agent id, so a duplicate id replaces the earlier map entry while both tiles
		// stay on screen.
		this.map.put(agent.getId(), panel);

		return panel;
	}



	public void setIcon(AgentDelegate agent) {

		// Alive is checked before the status values. An alive agent whose alarm color is black
		// gets the plain titled border; any other color gets a 7-pixel line border in that color.
		if (agent.isAlive()) {
			
			DeviceViewPanel dvp = this.map.get(agent.getId());
			
			dvp.setOnLine();
			if(agent.getAlarmAgentColor().equals(Color.black)){
				dvp.setBorder(BorderFactory
					.createTitledBorder(""));
			}else{
				dvp.setBorder(BorderFactory
						.createLineBorder(agent.getAlarmAgentColor(), 7));
			}
			
			if (dialog != null) {
				dialog.setIconImage(ContentImagesResources.getImageIcon(
						"GreenCircle.gif").getImage());
				dialog.repaint();
			}

		} else if (agent.getStatus() == AgentDelegate.DEAD) {
			
			DeviceViewPanel dvp = this.map.get(agent.getId());
			
			dvp.setOffLine();
			
			dvp.setBorder(BorderFactory
					.createTitledBorder(""));

			if (dialog != null) {
				dialog.setIconImage(ContentImagesResources.getImageIcon(
						"RedCircle.gif").getImage());
				dialog.repaint();
			}

		} else if (agent.getStatus() == AgentDelegate.PROMOTIONAL){
			
			DeviceViewPanel dvp = this.map.get(agent.getId());
			
			dvp.setPreparing();
			
			dvp.setBorder(BorderFactory
					.createTitledBorder(""));
		}

		// Runs for every status, including ones that match none of the branches, so the name and
		// IP stay current; updateUI then refreshes the look.
		map.get(agent.getId()).setIP_Name(agent);
		
		this.updateUI();
		
	}



	public String getGroupname() {
		return groupname;
	}



	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	@Override
	public void dragGestureRecognized(DragGestureEvent dge) {
		
		Point dragOrigin = dge.getDragOrigin();
		
		Component com = this.getComponentAt(dragOrigin);
		
		if (com != null && com instanceof DeviceViewPanel) {
			source = com;
		}else
			return;
		
		// The loop has no break, but each child appears only once, so the result is the source's
		// index; for example, the second tile gives 1.
		for(int i = 0;i < this.getComponentCount(); i++){
			if(source == this.getComponent(i)){
				indexOfsource = i;
			}
		}
		
		// The string transferable is only a token, because drop never reads it.
		dge.startDrag(DragSource.DefaultMoveDrop, new StringSelection("drag"));
		
		this.updateUI();
		
	}

	@Override
	public void dragDropEnd(DragSourceDropEvent dsde) {
		
	}

	@Override
	public void dragEnter(DragSourceDragEvent dsde) {
		
	}

	@Override
	public void dragExit(DragSourceEvent dse) {
		
	}

	@Override
	public void dragOver(DragSourceDragEvent dsde) {
		
    }

	@Override
	public void dropActionChanged(DragSourceDragEvent dsde) {
		
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		 
	}

	@Override
	public void dragExit(DropTargetEvent dte) {
		
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
	
		
	}

	@Override
	public void drop(DropTargetDropEvent dtde) {
		
		// Removing the source first shifts later tiles down, so the index found below is in the
		// shortened list. With tiles A,B,C,D, dragging B (index 1) onto D removes B, finds D at 2
		// and inserts B there, giving A,C,B,D.
		this.remove(source);
		
		dtde.acceptDrop(DnDConstants.ACTION_MOVE);
		
		Point dropLocation = dtde.getLocation();
		
		Component com = this.getComponentAt(dropLocation);
		
		int index = -1;
		for(int i = 0; i < this.getComponentCount(); i++){
			if(com == this.getComponent(i)){
				index = i;
				break;
			}
		}
		
		// A drop on a gap or outside any tile finds no child, so the tile goes back to the index
		// it started from.
		if(index == -1){
			this.add(source, indexOfsource);
			return;
		}
		this.add(source, index);
		this.updateUI();
		
		source = null;
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
		
	}
	
	@Override  
    public void setBounds(int x, int y, int width, int height) {  
        // The width is forced to the parent's, so inside a viewport FlowLayout wraps the tiles
        // into rows instead of one long line.
        super.setBounds(x, y, getParent().getWidth(), height);  
    }  
      
    @Override  
    public Dimension getPreferredSize() {  
        // The height comes from the children's current bounds, so it reflects the last layout
        // pass.
        return new Dimension(this.getWidth(), this.getPreferredHeight());  
    }  
      
    @Override  
    public Dimension getPreferredScrollableViewportSize() {  
        // This is FlowLayout's own preferred size, with all tiles in one row.
        return super.getPreferredSize();  
    } 
    
    @Override  
    public int getScrollableUnitIncrement(Rectangle visibleRect,  
            int orientation, int direction) {  
          
        // One step is a hundredth of the viewport along the scroll axis, and at least 1: a parent
        // 450 pixels high scrolls 4 pixels, and one 80 pixels high scrolls 1.
        int hundredth = (orientation == SwingConstants.VERTICAL ? getParent()  
                .getHeight() : getParent().getWidth()) / 100;  
        return (hundredth == 0 ? 1 : hundredth);  
    }  
  
    @Override  
    public int getScrollableBlockIncrement(Rectangle visibleRect,  
            int orientation, int direction) {  
        // A block scroll moves by a full viewport height or width.
        return (orientation == SwingConstants.VERTICAL ? getParent().getHeight()  
                : getParent().getWidth());  
    }  
  
    @Override  
    public boolean getScrollableTracksViewportWidth() {  
        // Tracking the width but not the height gives wrapping rows with only a vertical
        // scrollbar.
        return true;  
    }  
  
    @Override  
    public boolean getScrollableTracksViewportHeight() {  
        return false;  
    }  
  
    /**
     * Returns the lowest child bottom plus the layout's vertical gap: bottoms at 120 and 245 with
     * vgap 5 give 250, and no children give just the gap. The cast holds because buildUI sets a
     * FlowLayout, which is also JPanel's default.
     */
    private int getPreferredHeight() {  
        int rv = 0;  
          
        for (int k = 0, count = getComponentCount(); k < count; k++) {  
            Component comp = getComponent(k);  
            Rectangle r = comp.getBounds();  
            int height = r.y + r.height;  
            if (height > rv)  
                rv = height;  
        }  
        rv += ((FlowLayout) getLayout()).getVgap();  
        return rv;  
    }

}
