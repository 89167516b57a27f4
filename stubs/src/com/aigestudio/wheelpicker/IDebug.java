// Stand-in for aigestudio WheelPicker's IDebug.
package com.aigestudio.wheelpicker;

public interface IDebug {
    void setDebug(boolean isDebug);
}
