/*
 * Flat appointment row that names the child, shop and parent as plain strings rather than nested
 * objects, and adds an expected leave time, a record id and a leave type; it has no Parcelable
 * support.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

public class BeanAppointmentList {

    public long appointmentId;
    public long appointmentTime;
    public String childrenName;
    public long entranceTime;
    public String shopName;
    public long leaveTime;
    public long expectedLeaveTime;
    public long recordId;
    public String status;
    public String parent;
    public int statusType;
    public int leaveType;
    public boolean appointment;
}
