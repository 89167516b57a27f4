/*
 * Groups a list of named level scores with one ride comment holding a driver name and text. Both
 * inner types are non-static, so each instance refers to an enclosing instance.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;
import java.util.List;

public class BusRouteEvaluateDetailInfo implements Serializable{

        public List<LevelItem> levelList;
        public RideComment rideComment;
    public class LevelItem implements Serializable{
        public String name;
        public int score;
        public String levelkey;
    }
    public class RideComment implements Serializable{
        public String driverName;
        public String commentContent;
    }
}
