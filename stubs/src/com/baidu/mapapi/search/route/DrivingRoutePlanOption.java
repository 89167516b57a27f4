// Stand-in for the Baidu search SDK's DrivingRoutePlanOption: start, end, stops in between, city and policy.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class DrivingRoutePlanOption {
    PlanNode from, to;
    List<PlanNode> passBy = new ArrayList<>();
    String city;
    DrivingPolicy policy;

    public DrivingRoutePlanOption currentCity(String city) {
        this.city = city;
        return this;
    }

    /**
     * Neither policy nor city is read by drivingSearch, unlike in the SDK, which plans by them.
     */
    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
        this.passBy = passBy;
        return this;
    }

    public enum DrivingPolicy {
        ECAR_FEE_FIRST
    }
}
