/*
 * Holds the SI model of the output transport stream and a map of input-stream SI models, and
 * notifies registered listeners synchronously. Each setter replaces its reference and then calls
 * every listener with this object. A newly added listener is called once straight away, so it sees
 * the current state without waiting for a setter. Listeners are kept in registration order, and a
 * listener equal to one already registered is not added again.
 */
package cn.com.cysavo.si;

import com.obrinia.tsdump.SIModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SI数据模型管理类
 * 
 */
public class SiModels
{
    protected SIModel siOut;
    protected HashMap<String, SIModel> siINs;
    
    private final List<SIModelsListener> listeners = new ArrayList<SIModelsListener>();
    
    /**
     * 获得输出ts流的SI信息
     * 
     * @return
     */
    public SIModel getSiOut()
    {
        return siOut;
    }
    
    /**
     * 设置输出ts流的SI信息
     * 
     * @param siOut
     */
    public void setSiOut(SIModel siOut)
    {
        // Listeners are notified even when the new value is null or the same as the old one.
        this.siOut = siOut;
        notifyModelListeners();
    }
    
    /**
     * 获得输入ts流的SI信息
     * 
     * @return
     */
    public HashMap<String, SIModel> getSiINs()
    {
        return siINs;
    }
    
    /**
     * 设置输入ts流的SI信息
     * 
     * @param siINs
     */
    public void setSiINs(HashMap<String, SIModel> siINs)
    {
        this.siINs = siINs;
        notifyModelListeners();
    }
    
    /**
     * 添加模型监视器
     * 
     * @param listener
     */
    public void addModelListener(SIModelsListener listener)
    {
        // Adding a listener that is already registered does nothing, and it is not notified again.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
            notifyModelListener(listener);
        }
    }
    
    /**
     * 移除模型监视器
     * 
     * @param listener
     */
    public void removeModelListener(SIModelsListener listener)
    {
        listeners.remove(listener);
    }
    
    /**
     * 所有监视器生效
     */
    protected void notifyModelListeners()
    {
        for (SIModelsListener listener : listeners)
        {
            notifyModelListener(listener);
        }
    }
    
    /**
     * 一个监视器生效
     * 
     * @param listener
     */
    protected void notifyModelListener(SIModelsListener listener)
    {
        // Passes this object rather than the changed value, so the listener reads both the output
        // and the input models through the getters.
        listener.SIModelsChange(this);
    }
}
