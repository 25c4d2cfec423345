/*
 * Presents a PAT analysis in the base class's three-column tree table. It can rebuild that tree
 * from a newer analysis and keeps the card name and pane exposed through CardEditionModelIF.
 */
package cn.com.cysavo.netmgr.app.tsdump.model;

import cn.com.cysavo.netmgr.app.tsdump.ui.PATTreeTablePane;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.PatAnalysis;

import javax.swing.tree.TreeNode;

public class PATTreeTableModel extends AbstractTreeTableEditorModel implements CardEditionModelIF
{
    private String cardName = null;
    private PATTreeTablePane ui = null;
    
    public PATTreeTableModel(TreeNode node)
    {
        super(node);
    }
    
    public PATTreeTableModel(PatAnalysis patana)
    {
        super(NodeObjectTranslation.createPatAnalysisNode(patana));
    }
    
    public void reLoad(PatAnalysis patana)
    {
        // Builds a fresh node tree and swaps it in through the base reload, which fires a new-root
        // event so listening views drop the old rows entirely.
        this.reload(NodeObjectTranslation.createPatAnalysisNode(patana));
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
    
    public void ok()
    {
    }

    public void setCardName(String cardName)
    {
        this.cardName = cardName;
    }

    public void setUi(PATTreeTablePane ui)
    {
        this.ui = ui;
    }
}
