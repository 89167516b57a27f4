/*
 * Carries one String, unionTn, stored by the constructor without any check.
 */
package com.branobex.travel.app.event;

public class UnionPayEvent {
    public String unionTn;//银联的tn
    public UnionPayEvent(String unionTn) {
        this.unionTn = unionTn;
    }
}
