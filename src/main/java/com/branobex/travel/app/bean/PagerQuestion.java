/*
 * Describes one question shown before ordering, with its type code and, for choice questions, the
 * items to choose from.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A question asked before ordering; questionType 1 choice, 2 text, 3 image. */
public class PagerQuestion implements Serializable {
    private int questionId;
    private String name;
    private int questionType;
    /**
     * Returned as stored, not copied.
     */
    private List<ItemsEntity> items;

    public int getQuestionId() {
        return questionId;
    }

    public String getName() {
        return name;
    }

    public int getQuestionType() {
        return questionType;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public static class ItemsEntity implements Serializable {
        /**
         * Item id, name and keyValue are independent fields; the class does not tie keyValue to
         * id.
         */
        private int id;
        private String name;
        private String keyValue;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getKeyValue() {
            return keyValue;
        }
    }
}
