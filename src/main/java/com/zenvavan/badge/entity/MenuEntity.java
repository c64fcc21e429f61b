/*
 * Holds two lists from a menu response: systems, each with a base path, order and terminal type,
 * and a menu tree whose entries point to a system through systemId and to a parent through pid.
 * The tree is two levels deep: each MenuTreesDTO carries a list of ChildrenDTO leaves that repeat
 * the same fields but have no children of their own. Numeric fields are boxed Integer, so a field
 * that is never set stays null instead of 0.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;
import java.util.List;

public class MenuEntity implements Serializable {


    public List<SystemsDTO> systems;
    public List<MenuTreesDTO> menuTrees;

    public static class SystemsDTO implements Serializable {

        public Integer id;
        public String name;
        public String basepath;
        public Integer status;
        public String description;
        public Integer orders;
        public Integer terminalType;
        public String createdUser;
        public String createTime;
        public String updatedUser;
        public String updateTime;
    }

    public static class MenuTreesDTO implements Serializable {
        /**
         * id : 1
         * pid : 0
         * systemId : 1
         * name : 项目管理
         * url : /project
         * icon : iconhome
         * status : 1
         * description : 项目管理
         * orders : 1
         */

        public Integer id;
        /**
         * In the sample above, a top-level entry has pid 0 and its child carries the parent's id 1
         * as its pid.
         */
        public Integer pid;
        public Integer systemId;
        public String name;
        public String url;
        public String icon;
        public Integer status;
        public String description;
        public Integer orders;
        /**
         * id : 11
         * pid : 1
         * systemId : 1
         * name : 左侧功能收起展开
         * url : /projectadmin/setfunc/functionshowhidden
         * icon : iconshezhi
         * status : 1
         * description : 展开收起功能
         * orders : 1
         */

        public List<ChildrenDTO> children;

        /**
         * Static nested, so a leaf can be created without any outer object.
         */
        public static class ChildrenDTO implements Serializable {
            public Integer id;
            public Integer pid;
            public Integer systemId;
            public String name;
            public String url;
            public String icon;
            public Integer status;
            public String description;
            public Integer orders;
        }
    }
}
