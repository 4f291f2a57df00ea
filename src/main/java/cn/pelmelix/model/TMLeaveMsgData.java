/*
 * Describes the leave-message form the server sends: a prompt, the business type, and for each
 * input field whether it must be filled.
 */
package cn.pelmelix.model;

import java.io.Serializable;

/**
 * The leave-message form as the server describes it: the prompt, which fields must be filled
 * (notBlank 1) and the business type.
 */
public class TMLeaveMsgData implements Serializable {
    private String businessType;
    private ShowDto showDto;

    public String getBusinessType() {
        return businessType;
    }

    public ShowDto getShowDto() {
        return showDto;
    }

    /**
     * A notBlank of 1 marks the field required; an int left unset reads 0, so a missing flag means
     * the field is optional.
     */
    public static class Field implements Serializable {
        private int notBlank;

        public int getNotBlank() {
            return notBlank;
        }
    }

    /**
     * Each Field stays null when the server leaves that input out, so check it before calling
     * getNotBlank.
     */
    public static class ShowDto implements Serializable {
        private String prompt;
        private Field memberName;
        private Field mobilePhone;
        private Field fixedTelephone;
        private Field company;
        private Field qq;
        private Field realName;

        public String getPrompt() {
            return prompt;
        }

        public Field getMemberName() {
            return memberName;
        }

        public Field getMobilePhone() {
            return mobilePhone;
        }

        public Field getFixedTelephone() {
            return fixedTelephone;
        }

        public Field getCompany() {
            return company;
        }

        public Field getQq() {
            return qq;
        }

        public Field getRealName() {
            return realName;
        }
    }
}
