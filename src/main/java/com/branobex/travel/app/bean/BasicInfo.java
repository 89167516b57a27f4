/*
 * Holds what the user enters before a group-ticket order: one Contact plus a list of Answer
 * objects, each tying a question id to either a chosen item id or a free value. Both parts are
 * plain settable fields, so callers fill them in any order and nothing here checks one against the
 * other.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Contact and questionnaire answers entered before a group-ticket order. */
public class BasicInfo implements Serializable {
    private Contact contact;
    /**
     * Typed as ArrayList rather than List, so setAnswers accepts only that class, and the field
     * stays null until it is set.
     */
    private ArrayList<Answer> answers;

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
    }

    /** One answer: the chosen item, or a text/image value. */
    public static class Answer implements Serializable {
        /**
         * An int that was never set reads as 0, so an Answer with no chosen item keeps
         * questionItemId 0 and answerValue null.
         */
        private int questionId;
        private int questionItemId;
        private String answerValue;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getQuestionItemId() {
            return questionItemId;
        }

        public void setQuestionItemId(int questionItemId) {
            this.questionItemId = questionItemId;
        }

        public String getAnswerValue() {
            return answerValue;
        }

        public void setAnswerValue(String answerValue) {
            this.answerValue = answerValue;
        }
    }
}
