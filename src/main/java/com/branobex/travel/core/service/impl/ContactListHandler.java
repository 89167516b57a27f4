/*
 * Converts a data array of contact records into a list of ContactItem, one per entry and in array
 * order. Here data is the array itself, not an object wrapping it.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactListHandler extends ACheckableJsonParser{
    private List<ContactItem> contactItemList;

    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        JSONArray dataArray = contentObj.optJSONArray("data");
        // The list is created only for a non-empty array. A missing or empty data array leaves
        // getContactItemList returning null on a fresh handler, or the previous list on a reused
        // one.
        if (dataArray != null && dataArray.length() > 0) {
            int len = dataArray.length();
            contactItemList = new ArrayList<ContactItem>();
            for (int idx = 0; idx < len; idx++) {
                JSONObject jsonDataObj = dataArray.optJSONObject(idx);
                ContactItem contactItem = new ContactItem();
                // The id is read as a string, so String.valueOf passes it through unchanged, and a
                // missing id becomes an empty string.
                contactItem.setId(String.valueOf(jsonDataObj.optString("id")));
                contactItem.setContactName(jsonDataObj.optString("contactName"));
                contactItem.setContactPhone(jsonDataObj.optString("contactPhone"));
                contactItem.setContactAddress(jsonDataObj.optString("contactAddress"));
                contactItem.setIdCard(jsonDataObj.optString("idCard"));
                // Both timestamps are read as longs, 0 when absent, whereas the order handlers
                // keep createTime as a string.
                contactItem.setCreateTime(jsonDataObj.optLong("createTime"));
                contactItem.setUpdateTime(jsonDataObj.optLong("updateTime"));
                contactItemList.add(contactItem);
            }
        }
    }

    public List<ContactItem> getContactItemList() {
        return contactItemList;
    }
}
