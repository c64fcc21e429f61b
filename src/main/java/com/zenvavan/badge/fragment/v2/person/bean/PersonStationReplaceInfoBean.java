package com.zenvavan.badge.fragment.v2.person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 岗位替换工作人员列表数据
 */
public class PersonStationReplaceInfoBean implements Serializable {

    public String name;

    //身份证号码
    public String idCard;

    public String deviceId;
    //0 卡电量不足 1 卡电量正常
    public int devicePower;
    //体征卡设备状态，0-正常，1-失联
    public int deviceStatus;
    public String iotId;

    //联系电话
    public String phone;
    /**
     * StationReplaceAdapter shows this after a label prefix. A null or empty value hides that
     * line.
     */
    public String workArea;
    //1 管理员 2 班组工人 3 维修员 4 设备管理员
    public int workType;

    //floorTask=true->楼层   floorTask=false->全局
    public boolean floorTask = true;
    //区分班组列表和替换页面
    public boolean isHasAdd = false;

    //是否有效班组人员
    public boolean isYXBJ;

    //是否班组班长： 为true则标记班长，其他班组人员不标记
    public boolean isBJLB;

    public long userId;
    //性别 0男、1女
    public int sex;

    public List<String> taskList;
    public List<RoleInfoBean> roleResponseList;


    /**
     * This is a non-static inner class, so each role instance holds a reference to its enclosing
     * bean.
     */
    public class RoleInfoBean implements Serializable {

        public long id;
        //角色类型，wrap-工人
        public String type;

        //角色名称
        public String name;

        //角色租户id
        public long tenantId;

        //该角色的租户类型 1 项目 2 班组
        public int tenantType;
    }
}
