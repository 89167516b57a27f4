/*
 * Task mark that adds only a manual flag. The flag is reported by toString together with the base
 * state.
 */
package com.branobex.travel.mob.task.mark;

public class ClientUpdateTaskMark extends ATaskMark
{
	private boolean manul;
	public boolean isManul()
	{
		return manul;
	}
	
	public void setManul(boolean manul)
	{
		this.manul = manul;
	}

	@Override
    public String toString() {
    	return "ClientUpdateTaskMark [manul=" + manul + ", toString()="
    	        + super.toString() + "]";
    }

}
