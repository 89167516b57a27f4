/*
 * Face-detection handle type that adds nothing to DmsHandle's single field.
 */
package com.sensetime.dms.faceDetect.common;

import com.sensetime.dms.DmsHandle;

public class DmsFaceDetectHandle extends DmsHandle {}
