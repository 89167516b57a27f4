/*
 * Base state for a task mark: a status code starting at HANDLE_WAIT, a type, an optional mark it
 * depends on and a last execute time. Subclasses override isLoadEnd and add their own data.
 * reinitTaskMark returns the status and type to their starting values and passes the reset on to
 * the dependency.
 */
package com.branobex.travel.mob.task.mark;

public abstract class ATaskMark {
   // 加载完成 标识
   public static final int HANDLE_OVER = 0;
   // 处理中 标识
   public static final int HANDLE_DOING = 1;
   // 错误 标识
   public static final int HANDLE_ERROR = 2;
   // 等待执行/未开始 标识
   public static final int HANDLE_WAIT = 3;

   // 刷新类型的任务
   public static final int TYPE_REFRESH = 1;
   // 默认类型的任务
   public static final int TYPE_DEFAULT = 0;

   protected int taskType = TYPE_DEFAULT;

   protected int taskStatus = HANDLE_WAIT;

   private ATaskMark dependTask;
   protected long lastExecuteTime;

   public int getTaskStatus() {
      return taskStatus;
   }

   public void setTaskStatus(int taskStatus) {
      this.taskStatus = taskStatus;
   }

   public boolean isLoadEnd() {
      return taskStatus == HANDLE_OVER;
   }

   public ATaskMark getDependTask() {
      return dependTask;
   }

   public void setDependTask(ATaskMark pDependTask) {
      dependTask = pDependTask;
   }

   public boolean isSubTaskMarkOf(ATaskMark pTaskMark) {
      return false;
   }

   public int getTaskType() {
      return taskType;
   }

   public void setTaskType(int taskType) {
      this.taskType = taskType;
   }

   public long getLastExecuteTime() {
      return lastExecuteTime;
   }

   public void setLastExecuteTime(long lastExecuteTime) {
      this.lastExecuteTime = lastExecuteTime;
   }

   /**
    * 设置任务 是否可以执行的标识
    */
   public void reinitTaskMark() {
      taskStatus = HANDLE_WAIT;

      // The dependency is reset too, but it is skipped when its own dependency is this mark, so a
      // pair that depend on each other does not recurse endlessly.
      if (dependTask != null) {
         ATaskMark dependDependTask = dependTask.getDependTask();
         if (dependDependTask != this) { // 防止循环depend情况
            dependTask.reinitTaskMark();
         }
      }

      // The type is cleared only after the dependency reset, so a refresh type never survives a
      // reinit.
      taskType = TYPE_DEFAULT;
   }

   /**
    * 本地缓存的标识, 根据 taskMark 的类型定义的 校验
    * @return long类型的hash值
    */
   public long getCacheTagValue() {
      // Depends only on the runtime class's simple name, so every instance of one subclass yields
      // the same tag whatever its state.
      return getClass().getSimpleName().hashCode();
   }

   @Override
   public String toString() {
      return "ATaskMark{" +
              "taskStatus=" + taskStatus +
              ", dependTask=" + dependTask +
              ", taskType=" + taskType +
              ", lastExecuteTime=" + lastExecuteTime +
              '}';
   }
}
