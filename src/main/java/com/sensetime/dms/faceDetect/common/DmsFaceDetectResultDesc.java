/*
 * Face-detection result-descriptor type adding nothing to DmsResultDesc's single field.
 */
package com.sensetime.dms.faceDetect.common;

import com.sensetime.dms.DmsResultDesc;

public class DmsFaceDetectResultDesc extends DmsResultDesc {}
