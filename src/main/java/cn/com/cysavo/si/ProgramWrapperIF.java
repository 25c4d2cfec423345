/*
 * Declares access to service types by service id, and lists all ids.
 */
package cn.com.cysavo.si;

public interface ProgramWrapperIF
{
    
    void setServiceType(int serviceId, int serviceType);
    
    int getServcieType(int serviceId);
    
    Integer[] getAllService();
    
}
