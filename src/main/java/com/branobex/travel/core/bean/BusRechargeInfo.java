/*
 * Adds nothing to BusCardYidongOrderItem; only the type name differs.
 */
package com.branobex.travel.core.bean;

public class BusRechargeInfo extends BusCardYidongOrderItem {
}
