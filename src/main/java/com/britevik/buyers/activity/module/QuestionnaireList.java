package com.britevik.buyers.activity.module;

import java.util.ArrayList;

/**
 * The lists of one questionnaire raw file: source types, multiple-choice reasons and personal uses.
 */
public class QuestionnaireList {

    public ArrayList<Questionnaire> sourceType;
    public ArrayList<Questionnaire> multipleChoice;
    public ArrayList<Questionnaire> personalUse;

    public ArrayList<Questionnaire> getSourceType() {
        return sourceType;
    }

    public ArrayList<Questionnaire> getMultipleChoice() {
        return multipleChoice;
    }

    public ArrayList<Questionnaire> getPersonalUse() {
        return personalUse;
    }
}
