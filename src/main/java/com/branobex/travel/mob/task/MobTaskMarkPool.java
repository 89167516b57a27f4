/*
 * Holds one lazily created task mark per request type, so callers asking for the same kind of task
 * get the same mark object, which the task tables use as a key. The methods are synchronized so
 * that concurrent first calls still create only one mark.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.task.mark.ClientUpdateTaskMark;
import com.branobex.travel.mob.task.mark.GetAddressInfoTaskMark;

public class MobTaskMarkPool extends ATaskMarkPool {

    private GetAddressInfoTaskMark getAddressInfoTaskMark;
    private ClientUpdateTaskMark clientUpdateTaskMark;

    public MobTaskMarkPool() {
    }

    public synchronized GetAddressInfoTaskMark getGetAddressInfoTaskMark() {
        if (getAddressInfoTaskMark == null) {
            getAddressInfoTaskMark = new GetAddressInfoTaskMark();
        }
        return getAddressInfoTaskMark;
    }

    public synchronized ClientUpdateTaskMark getClientUpdateTaskMark(boolean isManul) {
        if (clientUpdateTaskMark == null) {
            clientUpdateTaskMark = new ClientUpdateTaskMark();
        }
        // The manual flag is overwritten on each call, so the shared mark carries the most recent
        // caller's value.
        clientUpdateTaskMark.setManul(isManul);
        return clientUpdateTaskMark;
    }

    @Override
    public synchronized void reinitForLongLive() {
        if (getAddressInfoTaskMark != null) {
            getAddressInfoTaskMark.reinitTaskMark();
        }
        if (clientUpdateTaskMark != null) {
            clientUpdateTaskMark.reinitTaskMark();
        }
    }

}
