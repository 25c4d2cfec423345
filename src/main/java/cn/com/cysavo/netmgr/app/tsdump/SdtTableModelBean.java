/*
 * Holds one row's index, input channel, old and new program numbers, and service and provider
 * names as plain mutable fields with getters and setters. It does no validation.
 */
package cn.com.cysavo.netmgr.app.tsdump;

public class SdtTableModelBean {
    private int index;

    private int inputchannel;

    /**
     * The old and new program numbers are stored independently. Nothing here keeps them different
     * or ties them to inputchannel.
     */
    private int oldProgramNumber;

    private int newProgramNumber;

    /**
     * Both name fields stay null until they are set.
     */
    private String serviceName;

    private String serviceProviderName;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getInputchannel() {
        return inputchannel;
    }

    public void setInputchannel(int inputchannel) {
        this.inputchannel = inputchannel;
    }

    public int getNewProgramNumber() {
        return newProgramNumber;
    }

    public void setNewProgramNumber(int new_programnumber) {
        newProgramNumber = new_programnumber;
    }

    public int getOldProgramNumber() {
        return oldProgramNumber;
    }

    public void setOldProgramNumber(int old_programnumber) {
        oldProgramNumber = old_programnumber;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String service_name) {
        serviceName = service_name;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setServiceProviderName(String service_provider_name) {
        serviceProviderName = service_provider_name;
    }
}
