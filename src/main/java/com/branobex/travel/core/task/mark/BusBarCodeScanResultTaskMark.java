/*
 * Marks a scan-result task by the vehicle number string passed to the constructor, the only place
 * it is assigned.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Result of a scanned bus bar code, for one vehicle.
 */
public class BusBarCodeScanResultTaskMark extends ATaskMark {
    private String carNo;

    public BusBarCodeScanResultTaskMark(String carNo) {
        this.carNo = carNo;
    }

    public String getCarNo() {
        return carNo;
    }

    @Override
    public String toString() {
        // The car number is wrapped in single quotes, so a null one prints as carNo='null'.
        return "BusBarCodeScanResultTaskMark{carNo='" + carNo + '\'' +
                "} " + super.toString();
    }
}
