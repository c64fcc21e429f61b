/*
 * Describes one floor and its positions, mirroring a JSON record like the sample below, and is
 * serializable so it can pass between screens. FloorPositionAdapter reads floorName and
 * positionResponseList to build each floor row, and PositionAdapter renders the nested
 * PositionBean entries. GaragePositionAdapter instead renders a FloorPositionBean itself as one
 * tile, using positionName and isComplete.
 */
package com.zenvavan.badge.fragment.stage.wifi.bean;

import java.io.Serializable;
import java.util.List;

public class FloorPositionBean implements Serializable {


    /**
     * createTime : 1689847524000
     * hasFingerprint : false
     * id : 7
     * images : {"极光:20:17:20:11:8f:bf":["http://dev.example/static/resource/file/2023-07-20/c3c9114b0d974b5eb2f5d0895f27eb47.jpg","http://dev.example/static/resource/file/2023-07-20/4f6eff73cdd84d2bb0044f17b2d20b84.jpg","http://dev.example/static/resource/file/2023-07-20/ee7215ed97b242d5a828e3cf1e73ae26.jpg"],"极光:20:17:20:11:8f:ac":["http://dev.example/static/resource/file/2023-07-20/85de58ac3d2248d3a4efbdb2e23d50f4.jpg","http://dev.example/static/resource/file/2023-07-20/79849ada043043bb94a849c54b288d45.jpg","http://dev.example/static/resource/file/2023-07-20/591fd38a6f4842ac8629ae156c280bbf.jpg"],"极光:20:17:20:12:17:23":["http://dev.example/static/resource/file/2023-07-20/ca1604865dd146a0ab0f9d13036e1720.jpg","http://dev.example/static/resource/file/2023-07-20/92b128888afe4ebb9065a1aefd669b94.jpg","http://dev.example/static/resource/file/2023-07-20/7f2ed4e2a01d4ca2a7e8d99afac158d1.jpg","http://dev.example/static/resource/file/2023-07-20/e8f2e36a36fc40399f37802f565add1d.jpg"]}
     * operator : admin
     * positionName : 第一层
     * positionRemindDTO : {"id":1,"title":"测试","image":"http://2.png","remark":"测试"}
     * projectId : 59
     * resourceId : 5
     * resourceName : 设备间
     * uploadImmediately : false
     */

    public List<PositionBean> positionResponseList;
    /**
     * Chooses the finished or unfinished tile style when GaragePositionAdapter shows this bean
     * directly.
     */
    public boolean isComplete;
    public String floorName;        //楼层名称
    public int floorNum;            //楼层
    public long createTime;
    public boolean hasFingerprint;
    public long id;
    public String images;
    public String operator;
    public String positionName;
    /**
     * Holds the policy entry with id, title, image and remark, the same shape UsePolicyAdapter
     * displays.
     */
    public UsePolicyBean positionRemindDTO;
    public String projectId;
    public String resourceId;//非车库类型，项目无楼层，项目本身为 一层
    public String resourceName;//非车库类型，项目名称
    public boolean uploadImmediately;//是否需要上传无需选择，直接走楼层

    /**
     * Static nested, so it serializes without an enclosing FloorPositionBean. It repeats the outer
     * class's position fields and is the item type of PositionAdapter.
     */
    public static class PositionBean implements Serializable{
        public long createTime;
        public boolean hasFingerprint;
        public long id;
        public String images;
        public String operator;
        public String positionName;
        public UsePolicyBean positionRemindDTO;
        public String projectId;
        public String resourceId;
        public String resourceName;
        public boolean uploadImmediately;
        public boolean isComplete;
    }
}
