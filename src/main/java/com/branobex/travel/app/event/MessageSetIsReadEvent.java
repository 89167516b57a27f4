/*
 * Carries one int id, set by the constructor into a public field.
 */
package com.branobex.travel.app.event;

//消息状态改变
public class MessageSetIsReadEvent {
    public int id;//消息id
    public MessageSetIsReadEvent(int id) {
        this.id = id;
    }

}
