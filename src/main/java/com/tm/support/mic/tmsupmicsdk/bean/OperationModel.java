package com.tm.support.mic.tmsupmicsdk.bean;

/**
 * One cell of the emoji page: its picture, its code and a label.
 */
public class OperationModel {
    private final int id;
    private final String name;
    private final String label;

    public OperationModel(int id, String name, String label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
