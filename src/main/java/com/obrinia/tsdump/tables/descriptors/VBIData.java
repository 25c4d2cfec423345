/*
 * Groups a data_service_id and a length value with an array of VBIDataChild entries. The accessors
 * store and return the array reference itself, while clone builds a new array of cloned children
 * so the copy can change apart from the original.
 */
package com.obrinia.tsdump.tables.descriptors;

public class VBIData implements Cloneable {

    private int             data_service_id;
    private int             data_service_descriptor_length;
    /**
     * Null until setVbiDataChildren runs; the setter takes any array, null included, and nothing
     * ties its length to data_service_descriptor_length.
     */
    private VBIDataChild    vbiDataChildren[];

    /**
     * @return the data_service_descriptor_length
     */
    public int getData_service_descriptor_length() {
        return data_service_descriptor_length;
    }

    /**
     * @param dataServiceDescriptorLength the data_service_descriptor_length to set
     */
    public void setData_service_descriptor_length(int dataServiceDescriptorLength) {
        data_service_descriptor_length = dataServiceDescriptorLength;
    }

    /**
     * @return the data_service_id
     */
    public int getData_service_id() {
        return data_service_id;
    }

    /**
     * @param dataServiceId the data_service_id to set
     */
    public void setData_service_id(int dataServiceId) {
        data_service_id = dataServiceId;
    }

    /**
     * @return the vbiDataChildren
     */
    public VBIDataChild[] getVbiDataChildren() {
        return vbiDataChildren;
    }

    /**
     * @param vbiDataChildren the vbiDataChildren to set
     */
    public void setVbiDataChildren(VBIDataChild[] vbiDataChildren) {
        this.vbiDataChildren = vbiDataChildren;
    }

    protected Object clone() {
        VBIData another = null;
        try {
            another = (VBIData)super.clone();

            VBIDataChild tempVbiDataChildrens[] = null;
            if(vbiDataChildren != null) {
                // Cloning the array gives a new array of the same length that still points at the
                // old children, so the loop below replaces each slot with its own copy.
                tempVbiDataChildrens = vbiDataChildren.clone();

                for(int i=0;i<vbiDataChildren.length;i++) {
                    // A null slot makes this call throw; the catch then prints the trace and
                    // returns the copy from super.clone, which still shares the original array.
                    tempVbiDataChildrens[i] = (VBIDataChild) vbiDataChildren[i].clone();
                }
            }
            else {
                // A null source array becomes an empty array in the copy, so readers of a clone
                // can loop without a null check.
                tempVbiDataChildrens = new VBIDataChild[0];
            }

            another.setVbiDataChildren(tempVbiDataChildrens);

        }catch(Exception e) {

            e.printStackTrace();
        }
        return another;
    }
}
