// Stand-in for the Rad (RX) SDK's RXAdInfo (the SDK is not served here): the unit an ad was loaded for.
package com.rad.out;

public class RXAdInfo {
    private final String unitId;

    public RXAdInfo(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
