/*
 * Generic envelope of a server reply, with the typed payload in data.
 */
package com.branobex.travel.app.net;

/**
 * 根据结构自定义的类
 **/
public class BaseHttpResult<T> {


    public String status;
    public int encryptType;
    public String msg;
    public T data;
    public String tip;

}
