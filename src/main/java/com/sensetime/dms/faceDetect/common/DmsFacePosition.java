/*
 * Face-detection rectangle type with no fields beyond DmsPosition's four edges.
 */
package com.sensetime.dms.faceDetect.common;

import com.sensetime.dms.DmsPosition;

public class DmsFacePosition extends DmsPosition {}
