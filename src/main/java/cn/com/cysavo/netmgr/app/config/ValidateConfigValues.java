/*
 * Validates the network-search settings using AgentContentBeanValidator's helpers and error codes,
 * through one lazily created shared instance. validateNetworkConfigInfo runs three checks in order
 * (non-empty, numeric, in range) and stops at the first one that fails. When search is disabled,
 * every check returns 0.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateConfigValues extends AgentContentBeanValidator {
    private static ValidateConfigValues instance = null;

    /**
     * Range error code used beside the inherited NULLTYPE and NUMBER_FORMAT_TYPE codes.
     */
    public static final int NETWORK_SEARCH_PERIOD_RANGE_ERROR = 11;
 
    private ValidateConfigValues() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static ValidateConfigValues getInstance() {
        if (instance == null) {
            instance = new ValidateConfigValues();
        }

        return instance;
    }

    // 0 means valid; otherwise the code of the first failed check
    public int validateNetworkConfigInfo(boolean networkSearchEnable,
        String networkSearchPeriod) {
        int result;
        result = validateVacantString4NetworkConfigInfo(networkSearchEnable,
                networkSearchPeriod);

        if (result == SUCCESSTYPE) {
            result = validateNumeric4NetworkConfigInfo(networkSearchEnable,
                    networkSearchPeriod);

            if (result == SUCCESSTYPE) {
                result = validateNetworkSearchPeriod4Range(networkSearchEnable,
                        networkSearchPeriod);
            }
        }

        return result;
    }

    private int validateVacantString4NetworkConfigInfo(
        boolean networkSearchEnable, String networkSearchPeriod) {
        int result = 0;
        boolean isSuccess = true;

        // A disabled search skips the check and keeps the result at 0.
        if (networkSearchEnable) {
            isSuccess = !isVacantString(networkSearchPeriod);

            if (!isSuccess) {
                result = NULLTYPE;
            }
        }

        return result;
    }

    private int validateNumeric4NetworkConfigInfo(boolean networkSearchEnable,
        String networkSearchPeriod) {
        int result = 0;
        boolean isSuccess = true;

        if (networkSearchEnable) {
            isSuccess = isNumeric(networkSearchPeriod);

            if (!isSuccess) {
                result = NUMBER_FORMAT_TYPE;
            }
        }

        return result;
    }

    private int validateNetworkSearchPeriod4Range(
        boolean networkSearchEnable, String networkSearchPeriod) {
        int result;
        result = 0;

        if (networkSearchEnable) {
            int period = stringToInt(networkSearchPeriod);

            // Reached only after isNumeric accepted the text; limits are inclusive, so "1" and
            // "65535" pass while "0" or "70000" return 11.
            if ((period < 1) || (period > 65535)) {
                result = NETWORK_SEARCH_PERIOD_RANGE_ERROR;
            }
        }

        return result;
    }
}
