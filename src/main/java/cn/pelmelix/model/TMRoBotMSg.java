/*
 * Holds one robot reply parsed from JSON: a plain or rich answer, its answer type, an optional
 * travel card and suggested follow-up questions. Nested shapes cover menu answers and links.
 */
package cn.pelmelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * The robot's answer as JSON: the answer text or rich answer, its type, suggested questions, menu
 * answers, links, and a travel card.
 */
public class TMRoBotMSg implements Serializable {
    private String answer;
    /**
     * Both answer and richAnswer may be present; answerType is kept as the string sent, and
     * nothing here chooses between them.
     */
    private String richAnswer;
    private String answerType;
    private TMFootprintItemInfo travelCard;
    private List<SuggestQuestionsBean> suggestQuestions;

    public String getAnswer() {
        return answer;
    }

    public String getRichAnswer() {
        return richAnswer;
    }

    public String getAnswerType() {
        return answerType;
    }

    public TMFootprintItemInfo getTravelCard() {
        return travelCard;
    }

    public List<SuggestQuestionsBean> getSuggestQuestions() {
        return suggestQuestions;
    }

    /**
     * A follow-up question offered under the answer, with its recId and intentJson, a JSON string
     * held raw and not parsed here.
     */
    public static class SuggestQuestionsBean implements Serializable {
        private String question;
        private int recId;
        private String intentJson;

        public String getQuestion() {
            return question;
        }

        public int getRecId() {
            return recId;
        }

        public String getIntentJson() {
            return intentJson;
        }
    }

    /**
     * A menu entry: the category it falls under, the question text and its recId.
     */
    public static class MenuAnswerListBean implements Serializable {
        private String cateName;
        private String question;
        private int recId;

        public String getCateName() {
            return cateName;
        }

        public String getQuestion() {
            return question;
        }

        public int getRecId() {
            return recId;
        }
    }

    /**
     * A link within the answer: its placeholder, linkType as an int, an app URL and a value.
     */
    public static class linkDescDtosBean implements Serializable {
        private String linkPlaceholder;
        private int linkType;
        private String linkUrlApp;
        private String linkValue;

        public String getLinkPlaceholder() {
            return linkPlaceholder;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkUrlApp() {
            return linkUrlApp;
        }

        public String getLinkValue() {
            return linkValue;
        }
    }
}
