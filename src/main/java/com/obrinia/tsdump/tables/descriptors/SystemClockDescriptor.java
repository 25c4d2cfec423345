/*
 * Stores three int fields on top of the state inherited from Descriptor, each read and written
 * through its own accessor pair. clone returns the copy made by the superclass clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class SystemClockDescriptor extends Descriptor {

    /**
     * All three fields start at -1 and keep it until a setter runs; the setters accept any int
     * without a range check.
     */
    private int             external_clock_reference_indicat = -1;
    private int             clock_accuracy_integer = -1;
    private int             clock_accuracy_exponent = -1;

    /**
     * @return the clock_accuracy_exponent
     */
    public int getClock_accuracy_exponent() {
        return clock_accuracy_exponent;
    }

    /**
     * @param clock_accuracy_exponent the clock_accuracy_exponent to set
     */
    public void setClock_accuracy_exponent(int clock_accuracy_exponent) {
        this.clock_accuracy_exponent = clock_accuracy_exponent;
    }

    /**
     * @return the clock_accuracy_integer
     */
    public int getClock_accuracy_integer() {
        return clock_accuracy_integer;
    }

    /**
     * @param clock_accuracy_integer the clock_accuracy_integer to set
     */
    public void setClock_accuracy_integer(int clock_accuracy_integer) {
        this.clock_accuracy_integer = clock_accuracy_integer;
    }

    /**
     * @return the external_clock_reference_indicat
     */
    public int getExternal_clock_reference_indicat() {
        return external_clock_reference_indicat;
    }

    /**
     * @param external_clock_reference_indicat the external_clock_reference_indicat to set
     */
    public void setExternal_clock_reference_indicat(
            int external_clock_reference_indicat) {
        this.external_clock_reference_indicat = external_clock_reference_indicat;
    }

    /**
     * The fields declared here are ints, so the shallow copy from super.clone copies them fully;
     * if super.clone throws, the trace is printed and null is returned, so callers must check for
     * null.
     */
    public Object clone() {
        SystemClockDescriptor another = null;
        try {
            another = (SystemClockDescriptor)super.clone();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return another;
    }
}
