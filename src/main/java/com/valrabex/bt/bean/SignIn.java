/*
 * Holds the data for one sign-in: the user, today's entry, counters, credits, the messages shown
 * before and after signing in, a list of days, two background values and a repair flag. Every
 * string field starts as an empty string, and its setter turns null into an empty string, so the
 * string getters never return null. The days list has no starting value and is stored exactly as
 * given, so getDays can return null.
 */
package com.valrabex.bt.bean;

import com.rentalor.util.StringUtils;

import java.util.List;

public class SignIn
{
    private String user_id = "";
    private String today = "";
    private String last_number = "";
    private String signin_cont = "";
    private String total_credits = "";
    private String credits = "";
    private String before_msg = "";
    private String after_msg = "";
    private String dateline = "";
    /**
     * This is the only field that can be null, because it has no starting value and setDays does
     * not replace null.
     */
    private List<String> days;
    private String signin_bg_1 = "";
    private String signin_bg_2 = "";
    /**
     * Starts as false until setIs_repair is called.
     */
    private boolean is_repair;

    public String getAfter_msg()
    {
        return this.after_msg;
    }

    public String getBefore_msg()
    {
        return this.before_msg;
    }

    public String getCredits()
    {
        return this.credits;
    }

    public String getDateline()
    {
        return this.dateline;
    }

    public List<String> getDays()
    {
        return this.days;
    }

    /**
     * The getter is named get rather than is, which matches the field name is_repair.
     */
    public boolean getIs_repair()
    {
        return this.is_repair;
    }

    public String getLast_number()
    {
        return this.last_number;
    }

    public String getSignin_bg_1()
    {
        return this.signin_bg_1;
    }

    public String getSignin_bg_2()
    {
        return this.signin_bg_2;
    }

    public String getSignin_cont()
    {
        return this.signin_cont;
    }

    public String getToday()
    {
        return this.today;
    }

    public String getTotal_credits()
    {
        return this.total_credits;
    }

    public String getUser_id()
    {
        return this.user_id;
    }

    public void setAfter_msg(String afterMsg)
    {
        this.after_msg = StringUtils.nullToEmpty(afterMsg);
    }

    public void setBefore_msg(String beforeMsg)
    {
        this.before_msg = StringUtils.nullToEmpty(beforeMsg);
    }

    public void setCredits(String credits)
    {
        this.credits = StringUtils.nullToEmpty(credits);
    }

    public void setDateline(String dateline)
    {
        this.dateline = StringUtils.nullToEmpty(dateline);
    }

    /**
     * The list is stored as given and is not copied, so later changes to the caller's list show up
     * here.
     */
    public void setDays(List<String> days)
    {
        this.days = days;
    }

    public void setIs_repair(boolean isRepair)
    {
        this.is_repair = isRepair;
    }

    public void setLast_number(String lastNumber)
    {
        this.last_number = StringUtils.nullToEmpty(lastNumber);
    }

    public void setSignin_bg_1(String signinBg1)
    {
        this.signin_bg_1 = StringUtils.nullToEmpty(signinBg1);
    }

    public void setSignin_bg_2(String signinBg2)
    {
        this.signin_bg_2 = StringUtils.nullToEmpty(signinBg2);
    }

    public void setSignin_cont(String signinCont)
    {
        this.signin_cont = StringUtils.nullToEmpty(signinCont);
    }

    public void setToday(String today)
    {
        this.today = StringUtils.nullToEmpty(today);
    }

    public void setTotal_credits(String totalCredits)
    {
        this.total_credits = StringUtils.nullToEmpty(totalCredits);
    }

    public void setUser_id(String userId)
    {
        this.user_id = StringUtils.nullToEmpty(userId);
    }
}
