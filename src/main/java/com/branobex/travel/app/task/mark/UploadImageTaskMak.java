/*
 * Marks an image upload task, and adds only its class name to the inherited string form.
 */
package com.branobex.travel.app.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Description 上传图片任务标记
 */
public class UploadImageTaskMak extends ATaskMark {

    @Override
    public String toString() {
        return "UploadImageTaskMak{} " + super.toString();
    }
}
