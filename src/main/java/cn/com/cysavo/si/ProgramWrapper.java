/*
 * Exposes service types of output program beans, keyed by their new program number. The
 * constructor copies the number-to-type pairs into a Hashtable once, so getServcieType and
 * getAllService reflect the vector as it was at construction. setServiceType writes to the first
 * matching bean in the vector but does not update that copy.
 */
package cn.com.cysavo.si;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class ProgramWrapper implements ProgramWrapperIF
{
    
    private Vector<ProgramListBean> outputPrograms;
    private Hashtable<Integer, Integer> map = new Hashtable<Integer, Integer>();
    
    public ProgramWrapper(Vector<ProgramListBean> outputPrograms)
    {
        this.outputPrograms = outputPrograms;
        initData();
    }
    
    /**
     * Ids come back in Hashtable key order, not vector order.
     */
    public Integer[] getAllService()
    {
        Set<Integer> set = map.keySet();
        Integer[] p = new Integer[set.size()];
        return set.toArray(p);
    }
    
    public int getServcieType(int serviceId)
    {
        Integer key = new Integer(serviceId);
        if (map.containsKey(key))
        {
            return map.get(key).intValue();
        }
        // -1 signals an id with no output program.
        return -1;
    }
    
    public void setServiceType(int serviceId, int serviceType)
    {
        ProgramListBean bean = getServiceBean(serviceId);
        if (bean != null)
        {
            bean.setService_type(serviceType);
        }
    }
    
    private void initData()
    {
        map.clear();
        if (outputPrograms == null)
        {
            // With a null vector the map stays empty, so getAllService returns an empty array and
            // every lookup returns -1.
            return;
        }
        for (ProgramListBean outProgramInfo : outputPrograms)
        {
            // Duplicate program numbers keep the type of the last such bean, since later puts
            // overwrite earlier ones.
            map.put(new Integer(outProgramInfo.getNew_programNumber()),
                    new Integer(outProgramInfo.getService_type()));
        }
    }
    
    private ProgramListBean getServiceBean(int serviceId)
    {
        if (outputPrograms == null)
        {
            return null;
        }
        for (int i = 0; i < outputPrograms.size(); i++)
        {
            ProgramListBean bean = outputPrograms.get(i);
            // Only the first bean with this number is returned.
            if (bean.getNew_programNumber() == serviceId)
            {
                return bean;
            }
        }
        return null;
    }
}
