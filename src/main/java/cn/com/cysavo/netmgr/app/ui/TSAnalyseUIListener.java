/*
 * Moves entries between the two list models of a TSAnalyseUI when the move buttons are pressed,
 * using the panel reference set by setTsAnalyseUi. Add and Remove move the selected row, while
 * AddAll and RemoveAll move every row. After each move, a row stays selected in the source list
 * and the last row is selected in the target list. Mouse presses are handled only for
 * double-clicks.
 */
package cn.com.cysavo.netmgr.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JList;

public class TSAnalyseUIListener implements ActionListener,MouseListener{

	
	JList tsInputList;
	JList tsOutputList;
	TSAnalyseUI tsAnalyseUi;

	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj instanceof JButton) {
			// Add copies the selected input value to the end of the output model and then removes
			// it from the input; with no selection, index is -1 and nothing changes.
			if(e.getActionCommand().equals("Add")){
				int index = this.tsAnalyseUi.getTsInputList().getSelectedIndex();
				if (index == -1) {
					return;
				}
				this.tsAnalyseUi.getOutputModel().addElement(this.tsAnalyseUi.getTsInputList().getSelectedValue());
				this.tsAnalyseUi.getInputModel().remove(index);
				// Clamps the next selection to the shrunken list: with four inputs and index 3
				// chosen, the size drops to 3, so min(3, 2) = 2 selects the new last row.
				this.tsAnalyseUi.getTsInputList().setSelectedIndex(Math.max(0, Math.min(index, this.tsAnalyseUi.getInputModel().size()-1)));
				this.tsAnalyseUi.getTsOutputList().setSelectedIndex(this.tsAnalyseUi.getOutputModel().size()-1);
				return;
			}
			if(e.getActionCommand().equals("AddAll")){
				while(this.tsAnalyseUi.getInputModel().size() != 0){
					// Always moves element 0, so the output keeps the input's order.
					this.tsAnalyseUi.getOutputModel().addElement(this.tsAnalyseUi.getInputModel().get(0));
					this.tsAnalyseUi.getInputModel().remove(0);
				}
				this.tsAnalyseUi.getTsOutputList().setSelectedIndex(this.tsAnalyseUi.getOutputModel().size()-1);
				return;
			}
			if(e.getActionCommand().equals("Remove")){
				int index = this.tsAnalyseUi.getTsOutputList().getSelectedIndex();
				if (index == -1) {
					return;
				}
				this.tsAnalyseUi.getInputModel().addElement(this.tsAnalyseUi.getTsOutputList().getSelectedValue());
				this.tsAnalyseUi.getOutputModel().remove(index);
				// Same clamping as Add, applied to the output list after its row is removed.
				this.tsAnalyseUi.getTsOutputList().setSelectedIndex(Math.max(0, Math.min(index, this.tsAnalyseUi.getOutputModel().size()-1)));
				this.tsAnalyseUi.getTsInputList().setSelectedIndex(this.tsAnalyseUi.getInputModel().size()-1);
			}else if(e.getActionCommand().equals("RemoveAll")){
				while(this.tsAnalyseUi.getOutputModel().size() != 0){
					this.tsAnalyseUi.getInputModel().addElement(this.tsAnalyseUi.getOutputModel().get(0));
					this.tsAnalyseUi.getOutputModel().remove(0);
				}
				this.tsAnalyseUi.getTsInputList().setSelectedIndex(this.tsAnalyseUi.getInputModel().size()-1);
				return;
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Only a double-click goes further; single presses are ignored.
		if (e.getClickCount() != 2) {
			return;
		}
		Object obj = e.getSource();
		if (obj == this.tsInputList) {
			
		}else if(obj == this.tsOutputList){
			
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}

	public static void main(String[] args) {

	}

	public void setTsAnalyseUi(TSAnalyseUI tsAnalyseUi) {
		this.tsAnalyseUi = tsAnalyseUi;
	}
	
	

}
