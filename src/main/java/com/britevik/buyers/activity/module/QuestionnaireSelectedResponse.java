/*
 * Response carrying one questionnaire's recorded answers: its id, email and type, plus the lists
 * of chosen category codes and sourcing reasons.
 */
package com.britevik.buyers.activity.module;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class QuestionnaireSelectedResponse extends BaseResponse{

    public QuestionnaireSelected content;

    static public class QuestionnaireSelected {

        public String questionnaireId;
        public String email;
        public String type;
        public ArrayList<String> categoryCodes;             //选择的categoryCodes
        public ArrayList<String> sourcingReasons;           //选择的sourcingReasons
    }
}
