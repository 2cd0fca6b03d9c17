/*
 * Every field has a setter, so a caller copies values in one by one; this flat shape lets entries
 * built from two separate member types share one list.
 */
package com.selnolin.demon;

/**
 * Row of the member list in FaZhanHuiYuanActivity, built from a paid or a free member.
 */
public class FaBuHuiYuanBean {

    private String acount;
    private String avatar;
    private String create_time;
    private String nick_name;
    private String id;
    private String vip;
    /**
     * position is an int that stays 0 until setPosition is called.
     */
    private int position;

    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * id and vip have setters but no getters, so once set they cannot be read back through this
     * class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
