/*
 * Numbers the license information kinds 0 to 5 in declaration order, exposed through getType.
 */
package com.alveria.dto;

public enum LicenseInfoType {
    INFO_SERVER_ADDRESS(0), INFO_SN(1), INFO_SN_FEATURE(2), INFO_SN_LICENSE(3), INFO_UPDATE_ERROR(4), INFO_CONFIG(5);

    private int type;

    private LicenseInfoType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
