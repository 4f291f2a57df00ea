/*
 * Response model with two lists of SpecialObject entries and three lists of SpecialContent
 * entries, each list starting empty rather than null.
 */
package com.britevik.components.module.specail;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class Special extends BaseResponse{
    public ArrayList<SpecialObject> dMiss = new ArrayList<>();
    public ArrayList<SpecialObject> popular = new ArrayList<>();
    public ArrayList<SpecialContent> upper = new ArrayList<>();
    public ArrayList<SpecialContent> middle = new ArrayList<>();
    public ArrayList<SpecialContent> lower = new ArrayList<>();
}
