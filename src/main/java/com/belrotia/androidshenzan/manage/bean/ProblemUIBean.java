/*
 * Wraps a list of ProblemlistBean entries, each holding a single security string; a list that was
 * never set reads as null rather than empty.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class ProblemUIBean {

    private ArrayList<ProblemlistBean> problemlist;

    public ArrayList<ProblemlistBean> getProblemlist() {
        return problemlist;
    }

    public static class ProblemlistBean {

        private String security;

        public String getSecurity() {
            return security;
        }
    }
}
