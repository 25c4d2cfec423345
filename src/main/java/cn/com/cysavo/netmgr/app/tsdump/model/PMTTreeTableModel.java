/*
 * Presents several PMT analyses as one tree in the base class's three-column tree table and keeps
 * the card name and pane exposed through CardEditionModelIF.
 */
package cn.com.cysavo.netmgr.app.tsdump.model;

import cn.com.cysavo.netmgr.app.tsdump.ui.PMTTreeTablePane;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.PmtAnalysis;

import javax.swing.tree.TreeNode;

public class PMTTreeTableModel extends AbstractTreeTableEditorModel implements CardEditionModelIF
{
    private String cardName = null;
    private PMTTreeTablePane ui = null;
    
    public PMTTreeTableModel(TreeNode node)
    {
        super(node);
    }
    
    public PMTTreeTableModel(PmtAnalysis[] pmtanas)
    {
        // NodeObjectTranslation turns the whole array into a single root node, which the base
        // model then uses as its tree.
        super(NodeObjectTranslation.createPmtAnalysisNode(pmtanas));
    }
    
    
    public void setCardName(String cardName)
    {
        this.cardName = cardName;
    }
    
    public void apply()
    {
    }
    public void defaults()
    {
    }
    
    public String getCardName()
    {
        return cardName;
    }
    
    public CardEditionIF getPane()
    {
        return ui;
    }
    
    public void setPane(PMTTreeTablePane ui)
    {
        this.ui = ui;
    }
    
    public void ok()
    {
    }
}
