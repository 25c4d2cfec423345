package cn.com.cysavo.netmgr.app.content;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.beans.PropertyChangeListener;

/**
 * 用于负责创建模块管理界面的接口
 */
public interface AgentUiIF {

    /**
     * 将子界面的所有内容管理组装至model
     * @param model
     */
    public void plugPanesOn( AgentContentUIModel model ) ;
    
    /**
     * 创建要管理的界面模板
     * @param agent
     */
    public void createAgentUI( AgentDelegate agent ) ;
    
    /**
     * 传递所有的数据对象给各管理界面
     * @param listener
     */
    public void applyAllData( PropertyChangeListener listener ) ;
}
