/*
 * Presents an SDT analysis in the base class's three-column tree table and keeps the card name and
 * pane exposed through CardEditionModelIF.
 */
package cn.com.cysavo.netmgr.app.tsdump.model;

import cn.com.cysavo.netmgr.app.tsdump.ui.SdtTreeTablePane;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.SdtAnalysis;

import javax.swing.tree.TreeNode;

public class SdtTreeTableModel extends AbstractTreeTableEditorModel implements CardEditionModelIF
{
    private String cardName = null;
    /**
     * Null until setPane is called, so getPane returns null before then; the SdtTreeTablePane is
     * handed out as CardEditionIF.
     */
    private SdtTreeTablePane ui = null;
    
    public SdtTreeTableModel(TreeNode node)
    {
        super(node);
    }
    
    public SdtTreeTableModel(SdtAnalysis sdtana)
    {
        super(NodeObjectTranslation.createSdtAnalysisNode(sdtana));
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

    public void setPane(SdtTreeTablePane ui)
    {
        this.ui = ui;
    }

    public void setCardName(String cardName)
    {
        this.cardName = cardName;
    }
}
