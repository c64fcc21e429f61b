/*
 * Holds a three-level tree of check questions, each level with a name and an isChecked flag that
 * defaults to false. The top level also keeps checkedChildren, a separate list that starts empty,
 * while the children lists stay null until they are assigned.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckQuestionBean implements Serializable {
    public String name;
    public List<CheckQuestionSubBean> children;
    public List<CheckQuestionSubBean> checkedChildren=new ArrayList<>();
    public boolean isChecked=false;
    public static class CheckQuestionSubBean implements Serializable{
        public String name;
        public List<CheckQuestionSubChildBean> children;
        public boolean isChecked=false;
    }
    public static class CheckQuestionSubChildBean implements Serializable{
        public String name;
        public boolean isChecked=false;
        public CheckQuestionSubChildBean(String name,boolean isChecked){
            this.name=name;
            this.isChecked=isChecked;
        }
    }
}
